/*
 * One click handler shared by several screens: kind selects one of six actions, and dialog and
 * target carry that action's two inputs. Kind 0 reloads a URL into a WebPageDialog's web view.
 * Kinds 1 and 4 forward an item to an adapter's listener. Kind 2 opens a chat sender's profile,
 * and kind 3 opens a comment's avatar string as a URL and logs it. Any other kind runs a supplied
 * listener and closes a BottomSelectDialog.
 */
package app.dialog;

import app.databinding.RoundedImageActionBinding;
import comment.CommentViewHolder;
import app.chat.message2.CommentMessage;
import app.chat.message2.UserProfileMessage;
import app.analytics.AnalyticsEvents;
import app.model.anchor.AnchorProfile;

import android.text.TextUtils;
import android.view.View;

import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreAdapter;
import com.lorvavan.chat.module.live.fragment.CloudAnchorItem;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.ui.widgets.BottomSelectDialog;
import com.lorvavan.chat.ui.widgets.OnItemClickListener;
import com.lorvavan.chat.utility.UIHelper;

import app.analytics.params.EventParams;

/**
 * kind picks the action and fixes the runtime types of dialog and target. A mismatched pair
 * throws ClassCastException on click.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick a specific case in onClick; every other value, negatives included, takes
     * the default bottom-sheet path.
     */
    public final int kind;
    public final Object dialog;
    public final Object target;

    public ItemClickListener(int kind, Object dialog, Object target) {
        this.kind = kind;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                WebPageDialog webPageDialog = (WebPageDialog) dialog;
                String url = (String) target;
                // If loading throws, the stack trace is printed and the whole page is dismissed
                // rather than left half-loaded.
                try {
                    BaseChatEntry.loadUrl(webPageDialog.binding.webView, url);
                } catch (Exception e) {
                    e.printStackTrace();
                    webPageDialog.dismiss();
                }
                return;
            }
            case 1: {
                CoinStoreAdapter adapter = (CoinStoreAdapter) dialog;
                SkuItem item = (SkuItem) target;
                // The adapter's listener is read at click time, so one set after binding is still
                // used, and a null listener makes the click a no-op.
                com.lorvavan.chat.ui.widgets.ItemClickListener<SkuItem> clickListener = adapter.clickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
                return;
            }
            case 2: {
                RoundedImageActionBinding binding = (RoundedImageActionBinding) dialog;
                UserProfileMessage userProfileMessage = (UserProfileMessage) target;
                // The profile opens with source tag "chat_page", using the avatar view's context
                // and the root from UIHelper.getRoot.
                UserDetailActivity.startWithProfile(binding.avatarImage.
                        getContext(), userProfileMessage.profile, "chat_page",
                        UIHelper.getRoot(binding.getRoot().getContext()), -1);
                return;
            }
            case 3: {
                CommentMessage commentMessage = (CommentMessage) dialog;
                CommentViewHolder.Holder binding = (CommentViewHolder.Holder) target;

                // A null or empty avatar makes the click do nothing; otherwise that same string is
                // opened as a URL and sent as "url" with "event_web_message_click".
                if (!TextUtils.isEmpty(commentMessage.avatar)) {
                    UIHelper.openUrl(binding.itemView.
                            getContext(), commentMessage.avatar);
                    String avatarUrl = commentMessage.avatar;
                    EventParams params = AnalyticsEvents.
                            createBaseParams();
                    params.put("url", avatarUrl);
                    AnalyticsEvents.getEventTracker().notifyEventWithParams("event_web_message_click", params);
                }
                return;
            }
            case 4: {
                CloudAnchorItem anchorItem = (CloudAnchorItem) dialog;
                AnchorProfile profile = (AnchorProfile) target;
                // As in kind 1, the listener is read at click time and a null one ignores the
                // click.
                com.lorvavan.chat.ui.widgets.ItemClickListener<AnchorProfile> clickListener = anchorItem.clickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(profile);
                }
                return;
            }
            // Any kind other than 0 to 4 lands here.
            default: {
                BottomSelectDialog selectDialog = (BottomSelectDialog) dialog;
                View.OnClickListener listener = (View.OnClickListener) target;
                int i = BottomSelectDialog.DEFAULT_VALUE;
                // The supplied listener runs first and may be null; the sheet is then dismissed
                // allowing state loss, so it still closes after the host has saved its state.
                if (listener != null) {
                    listener.onClick(view);
                }
                selectDialog.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
