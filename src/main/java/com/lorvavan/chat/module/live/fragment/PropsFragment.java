/*
 * Shows the props (gift) pages in a ViewPager with a page indicator, using lists passed in the
 * arguments. The "source" boolean argument selects which item background the adapter uses. Clicks
 * on a prop go to the propsList listener.
 */
package com.lorvavan.chat.module.live.fragment;

import app.databinding.GiftFooterBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorvavan.chat.module.live.adapter.PropsAdapter;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class PropsFragment extends Fragment {

    public GiftFooterBinding binding;
    public PropsAdapter adapter;
    /**
     * Handed to the adapter at construction, so it must be set before onCreateView runs.
     */
    public ItemClickListener<VCProto.VPBProp> propsList;

    /**
     * ARGB colours: each is white with its own alpha byte, e.g. 0x14 for the indicator start.
     */
    public final int indicatorColorStart = 0x14ffffff;
    public final int indicatorColorEnd = 0x26ffffff;
    public final int textColor = 0xccffffff;
    public final int dividerColor = 0x80ffffff;

    public PropsFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check on the next line, so the fragment must be
        // created with arguments.
        binding = DataBindingUtil.inflate( getLayoutInflater(), R.layout.video_widgets_fragment, null, false);
        String item = getArguments().getString("user_gift_Id");
        int drawableRes = 0;
        Bundle bundle = getArguments();
        // Only a present and true "source" flag selects bg_video_gift_item2; a missing or false
        // flag gives bg_video_gift_item.
        if (bundle != null && bundle.containsKey("source") && bundle.getBoolean("source", false)) {
            drawableRes = R.drawable.bg_video_gift_item2;
        } else{
            drawableRes = R.drawable.bg_video_gift_item;
        }
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("source")) {
            arguments.getBoolean("source", false);
        }
        adapter = new PropsAdapter(getActivity(), propsList, drawableRes, R.drawable.bg_video_gift_divider);
        adapter.setTextColor(textColor, dividerColor);
        // "extra_data" is expected to hold a serialized list of pages, each a list of props.
        adapter.reload((List<List<VCProto.VPBProp>>) getArguments().getSerializable("extra_data"));
        // The page list is consumed once: it is removed from the arguments right after the adapter
        // has loaded it.
        getArguments().remove("extra_data");
        binding.viewPager.setAdapter(adapter);

        binding.indicator.setIndicatorColor(indicatorColorStart, indicatorColorEnd);
        // The indicator is bound after reload so getCount reflects the pages just loaded.
        binding.indicator.setViewPager(binding.viewPager, adapter.getCount());
        binding.viewPager.setCurrentItem(0);
        return binding.getRoot();
    }

}
