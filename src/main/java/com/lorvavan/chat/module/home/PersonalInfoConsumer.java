/*
 * Handles the personal-info response for the recommendation manager. It stores the response on the
 * owner and writes the result into the shared analytics params. When showResult is set, it also
 * decides the next step: open the profile completion screen, or go straight to requesting
 * recommendations.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.profile.CompleteProfileActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import app.session.SessionManager;
import java.util.HashMap;
import java.util.Map;

public final class PersonalInfoConsumer implements Consumer {

    public final FriendRecommendManager owner;
    public final Map<String, Object> params;
    public final boolean showResult;

    public PersonalInfoConsumer(FriendRecommendManager owner, HashMap<String, Object> defaultParams, boolean showResult) {
        this.owner = owner;
        // The caller's map is kept, not copied, so the "result" and "reason" entries are written
        // into it.
        this.params = defaultParams;
        this.showResult = showResult;
    }

    @Override
    public final void accept(Object input) {
        VCProto.GetManualPersonalInfoV2Response response = (VCProto.GetManualPersonalInfoV2Response) input;
        owner.personalInfo = response;
        if (response != null) {
            // Status 1 logs "Success"; any other status logs "Failure" with the status as the
            // reason, and a null response uses "data is null".
            if (response.status == 1) {
                params.put("result", "Success");
            } else {
                params.put("reason", String.valueOf(response.status));
                params.put("result", "Failure");
            }
        } else {
            params.put("result", "Failure");
            params.put("reason", "data is null");
        }
        AnalyticsEvents.logImproveProfileInterfaceResult(params);
        if (showResult) {
            // Only a status-1 response that still needs personal info leads to state 3 and the
            // completion screen. A failed, null or already complete response sets state 16 and
            // requests recommendations at once.
            if (owner.personalInfo != null && owner.personalInfo.status == 1) {
                if (SessionManager.getInstance().needsPersonalInfo(owner.personalInfo)) {
                    owner.state = 3;
                    CompleteProfileActivity.CompleteProfileLauncher.start(owner.context, owner.personalInfo, "import_data");
                } else {
                    owner.state = 16;
                    owner.requestRecommendations();
                }
            } else {
                owner.state = 16;
                owner.requestRecommendations();
            }
        }
    }
}
