/*
 * Shows sticker categories as pages in a pager with a tab strip above it, and handles sticker taps
 * and category unlocks. Loading starts when a listener is set. loadData builds an RxJava stream of
 * MaterialGroup lists, taken either from the main info's categories or from StickerListSource.
 * bindSticker then rebuilds one EmojiPageView and one tab per category, in the same order.
 * StickerAdapter reads fragments and emojiCategroies by the same position, so the two lists must
 * stay the same length. Lock state comes from the session's purchased emoji ids, and a successful
 * unlock deal refreshes the account info, the tab lock markers and the pages.
 */
package com.lorvavan.chat.module.chat.footer.sticker;

import app.databinding.TabPagerBinding5;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import app.message.FreeMessageGuard;
import app.codec.ConversationService;
import app.session.AccountUtils;
import app.session.SessionManager;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.module.chat.footer.sticker.help.EmojiTabView;
import com.lorvavan.chat.module.dialog.BalanceDialogs;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;

import deal.DealAction;

import java.util.ArrayList;
import java.util.List;

import catalog.Material;
import catalog.MaterialGroup;

import io.reactivex.Observable;

import sticker.StickerCategoryMapper;
import sticker.StickerHolder;
import sticker.StickerListMapper;
import sticker.StickerListSource;

/**
 * Acts as the unlock click listener for every page it creates, so a tap on a locked category comes
 * back to onItemClick.
 */
public class EmojisView extends FrameLayout implements com.lorvavan.chat.ui.widgets.ItemClickListener<VCProto.MaterialCategory> {

    private CoinsEnoughSendEmojiListener iCoinsEnoughSendEmojiListener;

    /**
     * Holds one page per category, in the same order as emojiCategroies, because the adapter
     * indexes both lists with the same position.
     */
    private List<EmojiPageView> fragments;
    private List<MaterialGroup> emojiCategroies;

    private StickerAdapter mAdapter;
    private TabPagerBinding5 mBinding;
    private String mRoot;

    /**
     * Icon resource passed to each new page through setDefaultIcon; init may replace it with the
     * first EmojisView styled attribute.
     */
    private int defaultIcon = R.drawable.ic_emoji_default;
    private String anchorJid;

    private catalog.ItemClickListener iSendMessage;
    /**
     * When non-zero, this value overwrites the count of each tapped sticker before the check and
     * send; 0 leaves the sticker's own count.
     */
    private int emojisPrice = 0;

    private TabLayout.TabLayoutOnPageChangeListener mPageChangeListener;
    private TabPagerSelectedListener mTabSelectedListener;

    @Override
    public void onItemClick(VCProto.MaterialCategory item) {
        // Unlocking needs the category price in gems; without enough gems the balance dialog opens
        // with mRoot and no request is sent.
        if (AccountUtils.getInstance().hasEnoughGems(item.price)) {
            requestUnlockEmojisDetail(item);
        } else {
            BalanceDialogs.show(getContext(), mRoot);
        }
    }

