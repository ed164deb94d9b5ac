package app.dialog;

import app.databinding.ChatEntryBinding;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class IconLoadListener implements k3.g_2<Drawable> {
    public final EntryIconCallback owner;
    public final ChatEntryBinding binding;

    public IconLoadListener(EntryIconCallback owner, ChatEntryBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void a(Drawable resource) {
        // Fades the entry in from alpha 0 to 1 over 300 ms after the icon loads.
        binding.chatEntryView.post(
                () -> {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.chatEntryView,
                            View.ALPHA, 0f, 1f);
                    animator.addListener(new BreathingLightListener(binding));
                    animator.setDuration(300).start();
                });
    }

    @Override
    public void i(v2.r_2 e) {
        // On a failed load, loading is cleared but the entry view stays in place.
        owner.owner.loading = false;
    }
}
