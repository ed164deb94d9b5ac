package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of an AIDL interface's service side: the binder itself, handing each call of the interface
 * (the codes up to LAST_CALL_TRANSACTION) to dispatchTransaction.
 */
public abstract class BaseStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    /** answers one call of the interface; false for a code it doesn't know */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
