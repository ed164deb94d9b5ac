/*
 * Turns the file names listed from the sticker asset folder into a list holding a single
 * MaterialGroup. The group's items are built by MaterialPackageLoader under one new
 * MaterialCategory whose fields are not set here.
 */
package sticker;

import app.codec.ConversationService;
import catalog.MaterialGroup;

import com.lorvavan.chat.module.live.MaterialPackageLoader;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * 把 assets 中的贴纸文件名转换成一个素材分组。
 */
public final class StickerListMapper implements Function<String[], List<MaterialGroup>> {

    public final StickerHolder stickerHolder;

    public StickerListMapper(StickerHolder stickerHolder) {
        this.stickerHolder = stickerHolder;
    }

    @Override
    public final List<MaterialGroup> apply(String[] assetPathList) throws Exception {
        // Throws NullPointerException at once if the mapper was built without a holder.
        stickerHolder.getClass();
        // The result always holds exactly one group, even for an empty name array.
        List<MaterialGroup> materialList = new ArrayList<>();
        VCProto.MaterialCategory category = new VCProto.MaterialCategory();
        List images = new ArrayList<>();
        for (int i = 0; i < assetPathList.length; i++) {
            VCProto.Material material = new VCProto.Material();
            String assetPath = assetPathList[i];
            material.name = assetPath;
            material.thumbUrl = "file:///android_asset/message_sticker.classic.en.videochat" + File.separator + assetPath;
            Object template = MaterialPackageLoader.buildMaterialItem(category, null, material);
            images.add(template);
        }

        MaterialGroup.Builder builder = new MaterialGroup.Builder();
        builder.category = category;
        builder.groups = ConversationService.toGroupList(images);
        MaterialGroup group = new MaterialGroup(builder);
        materialList.add(group);

        return materialList;
    }
}
