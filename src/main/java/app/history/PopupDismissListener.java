/*
 * Re-enables the view that opened a popup once that popup closes, undoing the disable done when it
 * was shown.
 */
package app.history;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final View anchorView;

    public PopupDismissListener(View view) {
        this.anchorView = view;
    }

    @Override
    public final void onDismiss() {
        this.anchorView.setEnabled(true);
    }

}
