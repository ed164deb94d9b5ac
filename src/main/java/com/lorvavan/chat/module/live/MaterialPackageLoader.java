package com.lorvavan.chat.module.live;

import android.text.TextUtils;

import catalog.Material;
import catalog.MaterialGroup;
import catalog.PropGroup;
import app.codec.ConversationService;
import com.lorvavan.chat.model.MaterialType;
import com.lorvavan.chat.protocol.nano.VCProto;
import resource.MaterialManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 构建素材包列表
 */
public final class MaterialPackageLoader {
    /**
     * path is <local package dir>/<name> with a PNG extension, or null when either part is empty.
     * position comes from the material priority and drives the sort.
     */
    public static Material buildMaterialItem(final VCProto.MaterialCategory materialCategory, final String localDir, final VCProto.Material material) {
        final Material.Builder builder = new Material.Builder();
        final String name = material.name;
        builder.title = !TextUtils.isEmpty(localDir) && !TextUtils.isEmpty(name) ? new File(localDir, name + ".png").getPath() : null;
        builder.type = 2;
        builder.position = material.priority;
        builder.material = material;
        return new Material(builder);
    }

    /**
     * Builds one group per emoji category, with materials sorted by ascending priority and groups
     * by ascending categoryId. Gives an empty list when there are no categories. A category
     * without materials gets an empty group.
     */
    public static ArrayList buildEmojiCategories() {
        final ArrayList<MaterialGroup> list = new ArrayList<MaterialGroup>();
        final ArrayList<VCProto.MaterialCategory> materialCategories = LiveHelper.getMaterialCategories(MaterialType.EMOJI);
        if (!materialCategories.isEmpty()) {
            for (final VCProto.MaterialCategory materialCategory : materialCategories) {
                final MaterialGroup.Builder builder = new MaterialGroup.Builder();
                builder.category = materialCategory;
                final ArrayList<Material> materials = new ArrayList<Material>();
                final VCProto.MaterialCategory category = materialCategory;
                if (materialCategory != null && category.materials != null) {
                    MaterialManager materialManager = MaterialManager.getInstance();
                    String packageUrl = category.packageUrl;
                    final String localDir = materialManager.getLocalPath(packageUrl);
                    for (final VCProto.Material material : category.materials) {
                        materials.add(buildMaterialItem(category, localDir, material));
                    }
                    Collections.sort(materials, new MaterialItemComparator());
                }
                builder.groups = ConversationService.toList(materials);
                builder.categoryId = materialCategory.categoryId;
                list.add(new MaterialGroup(builder));
            }
            Collections.sort(list, new CategoryOrderComparator());
        }
        return list;
    }

    /**
     * Sorts by subtraction, which holds only while the difference fits in an int. For example,
     * MIN_VALUE minus 1 wraps to positive.
     */
    public static final class CategoryOrderComparator implements Comparator {
        @Override
        public int compare(final Object o, final Object o2) {
            MaterialGroup materialGroup = (MaterialGroup) o;
            MaterialGroup materialGroup2 = (MaterialGroup) o2;
            return materialGroup.categoryId - materialGroup2.categoryId;
        }
    }

    public static final class MaterialItemComparator implements Comparator {
        @Override
        public int compare(final Object o, final Object o2) {
            Material material = (Material) o;
            Material material2 = (Material) o2;
            return material.position - material2.position;
        }
    }

    public static final class PropCategoryComparator implements Comparator {
        @Override
        public int compare(final Object o, final Object o2) {
            PropGroup propGroup = (PropGroup) o;
            PropGroup propGroup2 = (PropGroup) o2;
            return propGroup.categoryId - propGroup2.categoryId;
        }
    }

    /**
     * Ascending priority, e.g. 1 before 5. The same int-overflow limit applies.
     */
    public static final class PropPriorityComparator implements Comparator {
        @Override
        public int compare(final Object o, final Object o2) {
            return ((VCProto.VPBProp) o).priority - ((VCProto.VPBProp) o2).priority;
        }
    }
}
