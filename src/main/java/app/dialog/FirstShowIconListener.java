/*
 * Reacts to the first-show image load. On success it starts the breathing light on the icon view;
 * on failure it clears the presenter's loading flag.
 */
package app.dialog;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import androidx.annotation.Nullable;
import app.databinding.ButtonRowBinding;
import com.lorvavan.chat.module.activities.view.ChatEntryView;

import android.graphics.drawable.Drawable;

public final class FirstShowIconListener implements RequestListener<Drawable> {
    public final FirstShowCallback owner;
    public final ButtonRowBinding binding;

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Posted to the view's queue so it runs after the current load callback. The cast requires
        // iconImage to be a ChatEntryView.
        binding.iconImage.post(() -> {
            ((ChatEntryView) binding.iconImage).startBreathingLight();
        });
        // Returning false lets Glide set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // This reset is the only change on failure; the inflated view is left as it is.
        owner.entry.loading = false;
        return false;
    }

    public FirstShowIconListener(FirstShowCallback owner, ButtonRowBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }
}
