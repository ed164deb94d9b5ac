/*
 * Fragment that shows one image loaded from a URL passed as an argument, with an optional progress
 * view and optional center-crop scaling. A tap anywhere on it is reported to a close listener.
 * newInstance stores the URL, and initView reads it back.
 */
package com.lorvavan.chat.module.live;

import app.databinding.DualImageBinding2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.parau.pro.videochat.R;

import ui.base.BaseBindingFragment;

import com.lorvavan.chat.utility.GlideUtils;

public class ImageFragment extends BaseBindingFragment<DualImageBinding2> {

    /**
     * showProgress and centerCrop are read only in initView, so they must be set before it runs;
     * closeListener is read at click time.
     */
    public boolean showProgress = false;
    public boolean centerCrop = false;
    public View.OnClickListener closeListener;

    public static ImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("imageUrl", url);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void initView() {
        // getArguments() is null unless the fragment was built through newInstance or given
        // arguments another way.
        String imageUrl = getArguments().getString("imageUrl");
        GlideUtils.loadNoAnimate(binding.leftImage, imageUrl);

        if (showProgress) {
            binding.rightImage.setVisibility(View.VISIBLE);
        }

        if (centerCrop) {
            binding.leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        binding.getRoot().setOnClickListener(v -> {
            if (closeListener != null) {
                // The listener receives null instead of the clicked view.
                closeListener.onClick(null);
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_image;
    }
}