    private void requestUnlockEmojisDetail(VCProto.MaterialCategory item) {
        // The view must live in a VideoChatActivity or the cast throws; its bindUntilDestroy ties
        // the request to that activity's lifetime.
        VideoChatActivity activity = (VideoChatActivity) getContext();

        // vpb request
        RequestParams params = RequestParams.create()
                .put("action", DealAction.UNLOCK)
                .put("id", String.valueOf(item.categoryId));
        // subscribe
        ConversationService.subscribeWithError(ApiProvider.requestVpbDeal(params), activity.bindUntilDestroy(),
                o -> {
                    VCProto.VPBDealResponse response = o;
                    // Only status 1 counts as success; a null response or any other status leaves
                    // the account and tabs unchanged, as do request errors, which ErrorConsumer
                    // drops.
                    if (response != null && response.status == 1) {

                        // 保存数据
                        SessionManager.getInstance().updateAccountInfo(response.accountInfo);
                        // update
                        if (mAdapter != null) {
                            // Account info is saved first because updateTabs and the rebound pages
                            // read the purchased ids from SessionManager; since getItemPosition
                            // returns POSITION_NONE, notifyDataSetChanged makes the pager recreate
                            // pages and rebind their lock state.
                            updateTabs();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorConsumer());
    }

    public EmojisView(Context context) {
        super(context);
        init(context, null);
    }

    public EmojisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmojisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private EmojiPageView createItemViews() {
        // Each page reports sticker taps to onStickerClickListener and unlock taps back to this
        // view.
        EmojiPageView itemView = new EmojiPageView(getContext(), onStickerClickListener);
        itemView.setDefaultIcon(defaultIcon);
        itemView.setOnUnlockClickListener(this);
        return itemView;
    }

    private ItemClickListener<Material> onStickerClickListener = material -> {
        // Example: with emojisPrice 20, every tapped material gets count 20 before the check; with
        // 0 the material keeps its own count.
        if (emojisPrice != 0) {
            material.count = emojisPrice;
        }
        // The material is sent only if FreeMessageGuard allows it and a send listener has been
        // set.
        if (FreeMessageGuard.checkBubbleAllowed(material, getContext(), mRoot)) {
            if (iSendMessage != null) {
                iSendMessage.onItemClick(material);
            }
        }
    };

    private TabLayout.Tab createTabs(VCProto.MaterialCategory mCategory) {
        EmojiTabView tabsIconView = new EmojiTabView(getContext());
        // The tab shows the category icon and a lock marker computed from the current account.
        tabsIconView.bindData(mCategory.categoryIcon, isLockEmojis(mCategory));
        return mBinding.tabLayout.newTab().setCustomView(tabsIconView);
    }


    private void createViews() {
        // Old tabs and pages are cleared before rebuilding, so repeated loads leave no stale or
        // duplicate entries.
        mBinding.tabLayout.removeAllTabs();
        fragments.clear();

        // Page i and tab i are built together, so tab positions line up with pager positions and
        // with emojiCategroies.
        for (int i = 0; i < emojiCategroies.size(); i++) {
            fragments.add(createItemViews());
            mBinding.tabLayout.addTab(
                    createTabs(emojiCategroies.get(i).category));
        }
    }

    /**
     * The pages are the prebuilt EmojiPageView objects themselves, so isViewFromObject compares
     * identity.
     */
    public class StickerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            EmojiPageView itemView = fragments.get(position);

            MaterialGroup mGroup = emojiCategroies.get(position);

            // Binding runs on every instantiation, so lock state reflects the account at the
            // moment the page is created or recreated.
            itemView.bindData(mGroup, isLockEmojis(mGroup.category));

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the page object stays in fragments and is reused.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is treated as changed, so notifyDataSetChanged destroys and
            // re-instantiates the pages.
            return POSITION_NONE;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_message_sticker, this, true);


        fragments = new ArrayList<>();
        emojiCategroies = new ArrayList<>();

        mAdapter = new StickerAdapter();
        // Keeps up to two pages on each side of the current one attached, so nearby categories are
        // bound ahead of time.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.setAdapter(mAdapter);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmojisView);
            try {
                // Reads index 0 of the EmojisView styleable and defaults to ic_emoji_default; the
                // finally block recycles the TypedArray even if reading throws.
                defaultIcon = a.getResourceId(0, R.drawable.ic_emoji_default);
            } finally {
                a.recycle();
            }
        }

    }

    /**
     * Worked example: a category with price 0 is never locked. A category with price 30 and
     * categoryId 7 is unlocked when purchasedEmojis is {3, 7}. It is locked when purchasedEmojis
     * is {3}, or when account info or userAccount is missing.
     */
    private boolean isLockEmojis(VCProto.MaterialCategory category) {
        if (category.price == 0) return false;
        return SessionManager.getInstance().getAccountInfo() == null
                || SessionManager.getInstance().getAccountInfo().userAccount == null
                || !isContains(SessionManager.getInstance().getAccountInfo()
                .userAccount.purchasedEmojis, category.categoryId);
    }

