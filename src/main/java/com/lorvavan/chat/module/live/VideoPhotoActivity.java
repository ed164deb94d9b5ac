/*
 * Shows an anchor's video and photos in a ViewPager. init() turns the intent extras into a list of
 * page fragments: an optional video page first, then one ImageFragment per album URL. It reverses
 * that list for right-to-left layouts and selects the requested page. The inner adapter serves
 * pages straight from the shared list.
 */
package com.lorvavan.chat.module.live;

import app.click2.ClickActionHandler;
import app.databinding.ImagePagerBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.billing.ui.newcoin.ClickDispatcher;
import com.lorvavan.chat.module.live.fragment.AnchorVideoFragment;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.Collections;

public class VideoPhotoActivity extends VideoChatActivity<ImagePagerBinding> {

    public static final int INITIAL_INDEX = 0;

    /**
     * Page fragments in display order; the list must be complete before the adapter is set,
     * because the adapter reads it directly.
     */
    public ArrayList photoList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_photo;
    }

    @Override
    public void init() {
        photoList = new ArrayList();
        // -1 means no page to select and holds only when there is no intent; with an intent, a
        // missing index becomes INITIAL_INDEX (0).
        int position = -1;
        if (getIntent() != null) {
            String targetJid = getIntent().getStringExtra("targetJid");
            position = getIntent().getIntExtra("index", INITIAL_INDEX);
            AnchorVideoInfo anchorVideoInfo = getIntent().getParcelableExtra("anchorVideoInfo");
            ArrayList<String> album =
                    getIntent().getStringArrayListExtra("album");

            if (anchorVideoInfo != null) {
                photoList.add(AnchorVideoFragment.newInstance(anchorVideoInfo, targetJid,
                        "details", root));
            }

            if (album != null) {
                for (String imgUrl : album) {
                    photoList.add(ImageFragment.newInstance(imgUrl));
                }
            }

            // Set only inside the intent branch, so without an intent the right image gets no
            // click handler.
            binding.rightImage.setOnClickListener(new ClickDispatcher(
                    2, this, targetJid));
        }

        if (DeviceUtils.isRtlLayout()) {
            // The intent index is mirrored to match this reversal.
            Collections.reverse(photoList);
            // Example: with three pages, index 0 becomes position 2, the same page after reversal.
            if (position >= 0) {
                position = photoList.size() - 1 - position;
            }
        }

        binding.viewPager.setAdapter(
                new VideoPhotoAdapter(getSupportFragmentManager()));

        if (position >= 0) {
            binding.viewPager.setCurrentItem(position);
        }

        binding.leftImage.setOnClickListener(new ClickActionHandler(this, 7));
    }

    public class VideoPhotoAdapter extends FragmentPagerAdapter {

        public VideoPhotoAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position indexes the already reversed list, so it matches the page init() selected.
         */
        @Override
        public Fragment getItem(int position) {
            return (Fragment) photoList.get(position);
        }

        @Override
        public int getCount() {
            return photoList.size();
        }
    }
}
