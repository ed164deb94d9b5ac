/*
 * Shows a recharge panel made of the gem balance text and a three-column grid of selectable SKU
 * items, with the grid height set to the stored keyboard height. reloadData builds the adapter and
 * grid on first use and afterwards only replaces the data. setNeedCoins works on that adapter and
 * preselects the first SKU whose base plus reward coins cover a given amount. The balance is set
 * from the account on init and later through updateCoins, which can animate the change with one
 * cancellable AnimatorSet. A tap on the v_touch view also notifies the billing ListenerHub after
 * the base class has handled it.
 */
package com.lorvavan.chat.module.live.view;

import app.databinding.ListBinding;
import app.session.AccountUtils;
import selectable.SelectableSkuAdapter;
import selectable.SelectionListener;
import selection.SelectionHelper;
import selection.SelectionMode;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.util.ListenerHub;
import com.lorvavan.chat.ui.widgets.GridSpacingDecoration;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class RechargeView extends AbsWidgetView<SkuItem, ListBinding> {
    private SelectableSkuAdapter adapter;

    private AnimatorSet gemCountsAnimator;

    public RechargeView(Context context) {
        super(context);
    }

    public RechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RechargeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_recharge;
    }

    @Override
    public void initView() {
        binding.divider.setOnClickListener(this);
        // Seeds the balance text from the account so that the first updateCoins call has a number
        // to compare against.
        updateCoins(String.valueOf(AccountUtils.getInstance().getGemsBalance()));
        // Sizes the grid before any data arrives.
        setRecyclerVIewHeight();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the hub notification is added on top of that for
        // the v_touch view.
        super.onClick(v);
        if (v.getId() == R.id.v_touch) {
            ListenerHub.getInstance().notifyListeners();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running balance animation so it no longer updates the text.
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    public void reloadData(List<SkuItem> datas) {
        // Built once with the first list; later calls only replace the data, so the layout manager
        // and spacing decoration are never added twice.
        if (adapter == null) {
            adapter = new SingleSelectSkuAdapter(datas, SelectionMode.Single);
            adapter.register(SkuItem.class, new SkuAdapter(clickListener));
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 3));
            // The same 10dp pixel value is passed for both spacing arguments of the three-column
            // decoration.
            int spacing = DeviceUtils.dpToPxFor(App.instance, 10);
            binding.recyclerView.addItemDecoration(new GridSpacingDecoration(3, spacing, spacing, true));
        }

        // The adapter receives a new ArrayList copy of datas; a null list throws here.
        adapter.setData(new ArrayList<>(datas));
    }

    public void setNeedCoins(long needCoins) {
        // Before reloadData there are no items to pick from, so nothing changes.
        if (adapter == null) {
            return;
        }

        // first item whose coins cover the need; the last item if none does
        int selectIndex = -1;
        // For items worth 100, 300 and 600 coins including rewards, a need of 250 stops at index
        // 1, and a need of 1000 runs past every item and ends at index 2; a need of zero or less,
        // or an empty list, leaves -1.
        if (needCoins > 0) {
            for (Object sku : adapter.getItems()) {
                selectIndex++;
                int coins = ((SkuItem) sku).getCounts();
                int rewarCoins = ((SkuItem) sku).getRewardCounts();
                if (coins + rewarCoins >= needCoins) {
                    break;
                }
            }
        }
        // Any previous choice is dropped first, so a selectIndex of -1 ends with nothing selected.
        adapter.selectionHelper.selectedPositions.clear();
        if (selectIndex >= 0) {
            SelectionHelper helper = adapter.selectionHelper;
            ((SelectionListener) helper.listener).adapter.onSelectionChanged();
            HashSet<Integer> selected = helper.selectedPositions;
            RecyclerView.Adapter<?> recyclerAdapter = helper.recyclerAdapter;
            switch (helper.mode.ordinal()) {
                case 0: {
                    // single mode keeps at most one selected position
                    if (selected.size() > 1) {
                        throw new IllegalArgumentException("selected size can not over 1 in Single mode");
                    }
                    Iterator<Integer> iterator = selected.iterator();
                    while (iterator.hasNext()) {
                        int position = iterator.next();
                        iterator.remove();
                        recyclerAdapter.notifyItemChanged(position);
                    }
                    // Records the chosen position and redraws that one item.
                    selected.add(selectIndex);
                    recyclerAdapter.notifyItemChanged(selectIndex);
                    break;
                }
                case 1:
                    selected.add(selectIndex);
                    recyclerAdapter.notifyItemChanged(selectIndex);
                    break;
                default:
                    break;
            }
        }
        // Redraws every item so that cleared selections are refreshed as well.
        adapter.notifyDataSetChanged();
    }

    public void updateCoins(long coins, boolean playAnim) {
        // The balance is read back from emptyText, and an unchanged value returns early without
        // touching a running animation.
        long oldCoins = UIHelper.getTextNumber(binding.emptyText);
        if (oldCoins == coins) {
            return;
        }

        if (playAnim) {
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }

            // Animates the text from the shown number to coins, together with a shake.
            gemCountsAnimator = ViewAnimations.playAllTogether(
                    ViewAnimations.createTextAnimator(binding.emptyText, new AccelerateDecelerateInterpolator(),
                            UIHelper.getTextNumber(binding.emptyText), coins),
                    ViewAnimations.createShakeAnimator(binding.emptyText));
            gemCountsAnimator.start();
        } else {
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }
            updateCoins(String.valueOf(coins));
        }
    }

    private void updateCoins(String coins) {
        binding.emptyText.setText(coins);
    }

    /**
     * Sets the grid height to the keyboard height that UIHelper returns for the "default" key.
     */
    private void setRecyclerVIewHeight() {
        ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
        layoutParams.height = ensureKeyboardHeight();
        binding.recyclerView.setLayoutParams(layoutParams);
    }

    public int ensureKeyboardHeight() {
        return UIHelper.ensureKeyboardHeight("default");
    }


}
