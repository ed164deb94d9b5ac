/*
 * Lays out a titled grid of square media tiles in a FlexboxLayout: first an add tile made in the
 * constructor, then one tile for each item passed to addBitmap, with the item's data object kept
 * as the tile root's tag. mSubBindings holds the item bindings in display order with the cover at
 * index 0, and resetOrder copies that order into each tile's flex order and cover badge.
 * Subclasses choose the layouts, texts and limit and how a tile is drawn. The two item action
 * listeners call the package-private reset methods to view, delete or promote a tile.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.FlexTagsBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AlbumViewBase<T extends ViewDataBinding, S> extends FrameLayout {

    private static final int COLUMNS = 3;
    private static final int MARGIN = 8;

    private FlexTagsBinding mBinding;
    /**
     * Holds item bindings only, never the add tile, in display order.
     */
    List<T> mSubBindings;

    private int mMargin;
    private int mSize;

    private OnAddItemListener<S> mOnAddItemListener;

    public AlbumViewBase(@NonNull Context context) {
        this(context, null);
    }

    public AlbumViewBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Calls overridable methods before any subclass constructor body runs, so overrides must not
     * rely on subclass fields.
     */
    public AlbumViewBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int screenWidth = UIHelper.getScreenWidth(context);
        mMargin = DensityUtils.dpToPx(MARGIN);
        // For example, a 1080 px screen where 8 dp is 24 px gives (1080 - 24*4*2) / 3 = 296 px per
        // tile side.
        mSize = (screenWidth - mMargin * (COLUMNS + 1) * 2) / COLUMNS;
        mSubBindings = new ArrayList<>();

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_album, this, true);
        mBinding.textView3.setText(getTitleRes());
        mBinding.textView2.setText(getHintTextRes());

        T addBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                getItemViewRes(), mBinding.flexLayout, false);
        setAddButtonResource(addBinding);
        addBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No add-item listener is ever set, so nothing is notified here.
                OnAddItemListener<S> listener = mOnAddItemListener;
            }
        });
        // A flex order of Integer.MAX_VALUE keeps the add tile after every item tile. As the first
        // child added, it is also the child that resetCount shows or hides.
        addToBox(addBinding, Integer.MAX_VALUE, false);
    }

    public abstract int getItemViewRes();

    public abstract int getItemArrayRes();

    public abstract int getMaxCount();

    public int getTitleRes() {
        return R.string.album;
    }

    public abstract int getHintTextRes();

    public abstract boolean isEnableDeleteAll();

    public abstract void setCoverVisible(T binding, boolean isCover);

    public abstract void setLockVisible(T binding, boolean isLock);

    public abstract void setAddButtonResource(T binding);

    public abstract void setItemBitmap(T binding, String bitmap);

    public abstract void viewItem(View view, S item);

    private void addToBox(T binding, int pos, boolean isLock) {
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(mSize, mSize);
        lp.setOrder(pos);
        lp.setMargins(mMargin, mMargin, mMargin, mMargin);

        mBinding.flexLayout.addView(binding.getRoot(), lp);
        // This is true only when the list holds exactly one binding. It is false for the add tile,
        // which is added while the list is empty, and true for the first item.
        setCoverVisible(binding, mSubBindings.size() == 1);
        setLockVisible(binding, isLock);
        resetCount();
    }

    final void resetCount() {
        mBinding.textView1.setText("(" + mSubBindings.size() + "/" + getMaxCount() + ")");
        // For example, with a limit of 5 and five items, the label reads (5/5) and the add tile is
        // hidden.
        mBinding.flexLayout.getChildAt(0).setVisibility(
                mSubBindings.size() >= getMaxCount() ? GONE : VISIBLE);
    }

    final void resetCover(T binding) {
        int position = mSubBindings.indexOf(binding);
        // Returns when the binding is not in the list (-1) or is already the cover (0).
        if (position <= 0) return;

        // Trace for [A, B, C] with C chosen: A moves to index 1, giving [B, A, C], then C moves to
        // the front, giving [C, B, A].
        ViewDataBinding remove = mSubBindings.remove(0);
        mSubBindings.add(position - 1, (T) remove);
        mSubBindings.remove(binding);
        mSubBindings.add(0, binding);
        resetOrder();
    }

    /**
     * Leaves the count label and add tile as they were; the caller runs resetCount afterwards.
     */
    final void resetDelete(View view, T binding) {
        mBinding.flexLayout.removeView(view);
        mSubBindings.remove(binding);
        resetOrder();
    }

    private void resetOrder() {
        for (int i = 0; i < mSubBindings.size(); i++) {
            ViewDataBinding binding = mSubBindings.get(i);
            setCoverVisible((T) binding, i == 0);
            ((FlexboxLayout.LayoutParams) binding.getRoot().getLayoutParams()).setOrder(i);
        }
    }

    public void addBitmap(String image, S bean) {
        T binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getItemViewRes(),
                null, false);
        setItemBitmap(binding, image);
        binding.getRoot().setOnClickListener(new ItemActionClickListener(this, binding));
        binding.getRoot().setTag(bean);
        // Added before addToBox so that its index, size - 1, becomes its flex order and the cover
        // check sees the new size.
        mSubBindings.add(binding);
        addToBox(binding, mSubBindings.size() - 1, true);
    }

    public boolean isEmpty() {
        return mSubBindings.size() == 0;
    }

    /**
     * The cover item comes first; an empty grid gives an empty list.
     */
    public List<S> getDataList() {
        List<S> list = new ArrayList<>();
        for (T binding : mSubBindings)
            list.add((S) binding.getRoot().getTag());
        return list;
    }

    public void hideCountText() {
        mBinding.textView1.setVisibility(GONE);
    }

    public void setOnAddItemListener(OnAddItemListener<S> onAddItemListener) {}


    public void setTitleColor(@ColorRes int color) {
        int textColor = getContext().getResources().getColor(color);
        mBinding.textView3.setTextColor(textColor);
        mBinding.textView1.setTextColor(textColor);
    }


    public interface OnAddItemListener<S> {}
}
