package com.lorvavan.chat.utility;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ImageTarget;

/**
 * Image target that applies the loaded drawable as the layout's background.
 */
public final class BackgroundTarget extends ImageTarget<Drawable> {
    public final View targetView;

    public BackgroundTarget(ConstraintLayout targetView) {
        super();
        this.targetView = targetView;
    }

    @Override
    public final void onLoaded(Object result) {
        // A result that is not a Drawable throws ClassCastException.
        Drawable bitmap = (Drawable) result;
        this.targetView.setBackground(bitmap);
    }
}
