/*
 * A panel for picking materials, with one tab and one page view per MaterialGroup in a TabLayout
 * and a ViewPager. reload copies the groups into data, rebuilds tabs and page views in the same
 * order, and refreshes the adapter. The adapter binds page i to data entry i whenever the pager
 * instantiates it. Item clicks from every page pass through one shared listener to the panel's
 * clickListener. Unlock clicks go to the listener the adapter received when reload first created
 * it. Tabs and divider are shown only when there are at least two groups.
 */
package com.lorvavan.chat.module.live.view;

import app.databinding.TabPagerBinding;
import app.databinding.ImageUrlBinding;
import app.session.AccountUtils;
import catalog.Material;
import catalog.MaterialGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.module.chat.footer.sticker.EmojiPageView;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public class EmojisView extends AbsWidgetView<Material, TabPagerBinding> {
    private EmojisPagerAdapter adapter;
    /**
     * Page views indexed by position. They are always rebuilt together with the tabs, so index i
     * in fragments, data and the tab strip refers to the same group.
     */
    private List<EmojiPageView> fragments = new ArrayList();
    private int indicatorDefaultColor = 452984831;
    private int indicatorSelectedColor = 872415231;
    private ItemClickListener<VCProto.MaterialCategory> onUnlockClickListener;
    private List<MaterialGroup> data = new ArrayList();
    /**
     * One instance is shared by every page and reads clickListener at click time. A listener set
     * later therefore works without rebuilding the pages.
     */
    private ItemClickListener<Material> defaultItemClickListener = new ItemClickListener() {
        @Override // com.lorvavan.chat.ui.widgets.ItemClickListener
        public final void onItemClick(Object item) {
            ItemClickListener<Material> itemClickListener = EmojisView.this.clickListener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick((Material) item);
            }
        }
    };

    public class EmojisPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        /**
         * This is the adapter's own copy, passed to each page when it is instantiated.
         */
        private ItemClickListener<VCProto.MaterialCategory> onUnlockClickListener;

        @Override // androidx.viewpager.widget.PagerAdapter
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            return EmojisView.this.fragments.size();
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate the
            // current pages, which rebinds them to the current data.
            return POSITION_NONE;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public Object instantiateItem(ViewGroup container, int position) {
            EmojiPageView emojiPageView = EmojisView.this.fragments.get(position);
            // The same view object from fragments is reused and rebound on each instantiation.
            // destroyItem must first detach it from the container, because addView rejects a view
            // that already has a parent.
            emojiPageView.bindData(EmojisView.this.data.get(position));
            emojiPageView.setOnUnlockClickListener(this.onUnlockClickListener);
            container.addView(emojiPageView);
            return emojiPageView;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void setOnUnlockClickListener(ItemClickListener<VCProto.MaterialCategory> itemClickListener) {
            this.onUnlockClickListener = itemClickListener;
        }
    }

    public EmojisView(Context context) {
        super(context);
    }

    private EmojiPageView createItemViews() {
        EmojiPageView emojiPageView = new EmojiPageView(getContext(), this.defaultItemClickListener);
        emojiPageView.setIndicatorColor(this.indicatorDefaultColor, this.indicatorSelectedColor);
        return emojiPageView;
    }

    private TabLayout.Tab createTabs(MaterialGroup materialGroup) {
        ImageUrlBinding tabVideoEmojiBinding = (ImageUrlBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tab_video_emoji, null, false);
        tabVideoEmojiBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabVideoEmojiBinding.setImageUrl(materialGroup.category.categoryIcon);
        // The badge is shown when LiveHelper.needsPurchase reports that the category still needs
        // purchasing.
        tabVideoEmojiBinding.badgeView.setVisibility(LiveHelper.needsPurchase(materialGroup.category) ? View.VISIBLE : View.GONE);
        View view = tabVideoEmojiBinding.getRoot();
        Glide.with(view).load(materialGroup.category.categoryIcon).into(tabVideoEmojiBinding.avatarView);
        // The group is stored as the tab view's tag, so updateTabLockView can later recover its
        // category.
        view.setTag(materialGroup);
        return this.binding.tabLayout.newTab().setCustomView(view);
    }

    private void createViews(List<MaterialGroup> list) {
        // Tabs and pages are cleared together so their counts stay equal to the list size.
        this.binding.tabLayout.removeAllTabs();
        this.fragments.clear();
        for (MaterialGroup materialGroup : list) {
            this.fragments.add(createItemViews());
            this.binding.tabLayout.addTab(createTabs(materialGroup));
        }
    }

    private void updateTabLockView() {
        if (this.binding.tabLayout.getTabCount() > 0) {
            AccountUtils.getInstance();
            VCProto.UserAccount userAccount = AccountUtils.getUserAccount();
            int[] iArr;
            // Lock icons are refreshed only when the account has at least one purchased emoji.
            // Otherwise tabs keep their existing lock state.
            boolean hasPurchasedEmojis = userAccount != null && (iArr = userAccount.purchasedEmojis) != null && iArr.length > 0;
            if (hasPurchasedEmojis) {
                for (int i = 0; i < this.binding.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = this.binding.tabLayout.getTabAt(i);
                    if (tabAt != null) {
                        View customView = tabAt.getCustomView();
                        if (customView != null) {
                            Object tag = customView.getTag();
                            if (tag != null) {
                                View findViewById = customView.findViewById(R.id.iv_tab_lock);
                                if (findViewById != null) {
                                    VCProto.MaterialCategory materialCategory = null;
                                    if (tag instanceof MaterialGroup) {
                                        materialCategory = ((MaterialGroup) tag).category;
                                    }
                                    // A tag that is not a MaterialGroup passes a null category to
                                    // needsPurchase.
                                    findViewById.setVisibility(LiveHelper.needsPurchase(materialCategory) ? View.VISIBLE : View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public float getContainerHeight() {
        ViewDataBinding binding = this.binding;
        if (binding != null) {
            // Returns 0 when there is no binding. Otherwise it returns the root layout's current
            // height, which is also 0 before the first layout pass.
            return (float) ((TabPagerBinding) binding).rootLayout.getHeight();
        }
        return 0.0f;
    }

    @Override // com.lorvavan.chat.module.live.view.AbsWidgetView
    public int getLayoutId() {
        return R.layout.video_emojis;
    }

    @Override // com.lorvavan.chat.module.live.view.AbsWidgetView
    public void initView() {
    }

    public void reload(List<MaterialGroup> list) {
        // Only the first reload creates the adapter and links pager and tabs in both directions.
        // Later reloads reuse them.
        if (this.adapter == null) {
            this.adapter = new EmojisPagerAdapter();
            // The unlock listener reaches the adapter only here, so setOnUnlockClickListener
            // affects pages only if it is called before the first reload.
            this.adapter.setOnUnlockClickListener(this.onUnlockClickListener);
            this.binding.viewPager.setAdapter(this.adapter);
            this.binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.binding.tabLayout));
            this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    EmojisView.this.binding.viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        // Zero or one group hides the tabs and divider. A null list also hides them but leaves the
        // old pages and data in place.
        this.binding.tabLayout.setVisibility((list == null || list.size() <= 1) ? View.GONE : View.VISIBLE);
        this.binding.divider.setVisibility((list == null || list.size() <= 1) ? View.GONE : View.VISIBLE);
        if (list != null) {
            this.data.clear();
            this.data.addAll(list);
            createViews(this.data);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setOnUnlockClickListener(ItemClickListener<VCProto.MaterialCategory> itemClickListener) {
        this.onUnlockClickListener = itemClickListener;
    }

    /**
     * Refreshes the pages from the current data and the lock icons from the account.
     */
    public void updateView() {
        PagerAdapter pagerAdapter = this.adapter;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        updateTabLockView();
    }

    public EmojisView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public EmojisView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
