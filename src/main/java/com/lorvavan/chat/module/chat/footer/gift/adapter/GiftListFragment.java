/*
 * Shows one gift category as a pager of prop pages with an indicator. It uses the page lists and
 * the source flag from its arguments, plus the click listener that the creating adapter assigns to
 * its public field.
 */
package com.lorvavan.chat.module.chat.footer.gift.adapter;

import app.databinding.PagerBaseBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorvavan.chat.module.live.adapter.PropsAdapter;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;

import java.util.List;

public class GiftListFragment extends Fragment {

    public PagerBaseBinding binding;
    public PropsAdapter propsAdapter;
    public ItemClickListener<VCProto.VPBProp> clickListener;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned root to the
        // container.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_gift, null, false);
        Bundle arguments = getArguments();
        // the message divider is used only when "source" is explicitly false
        int dividerRes = arguments != null && arguments.containsKey("source") && !arguments.getBoolean("source", false)
                ? R.drawable.bg_message_gift_divider : R.drawable.bg_video_gift_divider;
        // clickListener is read once here, so it must be assigned before the view is created; a
        // later assignment does not reach PropsAdapter.
        propsAdapter = new PropsAdapter(getActivity(), clickListener, R.drawable.card_default_head, dividerRes);
        if (getArguments() != null) {
            // The unchecked cast expects "extra_data" to hold the list of pages that the adapter
            // stored.
            propsAdapter.reload((List<List<VCProto.VPBProp>>) getArguments().getSerializable("extra_data"));
        }
        binding.pager.setAdapter(propsAdapter);
        // The indicator is tied to the pager only after the adapter is set, so it sees the page
        // count.
        binding.indicator.setViewPager(binding.pager);
        binding.pager.setCurrentItem(0);
        return binding.getRoot();
    }
}
