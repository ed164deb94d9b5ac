/*
 * Receives focus changes of a view and takes no action on either gain or loss.
 */
package com.lorvavan.chat.module.live.view;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
	}
}
