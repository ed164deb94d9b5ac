/*
 * Turns a video show response into a fixed array of four show cards. It records the response's
 * duration as AnchorLoader's page size and drops anchors whose jid is empty or blocked. Unless the
 * session is in sight mode, it also drops anchors that have neither a pull URL nor a video URL,
 * logging each drop. The remaining anchors fill the first slots in order.
 */
package app.show;

import io.reactivex.functions.Function;
import android.content.Context;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.model.ShowCard;
import app.session.SessionManager;

import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;

public final class AnchorListMapper implements Function<VCProto.VideoShowResponse, ShowCard[]> {

  public final String source;

  public AnchorListMapper(Context context, String source) {
    this.source = source;
  }

  @Override
  public ShowCard[] apply(VCProto.VideoShowResponse response) {
    // Written before any filtering, so the page size changes even when no anchor survives.
    AnchorLoader.pageSize = response.duration;
    VCProto.MatchAnchorItem[] anchorInfos = response.anchorInfo;
    // The count logged on success is the raw response size taken before filtering: 6 received with
    // 2 blocked still logs 6.
    int size = anchorInfos == null ? 0 : anchorInfos.length;

    if (anchorInfos != null) {
      ArrayList<VCProto.MatchAnchorItem> unblock = new ArrayList<>();
      for (VCProto.MatchAnchorItem item : anchorInfos) {
        if (!TextUtils.isEmpty(item.jid) && !ApiHelper.isBlocked(item.jid)) {
          unblock.add(item);
        } else {
          AnalyticsEvents.logShowDownloadResult("blocked", item.jid, source, false);
        }
      }
      anchorInfos = unblock.toArray(new VCProto.MatchAnchorItem[0]);

      if (!SessionManager.isSight()) {
        ArrayList<VCProto.MatchAnchorItem> stream = new ArrayList<>();
        for (VCProto.MatchAnchorItem item : anchorInfos) {
          if (TextUtils.isEmpty(item.pullUrl) && TextUtils.isEmpty(item.qcVideoUrl)) {
            AnalyticsEvents.logShowDownloadResult("no_url", item.jid, source, false);
          } else {
            stream.add(item);
          }
        }
        anchorInfos = stream.toArray(new VCProto.MatchAnchorItem[0]);
      }
    }

    ShowCard[] anchors;
    // Whenever the response had a list, anchorInfos is non-null here. A response whose anchors
    // were all filtered out takes the failure branch, as does a null list; both return four null
    // slots.
    if (anchorInfos != null && anchorInfos.length > 0) {
      AnalyticsEvents.logShowRequestResult(size, "", source, true, "");
      // For example, 6 anchors after filtering fill slots 0 to 3 and the last two are dropped. Two
      // anchors fill slots 0 and 1 and leave slots 2 and 3 null.
      anchors = new ShowCard[4];
      for (int i = 0; i < anchorInfos.length && i < anchors.length; i++) {
        ShowCard card = new ShowCard();
        card.anchor = anchorInfos[i];
        anchors[i] = card;
      }
    } else {
      AnalyticsEvents.logShowRequestResult(0, "request_fail", source, false, "response size 0");
      anchors = new ShowCard[4];
    }
    return anchors;
  }
}
