package push;

import io.reactivex.Completable;

/**
 * Registers this device's push token with the push service.
 */
public interface PushApi {
    Completable enablePush(String pushToken, String locale, String packageName, int version);
}
