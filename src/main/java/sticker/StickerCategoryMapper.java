/*
 * Ignores the incoming material categories and replaces them with the emoji categories that
 * MaterialPackageLoader builds.
 */
package sticker;

import com.lorvavan.chat.module.live.MaterialPackageLoader;
import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Function;

public final class StickerCategoryMapper implements Function<VCProto.MaterialCategory[], Object> {
    @Override
    public final Object apply(VCProto.MaterialCategory[] categorys) throws Exception {
        return MaterialPackageLoader.buildEmojiCategories();
    }
}
