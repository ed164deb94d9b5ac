package prop;

import android.text.TextUtils;

import app.chat.message.ChatManager;
import app.util.FileUtils;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.io.File;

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
}
