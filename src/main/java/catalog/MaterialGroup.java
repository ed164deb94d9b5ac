/*
 * Immutable grouping of materials for one category, filled from a Builder; the list of lists is
 * kept by reference, not copied.
 */
package catalog;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.List;

public final class MaterialGroup {
    /**
     * 素材二维列表
     */
    public final List<List<Material>> groups;
    /**
     * 分类ID
     */
    public final int categoryId;
    /**
     * The full category message, held next to its id.
     */
    public final VCProto.MaterialCategory category;

    public MaterialGroup(Builder builder) {
        groups = builder.groups;
        categoryId = builder.categoryId;
        category = builder.category;
    }

    public static final class Builder {
        public int categoryId;
        public VCProto.MaterialCategory category;
        public List<List<Material>> groups;
    }
}
