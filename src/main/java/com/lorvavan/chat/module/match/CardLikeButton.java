/*
 * Like button for a match card that plays a Lottie animation when tapped and can run a countdown
 * ring of 12 seconds with a pulsing icon. A click first resets any running countdown and
 * animation, then notifies the listener, then plays the Lottie animation. heartbeat starts the
 * pulse and the countdown. When the countdown ends, the ring is hidden and, through the listener's
 * adapter callback, the fragment's top card is swiped out if matchState is MATCH_RESULT. pause,
 * resume and reset control the countdown from outside, and detaching a child view also triggers
 * reset.
 */
package com.lorvavan.chat.module.match;

import app.databinding.CountDownBinding3;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.ui.widgets.CircleCountDownView;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;


public class CardLikeButton extends FrameLayout {

	private CountDownBinding3 binding;

	/**
	 * handleClick and the countdown-end handler both cast this to CardLikeListener.
	 */
	private OnLikeListener onLikeListener;


	private ObjectAnimator anim;

	public CardLikeButton(@NonNull Context context) {
		super(context);

		init();
	}


	 /**
	  * Static entry point used by the click listener set up in init. It forwards the click to the
	  * private handleClick.
	  */
	 public static void dispatchClick(CardLikeButton likeButton, View v) {

	 	likeButton.handleClick(v);
	 }


	private void init() {

		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.button_card_like, this, true);

		UIHelper.setOnClickListener(this, v -> dispatchClick(this, v));

		binding.countDownView.setPaintColor("#FFFF50A4");
	}


	private void handleClick(View v) {

		// Resetting first means a click during a countdown stops the pulse and the ring before the
		// like is reported.
		reset();

		if (onLikeListener != null) {
			((CardLikeListener) onLikeListener).onLikeClicked();
		}

		binding.lottieView.playAnimation();
	}


	/**
	 * Every time a child view is detached from this layout, the pulse and the countdown stop and
	 * the Lottie animation is rewound.
	 */
	@Override
	public void detachViewFromParent(int index) {
		super.detachViewFromParent(index);

		reset();
	}


	public void heartbeat() {

		binding.countDownView.setVisibility(View.VISIBLE);

		// Scales the icon between 1x and 1.15x on both axes, reversing every 1200 ms with no end,
		// until reset cancels it.
		anim = ObjectAnimator.ofPropertyValuesHolder(binding.topRightIconView,
				PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f),
				PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f));
		anim.setRepeatCount(ObjectAnimator.INFINITE);
		anim.setRepeatMode(ObjectAnimator.REVERSE);
		anim.setDuration(1200);
		anim.start();

		// 12 * 1000 ms is a 12-second countdown.
		binding.countDownView.startCountDown(12 * 1000);

		binding.countDownView.setCountDownListener(new CircleCountDownView.CountDownListener() {
			@Override
			public void onCountDownFinished() {

				binding.countDownView.setVisibility(View.GONE);

				if (onLikeListener != null) {

					CardLikeListener likeListener = (CardLikeListener) onLikeListener;
					MatchCardAdapter.MatchCardCallback callback = likeListener.adapter.callback;
					if (callback != null) {
						MatchCardFragment fragment = ((MatchCardFragment.AdapterListener) callback).fragment;
						// The card is swiped out only if the fragment is still showing a match
						// result when the time runs out.
						if (fragment.matchState.getValue() == MatchState.MATCH_RESULT) {
							fragment.swipeOutTopCard();
						}
					}
				}
			}
		});
	}

	public void pause() {
		binding.countDownView.pause();
	}

	public void reset() {

		if (anim != null) {
			// Cancelling leaves the animated scale wherever it stopped, so the icon is set back to
			// 1x by hand.
			anim.cancel();
			binding.topRightIconView.setScaleX(1f);
			binding.topRightIconView.setScaleY(1f);
		}
		setScaleX(1f);
		setScaleY(1f);

		if (binding != null) {

			// Stops the Lottie animation and rewinds it to its first frame, then resets the
			// countdown ring.
			binding.lottieView.cancelAnimation();
			binding.lottieView.setProgress(0f);

			binding.countDownView.reset();
		}
	}

	public void resume() {
		binding.countDownView.resume();
	}

	public void setOnLikeListener(OnLikeListener onLikeListener) {
		this.onLikeListener = onLikeListener;
	}


	public CardLikeButton(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public CardLikeButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}
}
