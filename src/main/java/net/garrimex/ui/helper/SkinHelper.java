/*
 * Keeps a process-wide table from skin type to local image file and paints views from it.
 * prepareSkinResources merges the configured topic images with up to three avatar images, reuses
 * files already present under the app's "skin" folder, and downloads the rest in the background.
 * Each file is registered through addSkinResource once it is on disk. updateBackground and
 * updateIcon look up that table and load the file with Glide, so a view asked for before its file
 * is registered is simply left as it is.
 */
package net.garrimex.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.garrimex.config.GarriMexContext;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.data.model.SDKConfigEntity;
import net.garrimex.ui.chunk.NinePatchChunk;
import net.garrimex.utils.BitmapUtil;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;


public class SkinHelper {
    /* Portrait */
    public static final int SKIN_PORTRAIT_BOT = -1;

    /**
     * Avatar types are negative so they never share a key with the positive skin types 1 to 21 in
     * the shared table.
     */
    public static final int SKIN_PORTRAIT_ADMIN = -2;

    public static final int SKIN_PORTRAIT_USER = -3;

    /* HOME */
    public static final int SKIN_HOME_DOCK = 1;

    /* ACTION BAR */
    public static final int SKIN_STATUS_BAR = 2;

    public static final int SKIN_NAVIGATION_BAR = 3;

    /* [conversation] navigation area */
    public static final int SKIN_GO_BACK = 4;

    public static final int SKIN_CHAT_BOTTOM_AREA = 5;

    public static final int SKIN_INPUT_AREA = 6;

    public static final int SKIN_ADMIN_MSG = 7;

    public static final int SKIN_USER_MSG = 8;

    public static final int SKIN_MSG_NOTIFICATION = 9;

    public static final int SKIN_OPERATION_FAQ = 10;

    /* [ticket rate] */
    public static final int SKIN_RATE_UNCHECKED = 11;

    public static final int SKIN_RATE_CHECKED = 12;

    public static final int SKIN_RATE_SUBMIT_UNABLE = 13;

    public static final int SKIN_RATE_SUBMIT = 14;

    /* [helpful] */
    public static final int SKIN_FAQ_UNHELPFUL = 15;

    public static final int SKIN_FAQ_HELPFUL = 16;

    /* [send message] */
    public static final int SKIN_SEND_MSG = 17;

    public static final int SKIN_UPLOAD_MEDIA = 18;

    public static final int SKIN_ERROR_PIC = 19;

    public static final int SKIN_CHAT_BACKGROUND_PORTRAIT = 20;

    public static final int SKIN_CHAT_BACKGROUND_LANDSCAPE = 21;

    /**
     * Maps skin type to local file path; a later put for the same type replaces the path while the
     * type keeps its first insertion position.
     */
    private static final LinkedHashMap<Integer, String> sortedSkinUrls = new LinkedHashMap<Integer, String>();

    /**
     * @param skinType 获取背景资源类型
     */
    public static String getSkinResource(int skinType) {
        // An empty table gives "" while a filled table without the key gives null; both callers
        // treat either result as "no skin" through TextUtils.isEmpty.
        if (sortedSkinUrls.size() == 0) {
            return "";
        }
        return sortedSkinUrls.get(skinType);
    }

    /**
     * Builds the cache path from the last URL segment, e.g. "a/b/dock.png" becomes the files
     * folder plus "/skin/dock.png", so two URLs ending in the same file name share one local file.
     */
    private static String getTargetPath(Context context, String url) {
        String[] split = url.split("/");
        String filePath = split[split.length - 1];
        String targetDir = "";
        File targetDirFile;
        File files = context.getFilesDir();
        if (null != files) {
            targetDir = files.getAbsolutePath() + "/skin";
            targetDirFile = new File(targetDir);
            // The folder is created only when missing; whether or not mkdirs runs, the returned
            // path string is the same.
            if (!targetDirFile.exists() && targetDirFile.mkdirs()) {
                return targetDirFile.getAbsolutePath() + File.separator + filePath;
            }
        }
        return targetDir + File.separator + filePath;
    }

