package com.lorvavan.chat.module.live;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import catalog.PropGroup;
import app.codec.ConversationService;
import com.lorvavan.chat.protocol.nano.VCProto;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * 加载道具分类列表
 */
public final class PropCategoryLoader implements Action, Function {
    @Override
    public void run() throws Exception {

    }

    /**
     * Builds one PropGroup per active category from the session's main info. Props are sorted by
     * ascending priority, and a null prop array gives an empty list. Groups are sorted by
     * ascending categoryId.
     */
    @Override
    public Object apply(Object o) throws Exception {
        String jid = (String) o;
        ArrayList<PropGroup> categories = new ArrayList<>();
        ArrayList<VCProto.PropCategory> propCategories = LiveHelper.filterActiveCategories(SessionManager.getInstance().getMainInfo());
        if (!propCategories.isEmpty()) {
            for (VCProto.PropCategory category : propCategories) {
                PropGroup.Builder builder = new PropGroup.Builder();
                builder.categoryId = category.categoryId;
                builder.category = category;
                ArrayList<VCProto.VPBProp> props = new ArrayList<>();
                VCProto.VPBProp[] vpbProps = category.vpbProps;
                ArrayList propsList;
                if (vpbProps == null) {
                    propsList = new ArrayList<>();
                } else {
                    props.addAll(Arrays.asList(vpbProps));
                    Collections.sort(props, new MaterialPackageLoader.PropPriorityComparator());
                    propsList = ConversationService.toList(props);
                }
                builder.props = propsList;
                categories.add(new PropGroup(builder));
            }

            Collections.sort(categories, new MaterialPackageLoader.PropCategoryComparator());

        }
        return categories;
    }
}
