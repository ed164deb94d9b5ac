/*
 * Rx mapping step that replaces each emitted MaterialType with the emoji category list from
 * MaterialPackageLoader.buildEmojiCategories().
 */
package com.lorvavan.chat.module.live;

import io.reactivex.functions.Function;

import com.lorvavan.chat.model.MaterialType;

public final class MaterialMapper implements Function {
    @Override
    public Object apply(Object type) throws Exception {
        MaterialType result = (MaterialType) type;
        return MaterialPackageLoader.buildEmojiCategories();
    }
}
