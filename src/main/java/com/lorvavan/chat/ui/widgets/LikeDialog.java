/*
 * Dialog that shows an anchor's avatar and nickname with a 4.5-second countdown and reports a
 * stored relationship response to changeListener. relationResponse, relationPosition and
 * changeListener are not set in this class. The response reaches the listener in one of two ways:
 * when the countdown ends, through CountDownFinishAdapter, with the dialog left open; or when a
 * 1001 message reaches the main-looper handler, which reports it and then dismisses. dismissDialog
 * cancels the animation and drops pending 1001 messages, and relies on createContentView having
 * run.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.databinding.CountDownBinding2;

import com.lorvavan.chat.App;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.rangeseekbar.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public final class LikeDialog extends BaseDialog implements Handler.Callback {
    public CountDownBinding2 contentBinding;
    public RelationChangeListener changeListener;
    public VCProto.ChangeAnchorRelationShipResponse relationResponse;
    public int relationPosition;
    public int retryCount = 0;
    public final VCProto.MatchAnchorItem anchorItem;
    public final Handler handler;

    public interface RelationChangeListener {
        void onRelationChanged(VCProto.ChangeAnchorRelationShipResponse res, int rel);
    }

    public LikeDialog(FragmentActivity fragmentActivity, VCProto.MatchAnchorItem matchAnchorItem) {
        super(fragmentActivity);
        this.anchorItem = matchAnchorItem;
        // Bound to the main looper with this class as its callback, so handleMessage runs on the
        // UI thread whichever thread sends 1001.
        this.handler = new Handler(Looper.getMainLooper(), this);
        // contentBinding has no initializer, so this branch runs only if it is already set when
        // the constructor body starts; otherwise createContentView fills the same views.
        if (!(this.contentBinding == null || matchAnchorItem == null || matchAnchorItem.vcard == null)) {
            this.contentBinding.setCountry(UIHelper.getAnchorHeadUrl(matchAnchorItem));
            this.contentBinding.setName(matchAnchorItem.vcard.nickName);
        }
        this.dialog.setOnKeyListener(new BackKeyListener());
        // The cast needs frameContainer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.binding.frameContainer.getLayoutParams();
        layoutParams.width = DensityUtils.dipToPx(App.instance, 240.0f);
        // The width is fixed at 240 dp.
        layoutParams.gravity = Gravity.CENTER;
        this.binding.frameContainer.setLayoutParams(layoutParams);
        // Transparent so only the inflated content's own background shows.
        this.binding.frameContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final boolean isCancelOnTouchOutside() {
        // Touches outside the dialog never cancel it.
        return false;
    }

    @Override
    public final View createContentView(FrameLayout frameLayout) {
        // Inflated with attachToRoot false; the returned root is attached by the caller.
        this.contentBinding = (CountDownBinding2) DataBindingUtil.inflate(LayoutInflater.from(frameLayout.getContext()), R.layout.dialog_like, frameLayout, false);
        if (!(this.anchorItem == null || this.anchorItem.vcard == null)) {
            this.contentBinding.setCountry(this.anchorItem.vcard.avatarUrl);
            this.contentBinding.setName(this.anchorItem.vcard.nickName);
        }
        this.contentBinding.countdownView.startCountDown(4500L);
        this.contentBinding.countdownView.setCountDownListener(new CountDownFinishAdapter(this));
        return this.contentBinding.getRoot();
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Any other message, or 1001 before a response is stored, is consumed and ignored, since
        // the method always returns true.
        if (message.what == 1001 && this.relationResponse != null) {
            if (this.changeListener != null) {
                this.changeListener.onRelationChanged(this.relationResponse, this.relationPosition);
            }
            dismissDialog();
        }
        return true;
    }

    @Override
    public final void dismissDialog() {
        super.dismissDialog();
        // Requires createContentView to have run, otherwise contentBinding is null. Removing 1001 stops
        // a pending message from reporting a change after dismissal.
        this.contentBinding.animation.cancelAnimation();
        this.handler.removeMessages(1001);
    }

    @Override
    public final int getAnimationStyle() {
        return R.style.LikeDialogWindowAnimation;
    }

    // Consumes the first back key press so the dialog cannot be dismissed with it.
    public static final class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            // Both the down and up events of a single press return true, while
            // held repeats fall through to default handling.
            return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
        }
    }
}
