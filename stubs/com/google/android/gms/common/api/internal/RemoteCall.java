// Stand-in for Google Play services' RemoteCall: the work a TaskApiCall runs on the API's client.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object source) throws RemoteException;
}
