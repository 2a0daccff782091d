// Stand-in for Google Play services' GmsClient: the client side of a Play
// services service; getService connects on first use to the service the subclass names.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Api;

public abstract class GmsClient implements Api.Client {
    private Object service;

    protected abstract Object createService();

    public final synchronized Object getService() {
        if (service == null) {
            service = createService();
        }
        return service;
    }
}