    /**
     * 准备skin信息该方法会下载所有skin资源文件
     */
    public static void prepareSkinResources(Context context,
                                            SDKConfigEntity.SdkConfigImgBean imgBean,
                                            List<SDKConfigEntity.SdkConfigTopicBean> imgUrlList) {
        List<SDKConfigEntity.SdkConfigTopicBean> realImgUrlList;
        // A null list is replaced by an empty one so the avatar merge below has somewhere to add.
        if (imgUrlList == null) {
            realImgUrlList = new ArrayList<>();
        } else {
            realImgUrlList = imgUrlList;
        }

        // When a list is passed in, the avatar entries are appended to that same list object.
        if (imgBean != null) {
            // Merge all avatar image URLs data
            if (!TextUtils.isEmpty(imgBean.getRobot_Avatar())) {
                realImgUrlList.add(new SDKConfigEntity.SdkConfigTopicBean(SKIN_PORTRAIT_BOT, imgBean.getRobot_Avatar()));
            }
            if (!TextUtils.isEmpty(imgBean.getCustomer_Avatar())) {
                realImgUrlList.add(new SDKConfigEntity.SdkConfigTopicBean(SKIN_PORTRAIT_ADMIN, imgBean.getCustomer_Avatar()));
            }
            if (!TextUtils.isEmpty(imgBean.getPlayer_Avatar())) {
                realImgUrlList.add(new SDKConfigEntity.SdkConfigTopicBean(SKIN_PORTRAIT_USER, imgBean.getPlayer_Avatar()));
            }
        }
        if (!realImgUrlList.isEmpty()) {
            for (final SDKConfigEntity.SdkConfigTopicBean bean : realImgUrlList) {
                String url = bean.getTopic_Content();
                final String targetPath = getTargetPath(context, url);
                File cachedBg = new File(targetPath);
                // A file already on disk is registered at once, with no network call.
                boolean cached = cachedBg.exists();
                if (cached) {
                    addSkinResource(bean.getTopic_Type(), targetPath);
                } else {
                    // The download finishes later on its callback, so the type is registered only
                    // after success; if it fails the type stays absent and views keep their
                    // current look.
                    GarriMexRequest.getInstance().requestDownloadFile(url, targetPath, new ReqCallback<Void>() {
                        @Override
                        public void onReqSuccess(Void result) {
                            addSkinResource(bean.getTopic_Type(), targetPath);
                        }
                    });
                }
            }
        }
    }

    /**
     * Applies a skin as a view background, doing nothing when the view or the shared context is
     * null or no file is registered for the type.
     */
    public static void updateBackground(final int skinType, final View targetView) {
        if (targetView == null || GarriMexContext.getInstance().getContext() == null) {
            return;
        }
        String skinResource = getSkinResource(skinType);
        if (TextUtils.isEmpty(skinResource)) {
            return;
        }

        // The current background is kept so that a failed load restores it instead of leaving the
        // view blank.
        final Drawable originBackground = targetView.getBackground();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(GarriMexContext.getInstance().getContext()).asBitmap().load(skinResource);

        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                targetView.setBackground(originBackground);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A file ending in ".9.png" is rebuilt as a nine-patch so it stretches like one;
                // any other file becomes a plain bitmap drawable.
                if (skinResource.endsWith(".9.png")) {
                    NinePatchDrawable drawable = NinePatchChunk.create9PatchDrawable(targetView.getContext(), resource, "");
                    targetView.setBackgroundDrawable(drawable);
                } else {
                    targetView.setBackground(BitmapUtil.bitmap2Drawable(resource));
                }
            }
        });
    }

    /**
     * Loads a skin into an ImageView, with the same null and missing-type checks as
     * updateBackground.
     */
    public static void updateIcon(int skinType, ImageView imageView) {
        if (imageView == null || GarriMexContext.getInstance().getContext() == null) {
            return;
        }
        String skinResource = getSkinResource(skinType);
        if (TextUtils.isEmpty(skinResource)) {
            return;
        }
        // The image already shown is used as the placeholder, so the old icon stays visible while
        // the file loads.
        RequestBuilder<Drawable> requestBuilder = Glide.with(GarriMexContext.getInstance().getContext())
                .load(skinResource)
                .placeholder(imageView.getDrawable());
        requestBuilder.into(imageView);
    }

    /**
     * Registers or replaces the file path for a skin type; called from the download callback as
     * well as for cached files.
     */
    public static void addSkinResource(int skinType, String path) {
        sortedSkinUrls.put(skinType, path);
    }

}
