/*
 * Holds the views of a match page header: an outer frame, a footer frame, a linear content layout,
 * an animation view and a custom head view. It declares no variables and reserves no observable
 * fields, so it only exposes views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MatchPageHeadBinding extends ViewDataBinding {
	public final android.widget.FrameLayout rootFrame;
	public final android.widget.LinearLayout contentLayout;
	public final com.airbnb.lottie.LottieAnimationView lottieView;
	public final com.lorvavan.chat.module.match.MatchPageHeadView pageHeadView;
	public final android.widget.FrameLayout footerFrame;

	public MatchPageHeadBinding(Object component, View view, android.widget.FrameLayout rootFrame, android.widget.LinearLayout contentLayout, com.airbnb.lottie.LottieAnimationView lottieView, com.lorvavan.chat.module.match.MatchPageHeadView pageHeadView, android.widget.FrameLayout footerFrame) 
	{ 
		// Zero observable local fields, so no field-change callbacks are expected.
		super(component, view, 0);
		this.rootFrame = rootFrame;
		this.contentLayout = contentLayout;
		this.lottieView = lottieView;
		this.pageHeadView = pageHeadView;
		this.footerFrame = footerFrame;
	}
}
