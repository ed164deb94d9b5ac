/*
 * Widget pager for props. Each page's grid gets its own EmojiDownloadAdapter with a single
 * PropItemBinder that carries the click listener, default icon and text colors, and the grid is
 * drawn with dividers instead of the base spacing. Call setTextColor before pages are built,
 * because the colors are copied into each binder only when its page is created.
 */
package com.lorvavan.chat.module.live.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.live.view.PropItemBinder;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.GridDividerDecoration;
import com.lorvavan.chat.ui.widgets.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PropsAdapter extends AbsWidgetsAdapter<VCProto.VPBProp> {

    private final ItemClickListener<VCProto.VPBProp> clickListener;
    private final int defaultIcon;
    private final int defaultDivider;
    /**
     * ARGB defaults: black with alpha 0xCC for names and black with alpha 0x80 for prices.
     */
    private int nameTextColor = 0xCC000000;
    private int priceTextColor = 0x80000000;

    public PropsAdapter(Context context,
                        ItemClickListener<VCProto.VPBProp> itemClickListener,
                        int defaultIcon, int defaultDivider) {
        super(context);
        this.clickListener = itemClickListener;
        this.defaultIcon = defaultIcon;
        this.defaultDivider = defaultDivider;
    }

    @Override
    public RecyclerView.Adapter getAdapter(List<VCProto.VPBProp> list) {
        EmojiDownloadAdapter adapter = new EmojiDownloadAdapter();

        PropItemBinder propItemBinder = new PropItemBinder(clickListener, adapter, defaultIcon);
        propItemBinder.descColor = nameTextColor;
        propItemBinder.priceColor = priceTextColor;
        adapter.register(VCProto.VPBProp.class, propItemBinder);
        // The page's list is copied, so later changes to the caller's list do not reach this
        // adapter.
        adapter.setItems(new ArrayList<Object>(list));
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDividerDecoration(this.context, defaultDivider);
    }

    public void setTextColor(int nameTextColor, int priceTextColor) {
        this.nameTextColor = nameTextColor;
        this.priceTextColor = priceTextColor;

    }
}
