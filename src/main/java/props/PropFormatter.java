package props;

import com.lorvavan.chat.protocol.nano.VCProto;

/**
 * The label a gift row shows under the gift: its price in gems.
 */
public final class PropFormatter {

    public static String format(VCProto.VPBProp prop) {
        return String.valueOf(prop.gemsPrice);
    }
}
