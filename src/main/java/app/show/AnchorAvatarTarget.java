/*
 * A Glide target for one anchor's image that works through a list of fallback URLs. On success it
 * stores the bitmap on the card, shows it, and logs a successful download. On failure it drops the
 * head of the list and asks AnchorLoader to load the next URL with the same list. When one entry
 * or none is left, it logs a no_picture failure with the URL it last tried.
 */
package app.show;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.analytics.AnalyticsEvents;
import app.model.ShowCard;

import java.util.List;

public final class AnchorAvatarTarget extends CustomTarget<Bitmap> {

  public final ImageView imageView;
  public final ShowCard anchor;
  public final String source;
  public final List<String> urls;
  public final String url;

  public AnchorAvatarTarget(
      ImageView imageView, ShowCard anchor, String source, String url, List<String> urls) {
    this.anchor = anchor;
    this.imageView = imageView;
    this.source = source;
    this.urls = urls;
    this.url = url;
  }

  @Override
  public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
    anchor.extra = bitmap;
    imageView.setImageBitmap(bitmap);
    AnalyticsEvents.logShowDownloadResult("", "", source, true);
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    // The list is shared across retries and shrinks by one each time. With [album, avatar], a
    // failed album load removes the album and loads the avatar. If that also fails, the size is 1
    // and the failure is logged. An empty list also takes the logging branch.
    if (urls.size() > 1) {
      urls.remove(0);
      String nextImage = urls.get(0);
      AnchorLoader.loadImageWithFallback(imageView, anchor, source, nextImage, urls);
    } else {
      AnalyticsEvents.logShowDownloadResult("no_picture", url, source, false);
    }
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
  }
}
