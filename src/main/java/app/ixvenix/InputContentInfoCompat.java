/*
 * Gives the package one view of content committed by an input method, whatever the Android
 * release. From API 25, calls go to the platform InputContentInfo, and below it a plain holder
 * keeps the content URI, description and link URI. Callers use impl, whose interface supplies
 * those values, a permission request and the platform object itself.
 */
package app.ixvenix;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    public final InputContentInfoImpl impl;

    /**
     * Picks the backing by the running release, so on API 25 and up the object can request URI
     * permission through the platform.
     */
    public InputContentInfoCompat(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            impl = new InputContentInfoApi25(contentUri, clipDescription, linkUri);
        } else {
            impl = new InputContentInfoBase(contentUri, clipDescription, linkUri);
        }

    }

    /**
     * Wraps a platform-backed implementation that was already built, as ContentInputConnection
     * does.
     */
    public InputContentInfoCompat(InputContentInfoApi25 platformImpl) {
        impl = platformImpl;
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl {
        public final InputContentInfo info;

        /**
         * The argument is cast, so anything other than a platform InputContentInfo throws
         * ClassCastException.
         */
        public InputContentInfoApi25(Object platformInfo) {
            info = (InputContentInfo) platformInfo;
        }

        public InputContentInfoApi25(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
            info = new InputContentInfo(contentUri, clipDescription, linkUri);
        }

        @Override
        public final Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public final void requestPermission() {
            info.requestPermission();
        }

        @Override
        public final Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        public final Object unwrapForeground() {
            return info;
        }
    }

    public static final class InputContentInfoBase implements InputContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public InputContentInfoBase(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
            this.contentUri = contentUri;
            description = clipDescription;
            this.linkUri = linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return contentUri;
        }

        /**
         * No platform object exists to ask for access, so this does nothing.
         */
        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return description;
        }

        @Override
        public final Object unwrapForeground() {
            // Returns null because no platform object backs this holder. performCommitContent
            // calls this only on API 25 and up.
            return null;
        }
    }

    public interface InputContentInfoImpl {

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();

        /**
         * Returns the platform InputContentInfo, or null when there is none.
         */
        Object unwrapForeground();

    }

}
