/*
 * Reacts to the icon image load. On success it fades the entry view from transparent to opaque
 * over 300 ms, after which BreathingLightListener starts the breathing light. On failure it clears
 * the presenter's loading flag.
 */
package app.dialog;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import androidx.annotation.Nullable;
import app.databinding.ChatEntryBinding;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class IconLoadListener implements RequestListener<Drawable> {
    public final EntryIconCallback owner;
    public final ChatEntryBinding binding;

    public IconLoadListener(EntryIconCallback owner, ChatEntryBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Posted so the fade starts from the view's queue rather than inside Glide's callback.
        binding.chatEntryView.post(
                () -> {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.chatEntryView,
                            View.ALPHA, 0f, 1f);
                    animator.addListener(new BreathingLightListener(binding));
                    animator.setDuration(300).start();
                });
        // Returning false lets Glide still put the drawable into the view.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // owner.owner is the EntryPresenter that created the EntryIconCallback.
        owner.owner.loading = false;
        return false;
    }
}
