/*
 * A pass-through RxJava map step: it logs an analytics event naming the installed payment apps and
 * returns the array it received unchanged.
 */
package payment;

import app.analytics.AnalyticsEvents;

import android.text.TextUtils;

import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Function;

/**
 * 上报用户已安装的应用
 */
public final class InstalledAppsReporter implements Function<VCProto.InstalledAppInfo[], VCProto.InstalledAppInfo[]>  {
    public final PaymentChannelManager manager;

    public InstalledAppsReporter(PaymentChannelManager manager) {
        this.manager = manager;
    }

    @Override
    public final VCProto.InstalledAppInfo[] apply(VCProto.InstalledAppInfo[] appInfoList)
            throws Exception {
        // 上报用户已安装的应用
        String event = null;
        // The event depends on the count: 0 logs nothing, and 1, 2, and 3 or more each use their
        // own event name.
        switch (appInfoList.length) {
            default:
                event = "event_payment_apps_installed_3";
                break;
            case 2:
                event = "event_payment_apps_installed_2";
                break;
            case 1:
                event = "event_payment_apps_installed";
                break;
            case 0:
                // keep string null
                break;
        }

        if (!TextUtils.isEmpty(event)) {
            // Package names are joined with commas and the trailing comma is dropped; for example,
            // two apps "a" and "b" give "a,b" under the bundle_id parameter.
            StringBuilder builder = new StringBuilder();
            for (VCProto.InstalledAppInfo appInfo  : appInfoList) {
                builder.append(appInfo.pkgName).append(",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            AnalyticsEvents.logEventWithParam("bundle_id", builder.toString(), event);
        }

        return appInfoList;
    }
}
