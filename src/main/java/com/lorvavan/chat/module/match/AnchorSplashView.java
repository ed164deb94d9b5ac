/*
 * Custom FrameLayout that inflates view_anchor_splash into itself. It gives each of the layout's
 * eight child views a fixed array of five drawable resource ids through setDataStart. Every
 * constructor calls init, so the view is filled the same way whether it is built in code or from
 * XML.
 */
package com.lorvavan.chat.module.match;

import app.databinding.TimerSplashBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

public class AnchorSplashView extends FrameLayout {


	private TimerSplashBinding binding;

	
	/**
	 * One of eight arrays of five drawable ids, and each array goes to exactly one child view in
	 * init. The order inside each array is the order passed to setDataStart.
	 */
	private Integer[] avatarRes1 = new Integer[]{
			R.drawable.photo_1, R.drawable.photo_2, R.drawable.photo_3, R.drawable.photo_4, R.drawable.photo_5,
	};
	private Integer[] avatarRes2 = new Integer[]{
			R.drawable.photo_6, R.drawable.photo_7, R.drawable.photo_8, R.drawable.photo_9, R.drawable.photo_11,
	};
	private Integer[] avatarRes3 = new Integer[]{
			R.drawable.photo_12, R.drawable.photo_13, R.drawable.photo_14, R.drawable.photo_15, R.drawable.photo_16,
	};
	private Integer[] avatarRes4 = new Integer[]{
			R.drawable.photo_17, R.drawable.photo_18, R.drawable.photo_19, R.drawable.photo_21, R.drawable.photo_20,
	};
	private Integer[] avatarRes5 = new Integer[]{
			R.drawable.photo_22, R.drawable.photo_24, R.drawable.photo_23, R.drawable.photo_25, R.drawable.photo_26,
	};
	private Integer[] avatarRes6 = new Integer[]{
			R.drawable.photo_27, R.drawable.photo_28, R.drawable.photo_29, R.drawable.photo_30, R.drawable.photo_31,
	};
	private Integer[] avatarRes7 = new Integer[]{
			R.drawable.photo_32, R.drawable.photo_33, R.drawable.photo_34, R.drawable.photo_35, R.drawable.photo_36,
	};
	private Integer[] avatarRes8 = new Integer[]{
			R.drawable.photo_37, R.drawable.photo_38, R.drawable.photo_39, R.drawable.photo_40, R.drawable.photo_1,
	};

	public AnchorSplashView(Context context) {
		super(context);

		init();
	}

	public AnchorSplashView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public AnchorSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}


	private void init() {

		// Passing true for attachToParent adds the inflated layout as a child of this view.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_anchor_splash, this, true);

		// Each child gets its own array: firstSplash receives avatarRes1, and so on through
		// eighthSplash, which receives avatarRes8.
		binding.firstSplash.setDataStart(avatarRes1);
		binding.secondSplash.setDataStart(avatarRes2);
		binding.thirdSplash.setDataStart(avatarRes3);
		binding.fourthSplash.setDataStart(avatarRes4);
		binding.fifthSplash.setDataStart(avatarRes5);
		binding.sixthSplash.setDataStart(avatarRes6);
		binding.seventhSplash.setDataStart(avatarRes7);
		binding.eighthSplash.setDataStart(avatarRes8);
	}
}
