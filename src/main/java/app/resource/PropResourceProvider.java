package app.resource;

import android.text.TextUtils;

import com.lorvavan.chat.protocol.nano.VCProto;

import pair.ImageResPair;

import image.ImageFormat;

/**
 * Base provider that delegates queries to its successor when it cannot answer them
 */
public abstract class PropResourceProvider implements PropResourceSource {

    /**
     * Next provider in the chain; null ends it. It must be a PropResourceProvider, since every
     * delegation casts to that type.
     */
    public PropResourceSource successor;

    /**
     * Returns the active URL from the first provider that supports the prop and yields a non-empty
     * one; null when the whole chain declines.
     */
    public final String getPropText(VCProto.VPBProp source) {
        if (!supports(source)) {
            return (successor != null) ? ((PropResourceProvider) successor).getPropText(source) : null;
        }

        String activeUrl = getActiveUrl(source);
        if (TextUtils.isEmpty(activeUrl)) {
            return (successor != null) ? ((PropResourceProvider) successor).getPropText(source) : null;
        }
        return activeUrl;
    }

    /**
     * A provider that supports the prop but has no local file still passes to its successor, so a
     * later format can answer.
     */
    public final ImageResPair<String, ImageFormat> getPropResource(VCProto.VPBProp prop) {
        if (!supports(prop)) {
            return (successor != null) ? ((PropResourceProvider) successor).getPropResource(prop) : null;
        }

        String localPath = getLocalPath(prop);
        if (TextUtils.isEmpty(localPath)) {
            // Fallback to successor when file is missing locally
            return (successor != null) ? ((PropResourceProvider) successor).getPropResource(prop) : null;
        }

        return new ImageResPair<>(localPath, getResourceType());
    }

    /**
     * Returns true from the first provider with the file; false only after every provider in the
     * chain has declined. isPropAvailable follows the same rule.
     */
    public final boolean isPropDownloaded(VCProto.VPBProp prop) {
        if (!supports(prop)) {
            return successor != null && ((PropResourceProvider) successor).isPropDownloaded(prop);
        }
        if (!hasDownloadedFile(prop)) {
            return successor != null && ((PropResourceProvider) successor).isPropDownloaded(prop);
        }
        return true;
    }

    public final boolean isPropAvailable(VCProto.VPBProp prop) {
        if (!supports(prop)) {
            return successor != null && ((PropResourceProvider) successor).isPropAvailable(prop);
        }
        if (!hasExtractedFile(prop)) {
            return successor != null && ((PropResourceProvider) successor).isPropAvailable(prop);
        }
        return true;
    }

    /**
     * Check downloaded file exists in download cache
     */
    public abstract boolean hasDownloadedFile(VCProto.VPBProp prop);

    /**
     * Check extracted resource files exist in local path
     */
    public abstract boolean hasExtractedFile(VCProto.VPBProp prop);

    /**
     * Active resource URL of the prop if supported
     */
    public abstract String getActiveUrl(VCProto.VPBProp prop);

    /**
     * Local cache file path for the given prop URL
     */
    public abstract String getLocalPath(VCProto.VPBProp prop);

}
