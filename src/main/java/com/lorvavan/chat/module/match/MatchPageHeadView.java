/*
 * Overlay view shown on a match. On construction it inflates its layout, loads the current user's
 * avatar into the cover image and slides in through a posted HeightAnimRunnable. setAnchorInfo
 * fills the title and the partner's avatar, and setMatchIcon sets the badge. dismiss slides the
 * view back out, and the end listener hides it. After the show ends, the two avatar frames slide
 * toward the center through SlideAnimRunnable.
 */
package com.lorvavan.chat.module.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.LottieOverlayBinding;
import app.codec.ConversationService;

import co.weldania.core.dao.User;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public class MatchPageHeadView extends FrameLayout {

    private VCProto.AnchorInfo mAnchorInfo;

    LottieOverlayBinding mDataBinding;

    public MatchPageHeadView(Context context) {
        this(context, null);
    }

    public MatchPageHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes this view's child and the binding
        // refers to it.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.match_head_view_layout, this, true);
        RoundedImageView coverImg = mDataBinding.coverImage;
        User user = ConversationService.getInstance().currentUserModel();
        // With no current user an empty URL is passed, and what appears then depends on
        // GlideUtils' error placeholder handling.
        String imgUrl = user == null ? "" : user.getAvatarURL();
        GlideUtils.loadWithErrorPlaceholder(coverImg, imgUrl);
        // Runs through post, so the height animation starts later on the UI thread, once the view
        // can have been measured.
        animInOut(true);
    }

    public void dismiss() {
        animInOut(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops animationView's running animation before the view leaves the window.
        mDataBinding.animationView.cancelAnimation();
        super.onDetachedFromWindow();
    }


    private void animInOut(boolean isShow) {
        post(new HeightAnimRunnable(this, isShow));
    }


    /**
     * Package-private so HeightEndListener can start the avatar slides; posting to the target view
     * lets its width be known first.
     */
    final void animAvatar(final View view, final boolean isEnd) {
        view.post(new SlideAnimRunnable(view, isEnd));
    }

    public void setAnchorInfo(VCProto.AnchorInfo anchorInfo) {
        mAnchorInfo = anchorInfo;
        // A null anchor or vcard leaves the previous title and avatar unchanged.
        if (mAnchorInfo != null && mAnchorInfo.vcard != null) {
            // The anchor's nickName is inserted into the match_success_tip format string.
            mDataBinding.titleText.setText(String.format(getResources().getString(R.string.match_success_tip), mAnchorInfo.vcard.nickName));
            GlideUtils.loadWithErrorPlaceholder(mDataBinding.avatarImage, mAnchorInfo.vcard.avatarUrl);
        }
    }

    public void setMatchIcon(int resId) {
        mDataBinding.badgeImage.setImageResource(resId);
    }
}
