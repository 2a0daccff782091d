// Stand-in for Google Play services' ClientSettings: only named by the client builders.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
