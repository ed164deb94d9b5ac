/*
 * Stands for the Play Store's install-referrer service (IGetInstallReferrerService), which the
 * Adjust stand-in asks through the app's client (app.referrer.InstallReferrerService) how the app
 * was installed. The Play Store is not here, so it knows no referrer for this install: every
 * answer is "not available" (no bundle).
 */
package stubs.play;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.referrer.InstallReferrerService;

public class InstallReferrerPlayService extends InstallReferrerService.Stub {

    /** the service the install-referrer clients reach */
    public static volatile InstallReferrerPlayService current = new InstallReferrerPlayService();

    @Override
    public Bundle getInstallReferrer(Bundle params) {
        return null;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        Bundle params = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
        Bundle answer = getInstallReferrer(params);
        reply.writeNoException();
        if (answer == null) {
            reply.writeInt(0);
        } else {
            reply.writeInt(1);
            answer.writeToParcel(reply, 0);
        }
        return true;
    }
}
