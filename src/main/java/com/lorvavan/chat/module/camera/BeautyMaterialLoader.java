/*
 * Unpacks the bundled sticker and filter resources into a cache folder tied to the app version,
 * then scans each resource folder to build the lists the camera screen offers. Stickers become
 * plain materials with a thumbnail path and a content path. Filters also need a JSON descriptor,
 * which is read into a BeautyInfo. The filter list is then reordered so that the names listed in
 * the bundled beauty_config.json come first, in that order. Both loaders return null if any
 * exception occurs.
 */
package com.lorvavan.chat.module.camera;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lorvavan.chat.model.BeautyInfo;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.state.AppGlobals;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.lorvavan.chat.utility.IoUtils;

public final class BeautyMaterialLoader {

    public static ArrayList<VCProto.Material> loadStickerMaterials() {

        String resourcePath;
        try {
            PackageInfo packageInfo = AppGlobals.context.getPackageManager().getPackageInfo(AppGlobals.context.getPackageName(), 0);
            // The path carries the versionCode, so each installed version gets its own folder; for
            // example, versionCode 42 gives <cache>/LocalResource-42/sticker.
            resourcePath = AppGlobals.context.getCacheDir() + "/LocalResource-" + packageInfo.versionCode + "/" + "sticker";
            File assetsDir = new File(resourcePath);

            // This runs before listFiles so the folder is filled first. If the folder is missing,
            // listFiles returns null and the for-each throws, which the catch below turns into a
            // null result.
            IoUtils.prepare("sticker", resourcePath);
            ArrayList<VCProto.Material> materials = new ArrayList<>();
            File[] assets = assetsDir.listFiles();
            // Each child of the sticker folder is one material, named after that child. A plain
            // file there yields a null listing, and the inner loop then throws.
            for (File stickerRe : assets) {
                File[] currentRes = stickerRe.listFiles();
                VCProto.Material material = new VCProto.Material();
                material.name = stickerRe.getName();
                // A later matching file overwrites an earlier one, so with two .png files the last
                // one listed wins. File.listFiles gives no fixed order.
                for (File res : currentRes) {
                    if (res.getName().endsWith(".png")) {
                        // .png 是缩略图
                        material.thumbUrl = res.getAbsolutePath().toString();
                    } else if (res.getName().endsWith("sticker") || res.isDirectory()) {
                        // 或者结尾是sticker 或者是目录
                        material.downloadUrl = res.getAbsolutePath().toString();
                    }
                }

                materials.add(material);
            }

            return materials;
        } catch (Exception e) {
            // Any failure gives null rather than an empty list, so callers must check for null.
            return null;
        }
    }

    /**
     * Reads the beauty_config.json asset as UTF-8, parses it as a JSON object, and returns the
     * strings stored under the key materialName. A read error only logs and leaves the config text
     * empty.
     */
    public static List<String> readConfigNames(String materialName) {
        String config;
        InputStream in = null;
        try {
            try {
                in = AppGlobals.context.getAssets().open("beauty_config.json");
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                config = new String(buffer, "utf8");
            } catch (IOException e) {
                e.printStackTrace();
                config = "";
            }
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                // Ignored.
            }
        }

