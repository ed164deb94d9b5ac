package app.dialog;

import app.databinding.ButtonRowBinding;

import android.graphics.drawable.Drawable;

/**
 * Starts the breathing animation once the first-show icon has loaded.
 */
public final class FirstShowIconListener implements k3.g_2<Drawable> {
    public final FirstShowCallback owner;
    public final ButtonRowBinding binding;

    @Override
    public void a(Drawable resource) {
        // Posted so the animation runs from the view's message queue.
        binding.iconImage.post(() -> {
            binding.iconImage.startBreathAnim();
        });
    }

    @Override
    public void i(v2.r_2 e) {
        // On a failed load, loading is cleared on the presenter.
        owner.entry.loading = false;
    }

    public FirstShowIconListener(FirstShowCallback owner, ButtonRowBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }
}
