package app.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.click2.ShowEntryRunnable;

import com.lorvavan.chat.module.activities.view.ChatEntryView;

/**
 * Listener for the entry icon load. On success, a ShowEntryRunnable is posted to the entry view's
 * queue. On failure nothing is posted.
 */
public final class IconRequestListener implements k3.g_2<Drawable> {
  public final ChatEntryPresenter presenter;
  public final ChatEntryView view;
  public final View anchorView;

  public IconRequestListener(View iconRoot, ChatEntryPresenter presenter, ChatEntryView chatEntryView) {
    this.presenter = presenter;
    view = chatEntryView;
    anchorView = iconRoot;
  }

  @Override public final void a(Drawable resource) {
    View anchor = anchorView;
    View entryView = view;
    entryView.post(new ShowEntryRunnable(4, presenter, anchor, entryView));
  }

  @Override public final void i(v2.r_2 errors) {

  }
}
