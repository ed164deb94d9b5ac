/*
 * Click listener that does nothing, so a view takes clicks without any reaction.
 */
package com.lorvavan.chat.module.dialog;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
