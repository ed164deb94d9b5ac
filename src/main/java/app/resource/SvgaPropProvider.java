/*
 * Resolves SVGA resources for a prop from its svgaUrl, reporting download and extraction state
 * through ResourceCache and returning a local path only when the file exists on disk.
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
 * SVGA format source.
 */
public final class SvgaPropProvider extends PropResourceProvider {

    @Override
    public final ImageFormat getResourceType() {
        return ImageFormat.SVGA;
    }

    @Override
    public final boolean supports(VCProto.VPBProp prop) {
        // An empty svgaUrl makes the base class pass every query to its successor.
        return prop != null && !TextUtils.isEmpty(prop.svgaUrl);
    }

    @Override
    public final boolean hasDownloadedFile(VCProto.VPBProp prop) {
        return !TextUtils.isEmpty(prop.svgaUrl)
                && ResourceCache.getInstance().isDownloaded(prop.svgaUrl);
    }

    @Override
    public final boolean hasExtractedFile(VCProto.VPBProp prop) {
        return !TextUtils.isEmpty(prop.svgaUrl)
                && ResourceCache.getInstance().isExtracted(prop.svgaUrl);
    }

    @Override
    public final String getActiveUrl(VCProto.VPBProp prop) {
        // An inactive prop yields null even when it has a URL, which sends getPropText to the
        // successor.
        return supports(prop) && prop.isActive ? prop.svgaUrl : null;
    }


    @Override
    public final String getLocalPath(VCProto.VPBProp prop) {
        // The base class calls this only after supports(prop) has passed, so prop and svgaUrl are
        // set here.
        String activePath = ResourcePaths.getLocalPath(
                ResourceCache.getInstance().getCacheKey(prop.svgaUrl), ResourceType.SVGA);
        if (!TextUtils.isEmpty(activePath)) {
            File file = new File(activePath);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

}
