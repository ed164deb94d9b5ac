/*
 * Groups protocol props for one category, filled from a Builder whose list of lists is held by
 * reference.
 */
package catalog;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.List;

public final class PropGroup {
    /**
     * 道具二维列表
     */
    public final List<List<VCProto.VPBProp>> props;
    /**
     * Category id, held next to the category message.
     */
    public final int categoryId;
    public final VCProto.PropCategory category;

    public PropGroup(Builder builder) {
        this.categoryId = builder.categoryId;
        category = builder.category;
        props = builder.props;
    }

    public static final class Builder {
        public int categoryId;
        public VCProto.PropCategory category;
        public List<List<VCProto.VPBProp>> props;
    }
}
