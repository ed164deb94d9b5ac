package userinfo;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvavan.chat.protocol.nano.VCProto;

/**
 * State of the payer-information screen: the page config and payment extras it was opened with,
 * the token the page reads, and whether the page reported the information as filled in.
 */
public class FillUserInfoViewModel extends ViewModel {

    public VCProto.FillUserInfoPageConfig config;
    public String sku;
    public String paymentChannel;
    public String channelType;
    public Bundle bundle;
    public final MutableLiveData<String> tokenSource = new MutableLiveData<>();
    public boolean completed;
    public String reason;

    /** A failed reply posts "", so observers always get a value. */
    public void onTokenLoaded(VCProto.PaymentHistoryTokenResponse response) {
        tokenSource.setValue(response != null && response.status == 1 ? response.token : "");
    }

    public void onTokenFailed(Throwable error) {
        reason = String.valueOf(error);
        tokenSource.setValue("");
    }

    /** The page URL with the current token as its "token" parameter. */
    public String getPageUrl() {
        return Uri.parse(config.url).buildUpon()
                .appendQueryParameter("token", tokenSource.getValue())
                .build().toString();
    }
}
