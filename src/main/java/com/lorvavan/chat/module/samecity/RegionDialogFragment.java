/*
 * Shows a dialog that lists same-city regions as cards, highlights the one at
 * regionSelection.selectedIndex and passes taps to RegionClickListener. The host sets showTip and
 * regionSelection. bindRegions fills the list once the view, the selection and its regions all
 * exist. Because onCreateView also calls it, the host may supply regions before or after the view
 * is built. onStart sizes the dialog window against the screen.
 */
package com.lorvavan.chat.module.samecity;

import app.databinding.CardBinding;
import app.databinding.LottieListBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;


import ui.recycler.DataBindingHolder;
import ui.recycler.ItemViewHolder;
import ui.recycler.MultiTypeAdapter;
import ui.recycler.ViewTypeBinder;

import java.util.ArrayList;
import java.util.Arrays;

public class RegionDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public LottieListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Read only in onCreateView to show or hide the title text, so it must be set before the
     * dialog's view is created.
     */
    public boolean showTip;
    /**
     * Set by the first card tap; no code in this class clears it.
     */
    public boolean regionPicked;
    /**
     * The same object the host's view model holds, mutated in place by RegionClickListener. Rows
     * exist only after bindRegions has seen it non-null, which keeps the selectedIndex read in
     * bind from failing.
     */
    public RegionSelection regionSelection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareDialog();
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_region,
                null, false);
        // Tapping the avatar image closes the dialog without a pick.
        binding.avatarImage.setOnClickListener(v -> dismiss());
        binding.titleText.setVisibility(showTip ? View.VISIBLE : View.GONE);

        ArrayList<ViewTypeBinder> binder = new ArrayList<>();
        binder.add(new ViewTypeBinder() {

            @Override
            public ItemViewHolder createViewHolder(ViewGroup parent) {
                return new DataBindingHolder(parent, R.layout.item_region) {
                    @Override
                    public void bind(final int position, Object data) {
                        // Items are elements of the regions array set in bindRegions. title goes
                        // into contentView and detail into titleView.
                        final VCProto.SameCityRegionInfo region = (VCProto.SameCityRegionInfo) data;
                        CardBinding cardBinding = (CardBinding) binding;
                        cardBinding.contentView.setText(region.title);
                        cardBinding.titleView.setText(region.detail);

                        // A fresh listener on each bind captures the row's current position, so a
                        // recycled view never reports a stale index.
                        cardBinding.getRoot().setOnClickListener(new RegionClickListener(
                                this, position, region, RegionDialogFragment.this));

                        final View v = cardBinding.root;
                        final View c = cardBinding.card;
                        final TextView t1 = cardBinding.contentView;
                        final TextView t2 = cardBinding.titleView;
                        // The highlight is recomputed on every bind; this is how
                        // notifyDataSetChanged in RegionClickListener moves it. The selected row
                        // gets white text and 10dp of card elevation, and the others get dark text
                        // and a flat card.
                        if (regionSelection.selectedIndex == position) {
                            v.setSelected(true);
                            t1.setTextColor(0xffffffff);
                            t2.setTextColor(0xccffffff);
                            c.setElevation(DeviceUtils.dpToPx(App.instance, 10.0F));
                        } else {
                            v.setSelected(false);
                            t1.setTextColor(0xcc000000);
                            t2.setTextColor(0x80000000);
                            c.setElevation(0);
                        }
                    }
                }.holder;
            }

            @Override
            public boolean matches(Object o) {
                // Every item uses this single row type.
                return true;
            }
        });

        // Starts empty; bindRegions supplies the items.
        adapter = new MultiTypeAdapter(null, binder);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Covers the case where the host set regionSelection before this view existed.
        bindRegions();

        setCancelable(true);
        return binding.getRoot();
    }

    /**
     * Stops and hides the loading animation as soon as the view exists, even with no regions yet.
     * It fills the list only when the binding, the selection and its regions array are all
     * non-null; otherwise it does nothing more.
     */
    public final void bindRegions() {
        if (binding != null) {
            binding.lottieAnimation.cancelAnimation();
            binding.lottieAnimation.setVisibility(View.GONE);
        }
        if (binding != null && regionSelection != null && regionSelection.regions != null) {
            // Arrays.asList wraps the array without copying, so the rows show the very elements
            // held in the selection.
            adapter.items = Arrays.asList((Object[]) regionSelection.regions);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            // selectedIndex is 0 for a fresh RegionSelection, so the list starts at the top unless
            // a pick was made earlier.
            binding.recyclerView.scrollToPosition(regionSelection.selectedIndex);
        }
    }

    @Override
    public void onDestroyView() {
        binding.lottieAnimation.cancelAnimation();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Width is the screen width less 32dp of total side margin. Height scales the screen
            // height by 844/1000, multiplying first so integer division truncates only once; for
            // example, 2000 px gives 1688 px.
            int width = DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(32);
            int height = DeviceUtils.getScreenHeight() * 844 / 1000;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.bottomDialogAnim);
        }
    }
}
