package app.message;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.ConfigPreferences;
import app.session.AccountUtils;
import app.session.SessionManager;

import catalog.EmptyItem;
import catalog.Material;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.dialog.NotEnoughCoinsDialogs;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

/**
 * Guard for free-message gating logic.
 * Encapsulates coin balance checks, free-message limits, subscription checks,
 * and related dialog/UI side-effects.
 */
public final class FreeMessageGuard {

    /**
     * Check whether the user has enough gems for the given cost, or show the coins dialog.
     * @return true if the user can proceed (enough gems), false if dialog is shown
     */
    public static boolean checkPermissionOrShowDialog(Context context, int minGems, String tag) {
        // The dialog is shown only on the failing branch; a true result has no UI side effect.
        if (AccountUtils.getInstance().hasEnoughGems(minGems)) {
            return true;
        }
        NotEnoughCoinsDialogs.showCoinsDialogWithFreeHint(context, minGems, tag);
        return false;
    }

    /**
     * Check whether the given item is allowed.
     * A free item is always allowed; otherwise subscription, free messages or balance are checked.
     * @return true if allowed to send/perform the action
     */
    public static boolean checkBubbleAllowed(Material bubbleItem, Context context, String tag) {
        // Free bubble is always allowed
        if (bubbleItem.count == 0) return true;

        // Subscription or VIP lets the item through before any free-message accounting,
        // so neither the limit dialog nor the balance is consulted.
        if (AccountUtils.getInstance().isMsgSubscribed() || AccountUtils.isVip()) {
            return true;
        }

        // Check free message limit dialog – if shown, do not allow sending
        if (showFreeMessageLimitDialog(context, tag)) {
            // The limit dialog is shown at most once, guarded by a saved flag; the call that shows
            // it refuses the send even if free balance remains.
            return false;
        }

        // If there is remaining free message balance, mark this item and allow it
        if (AccountUtils.getInstance().getFreeMsgsBalance() > 0) {
            // Only this branch sets selected, so the caller can tell the item was let through by
            // the free-message balance rather than gems.
            bubbleItem.selected = true;
            return true;
        }

        // No free messages left – perform standard coin check with specific amount
        return checkPermissionOrShowDialog(context, bubbleItem.count, tag);
    }

    /**
     * Check whether the given item is allowed.
     * A free item is always allowed; otherwise subscription, free messages or balance are checked.
     */
    public static boolean checkJoinAllowed(EmptyItem topicItem, Context context, String tag) {
        // Free join is always allowed
        if (topicItem.count == 0) return true;

        // Same order as checkBubbleAllowed; keep the two in step, since the limit check must run
        // before the balance check.
        if (AccountUtils.getInstance().isMsgSubscribed() || AccountUtils.isVip()) {
            return true;
        }

        // Check free message limit dialog
        if (showFreeMessageLimitDialog(context, tag)) {
            return false;
        }

        // If there is remaining free message balance, mark this item and allow it
        if (AccountUtils.getInstance().getFreeMsgsBalance() > 0) {
            topicItem.selected = true;
            return true;
        }

        // No free messages left – perform standard coin check with specific amount
        return checkPermissionOrShowDialog(context, topicItem.count, tag);
    }

    /**
     * Whether the user has paid access: subscription, a positive balance or a paid account.
     */
    public static boolean hasPaidAccess() {
        // Any one of these three grants access; the account's paid flag is read only when all are
        // false, and a missing account or user account counts as unpaid.
        boolean hasUsedCoin = AccountUtils.isVip();
        if (hasUsedCoin || AccountUtils.getInstance().isMsgSubscribed()
                || AccountUtils.getInstance().getGemsBalance() > 0L) {
            return true;
        }
        boolean isPaid = false;

        VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.userAccount != null) {
            isPaid = accountInfo.userAccount.paid;
        }

        return isPaid;
    }

    /**
     * Show free message limit dialog if applicable.
     */
    public static boolean showFreeMessageLimitDialog(Context context, String tag) {
        int freeMsgUseCount = ConfigPreferences.getInstance()
                .readInt("free_message_use_count");
        int freeMessageNum = SessionManager.getInstance().getFreeMsgs();

        // Fires once use count reaches the session's free limit, e.g. 3 used of 3 free; the flag
        // saved next makes every later call return false.
        if (freeMsgUseCount >= freeMessageNum
                && !ConfigPreferences.getInstance().readBoolean("is_show_free_message_dialog")) {
            ConfigPreferences.getInstance().saveBoolean("is_show_free_message_dialog", true);
            NotEnoughCoinsDialogs.showCoinsDialogWithFreeHint(context, -1, tag);
            return true;
        }
        return false;
    }

    /**
     * Show free message coin store intercept UI + dialog.
     */
    public static void showFreeMessageCoinStore(Context context, String source, String tag, boolean showToast) {
        if (showToast) {
            // The toast uses the application instance, not the passed context.
            Toast toast = Toast.makeText(App.instance, R.string.send_free_message_intercepted_desc, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        CoinStoreFragment coinStoreFragment = CoinStoreFragment.newInstanceDismissable(source, tag, true);
        // context must be an AppCompatActivity; any other Context throws ClassCastException on
        // this cast.
        coinStoreFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), CoinStoreFragment.class.getSimpleName());
    }
}
