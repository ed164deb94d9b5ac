/*
 * Supplies RxJava mapping functions chosen by an integer kind, each shared as a static instance.
 * apply casts its input to the type that kind expects and passes it to a name lookup, conversation
 * conversion, online-status query, anchor filtering or gift-prop filling step.
 */
package com.lorvavan.chat.module.api;

import com.lorvavan.chat.module.dialog.CallDialogChecker;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.DetailGiftsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

import app.chat.thread.ConversationItem;

import app.connection.ChatRequestContext;

import app.db.ChatMessageHelper;

import android.util.Log;

public final class ApiResultMapper implements Function {

    public static final ApiResultMapper LOOKUP_NAME = new ApiResultMapper(0);
    public static final ApiResultMapper CONVERT_RESULT = new ApiResultMapper(1);
    public static final ApiResultMapper MULTI_ONLINE_STATUS = new ApiResultMapper(2);
    public static final ApiResultMapper SAME_CITY_ANCHORS = new ApiResultMapper(3);
    public static final ApiResultMapper DETAIL_GIFTS = new ApiResultMapper(4);

    /**
     * Any value outside 0 to 3 falls to the gift-props branch, so 4 and higher behave alike.
     */
    public final int kind;

    public ApiResultMapper(int kind) {
        super();
        this.kind = kind;
    }

    @Override public Object apply(Object param) throws Exception {
        switch (kind) {
            case 0:
                return ApiProvider.caltaNiaInfoRequest((String) param);
            case 1:
                // Uses only the request's thread and passes a new ConversationItem each call, so
                // no item is shared between emissions.
                return ChatMessageHelper.fillConversation(((ChatRequestContext) param).thread, new ConversationItem());
            case 2:
                // Wraps the single id in a one-element array, with null as the first argument.
                return ApiProvider.requestMultiOnlineStatus(null, new String[]{(String) param});
            case 3:
                VCProto.SameCityAnchorListResponse response = (VCProto.SameCityAnchorListResponse) param;

                SameCityFragment.AnchorListResult result = new SameCityFragment.AnchorListResult();
                result.response = response;
                // A null response or null anchor array yields a result holding only the response,
                // with anchors left unset.
                if (response != null && response.anchorInfo != null) {
                    ArrayList anchors = new ArrayList<>();
                    Collections.addAll(anchors, response.anchorInfo);
                    // A failure in the blocked-anchor removal is only logged, so the result is
                    // still emitted with the list as it stands after the call.
                    try {
                        CallDialogChecker.removeBlockedAnchors(anchors);
                    } catch (Exception e) {
                        Log.w("ApiResultMapper", e);
                    }
                    result.anchors = anchors;
                }
                return result;
            default:
                return DetailGiftsView.fillGiftProps((List) param);
        }
    }

}
