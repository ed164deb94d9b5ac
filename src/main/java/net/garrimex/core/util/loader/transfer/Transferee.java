/*
 * Opens a full-screen black dialog showing one image. apply stores the TransferConfig, and show
 * builds a new ImageView from it on each call, filling it first with the thumbnail's drawable and
 * then starting the loader on the source. apply must come before show, which reads the config's
 * fields directly.
 */
package net.garrimex.core.util.loader.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows one chat image full screen on black; a tap closes it. The thumbnail's picture is shown
 * first, then the full image from the configured loader.
 */
public class Transferee {
    private final Context context;
    private TransferConfig config;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Told when the viewer opens and when it closes.
     */
    public interface OnTransfereeStateChangeListener {
        void onShow();

        void onDismiss();
    }

    public void show() {
        show(null);
    }

    public void show(final OnTransfereeStateChangeListener listener) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Requested before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        if (config.originImageView != null) {
            // The thumbnail fills the screen at once; when the loader finishes, its image replaces
            // this one.
            imageView.setImageDrawable(config.originImageView.getDrawable());
        }
        // Without a loader or a source, only the thumbnail is shown.
        if (config.imageLoader != null && config.source != null) {
            config.imageLoader.load(config.source, imageView);
        }
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        if (listener != null) {
            dialog.setOnDismissListener(d -> listener.onDismiss());
        }
        dialog.show();
        if (listener != null) {
            // Called synchronously right after dialog.show(), on the calling thread.
            listener.onShow();
        }
    }
}
