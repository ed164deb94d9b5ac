/*
 * Static helpers for the show screen: one fetches a page of anchors and the others load each
 * anchor's card image. fetchAnchors logs a request event and calls the fruits API. It maps the
 * response to four cards with AnchorListMapper on an IO thread and delivers the cards or the error
 * on the main thread. loadAnchorImage builds a candidate list from the first album picture and the
 * avatar. loadImageWithFallback then starts a Glide bitmap load into an AnchorAvatarTarget, which
 * calls back here with the next URL when a load fails.
 */
package app.show;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.analytics.params.EventParams;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import app.analytics.AnalyticsEvents;
import app.glide.transform.RoundedCornersTransformation;
import app.model.ShowCard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public final class AnchorLoader {

    /**
     * Cards are a third of the screen wide with a 120:143 aspect, fixed at class load. For
     * example, a 1080 px screen gives 360 px wide and 360·143/120 = 429 px high, using integer
     * division.
     */
    public static final int imageWidth = (DeviceUtils.getScreenWidth() / 3);
    public static final int imageHeight = (imageWidth * 143 / 120);
    /**
     * AnchorListMapper overwrites this with each response's duration; the value is 15 only until
     * the first response is mapped.
     */
    public static int pageSize = 15;

    public static void loadAnchorImage(ImageView imageView, String source, ShowCard anchor) {
        VCProto.MatchAnchorItem anchorItem = anchor.anchor;
        ArrayList<String> urls = new ArrayList<>();
        // vcard must be non-null. albums may be null or empty, and an empty first album is
        // skipped, which makes the avatar the first candidate.
        String[] albums = anchorItem.vcard.albums;
        if (albums != null && albums.length > 0) {
            if (!TextUtils.isEmpty(albums[0])) {
                urls.add(albums[0]);
            }
        }
        if (!TextUtils.isEmpty(anchorItem.vcard.avatarUrl)) {
            urls.add(anchorItem.vcard.avatarUrl);
        }

        // With no usable URL, null goes to Glide, which reports a failure. The target then sees an
        // empty list and logs no_picture.
        String firstImage = urls.isEmpty() ? null : urls.get(0);
        loadImageWithFallback(imageView, anchor, source, firstImage, urls);
    }

    public static void loadImageWithFallback(ImageView imageView, ShowCard anchor, String source, String url, List<String> urls) {
        Context context = imageView.getContext();
        // The transformation gets a 14 dp corner radius and the fixed card size computed above,
        // not the view's own size.
        int dp = DensityUtils.dp(14.0F);
        AnchorAvatarTarget target = new AnchorAvatarTarget(imageView, anchor, source, url, urls);
        RequestBuilder<Bitmap> bitmapGlideRequest = Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(GlideUtils.getNoAnimateOptions())
                .transform(new RoundedCornersTransformation(dp, imageWidth, imageHeight));
        bitmapGlideRequest.into(target);
    }

    public static Disposable fetchAnchors(Context context, int size, String source, Consumer showCardConsumer, Consumer throwableConsumer) {
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("count", size);
        params.put("source", source);
        AnalyticsEvents.logEvent("event_show_request", params);

        // onTerminateDetach drops the references to the consumers once the stream ends or is
        // disposed. The returned Disposable lets the caller cancel the request.
        return ApiProvider.requestFruits(size).map(new AnchorListMapper(context, source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach().subscribe(showCardConsumer, throwableConsumer, Functions.EMPTY_ACTION);
    }


}
