package app.resource;

import com.lorvavan.chat.protocol.nano.VCProto;

import image.ImageFormat;

/**
 * supports gates every chained query; an unsupported prop goes straight to the successor.
 */
public interface PropResourceSource {

    /**
     * Get the resource type provided by this source
     */
    ImageFormat getResourceType();

    /**
     * Check if this provider can handle the given prop
     */
    boolean supports(VCProto.VPBProp prop);

}
