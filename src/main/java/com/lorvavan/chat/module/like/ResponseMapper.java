/*
 * An RxJava mapper whose type picks one of three conversions. Type 0 records a -3 status from a
 * recommend-friend response in stored state. Type 1 merges a session list with a conversation
 * fragment's source. Any other type converts a sent-gift array for a gift view. The source object
 * must match the type, since it is cast without checks.
 */
package com.lorvavan.chat.module.like;

import io.reactivex.functions.Function;

import com.google.gson.Gson;
import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.DetailGiftsView;

import java.util.List;

import conversation.ConversationHelper;
import preferences.AppPreferences;
import recommend.RecommendState;

public final class ResponseMapper implements Function {

    public final Object source;
    public final int type;

    public ResponseMapper(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object apply(Object response) {
        switch (type) {
            case 0: {
                // Remember a -3 status of the recommend-friend response in the stored state
                VCProto.RecommendFriendListResponse r = (VCProto.RecommendFriendListResponse) response;
                if (r.status == -3) {
                    // A stored value that fails to parse, or parses to null, throws inside this
                    // block and is swallowed, leaving both the stored state and the response as
                    // they were.
                    try {
                        String string = AppPreferences.getInstance().getString("friend_recommend_info");
                        RecommendState recommendState = new Gson().fromJson(string, RecommendState.class);
                        recommendState.status = -3;
                        AppPreferences.getInstance().putString("friend_recommend_info", new Gson().toJson(recommendState));
                    } catch (Exception ignored) {}
                }
                return r;
            }
            case 1: {
                ConversationListFragment fragment = (ConversationListFragment) source;
                List sessionList = (List) response;
                int code = ConversationListFragment.DEFAULT_CODE;
                // The merged result replaces the raw session list downstream.
                return ConversationHelper.merge(sessionList, fragment.getConversationSource());
            }
            default:
                return DetailGiftsView.convertSentGifts((DetailGiftsView) source, (VCProto.SentGift[]) response);
        }
    }
}
