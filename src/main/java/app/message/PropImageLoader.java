/*
 * Loads a prop's animation file into an ImageView asynchronously; when no local file is found, it
 * asks the session for fresh account info instead.
 */
package app.message;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import animation.PropAnimationLoader;

import android.graphics.drawable.Drawable;

import app.session.SessionManager;

import com.lorvavan.chat.module.chat.content.NoOpCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.io.File;

import prop.PropUtils;



/**
 * Utility for loading prop images into ImageView targets
 */
public final class PropImageLoader {

    /**
     * Marker interface for prop image targets
     */
    public interface PropImageTarget {

    }

    /**
     * Load prop image into ImageView target
     */
    public static void loadPropImage(ImageView target, VCProto.VPBProp prop, NoOpCallback listener) {
        // A null prop or an empty id ends the call with no load and no refresh.
        if (prop == null || TextUtils.isEmpty(prop.id)) {
            return;
        }

        // A null or missing file falls to the branches below, each of which requests account info
        // with a null argument.
        File imageRes = PropUtils.toAnimationResource(prop);
        if (imageRes != null) {
            File file = imageRes;
            if (file != null) {
                if (file.exists()) {
                    try {
                        Context context = target.getContext();
                        // The listener is wrapped in a PropImageListener, whose only use of it is
                        // a null check.
                        Single<Drawable> pendingCall = new PropAnimationLoader(context)
                                .load(imageRes, new PropImageListener(target, listener));
                        // On success the drawable is set on the view; errors are printed, not
                        // rethrown.
                        pendingCall.subscribe(target::setImageDrawable, (Consumer<Throwable>) Throwable::printStackTrace);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    SessionManager.getInstance().requestAccountInfo(null);
                }
            } else {
                SessionManager.getInstance().requestAccountInfo(null);
            }
        } else {
            SessionManager.getInstance().requestAccountInfo(null);
        }
    }

}