        DefaultJSONParser reader = new DefaultJSONParser(config, ParserConfig.global, JSON.DEFAULT_PARSER_FEATURE);
        Object parsed = reader.parse(null);
        // Resolves any reference tasks the parser queued while reading, before the parser is
        // closed and the result is used.
        reader.handleResovleTask(parsed);
        reader.close();
        Object materialValue = ((JSONObject) parsed).getInnerMap().get(materialName);
        JSONArray array;
        // A value that is already a JSONArray is used as is. Any other value goes through
        // JSON.toJSON, and the cast expects the result to be a JSONArray.
        if (materialValue instanceof JSONArray) {
            array = (JSONArray) materialValue;
        } else {
            array = (JSONArray) JSON.toJSON(materialValue);
        }
        // Copying into a String[] requires every element to be a string. Arrays.asList returns a
        // fixed-size list backed by that array.
        return Arrays.asList(array.toArray(new String[array.size()]));
    }

    public static ArrayList<BeautyInfo> loadFilterMaterials() {
        try {
            PackageInfo info = AppGlobals.context.getPackageManager().getPackageInfo(AppGlobals.context.getPackageName(), 0);
            // Same versioned cache layout as the stickers, under the "filter" folder.
            String resourcePath = AppGlobals.context.getCacheDir() + "/LocalResource-" + info.versionCode + "/" + "filter";
            File assetsDir = new File(resourcePath);
            IoUtils.prepare("filter", resourcePath);
            ArrayList<BeautyInfo> beautyInfos = new ArrayList<>();
            File[] assets = assetsDir.listFiles();
            for (File filterRes : assets) {
                File[] fileList = filterRes.listFiles();
                VCProto.Material material = new VCProto.Material();
                material.name = filterRes.getName();
                BeautyInfo beautyInfo = null;
                // A .png file is the thumbnail, and a name ending in "filter" or a subfolder is
                // the content. Any other file is read as the BeautyInfo descriptor, and if there
                // are several, the last one read wins.
                for (File file : fileList) {
                    if (file.getName().endsWith(".png")) {
                        // .png 是缩略图
                        material.thumbUrl = file.getAbsolutePath();
                    } else if (file.getName().endsWith("filter") || file.isDirectory()) {
                        // 或者最后是filter或者是其他目录(滤镜)
                        material.downloadUrl = file.getAbsolutePath();
                    } else {
                        beautyInfo = parseBeautyInfo(file);
                    }
                }
                // Folders without a descriptor file are left out of the result.
                if (beautyInfo != null) {
                    beautyInfo.setFilterMaterial(material);
                    beautyInfos.add(beautyInfo);
                }
            }

            // Puts the filters named in the config's "filter" entry first. An error here also ends
            // in the catch and a null result.
            moveBeautyInfosToFront(readConfigNames("filter"), beautyInfos);
            return beautyInfos;
        } catch (Exception e) {
            String message = e.getMessage();
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the whole file as UTF-8 and maps it onto BeautyInfo with fastjson. An unreadable file
     * only logs and is parsed as an empty string.
     */
    public static BeautyInfo parseBeautyInfo(File file) {
        String json;
        InputStream in = null;
        try {
            String path = file.toString();
            try {
                in = new FileInputStream(path);
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                json = new String(buffer, "utf8");
            } catch (IOException e) {
                e.printStackTrace();
                json = "";
            }
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
        BeautyInfo data = (BeautyInfo) JSON.parseObject(json, BeautyInfo.class, ParserConfig.global, JSON.DEFAULT_PARSER_FEATURE, new Feature[0]);
        data.toString();
        return data;
    }

    /**
     * 将名称在列表中的 material 按列表顺序提至首位
     */
    public static void moveMaterialsToFront(List<String> collectsNames, ArrayList<VCProto.Material> materials) {
        // Walks the names from last to first and inserts each match at index 0, so the matches end
        // up in list order. For example, names [A,B] and materials [C,B,A] give collects [B] and
        // then [A,B], so the result is [A,B,C]. Names with no match are ignored, and every
        // material sharing a name is moved.
        if (materials != null && materials.size() > 0) {
            ArrayList<VCProto.Material> collects = new ArrayList<>();
            for (int i = collectsNames.size() - 1; i >= 0; i--) {
                for (Iterator<VCProto.Material> iterator = materials.iterator(); iterator.hasNext(); ) {
                    VCProto.Material material = iterator.next();
                    if (TextUtils.equals(collectsNames.get(i), material.name)) {
                        iterator.remove();
                        collects.add(0, material);
                    }
                }
            }
            materials.addAll(0, collects);
        }
    }

    /**
     * Same reordering as moveMaterialsToFront, matched on getName(). This version has no null
     * check on the list.
     */
    public static void moveBeautyInfosToFront(List<String> collectsNames, ArrayList<BeautyInfo> beautyInfos) {
        if (beautyInfos.size() > 0) {
            ArrayList<BeautyInfo> collects = new ArrayList<>();
            for (int i = collectsNames.size() - 1; i >= 0; i--) {
                for (Iterator<BeautyInfo> iterator = beautyInfos.iterator(); iterator.hasNext(); ) {
                    BeautyInfo material = iterator.next();
                    if (TextUtils.equals(collectsNames.get(i), material.getName())) {
                        iterator.remove();
                        collects.add(0, material);
                    }
                }
            }
            beautyInfos.addAll(0, collects);
        }
    }
}
