/*
 * Shows a toast with a short or long duration, or a snack bar on the activity's content view. The
 * shorter showRawSnackBar overload passes no action label, so that snack bar has no button.
 */
package net.garrimex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short notices of the support screens: a toast, or a snack bar on the activity's content with an
 * optional action.
 */
public class ToastUtil {
    public static void makeText(Context context, String text, boolean isLong) {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showRawSnackBar(Activity activity, String text, int duration) {
        showRawSnackBar(activity, text, null, duration, null);
    }

    public static void showRawSnackBar(Activity activity, String text, String action, int duration, View.OnClickListener listener) {
        // A null activity shows nothing rather than failing.
        if (activity == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
        // Without a label the listener is never attached, even when one is passed.
        if (action != null) {
            snackbar.setAction(action, listener);
        }
        snackbar.show();
    }
}
