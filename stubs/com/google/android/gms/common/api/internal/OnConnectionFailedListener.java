// Stand-in for Google Play services' OnConnectionFailedListener: only named by the client builders.
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
