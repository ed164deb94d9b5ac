package props;

import android.text.TextUtils;

import app.chat.message.ChatManager;
import app.util.FileUtils;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.io.File;

/**
 * Where a gift prop's animation comes from, and whether it is already on disk.
 */
public final class PropHelper {

    /**
     * The SVGA url when the prop has one, else its animateUrl; null for a null prop.
     */
    public static String getPropUrl(VCProto.VPBProp prop) {
        if (prop == null) {
            return null;
        }
        return TextUtils.isEmpty(prop.svgaUrl) ? prop.animateUrl : prop.svgaUrl;
    }

    /**
     * Whether the prop's animation has been downloaded into the chat's media cache.
     */
    public static boolean hasPropAsset(VCProto.VPBProp prop) {
        String url = getPropUrl(prop);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String dir = ChatManager.getInstance().getRequestCache().downloadDir;
        return new File(dir, FileUtils.getFileName(url)).exists();
    }
}
