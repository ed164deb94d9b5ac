package prop;

import android.text.TextUtils;

import com.lorvavan.chat.protocol.nano.VCProto;

/**
 * How a sent gift prop is shown: props with an SVGA animation play it, the others show their title.
 */
public final class PropAvailability {

    public static boolean isSvga(VCProto.VPBProp prop) {
        return prop != null && !TextUtils.isEmpty(prop.svgaUrl);
    }

    public static String getText(VCProto.VPBProp prop) {
        return prop != null ? prop.title : null;
    }
}
