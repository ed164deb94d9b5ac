/*
 * Copies the icon, image, page links and page title from a response's main entry info into final
 * fields; the constructor reads that block directly, so the response must carry it.
 */
package activity;

import com.lorvavan.chat.protocol.nano.VCProto;

/**
 * 入口层-大入口
 */
public final class MainEntry {
    public final String icon, image;
    public final String pageUrl, resultPageUrl, pageTitle;

    public MainEntry(VCProto.ActivityResponse response) {
        VCProto.MainEntryInfo mainEntryInfo = response.mainEntryInfo;
        icon = mainEntryInfo.entryIcon;
        image = mainEntryInfo.entryImage;
        pageUrl = mainEntryInfo.activityPageUrl;
        resultPageUrl = mainEntryInfo.resultPageUrl;
        pageTitle = mainEntryInfo.activityPageTitle;
    }
}
