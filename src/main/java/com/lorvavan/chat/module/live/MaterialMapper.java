package com.lorvavan.chat.module.live;

import com.lorvavan.chat.model.MaterialType;

/**
 * Ignores its input apart from the cast and always emits the loader's emoji categories.
 */
public final class MaterialMapper implements vh.g_2 {
    @Override
    public Object apply(Object o) throws Exception {
        MaterialType result = (MaterialType) o;
        return MaterialPackageLoader.buildEmojiCategories();
    }
}
