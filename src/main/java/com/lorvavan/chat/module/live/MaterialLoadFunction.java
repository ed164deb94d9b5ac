/*
 * Builds the material data for one load: the filter materials, plus a single category holding the
 * local sticker materials followed by the server's type-0 materials sorted by priority. Local
 * stickers are read and ordered using the configured sticker names, and the local part is empty if
 * that fails. The category icon is a PNG cached once in the app cache directory. Everything is
 * wrapped in a MaterialResourceInfo together with the filters.
 */
package com.lorvavan.chat.module.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvavan.chat.model.MaterialResourceInfo;
import com.lorvavan.chat.module.camera.BeautyMaterialLoader;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import app.session.SessionManager;
import app.state.AppGlobals;
import app.config3.AppConstants;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MaterialLoadFunction implements Function {
        @Override
        public final Object apply(Object id) throws Exception {
            Integer requestId = (Integer) id;
            // 加载渲染调节工具
            ArrayList filters = BeautyMaterialLoader.loadFilterMaterials();
            // 加载本地素材
            VCProto.MaterialCategory localCategory = null;
            VCProto.Material[] localMaterials = null;
            try {
                ArrayList<VCProto.Material> materials = BeautyMaterialLoader
                        .loadStickerMaterials();

                // moveMaterialsToFront gets the names read for "sticker" along with the list. The
                // list is then copied into an array in its resulting order.
                BeautyMaterialLoader.moveMaterialsToFront(BeautyMaterialLoader.readConfigNames("sticker"), materials);
                VCProto.Material[] stickers = new VCProto.Material[materials.size()];
                int index = 0;
                for (VCProto.Material material : materials) {
                    stickers[index] = material;
                    index++;
                }

                // If loading throws, localMaterials is left empty and the local category is
                // built without local stickers.
                localMaterials = stickers;
            } catch (Exception e) {
                // 加载失败时没有本地素材
                localMaterials = new VCProto.Material[0];
            }
            // localMaterials is set in both the try and the catch, so the local category is built
            // even when no stickers loaded.
            if (localMaterials != null) {
                if(localMaterials.length >= 0) {
                    localCategory = new VCProto.MaterialCategory();
                    localCategory.categoryName = "local resource";
                    String pathCacheDir = AppGlobals.context.getCacheDir() + "/ic_heart";
                    File iconFile = new File(pathCacheDir);
                    // The icon is decoded from the raw resource and written only when the cache
                    // file is missing, and later loads reuse that file. If writing fails, the
                    // error is printed and the same path is still stored as the icon.
                    if (!iconFile.exists()) {
                        String absolutePath = iconFile.getAbsolutePath();
                        Bitmap bitmap = BitmapFactory.decodeResource(AppGlobals.context.getResources(), R.raw.ic_heart);
                        File outputFile = new File(absolutePath);
                        outputFile.getParentFile().mkdirs();
                        try {
                            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    localCategory.categoryIcon = iconFile.getAbsolutePath() ;
                    localCategory.materials = localMaterials;
                    localCategory.categoryId = AppConstants.LOCAL_CATEGORY_ID;
                    localCategory.categoryType = 0;
                }
            }

            // Local materials are added first, so server materials always come after them in the
            // merged list.
            List<VCProto.Material> materials = new ArrayList<>();
            if (localCategory != null) {
                materials.addAll(Arrays.asList(localCategory.materials));
            }

            VCProto.MaterialCategory[] materialCategories = null;
            // Without main info from the session, no server materials are added.
            if (SessionManager.getInstance().getMainInfo() != null) {
                materialCategories = SessionManager.getInstance().getMainInfo().materialCategories;
            }
            if (materialCategories != null) {
                List<VCProto.Material> materialList = new ArrayList<>();
                for (int i = 0; i < materialCategories.length; i++) {
                    VCProto.MaterialCategory category = materialCategories[i];
                    // Only categories with categoryType 0 contribute, and their materials are
                    // pooled before sorting, so order across categories is by priority alone.
                    // Example: local [a, b] and server priorities 5 and 1 give [a, b, p1, p5].
                    if (category.categoryType == 0) {
                        materialList.addAll(Arrays.asList(category.materials));
                    }
                }
                Collections.sort(materialList, new MaterialPriorityComparator());
                if (materialList.size() > 0)
                    materials.addAll(materialList);
            }
            VCProto.Material[] array = new VCProto.Material[materials.size()];
            for (int i = 0; i < materials.size(); i++) {
                array[i] = materials.get(i);
            }
            // The merged array replaces the category's local-only materials, so the returned list
            // holds this one category with every material in it.
            localCategory.materials = array;
            ArrayList<VCProto.MaterialCategory> materialCategoryList = new ArrayList<>();
            materialCategoryList.add(localCategory);

            MaterialResourceInfo mi = new MaterialResourceInfo();
            mi.setStickerData(materialCategoryList);
            mi.setBeautyInfoData(filters);
            return mi;
        }
    }
