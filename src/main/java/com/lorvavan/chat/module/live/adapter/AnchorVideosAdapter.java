/*
 * Serves one AnchorVideoFragment per AnchorVideoInfo in a fragment-state pager. Every page gets
 * the same anchor id, the fixed source string "star_video" and the root value given at
 * construction. reload replaces the list and notifies the pager, which then asks getItemPosition
 * which pages survive.
 */
package com.lorvavan.chat.module.live.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.module.live.fragment.AnchorVideoFragment;
import com.lorvavan.chat.module.live.present.VideoPresent;

import java.util.ArrayList;
import java.util.List;

public class AnchorVideosAdapter extends FragmentStatePagerAdapter {

    private String anchorJid;
    private String mRoot;
    private List<AnchorVideoInfo> data = new ArrayList<>();

    public AnchorVideosAdapter(FragmentManager fm, String anchorJid, String mRoot) {
        super(fm);
        this.anchorJid = anchorJid;
        this.mRoot = mRoot;
    }

    @Override
    public AnchorVideoFragment getItem(int position) {
        return AnchorVideoFragment.newInstance(data.get(position), anchorJid, "star_video", mRoot);
    }

    @Override
    public int getItemPosition(Object object) {
        // Assumes every page object is an AnchorVideoFragment. A page with no presenter or no
        // video info counts as not flagged and is recreated.
        VideoPresent presenter = ((AnchorVideoFragment) object).presenter;
        boolean onMute =
                presenter != null
                        && presenter.videoInfo != null
                        && presenter.videoInfo.onMute;

        // Pages whose video is flagged keep their position, all others get recreated
        return onMute ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void reload(List<AnchorVideoInfo> list) {
        if (list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }


}
