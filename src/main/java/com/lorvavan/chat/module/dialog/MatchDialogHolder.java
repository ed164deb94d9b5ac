/*
 * Base holder that inflates permission_layout into a binding of type T for a FragmentActivity, and
 * fades that view out and detaches it on dismiss. When the fade ends, a set callback, which must
 * be a DialogCallback, has its MatchCardFragment's cover layout dismissed and its cards shown
 * again with animation.
 */
package com.lorvavan.chat.module.dialog;


import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.lorvavan.chat.module.match.DialogCallback;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.parau.pro.videochat.R;

public abstract class MatchDialogHolder<T extends ViewDataBinding> {

	public final T binding;
	public final Context context;
	public final View parentView;

	public MatchDialogHolder(final FragmentActivity context, final View parentView) {
		this.context = context;
		this.parentView = parentView;
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.permission_layout, null, false);
	}

	/**
	 * Does nothing unless the root is attached. The 400 ms fade to alpha 0 runs first, and the
	 * view is removed only in the end listener.
	 */
	public final void dismiss() {
		if (binding != null && binding.getRoot().getParent() != null) {
			binding.getRoot().animate().alpha(0.0f).setDuration(400L)
					.setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// Clears the listener so that later animations on the same root do not run
					// this removal again.
					binding.getRoot().animate().setListener(null);
					// remove view
					if (binding.getRoot().getParent() != null) {
						((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
					} else if (MatchDialogHolder.this.parentView instanceof ViewGroup) {
						((ViewGroup) MatchDialogHolder.this.parentView).removeView(binding.getRoot());
					}
					HolderCallback holderCallback = callback;
					if (holderCallback != null) {
						// callback must be a DialogCallback; any other HolderCallback fails this
						// cast.
						MatchCardFragment fragment = ((DialogCallback) holderCallback).fragment;
						fragment.binding.coverLayout.dismiss();
						fragment.showCardsAnimated();
					}
				}
			}).start();
		}
	}

	public HolderCallback callback;

	public interface HolderCallback {
	}
}
