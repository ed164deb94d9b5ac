/*
 * Builds one PropsFragment per PropGroup for a fragment-state pager, with the group's category
 * name as the page title. Each fragment gets the group's prop pages, the video-view flag and the
 * user gift id through its arguments, while the click listener is set directly on its field.
 * reloadData swaps the groups, and because getItemPosition always answers POSITION_NONE, every
 * existing page is then rebuilt.
 */
package com.lorvavan.chat.module.live.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import catalog.PropGroup;

import com.lorvavan.chat.module.live.fragment.PropsFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class WidgetsFragmentAdapter extends FragmentStatePagerAdapter {

    private ItemClickListener<VCProto.VPBProp> clickListener;
    /**
     * Read in getItem, so isVideoView(...) only affects fragments created after the call.
     */
    private boolean isVideoView;
    private String userGiftID;
    List<PropGroup> data = new ArrayList<>();

    public WidgetsFragmentAdapter(FragmentManager fm, String userGiftID) {
        super(fm);
        this.isVideoView = false;
        this.userGiftID = userGiftID;
    }

    @Override
    public Fragment getItem(int position) {
        PropsFragment fragment = null;
        if (position >= 0 && position < data.size()) {
            // Copied into an ArrayList so the Bundle holds a Serializable list of pages.
            ArrayList<List<VCProto.VPBProp>> list = new ArrayList<>(data.get(position).props);
            fragment = new PropsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", list);
            bundle.putBoolean("source", isVideoView);
            bundle.putString("user_gift_Id", userGiftID);
            fragment.setArguments(bundle);
        }
        if (fragment != null) {
            // Set as a field, not through the Bundle, so only fragments made here receive the
            // listener, and only the one current at creation.
            fragment.propsList = this.clickListener;
        }

        // Null for a position outside 0..data.size()-1.
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void reloadData(List<PropGroup> propGroups) {
        if (propGroups != null) {
            data.clear();
            data.addAll(propGroups);
            notifyDataSetChanged();
        }
    }

    public void setClickListener(ItemClickListener<VCProto.VPBProp> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < data.size()) {
            // A null group or an out-of-range position gives an empty title.
            if (data.get(position) == null) {
                return "";
            } else {
                return data.get(position).category.categoryName;
            }
        }
        return "";
    }

    public void isVideoView(boolean isVideoView) {
        this.isVideoView = isVideoView;
    }

}