    /**
     * Linear scan; an empty array returns false.
     */
    private boolean isContains(int[] arr, int targetValue) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == targetValue) return true;
        }
        return false;
    }

    /**
     * Tab i must still match category i and carry an EmojiTabView, which createViews sets up.
     */
    private void updateTabs() {
        int childCount = mBinding.tabLayout.getTabCount();
        for (int index = 0; index < childCount; index++) {
            EmojiTabView emojiTabView =
                    (EmojiTabView) mBinding.tabLayout.getTabAt(index).getCustomView();
            emojiTabView.updateEmojiLock(isLockEmojis(emojiCategroies.get(index).category));
        }
    }

    private void loadData() {
        // Lazily creates the shared sticker holder.
        Class<StickerHolder> holderClass = StickerHolder.class;
        StickerHolder holder;
        // The lock on the class object keeps two callers from both creating an instance, and the
        // holder is read while the lock is still held.
        synchronized (holderClass) {
            if (StickerHolder.instance == null) {
                synchronized (holderClass) {
                    if (StickerHolder.instance == null) {
                        StickerHolder.instance = new StickerHolder();
                    }
                }
            }
            holder = StickerHolder.instance;
        }
        Context context = getContext();
        // Prefers the categories delivered with the main info, else falls back to the sticker source.
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        Observable stickers;
        // Main info is used only with status 1 and a non-empty category array; missing main info,
        // another status or an empty array all take the StickerListSource path through the shared
        // holder.
        if (mainInfo != null && mainInfo.status == 1) {
            VCProto.MaterialCategory[] materialCategories = mainInfo.materialCategories;
            if (materialCategories.length == 0) {
                Observable sourceObservable = Observable.create(new StickerListSource(context));
                stickers = sourceObservable.map(new StickerListMapper(holder));
            } else {
                Observable categories = Observable.just(materialCategories);
                stickers = categories.map(new StickerCategoryMapper());
            }
        } else {
            Observable sourceObservable = Observable.create(new StickerListSource(context));
            stickers = sourceObservable.map(new StickerListMapper(holder));
        }
        // The raw Observable result is cast to List<MaterialGroup> in the callback; bindSticker
        // ignores null or empty results.
        ConversationService
                .subscribe(stickers,
                        resp -> {
                            bindSticker((List<MaterialGroup>) resp);
                        });
    }


    public void setRoot(String mRoot) {
        this.mRoot = mRoot;
    }

    public void setAnchorJid(String anchorJid) {
        this.anchorJid = anchorJid;
    }

    public void setEmojisPrice(int emojisPrice) {
        this.emojisPrice = emojisPrice;
    }

    public void setOnStickerClickListener(catalog.ItemClickListener iSendMessage) {
        this.iSendMessage = iSendMessage;

        // Setting the listener starts a data load; each call loads again and rebuilds the tabs.
        loadData();

    }

    public void bindSticker(List<MaterialGroup> materialList) {
        // A null or empty list keeps the current tabs and pages as they were.
        if (materialList != null && materialList.size() > 0) {
            emojiCategroies.clear();
            emojiCategroies.addAll(materialList);
            createViews();

            mAdapter.notifyDataSetChanged();

            // The tab strip is hidden when there is only one category.
            mBinding.tabLayout.setVisibility(emojiCategroies.size() > 1 ? VISIBLE : GONE);

            // The two listeners are always replaced together, so checking one covers both;
            // removing the old pair stops repeated binds from stacking duplicate sync listeners.
            if (mPageChangeListener != null) {
                mBinding.viewPager.removeOnPageChangeListener(mPageChangeListener);
                mBinding.tabLayout.removeOnTabSelectedListener(mTabSelectedListener);
            }
            // Page swipes move the tab selection and tab taps move the pager, which keeps the two
            // in step.
            mPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mBinding.tabLayout);
            mBinding.viewPager.addOnPageChangeListener(mPageChangeListener);

            mTabSelectedListener = new TabPagerSelectedListener(mBinding.viewPager);
            mBinding.tabLayout.addOnTabSelectedListener(mTabSelectedListener);
        }

    }

    public void setiCoinsEnoughSendEmojiListener(CoinsEnoughSendEmojiListener
                                                         iCoinsEnoughSendEmojiListener) {
        this.iCoinsEnoughSendEmojiListener = iCoinsEnoughSendEmojiListener;
        // This setter also triggers a load, so setting both listeners loads the data twice.
        loadData();
    }

    public interface CoinsEnoughSendEmojiListener {

    }

    /**
     * Besides switching the pager page, this listener recolors each tab's content_bg.
     */
    public final class TabPagerSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {

        public TabPagerSelectedListener(RtlViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);
            int position = tab.getPosition();
            int count = mBinding.tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                // Every tab must have a custom view with a content_bg child; the selected tab gets
                // sticker_bg_color and the others get sticker_tab_bg.
                View content_bg = mBinding.tabLayout.getTabAt(i).getCustomView()
                        .findViewById(R.id.content_bg);
                if (position == i) {
                    content_bg.setBackgroundColor(getContext()
                            .getResources().getColor(R.color.sticker_bg_color));
                } else {
                    content_bg.setBackgroundColor(getContext()
                            .getResources().getColor(R.color.sticker_tab_bg));
                }
            }
        }
    }


}
