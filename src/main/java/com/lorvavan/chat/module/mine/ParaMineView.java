/*
 * Grid cell for a MineItem: it shows the item's title and icon and attaches the item's listener to
 * the whole cell.
 */
package com.lorvavan.chat.module.mine;

import app.databinding.IconLabelBinding;

import android.content.Context;

import com.lorvavan.chat.module.billing.ui.coin.widgets.BaseView;
import com.parau.pro.videochat.R;

public class ParaMineView extends BaseView<IconLabelBinding, MineItem> {

    public ParaMineView(Context context) {
        super(context);
    }

    @Override
    public int getBindLayout() {
        return R.layout.para_mine_item_layout;
    }

    @Override
    public void init() {
    }

    /**
     * Rebinding replaces any earlier listener, so a recycled cell runs only the current item's
     * action.
     */
    @Override
    public void bindData(MineItem mineItem) {
        mDataBinding.label.setText(mineItem.title);
        mDataBinding.icon.setImageResource(mineItem.iconRes);
        mDataBinding.getRoot().setOnClickListener(mineItem.listener);
    }
}
