/*
 * Selectable material entry, type 2 by default, built from a Builder that supplies the title,
 * type, position and protocol material; selection and count start cleared.
 */
package catalog;

import com.lorvavan.chat.protocol.nano.VCProto;

public final class Material implements ListItem {
    public int type = 2;
    public String title;
    public boolean selected = false;
    public int count;
    public int position;
    public VCProto.Material material;

    public Material(Builder builder) {
        title = builder.title;
        selected = false;
        // The builder's type replaces the default 2, so a builder whose type was never set yields
        // 0.
        type = builder.type;
        count = 0;
        position = builder.position;
        material = builder.material;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final int getType() {
        return type;
    }

    public static final class Builder {
        public String title;
        public int type;
        public int position;
        public VCProto.Material material;
    }

    /** Local file of the material's image, when it has been found on disk. */
    public String localPath;
}
