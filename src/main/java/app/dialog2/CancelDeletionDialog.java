/*
 * Shows a non-cancelable dialog with two buttons, back and sure, and reports which one was tapped
 * to a listener. createContentView inflates the layout and routes both buttons to onClick. onClick
 * closes the dialog first and then calls onBack or onSure on the listener, if one is set. Any
 * exception from showing or dismissing is caught, so callers never see it.
 */
package app.dialog2;

import app.databinding.ClickableCardBinding3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.ui.widgets.BaseDialog;
import com.parau.pro.videochat.R;

public final class CancelDeletionDialog extends BaseDialog implements View.OnClickListener {

    public final Context hostContext;
    public ClickableCardBinding3 contentBinding;
    /**
     * Must be assigned before a click to receive the choice; when null, the buttons only close the
     * dialog.
     */
    public CancelDeletionListener listener;

    public CancelDeletionDialog(Context context) {
        super(context);
        hostContext = context;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        // Together with isCancelable, this leaves the two buttons as the only way out of the
        // dialog.
        return false;
    }

    @Override
    public void dismissDialog() {
        try {
            super.dismissDialog();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public View createContentView(FrameLayout parent) {
        contentBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_cancel_deletion, parent, false);
        contentBinding.setClickListener(this);
        // The dialog may not exist yet when the view is built; in that case no slide-in animation
        // is set.
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }
        return contentBinding.getRoot();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {

        }
    }


    /**
     * The dialog is closed before the callback runs, so a listener that opens another dialog does
     * so after this one is gone. Any other view id does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            try {
                super.dismissDialog();
            } catch (Exception e) {

            }

            if (this.listener != null) {
                this.listener.onBack();
            }
        } else if (id == R.id.tv_sure) {
            try {
                super.dismissDialog();
            } catch (Exception e) {

            }

            if (this.listener != null) {
                this.listener.onSure();
            }
        }
    }

    public interface CancelDeletionListener {
        void onSure();
        void onBack();
    }
}
