/*
 * Lays out video thumbnails as fixed-size tiles in a flexbox, three per row, under a
 * private-videos heading. setData adds one tile per entry in list order and marks entries with no
 * video URL as private. Each tile reports its list index to the listener, which is read at click
 * time, so it can be set before or after setData.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.FlexTagsBinding;
import app.databinding.GradientStrokeBinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import co.weldania.core.types.AnchorVideoInfo;

import com.google.android.flexbox.FlexboxLayout;
import com.lorvavan.chat.App;
import com.lorvavan.chat.ui.widgets.rangeseekbar.SeekBarUtils;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.List;

public class DetailVideoView extends FrameLayout {

    private static final int MARGIN = 16;
    private static final int COLUMNS = 3;

    private FlexTagsBinding mBinding;
    private int mWidth, mHeight;
    private int mMargin;

    private AdapterView.OnItemClickListener mOnItemClickListener;

    public DetailVideoView(Context context) {
        this(context, null);
    }

    public DetailVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int screenWidth = UIHelper.getScreenWidth(context);
        mMargin = DensityUtils.dpToPx(MARGIN);
        // Tile width is the screen width minus two outer margins and two more 16dp gaps, split
        // across three columns. Height follows a 120:98 ratio. Example: on a 1080px screen where
        // 16dp is 48px, (1080 - 96 - 96) / 3 = 296 wide, and 296 * 120 / 98 = 362 high after
        // integer division.
        mWidth = (screenWidth - mMargin * 2 - DensityUtils.dpToPx(16) * 2) / COLUMNS;
        mHeight = mWidth * 120 / 98;

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_album, this, true);
        mBinding.textView3.setText(R.string.private_videos);
        mBinding.textView1.setVisibility(View.GONE);
    }

    public void setData(List<AnchorVideoInfo> dataList) {
        // Clearing first means each call replaces the tiles instead of adding to them. dataList
        // must be non-null.
        mBinding.flexLayout.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            AnchorVideoInfo data = dataList.get(i);
            addBitmap(data.thumbnailUrl, TextUtils.isEmpty(data.videoUrl), i);
        }
    }

    public void addBitmap(String imageUrl, boolean isPrivate, int index) {
        // Inflated without a parent; addView at the end attaches it with the fixed-size params.
        GradientStrokeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_detail_video, null, false);
        binding.strokeView.setStyle(SeekBarUtils.dpToPx(App.instance, 2),
                SeekBarUtils.dpToPx(App.instance, 10));

        final ImageView startIcon = binding.startIcon;
        final ImageView bottomIcon = binding.bottomIcon;

        if (isPrivate) {
            bottomIcon.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundedCorners(startIcon, imageUrl, 60);
        } else {
            bottomIcon.setVisibility(View.GONE);
            GlideUtils.loadNoAnimate(startIcon, imageUrl);
            binding.endIcon.setBackground(null);
        }

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(mWidth, mHeight);

        // Every tile gets the top margin. Only the last column drops its right margin, so in each
        // row of three, positions 0 and 1 get a right gap and position 2 does not.
        int column = index % COLUMNS;
        if (column == 0) {
            params.setMargins(0, mMargin, mMargin, 0);
        } else if (column == COLUMNS - 1) {
            params.setMargins(0, mMargin, 0, 0);
        } else {
            params.setMargins(0, mMargin, mMargin, 0);
        }

        final View itemView = binding.getRoot();
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the index given to addBitmap, null as the parent and 0 as the id.
                    mOnItemClickListener.onItemClick(null, itemView, index, 0);
                }
            }
        });

        mBinding.flexLayout.addView(itemView, params);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
