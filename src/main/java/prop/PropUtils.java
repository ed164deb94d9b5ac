package prop;

import android.text.TextUtils;

import app.chat.message.ChatManager;
import app.util.FileUtils;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.io.File;

import resource.ResourceManager;

/**
 * Where a gift prop's animation comes from and whether it has been preloaded into the chat
 * download cache (ResourceManager.preload stores it there).
 */
public final class PropUtils {

    /**
     * The animated image URL when the prop has one, else its SVGA URL; null for a null prop.
     */
    public static String getPropUrl(VCProto.VPBProp prop) {
        if (prop == null) {
            return null;
        }
        return TextUtils.isEmpty(prop.animateUrl) ? prop.svgaUrl : prop.animateUrl;
    }

    /**
     * The cache file of the prop's animation, whether or not it exists yet; null without a URL.
     */
    public static File toAnimationResource(VCProto.VPBProp prop) {
        String url = getPropUrl(prop);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(ChatManager.getInstance().getRequestCache().downloadDir, FileUtils.getFileName(url));
    }

    public static boolean isResourceReady(VCProto.VPBProp prop) {
        File file = toAnimationResource(prop);
        return file != null && file.exists();
    }

    /** Tells whether a prop's animation is being downloaded right now. */
    public static final LockState lockState = new LockState();

    public static final class LockState {
        public boolean isLocked(VCProto.VPBProp prop) {
            return ResourceManager.getInstance().isLoading(getPropUrl(prop));
        }
    }

    /** A prop must be downloaded before it can be played. */
    public static boolean needsUnlock(VCProto.VPBProp prop) {
        return !isResourceReady(prop);
    }

    public static boolean isOpen(VCProto.VPBProp prop) {
        return isResourceReady(prop);
    }

    /** The image shown for a prop in lists and gift messages: its animated image. */
    public static String getIconUrl(VCProto.VPBProp prop) {
        return prop == null ? null : prop.animateUrl;
    }

    /** The key a prop's download is reported under (ResourceEvent.key): its animation URL. */
    public static String getPropId(VCProto.VPBProp prop) {
        return getPropUrl(prop);
    }
}
