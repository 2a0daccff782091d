/*
 * Base for binder stubs that attach themselves as their own local interface under one descriptor
 * and pass checked incoming calls to the subclass's handleTransaction.
 */
package app.games.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder under one interface descriptor; transactions that carry it go to handleTransaction.
 */
public abstract class BaseBinderStub extends Binder implements IInterface {

    protected BaseBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    protected abstract boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are the system's own, such as interface queries and
        // dumps, and go to Binder's default handling unchecked.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the parcel's descriptor token differs, so
        // handleTransaction only sees parcels written for this interface.
        data.enforceInterface(getInterfaceDescriptor());
        return handleTransaction(code, data, reply, flags);
    }
}
