/*
 * Shows a sticker category as a view pager with one EmojiItemView per page of materials. A page
 * indicator sits with it, along with an overlay that offers to unlock categories needing purchase.
 * bindData copies the group's page lists into data, builds a fresh view for each page and notifies
 * the pager. Because the adapter reports every item as POSITION_NONE, old pages are dropped and
 * the new views are attached through instantiateItem. Tapping the unlock control hides it, shows
 * progress and forwards the bound category to the unlock listener. Colours, the default icon and
 * listeners are read at bind time, so set them before bindData.
 */
package com.lorvavan.chat.module.chat.footer.sticker;

import app.databinding.GiftPagerBinding;

import android.content.Context;
import android.util.TimingLogger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import catalog.Material;
import catalog.MaterialGroup;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageView extends FrameLayout implements View.OnClickListener {
    private int indicatorDefaultColor = 0x14000000;
    private int indicatorSelectedColor = 0x26000000;
    private GiftPagerBinding mDataBinding;
    private StickerAdapter mStickerAdapter;
    private ItemClickListener<Material> clickListener;
    private ItemClickListener<VCProto.MaterialCategory> onUnlockClickListener;
    private MaterialGroup materialCategory;
    /**
     * Page lists of the bound group; the adapter indexes it in step with emojiItemViews, so the
     * two must stay the same size.
     */
    private List<List<Material>> data = new ArrayList<>();
    /**
     * One view per page, replaced on each bind; getCount reads its size.
     */
    private List<EmojiItemView> emojiItemViews = new ArrayList<>();
    private int defaultIcon = R.drawable.ic_emoji_default;

    public EmojiPageView(Context context, ItemClickListener<Material> clickListener) {
        super(context);
        init(clickListener);
    }

    /**
     * Takes effect only for views created by a later bindData.
     */
    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void bindData(MaterialGroup materialCategory) {
        // TimingLogger records only when its tag is loggable at VERBOSE; every split here carries
        // the same label, "01".
        TimingLogger logger = new TimingLogger("LBE_D_TIME", "Emoji Page View:bindData");
        if (materialCategory != null) {
            this.materialCategory = materialCategory;
            data.clear();
            logger.addSplit("01");
            data.addAll(materialCategory.groups);
            logger.addSplit("01");
            // Views are created before notifying so that getCount already reports the new page
            // count.
            createViews(data);
            logger.addSplit("01");
            mStickerAdapter.notifyDataSetChanged();
            logger.addSplit("01");
            // A locked category shows the overlay with the unlock text and hides the progress; an
            // unlocked one hides the whole overlay, so its progress setting only matters if the
            // root reappears.
            boolean isLocked = LiveHelper.needsPurchase(materialCategory.category);
            mDataBinding.progressBinding.getRoot().setVisibility(isLocked ? VISIBLE : GONE);
            mDataBinding.progressBinding.tvSignLeft.setVisibility(isLocked ? VISIBLE : GONE);
            mDataBinding.progressBinding.pgSignLeft.setVisibility(isLocked ? GONE : VISIBLE);
            // The price text is set even when the overlay is hidden, so category must be non-null
            // for every bound group.
            mDataBinding.progressBinding.tvSign.setText(App.instance.getString(R.string.pay_coin_unlock, materialCategory.category.price));
            mDataBinding.progressBinding.tvSignLeft.setOnClickListener(this);
            mDataBinding.pagerIndicator.setIndicatorColor(indicatorDefaultColor, indicatorSelectedColor);
            // Attaching the indicator after the refresh lets it pick up the new page count and the
            // current colours.
            mDataBinding.pagerIndicator.setViewPager(mDataBinding.viewPager);
        }
        logger.dumpToLog();
    }

    public ItemClickListener<VCProto.MaterialCategory> getOnUnlockClickListener() {
        return onUnlockClickListener;
    }

    public void init(ItemClickListener<Material> clickListener) {
        this.clickListener = clickListener;
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_sticker, this, true);
        mStickerAdapter = new StickerAdapter();
        mDataBinding.viewPager.setAdapter(mStickerAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only a view whose id is R.id.tv_unlock starts an unlock, and the swap to progress
        // happens even when no listener is set.
        if (v.getId() == R.id.tv_unlock) {
            ViewAnimations.setVisibleAnimated(mDataBinding.progressBinding.tvSignLeft, false);
            ViewAnimations.setVisibleAnimated(mDataBinding.progressBinding.pgSignLeft, true);
            if (getOnUnlockClickListener() != null) {
                // materialCategory is set only by bindData, so this path needs a prior bind.
                getOnUnlockClickListener().onItemClick(materialCategory.category);
            }
        }
    }

    public void setIndicatorColor(int defaultColor, int selectedColor) {
        this.indicatorDefaultColor = defaultColor;
        this.indicatorSelectedColor = selectedColor;
    }

    private void createViews(List<List<Material>> pageData) {
        // A new list is built instead of clearing the old one, so views from a previous bind are
        // not reused.
        emojiItemViews = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < pageData.size(); pageIndex++) {
            // pageIndex only counts pages; each view gets its materials later, in instantiateItem.
            EmojiItemView itemView = new EmojiItemView(
                    getContext(), clickListener, defaultIcon);
            emojiItemViews.add(itemView);
        }
    }

    public void setOnUnlockClickListener(ItemClickListener<VCProto.MaterialCategory> onUnlockClickListener) {
        this.onUnlockClickListener = onUnlockClickListener;
    }

    /**
     * Shows the overlay only when isFromFriend is true and purchase is needed. This variant also
     * wires the overlay root (layoutProgress) and leaves the unlock button and unlocked view visibility as
     * they were.
     */
    public void bindData(MaterialGroup materialCategory, boolean isFromFriend) {
        // As in the other bindData, a null group leaves the current pages untouched.
        if (materialCategory != null) {
            this.materialCategory = materialCategory;
            data.clear();
            data.addAll(materialCategory.groups);
            createViews(data);
            mStickerAdapter.notifyDataSetChanged();
            if (isFromFriend) {
                mDataBinding.progressBinding.getRoot().setVisibility(LiveHelper.needsPurchase(materialCategory.category) ? VISIBLE : GONE);
                mDataBinding.progressBinding.tvSign.setText(App.instance.getString(R.string.pay_coin_unlock, materialCategory.category.price));
                mDataBinding.progressBinding.layoutProgress.setOnClickListener(this);
                mDataBinding.progressBinding.tvSignLeft.setOnClickListener(this);
            } else {
                // Outside the friend case the overlay is hidden whatever the purchase state.
                mDataBinding.progressBinding.getRoot().setVisibility(GONE);
            }
            mDataBinding.pagerIndicator.setIndicatorColor(indicatorDefaultColor, indicatorSelectedColor);
            mDataBinding.pagerIndicator.setViewPager(mDataBinding.viewPager);
        }
    }

    public class StickerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each instantiation rebinds the page's materials, so a page shown again after being
            // destroyed reflects current data.
            EmojiItemView itemView = emojiItemViews.get(position);
            itemView.bindData(data.get(position));
            container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the EmojiItemView stays in emojiItemViews and is reused on
            // the next instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return emojiItemViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the key, so an identity check is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes the pager destroy and re-instantiate every page on notifyDataSetChanged, which
            // is needed because createViews replaces all views.
            return POSITION_NONE;
        }
    }
}
