/*
 * Keeps localized content for three modes (FAQ, operation FAQ and story) on the device. The story
 * file is downloaded into the app's files directory, while the FAQ and operation lists are fetched
 * as JSON and handed to the database helper. Each mode flag picks a folder name and a file name,
 * and those two pieces build both the CDN URL and the on-disk path. goFetchLocalizeData is the
 * entry point; getLocalizeDataFromUrl hands off to getDataAfterLocalizeFailed when the CDN gives
 * nothing usable.
 */
package net.garrimex.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import net.garrimex.common.API;
import net.garrimex.common.Const;
import net.garrimex.config.GarriMexContext;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.ui.helper.ElvaBotHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class LocalizeHelper {
    /**
     * Mode flags taken by every method here; any other value gets an empty folder name and an
     * empty file name.
     */
    public static final int FLAG_FAQ = 1001;
    public static final int FLAG_OP = 1002;
    public static final int FLAG_STORY = 1003;

    /**
     * Fallback for the list modes: any mode other than FLAG_FAQ, FLAG_STORY included, requests the
     * operation URL and fills the operation store. A response without a "faqlist" array stores
     * nothing, and this callback has no failure handler of its own.
     */
    private static void getDataAfterLocalizeFailed(final int mode) {
        String url;
        if (mode == FLAG_FAQ) {
            url = API.FAQ_URL;
        } else {
            url = API.OP_URL;
        }

        GarriMexRequest.getInstance().requestGetByAsync(url, null, new ReqCallback<JSONObject>() {
            @Override
            public void onReqSuccess(JSONObject paramMap) {
                JSONArray paramList = paramMap.getJSONArray("faqlist");
                if (paramList != null) {
                    if (mode == FLAG_FAQ) {
                        // back up faq
                        GarriMexDBHelper.getInstance().storeFaqList(paramList);
                    } else {
                        // back up op faq
                        GarriMexDBHelper.getInstance().storeOperateFaqs(paramList);
                    }
                }
            }
        });
    }

    /**
     * Builds filesDir + folder + Const.TARGET_LAN as a directory and appends the mode's file name.
     * For example, with FLAG_FAQ and files dir "/d/files" the path is "/d/files/FAQ/" + TARGET_LAN
     * + "/" + FAQ_FILE. The path is built the same way whether mkdirs succeeds, fails or finds the
     * folder already there; only a null files dir leaves just the separator and the file name.
     */
    public static String getFileLocation(int mode) {
        String path = "";
        File file = GarriMexContext.getInstance().getContext().getFilesDir();
        if (file != null) {
            path = file.getAbsolutePath() + getFolderName(mode) + Const.TARGET_LAN;
            file = new File(path);
            if (!file.exists()) {
                if (file.mkdirs()) {
                    return file.getAbsolutePath() + File.separator + getFileName(mode);
                }
            }
        }
        return path + File.separator + getFileName(mode);
    }

    /**
     * An unknown mode gives "", so its paths and URLs end in a bare separator.
     */
    private static String getFileName(int mode) {
        String fileName = "";
        switch (mode) {
            case FLAG_FAQ:
                fileName = Const.FAQ_FILE;
                break;
            case FLAG_OP:
                fileName = Const.OP_FILE;
                break;
            case FLAG_STORY:
                fileName = Const.STORY_FILE;
                break;
        }
        return fileName;
    }

    /**
     * The stored check and the store call both treat every mode other than FLAG_FAQ as the
     * operation mode.
     */
    public static void getLocalizeDataFromUrl(final int mode) {
        // Nothing is fetched once the mode's own store holds its current file.
        if (mode == FLAG_FAQ ? GarriMexDBHelper.getInstance().isFaqStoredSuccessfully() : GarriMexDBHelper.getInstance().isOperateStoredSuccessfully()) {
            return;
        }

        // fetch the localized file from the CDN, fall back to the API when it is missing or empty
        GarriMexRequest.getInstance().requestGetByAsync(
                getUrl(mode), null, new ReqCallback<String>() {
                    @Override
                    public void onReqSuccess(String content) {
                        // An empty body, a missing or empty "faqlist", or a request failure each
                        // pass the mode to the API fallback.
                        if (TextUtils.isEmpty(content)) {
                            getDataAfterLocalizeFailed(mode);
                            return;
                        }
                        JSONArray paramList = JSON.parseObject(content, JSONObject.class).getJSONArray("faqlist");
                        if (paramList == null || paramList.isEmpty()) {
                            getDataAfterLocalizeFailed(mode);
                            return;
                        }
                        if (mode == FLAG_FAQ) {
                            // back up faq
                            GarriMexDBHelper.getInstance().storeFaqList(paramList);
                        } else {
                            // back up op faq
                            GarriMexDBHelper.getInstance().storeOperateFaqs(paramList);
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String errorMsg) {
                        getDataAfterLocalizeFailed(mode);
                        return false;
                    }
                });
    }

    /**
     * Starts up to three async requests with no order among them: the story download, the FAQ list
     * when the init toggle is on, and the operation list. The bot is set up only after the story
     * file has been written. getFileLocation runs before the download is sent, so the target
     * folder already exists.
     */
    public static void goFetchLocalizeData(final Context context) {
        GarriMexRequest.getInstance().requestDownloadFile(
                getUrl(FLAG_STORY), getFileLocation(FLAG_STORY), new ReqCallback<Void>() {
                    @Override
                    public void onReqSuccess(Void info) {
                        ElvaBotHelper.initBot(context);
                    }
                });
        if (Const.TOGGLE_LOCALIZE_FAQ_VIA_INIT) {
            getLocalizeDataFromUrl(FLAG_FAQ);
        }
        getLocalizeDataFromUrl(FLAG_OP);
    }

    /**
     * Returns true only when the mode's file exists. Otherwise every entry in its folder is
     * deleted and false is returned; failed deletes are ignored. Any exception is logged and also
     * gives false. getFileLocation creates the folder as a side effect, so a first call finds an
     * empty folder.
     */
    public static boolean isAlreadyLocalized(int mode) {
        try {
            File file = new File(getFileLocation(mode));
            if (file.exists()) {
                return true;
            } else {
                // file is missing: clear what is left in its folder
                File parenFile = file.getParentFile();
                if (null != parenFile) {
                    File[] files = parenFile.listFiles();
                    if (null != files && files.length > 0) {
                        for (File f : files) {
                            if (f.delete()) {
                                continue;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            TLog.e("LocalizeHelper check localize status failed.");
        }
        return false;
    }

    /**
     * Each folder name has a slash on both sides, so it joins directly between the base path and
     * the next segment.
     */
    private static String getFolderName(int mode) {
        String fileName = "";
        switch (mode) {
            case FLAG_FAQ:
                fileName = "/FAQ/";
                break;
            case FLAG_OP:
                fileName = "/OPerMode/";
                break;
            case FLAG_STORY:
                fileName = "/AIML/";
                break;
        }
        return fileName;
    }

    /**
     * For example, FLAG_OP gives CDN_URL + "/OPerMode/" + APP_ID + separator + OP_FILE. The URL
     * puts APP_ID where the disk path puts TARGET_LAN.
     */
    public static String getUrl(int mode) {
        return API.CDN_URL + getFolderName(mode) + Const.APP_ID + File.separator + getFileName(mode);
    }

    /**
     * The story file being on disk is what counts as the bot data being ready.
     */
    public static boolean isAIMLLocalized() {
        return isAlreadyLocalized(FLAG_STORY);
    }
}
