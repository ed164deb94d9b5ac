/*
 * One dismiss listener that runs one of three follow-ups chosen by kind, with target holding the
 * object that follow-up needs. Kind 0 finishes a transparent activity, and kind 1 advances the
 * friend recommendation flow. Any other value asks the rating prompt manager whether to show a
 * rating, passing it the match card fragment's activity and dismiss listener.
 */
package app.ui.dismiss;

import android.content.DialogInterface;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.dialog.RatingPromptManager;
import com.lorvavan.chat.module.display.TransparentActionsActivity;
import com.lorvavan.chat.module.home.FriendRecommendManager;
import com.lorvavan.chat.module.match.MatchCardFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // kind selects the owner type of target and the action to run
        switch (this.kind) {
            // target must be of the type each kind expects. Otherwise the cast throws
            // ClassCastException when the dialog is dismissed.
            case 0:
                TransparentActionsActivity transparentActionsActivity = (TransparentActionsActivity) this.target;
                transparentActionsActivity.finish();
                return;
            case 1:
                ((FriendRecommendManager) this.target).advanceState();
                return;
            default:
                MatchCardFragment.CardSwitchListener cardSwitchListener = (MatchCardFragment.CardSwitchListener) this.target;
                // The fragment reached through the card switch listener supplies both the host
                // activity and the dismiss listener handed to the rating manager.
                RatingPromptManager.SingletonHolder.INSTANCE.maybeShowRating((VideoChatActivity) cardSwitchListener.fragment.getActivity(), cardSwitchListener.fragment.dismissListener);
                return;
        }
    }
}
