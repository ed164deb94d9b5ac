/*
 * Binds the video chat fragment's layout: mapBindings walks the view tree once and fills a 46-slot
 * array, whose entries are cast and handed to the LiveRoomBinding parent, with slots 2 and 3
 * holding the bindings of the two included layouts. Those child bindings are attached as contained
 * bindings, so invalidation, pending checks and binding passes cascade from this binding into
 * them. Dirty flags record what changed; the only binding this class applies itself is the tip
 * layout's height, set on a pass that follows invalidateAll. A fragment variable is accepted under
 * id 7.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.module.chat.content.MessageChatRecycleView;
import com.lorvavan.chat.module.live.fragment.AbstractVideoChatFragment;
import com.lorvavan.chat.module.live.view.CountDownView;
import com.lorvavan.chat.module.live.view.EmojisView;
import com.lorvavan.chat.module.live.view.GiftsView;
import com.lorvavan.chat.module.live.view.RechargeView;
import com.lorvavan.chat.module.live.view.VideoChatInputView;
import com.lorvavan.chat.support.mvvm.bindingadapter.ViewBindingAdapter;
import com.lorvavan.chat.ui.widgets.PrivateChatView;
import com.lorvavan.chat.ui.widgets.RippleBackground;
import com.lorvavan.chat.ui.widgets.SwitchBox;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.lorvavan.chat.utility.UIHelper;

public final class VideoChatFragmentBinding extends LiveRoomBinding {
    /**
     * One entry per binding slot; only slot 0, the root, is given includes below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(46);
    public static final SparseIntArray sViewsWithIds;

    static {
        // Tag names of the included layouts, in the same order as their slot indexes and layout
        // ids in setIncludes.
        final String[] layouts = {
                "fragment_waiting",
                "fragment_connecting"};
        // Within the root at slot 0, the fragment_waiting include fills slot 2 and
        // fragment_connecting fills slot 3, where mapBindings stores their child bindings.
        sIncludes.setIncludes(0, layouts,
                new int[]{2, 3}, new int[]{com.parau.pro.videochat.R.layout.fragment_waiting, com.parau.pro.videochat.R.layout.fragment_connecting});
    }

    static {
        // Views reached only by id, each given a slot from 4 to 45; slots 0, 2 and 3 come from the
        // root and the includes, and slot 1 is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.parau.pro.videochat.R.id.top_space, 4);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.video_full, 5);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_blur_full, 6);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_blur_full, 7);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.vip_chat_view, 8);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.video_full_mask, 9);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.ask_gift_view, 10);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.ask_gift_image_view, 11);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.ask_gift_text_view, 12);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.ask_gift_send_view, 13);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.recycle_view, 14);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.v_top_mask, 15);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.v_bottom_mask, 16);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.video_widget, 17);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_current_time, 18);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.ll_info, 19);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_name, 20);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_age, 21);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_country, 22);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_camera_switch, 23);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_report, 24);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_close, 25);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_blur, 26);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.sb_blur, 27);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.widgets_content, 28);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_trans, 29);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_input, 30);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_emoji, 31);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_gift_lottie, 32);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.anim_container, 33);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.count_down_view, 34);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_gift_tips, 35);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_trans_tips, 36);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.gifts_view, 37);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.input_view, 38);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.emoji_view, 39);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.recharge_view, 40);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.fl_gift_animator, 41);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_gift_animator, 42);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.cv_avatar, 43);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_avatar, 44);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.connecting_page, 45);
    }

    /**
     * Bit 0x1 is set by a change on local field 0, 0x2 by one on local field 1, and 0x8 by
     * invalidateAll; the initial -1 has every bit set, so a pass is pending from construction.
     */
    public long mDirtyFlags = -1L;

    public VideoChatFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 46 must match the size of sIncludes and the highest slot index, 45, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 46, sIncludes, sViewsWithIds));
    }

    private VideoChatFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[33],
                (ImageView) bindings[11],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (FrameLayout) bindings[10],
                (IncludedBarBinding) bindings[2],
                (FrameLayout) bindings[45],
                (CountDownView) bindings[34],
                (RippleBackground) bindings[43],
                (EmojisView) bindings[39],
                (FrameLayout) bindings[41],
                (GiftsView) bindings[37],
                (VideoChatInputView) bindings[38],
                (RoundedImageView) bindings[44],
                (ImageView) bindings[24],
                (ImageView) bindings[23],
                (ImageView) bindings[25],
                (ImageView) bindings[31],
                (ImageView) bindings[42],
                (LottieAnimationView) bindings[32],
                (ImageView) bindings[6],
                (ImageView) bindings[29],
                (LinearLayout) bindings[1],
                (RechargeView) bindings[40],
                (MessageChatRecycleView) bindings[14],
                (SwitchBox) bindings[27],
                (Space) bindings[4],
                (TextView) bindings[21],
                (TextView) bindings[26],
                (TextView) bindings[7],
                (TextView) bindings[22],
                (TextView) bindings[18],
                (TextView) bindings[35],
                (TextView) bindings[30],
                (TextView) bindings[20],
                (TextView) bindings[36],
                (View) bindings[16],
                (View) bindings[15],
                (ConstraintLayout) bindings[5],
                (View) bindings[9],
                (FrameLayout) bindings[17],
                (MatchProgressBinding) bindings[3],
                (ConstraintLayout) bindings[28]);
        // ll_info and the private chat view are not kept in fields, only their types are checked
        LinearLayout infoLayout = (LinearLayout) bindings[19];
        PrivateChatView privateChatView = (PrivateChatView) bindings[8];
        // Makes this binding the container of the included binding, so the child's rebind requests
        // are routed through this one.
        setContainedBinding(this.includedPanel);
        // Clears the tag that mapBindings relied on, so it is not read as a binding marker later.
        this.tipLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Same link for the other included binding.
        setContainedBinding(this.includedBar);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Sets the dirty bits and schedules the first pass, which sizes the tip layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any earlier bits are replaced by 0x8, the bit
            // executeBindings checks to size the tip layout.
            mDirtyFlags = 8L;
        }
        // Each included binding is invalidated as well, so its next pass rebinds everything too.
        this.includedBar.invalidateAll();
        this.includedPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base binding that a change needs a rebind; only fieldId 0
        // counts, for either local field.
        switch (localFieldId) {
            case 1: {
                IncludedBarBinding bar = (IncludedBarBinding) object;
                return onChangeCountDown(fieldId);
            }
            case 0: {
                MatchProgressBinding panel = (MatchProgressBinding) object;
                // For local field 0, a fieldId of 0 sets bit 0x1; any other fieldId changes
                // nothing and returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x2 and reports a rebind when fieldId is 0; for any other fieldId it changes
     * nothing and returns false.
     */
    public boolean onChangeCountDown(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the same lock that writes them, then each included binding,
        // and returns true as soon as any has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        if (includedPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 7 is claimed; returning false for any other id lets the caller see that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (7 == variableId) {
            // the fragment is only type-checked, nothing is bound to it
            AbstractVideoChatFragment fragment = (AbstractVideoChatFragment) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Empty override: this binding adds no view updates through this hook.
     */
    @Override
    public void updateViews() {
    }

    @Override
    public void executeBindings() {
        // Copy-and-clear under the lock, so a change reported during this pass sets fresh bits for
        // the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Only bit 0x8 applies the height: flags of 0x2 alone, from a child change, skip it,
            // while 0x8 from invalidateAll, or -1 at construction, apply it, passing 0.4f to
            // UIHelper.getScreenHeight.
            if ((dirtyFlags & 0x8L) != 0) {
                    ViewBindingAdapter.setLayoutHeight(this.tipLayout, UIHelper.getScreenHeight(0.4f));
            }
        // The children run their own pending bindings after this binding's, in a fixed order.
        executeBindingsOn(includedBar);
        executeBindingsOn(includedPanel);
    }
}
