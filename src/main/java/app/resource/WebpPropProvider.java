/*
 * Resolves WEBP resources for a prop from its animateUrl, reporting download and extraction state
 * through ResourceCache and returning a local path only for a file present on disk.
 */
package app.resource;

import android.text.TextUtils;

import com.lorvavan.chat.protocol.nano.VCProto;

import image.ImageFormat;

import java.io.File;

import download.ResourceCache;
import download.ResourcePaths;
import download.ResourceType;

/**
 * WEBP format source.
 */
public final class WebpPropProvider extends PropResourceProvider {

    @Override
    public final ImageFormat getResourceType() {
        return ImageFormat.WEBP;
    }

    @Override
    public final boolean supports(VCProto.VPBProp prop) {
        // A null prop or an empty animateUrl sends every base-class query to the successor.
        return prop != null && !TextUtils.isEmpty(prop.animateUrl);
    }

    @Override
    public final boolean hasDownloadedFile(VCProto.VPBProp prop) {
        return !TextUtils.isEmpty(prop.animateUrl)
                && ResourceCache.getInstance().isDownloaded(prop.animateUrl);
    }

    @Override
    public final boolean hasExtractedFile(VCProto.VPBProp prop) {
        return !TextUtils.isEmpty(prop.animateUrl)
                && ResourceCache.getInstance().isExtracted(prop.animateUrl);
    }

    @Override
    public final String getActiveUrl(VCProto.VPBProp prop) {
        // An inactive prop returns null, so getPropText moves on to the successor.
        return supports(prop) && prop.isActive ? prop.animateUrl : null;
    }


    @Override
    public final String getLocalPath(VCProto.VPBProp prop) {
        // The base class reaches this only after supports(prop) has passed, so animateUrl is
        // non-empty here.
        String activePath = ResourcePaths.getLocalPath(
                ResourceCache.getInstance().getCacheKey(prop.animateUrl), ResourceType.WEBP);
        if (!TextUtils.isEmpty(activePath)) {
            File file = new File(activePath);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        // A null result makes getPropResource ask the successor.
        return null;
    }

}
