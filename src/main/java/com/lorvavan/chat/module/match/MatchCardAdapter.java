/*
 * Supplies match cards to the swipe card widget. It holds the list of anchor items and binds each
 * one into a view holder cached on the card view. For every card it attaches new listeners for
 * opening the profile, liking, and opening the camera dialog. It also serves as the video player's
 * listener. onPrepared, onCompletion and stopVideo work on currentHolder, currentItem, startTime
 * and videoView, which describe the card whose video is playing. They toggle that card's loading
 * layer and log the video result together with its load time. Items are only ever appended, and
 * each non-empty append notifies the base adapter's data observable.
 */
package com.lorvavan.chat.module.match;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvents;
import billing2.LanveBexFragment;
import com.lorvavan.chat.ui.widgets.newcard.BaseCardAdapter;
import app.codec.ConversationService;

import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.AnimationRoundImageView;
import com.lorvavan.chat.ui.widgets.AppearFrameLayout;
import com.lorvavan.chat.ui.widgets.AppearLinearLayout;
import com.lorvavan.chat.ui.widgets.RoundFrameLayout;
import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLinearLayout;
import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.lorvavan.chat.ui.widgets.video.VideoPlayer;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public final class MatchCardAdapter extends BaseCardAdapter implements VideoPlayer.OnCompletionListener
, VideoPlayer.OnPreparedListener, VideoPlayer.VideoPlayerListener {
    public final Context context;
    /**
     * Backing list for getCount and getItem; the only code here that changes it is addItems, which
     * appends.
     */
    public final ArrayList<VCProto.MatchAnchorItem> items = new ArrayList<>();
    public MatchCardCallback callback;
    /**
     * Holder of the card whose video is playing; while it is null, the video callbacks leave every
     * card untouched.
     */
    public MatchCardAdapter.CardViewHolder currentHolder;
    public VCProto.MatchAnchorItem currentItem;
    /**
     * Millisecond timestamp that the video result events subtract from System.currentTimeMillis()
     * to report elapsed load time.
     */
    public long startTime;
    /**
     * Single player view; stopVideo removes it from whichever parent holds it, since an Android
     * view can have only one parent.
     */
    public ExoVideoView videoView;

    public MatchCardAdapter(FragmentActivity activity) {
        this.context = activity;
    }

    /**
     * A null or empty list is ignored and fires no change notification; anything else is appended
     * after the existing cards.
     */
    public final void addItems(List<VCProto.MatchAnchorItem> list) {
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
            this.dataObservable.notifyChanged();
        }

    }

    /**
     * Static helper that both camera listeners call. The dialog needs a support fragment manager,
     * so it is shown only when the view belongs to a live AppCompatActivity; otherwise nothing
     * happens.
     */
    public static void showCameraDialog(MatchCardAdapter adapter, View view) {
        Activity activity = UIHelper.getActivityFromView(view);
        if (UIHelper.isActivityAlive(activity)) {
            AppCompatActivity compatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
            if (compatActivity != null) {
                // The dialog is created with the home page camera entry and the discovery root,
                // and tagged with its class's simple name.
                BaseDialogFragment dialogFragment = LanveBexFragment.newInstance("home_page_camera", "discovery", null, null);
                dialogFragment.show(compatActivity.getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
            }
        }

    }

    /**
     * Binds the card view to the item at position. It reuses or creates the holder, resets the
     * video and label state left over from an earlier card, and loads images and text from the
     * item's vcard. It then attaches listeners that capture this item.
     */
    @Override
    public final void bindView(int position, View view) {
        MatchCardAdapter.CardViewHolder holder;
        // The holder is cached in the view's tag, so findViewById runs only once per card view.
        if (view.getTag() != null) {
            holder = (MatchCardAdapter.CardViewHolder) view.getTag();
        } else {
            holder = new MatchCardAdapter.CardViewHolder(view);
            view.setTag(holder);
        }

        // getItem returns null past the end of the list; the instanceof check then fails and the
        // view is left as it was.
        Object data = this.getItem(position);
        VCProto.MatchAnchorItem item;
        if (data instanceof VCProto.MatchAnchorItem) {
            item = (VCProto.MatchAnchorItem) data;
            // A reused holder may still carry another card's video flags and visibility. So the
            // video layer is hidden and the loading layer shown until the video callbacks change
            // them.
            holder.videoStarted = false;
            holder.videoPrepared = false;
            holder.likeLabel.setAlpha(0.0F);
            holder.dislikeLabel.setAlpha(0.0F);
            holder.videoLayout.setVisibility(View.INVISIBLE);
            holder.likeLayout.setVisibility(View.GONE);
            holder.loadingLayout.setVisibility(View.VISIBLE);
            CardLikeButton likeButton = holder.likeButton;
            likeButton.reset();
            holder.loadingView.setVisibility(View.VISIBLE);
            if (item.vcard != null) {
                // Any exception from image loading is caught and dropped, so binding goes on to
                // the text fields.
                try {
                    GlideUtils.loadWithPlaceholder(holder.avatarView, UIHelper.getAnchorPhotoUrl(item), R.drawable.card_default_head);
                    GlideUtils.loadResized(holder.videoBgView, UIHelper.getAnchorHeadUrl(item), R.drawable.video_default_blur_bg, 40, 5);
                } catch (Exception e) {
                }
            }

            // When the vcard is null, the nickname, country and age views are not updated.
            VCProto.VCard vcard = item.vcard;
            if (vcard != null) {
                String nickName = vcard.nickName;
                TextView nicknameView = holder.nicknameView;
                nicknameView.setText(nickName);
                // The country row is hidden when no country name is found for the code.
                String countryName = ConversationService.getCountryName(item.vcard.countryCode);
                if (!TextUtils.isEmpty(countryName)) {
                    holder.countryView.setText(countryName);
                    holder.countryView.setVisibility(View.VISIBLE);
                } else {
                    holder.countryView.setVisibility(View.GONE);
                }

                // An age of 0 or below hides the age view.
                int age = UIHelper.getAge(item.vcard.dateOfBirth);
                if (age > 0) {
                    holder.ageView.setVisibility(View.VISIBLE);
                    holder.ageView.setText(String.valueOf(age));
                    int ageWidth = DeviceUtils.dpToPx(28);
                    // The nickname width leaves room for the age: 66% of screen width minus 25dp
                    // and 28dp. On a 1080px screen where 1dp is 3px, that is 712.8 - 75 - 84 =
                    // 553.8, truncated to 553 px.
                    int maxWidth = (int) ((float) this.context.getResources().getDisplayMetrics().widthPixels * 0.66F - (float) DeviceUtils.dpToPx(25) - (float) ageWidth);
                    nicknameView.setMaxWidth(maxWidth);
                } else {
                    holder.ageView.setVisibility(View.GONE);
                    // With no age shown, the 28dp reserve is dropped: on the same screen 712.8 -
                    // 75 gives 637 px.
                    nicknameView.setMaxWidth((int) ((float) this.context.getResources().getDisplayMetrics().widthPixels * 0.66F - (float) DeviceUtils.dpToPx(25)));
                }
            }

            // New listeners are attached on every bind, so each one captures this position's item
            // rather than the item the view showed before.
            UIHelper.setOnClickListener(view, new CardClickListener(this, item));
            likeButton.setOnLikeListener(new CardLikeListener(this, holder, item));
            // TouchAreaRunnable is deferred to the VIP layout's pre-draw callback, when vipButton
            // has its laid-out top and height.
            TouchAreaRunnable touchAreaRunnable = new TouchAreaRunnable(holder);
            UIHelper.onViewPreDrawCallback(holder.vipLayout, touchAreaRunnable);
            CameraClickListener cameraClickListener = new CameraClickListener(this);
            // The VIP button and the layout around it both open the camera dialog.
            holder.vipButton.setOnClickListener(cameraClickListener);
            holder.vipLayout.setOnClickListener(new CameraButtonClickListener(this));
        }

    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        // An index at or past the end yields null instead of throwing; bindView depends on this
        // through its instanceof check.
        return i < this.getCount() ? this.items.get(i) : null;
    }

    /**
     * Detaches and stops the player. A failure event with the given reason is logged only when
     * three things hold: a card is current, its video never became prepared, and the reason is not
     * "play_over".
     */
    public final void stopVideo(String reason) {
        if (this.currentHolder != null && !TextUtils.equals(reason, "play_over") && !this.currentHolder.videoPrepared) {
            AnalyticsEvents.logShowCardVideoResult(this.currentItem, false, reason, System.currentTimeMillis() - this.startTime);
        }

        ExoVideoView player = this.videoView;
        if (player != null) {
            // The player is removed from whichever card container currently holds it before
            // playback stops.
            if (player != null && player.getParent() != null) {
                ((ViewGroup) this.videoView.getParent()).removeView(this.videoView);
            }

            this.videoView.stopPlayback();
        }

    }

    /**
     * Marks the current card's video as prepared and fades out its loading layer. It logs a
     * success with the elapsed load time once per bind: videoStarted keeps later prepares from
     * logging again until bindView clears the flag.
     */
    @Override
    public final void onPrepared(VideoPlayer player) {
        MatchCardAdapter.CardViewHolder holder = this.currentHolder;
        if (holder != null) {
            holder.videoPrepared = true;
            holder.loadingLayout.changeVisibility(View.GONE);
            holder = this.currentHolder;
            if (!holder.videoStarted) {
                holder.videoStarted = true;
                AnalyticsEvents.logShowCardVideoResult(this.currentItem, true, "", System.currentTimeMillis() - this.startTime);
            }
        }

    }

    /**
     * At the end of playback, the loading layer comes back and the player is stopped with
     * "play_over", a reason that stopVideo never logs as a failure.
     */
    @Override
    public final void onCompletion(VideoPlayer player) {
        MatchCardAdapter.CardViewHolder holder = this.currentHolder;
        if (holder != null) {
            holder.loadingLayout.changeVisibility(View.VISIBLE);
            this.stopVideo("play_over");
        }
    }

    /**
     * Declares no methods; CardLikeListener casts the instance to
     * MatchCardFragment.AdapterListener to reach the fragment.
     */
    public interface MatchCardCallback {
    }

    /**
     * Looks up and keeps the child views of one card layout, and sizes the bottom mask and
     * nickname from the display once, at creation.
     */
    public final class CardViewHolder {
        public final AnimationRoundImageView avatarView;
        public final ImageView videoBgView;
        public final TextView ageView;
        public final TextView dislikeLabel;
        public final ConstraintLayout anchorContentLayout;
        public final View bottomMask;
        public final TextView cameraPermissionButton;
        public final ConstraintLayout contentLayout;
        public final CardLikeButton likeButton;
        public final AppearFrameLayout loadingLayout;
        public final View loadingView;
        public final LinearLayout vipLayout;
        public final AppearLinearLayout likeLayout;
        public final LinearLayout guideLayout;
        public final TextView nicknameView;
        public final RoundFrameLayout videoLayout;
        public final TextView countryView;
        public final TextView likeLabel;
        public final BasicButtonLinearLayout vipButton;
        public ObjectAnimator guideAnimator;
        /**
         * Set once the success event for this card's video has been logged; bindView clears it.
         */
        public boolean videoStarted;
        /**
         * Set by onPrepared; stopVideo logs a failure only while this flag is still false.
         */
        public boolean videoPrepared = false;

        public CardViewHolder(View view) {
            this.contentLayout = (ConstraintLayout) view.findViewById(R.id.content_layout);
            this.anchorContentLayout = (ConstraintLayout) view.findViewById(R.id.anchor_content);
            this.videoLayout = (RoundFrameLayout) view.findViewById(R.id.video_layout);
            this.avatarView = (AnimationRoundImageView) view.findViewById(R.id.iv_swipe_photo);
            this.nicknameView = (TextView) view.findViewById(R.id.tv_swipe_nickname);
            this.cameraPermissionButton = (TextView) view.findViewById(R.id.camera_permission_btn);
            this.countryView = (TextView) view.findViewById(R.id.tv_swipe_country);
            this.ageView = (TextView) view.findViewById(R.id.tv_swipe_age);
            this.likeLabel = (TextView) view.findViewById(R.id.swipe_like);
            this.dislikeLabel = (TextView) view.findViewById(R.id.swipe_dislike);
            this.likeButton = (CardLikeButton) view.findViewById(R.id.btn_like);
            this.likeLayout = (AppearLinearLayout) view.findViewById(R.id.like_layout);
            this.loadingLayout = (AppearFrameLayout) view.findViewById(R.id.video_loading_layout);
            this.loadingView = view.findViewById(R.id.video_loading_sfl);
            this.videoBgView = (ImageView) view.findViewById(R.id.video_bg);
            this.vipLayout = (LinearLayout) view.findViewById(R.id.video_vip);
            this.bottomMask = view.findViewById(R.id.bottom_mask);
            this.vipButton = (BasicButtonLinearLayout) view.findViewById(R.id.video_vip_btn);
            this.guideLayout = (LinearLayout) view.findViewById(R.id.tv_guide);
            // The cast requires the bottom mask's parent to be a ConstraintLayout. The mask is set
            // to half the screen height, so 2400px tall gives 1200px.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.bottomMask.getLayoutParams();
            layoutParams.height = MatchCardAdapter.this.context.getResources().getDisplayMetrics().heightPixels / 2;
            this.bottomMask.setLayoutParams(layoutParams);
            // The starting nickname cap is half the screen width minus 50dp; bindView replaces it
            // when the item has a vcard. At 1080px wide with 1dp at 3px, that is 540 - 150 = 390
            // px.
            this.nicknameView.setMaxWidth(MatchCardAdapter.this.context.getResources().getDisplayMetrics().widthPixels / 2 - DeviceUtils.dpToPx(50));
        }
    }
}
