/*
 * Turns an Adjust attribution callback into a JSON string, saves it in ConfigPreferences under
 * "adjust_attribution_params", then records "attribution" on the session's attribution tracker. A
 * null attribution returns early, so nothing is saved or recorded.
 */
package app.analytics2;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttributionListener implements OnAttributionChangedListener {

    public final AdjustTracker tracker;

    public AttributionListener(AdjustTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution adjustAttribution) {
        if (adjustAttribution == null) {
            return;
        }
        JSONObject attributionJson = new JSONObject();
        try {
            attributionJson.put("trackerToken", adjustAttribution.trackerToken);
            attributionJson.put("trackerName", adjustAttribution.trackerName);
            attributionJson.put("network", adjustAttribution.network);
            attributionJson.put("campaign", adjustAttribution.campaign);
            attributionJson.put("adgroup", adjustAttribution.adgroup);
            attributionJson.put("creative", adjustAttribution.creative);
            attributionJson.put("clickLabel", adjustAttribution.clickLabel);
            attributionJson.put("adid", adjustAttribution.adid);
            attributionJson.put("costType", adjustAttribution.costType);
            attributionJson.put("costAmount", adjustAttribution.costAmount);
            attributionJson.put("costCurrency", adjustAttribution.costCurrency);
            // fbInstallReferrer is stored as nested JSON rather than as text. When it is not valid
            // JSON, the variable stays null, and org.json's put with a null value leaves the key
            // out.
            JSONObject fbInstallReferrer = null;
            try {
                fbInstallReferrer = new JSONObject(adjustAttribution.fbInstallReferrer);
            } catch (JSONException ignored) {
            }
            attributionJson.put("fbInstallReferrer", fbInstallReferrer);
        } catch (Exception ignored) {
        }
        String attributionParams = attributionJson.toString();
        ConfigPreferences.getInstance().saveString("adjust_attribution_params", attributionParams);
        // Recording happens even when the JSON ended up partial or empty.
        SessionManager.getInstance().attributionTracker.record("attribution");
    }
}
