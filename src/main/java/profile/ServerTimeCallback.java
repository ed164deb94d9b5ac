/*
 * Stores the server time from the main-info response as the latest birth date the fragment's
 * picker allows.
 */
package profile;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

public final class ServerTimeCallback implements ResultCallback<VCProto.MainInfoResponse> {

    public final UserEditFragment fragment;

    public ServerTimeCallback(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(VCProto.MainInfoResponse result) {
        // A null or status -1 response leaves maxDate unchanged; while it is 0, the birthday
        // dialog falls back to device time.
        if (result == null || result.status == -1) {
            return;
        }
        fragment.maxDate = result.serverTime;
    }


}
