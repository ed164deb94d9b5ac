/*
 * Displays one page of sticker materials as a four-column grid. Its cells are stretched so that
 * two rows fill the list's current height. The owning page view creates it with a click listener
 * and a placeholder icon, then passes in the page's materials through bindData. Each cell loads
 * its material's thumbnail by URL or path and reports the tapped Material to the listener.
 */
package com.lorvavan.chat.module.chat.footer.sticker;

import app.databinding.RecyclerBinding4;
import app.databinding.SingleImageBinding2;
import app.list.BaseListAdapter;
import app.list.ViewHolder2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import catalog.Material;

import com.lorvavan.chat.App;
import com.lorvavan.chat.ui.widgets.GridSpacingDecoration;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.List;

public class EmojiItemView extends FrameLayout {

    private RecyclerBinding4 binding;
    private StickerItemAdapter mItemAdapter;
    private ItemClickListener<Material> onStickerClickListener;
    private LayoutInflater mLayoutInflate;
    private int defaultIcon;


    /**
     * init runs before defaultIcon is assigned, which is harmless because the icon is only read
     * when cells are bound.
     */
    public EmojiItemView(Context context, ItemClickListener<Material> onStickerClickListener, int defaultIcon) {
        super(context);
        init(onStickerClickListener);
        this.defaultIcon = defaultIcon;
    }

    public void bindData(List<Material> stickers) {
        mItemAdapter.setItems(stickers);
    }

    private void init(ItemClickListener<Material> onStickerClickListener) {
        this.onStickerClickListener = onStickerClickListener;
        mLayoutInflate = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(mLayoutInflate, R.layout.item_gift, null, false);
        // Only the binding's recyclerView is added to this frame, sized to fill it.
        addView(binding.recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(4, DeviceUtils.dpToPxFor(App.instance, 10), DeviceUtils.dpToPxFor(App.instance, 8), true));
        mItemAdapter = new StickerItemAdapter();
        binding.recyclerView.setAdapter(mItemAdapter);
    }


    public final class StickerItemAdapter extends BaseListAdapter {

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StickerViewHolder(DataBindingUtil.inflate(mLayoutInflate, R.layout.item_sticker_image, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            StickerViewHolder holder = (StickerViewHolder) viewHolder;
            final Material material = (Material) items.get(position);
            final View root = holder.binding.getRoot();
            // The height is read on every bind; before the list is laid out it is 0, and the cell
            // keeps the height from its layout file.
            final int totalHeight = binding.recyclerView.getHeight();
            if (totalHeight > 0) {
                // fit two rows and their spacings into the visible height
                int count = 2;
                int dividerHeight = DeviceUtils.dpToPxFor(App.instance, 8);
                // Three 8 dp gaps are taken off before splitting into two rows: with a 400 px list
                // and 8 dp being 16 px, (400 - 48) / 2 gives 176 px per cell.
                int height = (totalHeight - dividerHeight * 3) / count;
                ViewGroup.LayoutParams params = root.getLayoutParams();
                params.height = height;
                root.setLayoutParams(params);
            }

            ImageView imgContent = holder.binding.imageView;
            // Every Material must carry a non-null inner material, since thumbUrl is read without
            // a check.
            String iconUrl = material.material.thumbUrl;
            UIHelper.loadUrlOrPathImage(imgContent, iconUrl, material.title, defaultIcon);
        }
    }

    public final class StickerViewHolder extends ViewHolder2 {

        public final SingleImageBinding2 binding;

        public StickerViewHolder(SingleImageBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStickerClickListener != null) {
                        // The item is looked up at click time by the holder's layout position, so
                        // the listener gets the material the cell shows now, not the one it was
                        // created for.
                        onStickerClickListener.onItemClick((Material) mItemAdapter.items.get(getLayoutPosition()));
                    }
                }
            };

            binding.getRoot().setOnClickListener(onClickListener);
        }
    }
}
