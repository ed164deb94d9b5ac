/*
 * Binder interface that asks a remote service for install referrer details and returns them as a
 * Bundle. Proxy marshals the call: it writes the interface token, a presence flag and the request
 * Bundle, sends transaction code 1 and checks the reply for a remote exception. It then reads back
 * a Bundle, or null.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.BaseStub;

public interface InstallReferrerService extends IInterface {
  Bundle getInstallReferrer(Bundle params) throws RemoteException;

  abstract class Stub extends BaseStub implements InstallReferrerService {
    public static final int TRANSACTION_getInstallReferrer = 0;

    public static final class Proxy extends BaseProxy implements InstallReferrerService {
      public Proxy(IBinder iBinder) {
        super(iBinder);
      }

      @Override
      public final Bundle getInstallReferrer(Bundle params) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // The 1 marks a Bundle as present, and params is written without a null check, so it must
        // not be null.
        obtain.writeInt(1);
        params.writeToParcel(obtain, 0);
        Parcel obtain2 = Parcel.obtain();
        try {
          remote.transact(1, obtain, obtain2, 0);
          // readException rethrows any exception the remote side wrote into the reply.
          obtain2.readException();
        } catch (RuntimeException | RemoteException e) {
          // On failure the reply is recycled here, because the normal path recycles it only after
          // reading; the request is recycled in finally on both paths.
          obtain2.recycle();
          throw e;
        } finally {
          obtain.recycle();
        }
        // A leading 0 in the reply means no Bundle was sent, so the result is null.
        Bundle result = obtain2.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(obtain2);
        obtain2.recycle();
        return result;
      }
    }
  }
}
