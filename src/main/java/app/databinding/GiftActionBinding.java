/*
 * Turns a MediaMessage into a gift row made of a first text that also acts as a button, a gift
 * image and a second text. The item arrives through setItem, or setVariable with id 38, which sets
 * a dirty bit and requests a rebind. executeBindings then reads the message's completed flag, md5
 * and mimeType and picks either the sent look or the send look. A null item counts as not
 * completed.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.MediaMessage;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.parau.pro.videochat.R;

/**
 * Binds one MediaMessage, variable id 38, to a gift action row. Bit 0x1 means the item changed and
 * bit 0x2 means a full rebind. executeBindings() acts when either bit is set.
 */
public final class GiftActionBinding extends ItemSelectBinding   {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Slots 4 to 6 are found by id; slots 1 to 3 come from the layout's binding tags, and slot
        // 0 is the root FrameLayout.
        VIEW_ID_MAP.put(R.id.gift_view, 4);
        VIEW_ID_MAP.put(R.id.ll_desc, 5);
        VIEW_ID_MAP.put(R.id.ll_action, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public GiftActionBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private GiftActionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The views are passed in the superclass constructor's order rather than in slot order.
        super(bindingComponent, root,
                (TextView) bindings[3], (FrameLayout) bindings[0], (ConstraintLayout) bindings[4], (ImageView) bindings[2], (TextView) bindings[1]);
        // Views of the layout that the binding does not keep as fields
        LinearLayout bindingLlAction = (LinearLayout) bindings[6];
        ConstraintLayout bindingLlDesc = (ConstraintLayout) bindings[5];
        // Clears the binding tags that mapBindings used to locate these views.
        this.tvFirst.setTag(null);
        this.flContainer.setTag(null);
        this.ivArrow.setTag(null);
        this.tvSecond.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This replaces the value rather than ORing it, which drops the initial -1L. Bit 0x2
            // alone still passes the 0x3 mask in executeBindings().
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int bindingIndicesbindingIndex, Object ni, int fieldId) {
        switch (bindingIndicesbindingIndex) {
            default:
                return false;
        }
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        MediaMessage item = this.mItem;
        boolean completed = false;
        boolean clickable = false;
        String secondText = null;
        Drawable background = null;
        // Both bits collapse into one test: any change, whether to the item or a full rebind,
        // recomputes every value.
        long changedFlags = dirtyFlags & 0x3L;
        String giftName;
        String firstText;
        if (changedFlags != 0) {
            // With a null item, secondText and giftName stay null and completed stays false, so
            // the row shows the send state with empty texts.
            if (item != null) {
                secondText = item.mimeType;
                giftName = item.md5;
                completed = item.completed;
            } else {
                giftName = null;
            }
            if (changedFlags != 0) {
                // Example: with completed true a flags value of 0x1 becomes 0xA9, and with false
                // it becomes 0x55; these bits go into the local copy only.
                dirtyFlags = (completed) ? dirtyFlags | 0x8L | 0x20L | 0x80L : dirtyFlags | 0x4L | 0x10L | 0x40L;
            }
            // Example: completed true gives the sent background, the sent label and a button that
            // cannot be clicked; false gives the video background, the send label and a clickable
            // button.
            background = AppCompatResources.getDrawable(this.tvFirst.getContext(), completed ? R.drawable.btn_message_sent : R.drawable.bg_chat_video);
            clickable = !completed;
            Resources resources = this.tvFirst.getResources();
            firstText = resources.getString(completed ? R.string.ask_for_gift_sent : R.string.gift_send_her);
        } else {
            firstText = null;
            giftName = null;
            secondText = null;
        }
        // Uses the same 0x3 test, so the views are touched only when something changed.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFirst, background);
            TextViewBindingAdapter.setText(this.tvFirst, firstText);
            this.tvFirst.setClickable(clickable);
            // Loads the gift image from the item's md5 string, or with null when there is no item.
            ImageBindingAdapter.loadGiftCircleImage(this.ivArrow, giftName);
            TextViewBindingAdapter.setText(this.tvSecond, secondText);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setItem((MediaMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final void setItem(MediaMessage item) {
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 38 before the rebind is scheduled.
        notifyPropertyChanged(38);
        requestRebind();
    }
}
