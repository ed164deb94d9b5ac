/*
 * Turns a list of gift categories into one swipeable page per category. Each page is a
 * GiftListFragment that receives its category's active props, sorted by priority and split into
 * sub-pages by ConversationService.partition. reloadData replaces the category list. Because
 * getItemPosition always reports POSITION_NONE, the pager then rebuilds every page instead of
 * reusing old fragments. The click listener and the video flag are read only when getItem builds a
 * fragment, so set them before loading data if they should reach the pages.
 */
package com.lorvavan.chat.module.chat.footer.gift.adapter;

import app.codec.ConversationService;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Package-private list that backs getCount, getItem and getPageTitle; reloadData refills it in
     * place.
     */
    List<VCProto.PropCategory> data = new ArrayList<>();
    private ItemClickListener<VCProto.VPBProp> clickListener;
    private Context context;
    private boolean isVideoView = false;

    public GiftFragmentAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    /**
     * A null category yields an empty list that is still passed to partition, and props whose
     * isActive is false are dropped before sorting.
     */
    private ArrayList<List<VCProto.VPBProp>> convertData(VCProto.PropCategory category) {
        ArrayList<VCProto.VPBProp> vpbProps = new ArrayList<>();
        if (category != null) {
            for (VCProto.VPBProp vpbProp : category.vpbProps) {
                if (vpbProp.isActive) {
                    vpbProps.add(vpbProp);
                }
            }
        }
        // Collections.sort is stable, so props with equal priority keep their order from the
        // category.
        Collections.sort(vpbProps, new PriorityComparator());
        return ConversationService.partition(vpbProps);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null instead of a fragment.
        if (position >= 0 && position < data.size()) {
            VCProto.PropCategory category = data.get(position);
            ArrayList<List<VCProto.VPBProp>> pages = convertData(category);
            GiftListFragment giftListFragment = new GiftListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", pages);
            bundle.putBoolean("source", isVideoView);
            giftListFragment.setArguments(bundle);
            // The listener is handed over as a field, not through the Bundle, so only the
            // serializable pages and the flag travel in the arguments.
            giftListFragment.clickListener = clickListener;
            return giftListFragment;
        }
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged discard and recreate all
        // fragments, so changed categories show up.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < data.size()) {
            VCProto.PropCategory category = data.get(position);
            if (category != null) {
                return category.categoryName;
            }
        }
        return "";
    }

    public void isVideoView(boolean isVideoView) {
        this.isVideoView = isVideoView;
    }

    public void reloadData(List<VCProto.PropCategory> tempData) {
        // A null list is ignored and the current pages stay; otherwise the contents are copied, so
        // later changes to tempData do not reach the adapter.
        if (tempData != null) {
            data.clear();
            data.addAll(tempData);
            notifyDataSetChanged();
        }
    }

    public void setClickListener(ItemClickListener<VCProto.VPBProp> clickListener) {
        this.clickListener = clickListener;
    }

    public final static class PriorityComparator implements Comparator<VCProto.VPBProp> {
        @Override
        public final int compare(VCProto.VPBProp first, VCProto.VPBProp second) {
            // Sorts ascending by priority: for priorities 3 and 1 the result is 2, so the prop
            // with priority 1 comes first.
            return first.priority - second.priority;
        }
    }
}
