/*
 * List item of type 3 wrapping a protocol prop, with a title, count and a timestamp that starts at
 * -1.
 */
package catalog;

import com.lorvavan.chat.protocol.nano.VCProto;

public final class PropItem implements ListItem {
    public final int type = 3;
    public VCProto.VPBProp prop;
    public boolean selected = false;
    public String title;
    public int count;
    public long timestamp = -1L;

    @Override
    public final boolean isSelected() {
        // Always reports unselected, whatever the selected field holds.
        return false;
    }

    @Override
    public final int getType() {
        return type;
    }
}
