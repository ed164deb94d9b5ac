package app.dialog;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import android.view.View;

import android.animation.ObjectAnimator;

import com.lorvavan.chat.module.activities.view.ChatEntryView;

/**
 * Listener for the entry icon load. On success, the fade-in is posted to the entry view's queue.
 * On failure nothing is posted.
 */
public final class IconRequestListener implements RequestListener<Drawable> {
  public final ChatEntryPresenter presenter;
  public final ChatEntryView view;
  public final View anchorView;

  public IconRequestListener(View iconRoot, ChatEntryPresenter presenter, ChatEntryView chatEntryView) {
    this.presenter = presenter;
    view = chatEntryView;
    anchorView = iconRoot;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    View anchor = anchorView;
    View entryView = view;
    // Fades the entry in from alpha 0 to 1 over 300 ms, then starts its breathing light.
    entryView.post(() -> {
      ObjectAnimator animator = ObjectAnimator.ofFloat(anchor, View.ALPHA, 0f, 1f);
      animator.addListener(new BreathingAnimatorListener(view));
      animator.setDuration(300).start();
    });
    return false;
  }

  @Override
  public final boolean onLoadFailed(@Nullable GlideException errors, Object model, Target<Drawable> target, boolean isFirstResource) {
    return false;
  }
}
