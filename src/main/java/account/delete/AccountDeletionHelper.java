/*
 * Keeps the server's account-deletion state in ConfigPreferences and uses it to show a dialog
 * offering to cancel the pending deletion. saveDeleteStatus writes a pending flag under
 * "apply_delete_account" and a deletion time under "delete_account_time". showCancelDeletionDialog
 * later reads that time back and turns it into whole hours remaining for the dialog text and an
 * analytics event. The stored time must therefore be saved before the dialog is shown, or the
 * countdown starts from zero.
 */
package account.delete;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.TimeFormatter;
import com.parau.pro.videochat.R;

import java.util.Calendar;
import java.util.TimeZone;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.dialog2.CancelDeletionDialog;
import app.prefs.ConfigPreferences;

public final class AccountDeletionHelper {

    /**
     * A null info resets both keys, so a missing status reads the same as no pending deletion.
     */
    public static void saveDeleteStatus(VCProto.UserStatusInfo info) {
        if (info != null) {
            ConfigPreferences.getInstance().saveBoolean("apply_delete_account", info.isApplyDeleteAccount);
            // saveInt takes the value first and the key second, the reverse of saveBoolean.
            ConfigPreferences.getInstance().saveInt(info.deleteAccountTime, "delete_account_time");
        } else {
            ConfigPreferences.getInstance().saveBoolean("apply_delete_account", false);
            ConfigPreferences.getInstance().saveInt(0, "delete_account_time");
        }
    }

    public static void showCancelDeletionDialog(Context context, final CancelDeletionDialog.CancelDeletionListener listener) {
        // The time is compared below with the current epoch seconds, so it is a Unix timestamp in
        // seconds; 0 gives the minimum countdown of one hour.
        int deleteTime = ConfigPreferences.getInstance().readInt("delete_account_time");

        CancelDeletionDialog dialog = new CancelDeletionDialog(context);
        long hour = getCountdownHour(deleteTime);
        Context dialogContext = dialog.context;
        // Without a dialog context the subtitle and the analytics event are skipped, but the
        // dialog is still shown.
        if (dialogContext != null) {
            Spanned spanned = Html.fromHtml(dialogContext.getResources()
                    .getString(R.string.cancel_deletion_content, Integer.valueOf((int) hour)));
            dialog.contentBinding.subtitleText.setText(spanned);
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("remaining_time", String.valueOf((int) hour));
            AnalyticsEvents.logEvent("event_account_deletion_tips_dialog_show", params);
        }

        // The caller's listener is wrapped rather than set directly. A null listener makes both
        // buttons do nothing here.
        dialog.listener = new CancelDeletionDialog.CancelDeletionListener() {
            @Override
            public void onSure() {
                if (listener != null) {
                    listener.onSure();
                    // The pending flag is cleared only when a listener exists, and only after it
                    // has run.
                    ConfigPreferences.getInstance().saveBoolean("apply_delete_account", false);
                }
            }

            @Override
            public void onBack() {
                if (listener != null) {
                    listener.onBack();
                }
            }
        };
        dialog.show();
    }

    // Whole hours left until the deletion time, at least one
    private static long getCountdownHour(int deleteTime) {
        long expireTime = deleteTime;
        // The UTC zone does not change getTimeInMillis, which is already epoch time; dividing by
        // 1000 gives seconds to match deleteTime.
        long time = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() / 1000L;
        // A deletion time already past gives 0, not a negative countdown.
        long countdown = expireTime > time ? expireTime - time : 0L;
        // Integer division rounds down: 9000 seconds left gives 2 hours, and 3599 seconds gives 0,
        // which the next check raises to 1.
        long countdownHour = countdown / 3600L;
        if (countdownHour < 1L) {
            countdownHour = 1L;
        }

        return countdownHour;
    }

}
