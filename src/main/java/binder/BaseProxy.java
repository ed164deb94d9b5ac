package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of an AIDL interface's client side: it holds the remote binder its calls are sent to.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;

    public BaseProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
