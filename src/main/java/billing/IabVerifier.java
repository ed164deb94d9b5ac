/*
 * Checks that a purchase's SKU and token are present, then sends a verify request with five named
 * parameters and routes the reply to a ResultCallback. A success adapter handles the reply and
 * IabErrorHandler turns errors into a null result.
 */
package billing;

import android.text.TextUtils;

import app.codec.ConversationService;
import app.ixvenix.InputCallbackAdapter;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.utility.ResultCallback;

import io.reactivex.disposables.Disposable;

public final class IabVerifier {

    public static Disposable verify(String str, String str2, String str3, String str4, String str5, ResultCallback callback) {
        // An empty SKU or token fails at once without a request; the callback is called directly
        // here, so it must not be null on this path.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            callback.onResult(null);
            // Callers get null rather than a Disposable when nothing was sent, so they must
            // null-check before disposing.
            return null;
        }

        // Parameter order maps str to sku, str2 to purchaseToken, str3 to type, str4 to
        // source_type and str5 to sid.
        return ConversationService.subscribe(ApiProvider.requestIabVerify(RequestParams.create()
                        .put("sku", str)
                        .put("purchaseToken", str2)
                        .put("type", str3)
                        .put("source_type", str4)
                        .put("sid", str5)),
                new InputCallbackAdapter(callback, 14),
                new IabErrorHandler(callback));
    }
}
