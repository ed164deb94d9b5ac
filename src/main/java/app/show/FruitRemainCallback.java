/*
 * API callback that saves the remaining count from a show-remaining response in config preferences
 * under show_fruit_remain. The result must be that response type, or the cast throws. Failures are
 * ignored and leave the saved value unchanged.
 */
package app.show;

import app.prefs.ConfigPreferences;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Objects;

public final class FruitRemainCallback implements ApiCallback {
    @Override
    public void onSuccess(Object o) {
        final VCProto.ShowRemainingActionResponse response = (VCProto.ShowRemainingActionResponse) o;
        Objects.toString(response);
        ConfigPreferences.getInstance().saveInt(response.remaining, "show_fruit_remain");
    }

    @Override
    public void onFail(String s) {
    }
}
