/*
 * Wraps a version string as a value: two instances are equal, and hash alike, exactly when their
 * strings are equal, and toString shows the string inside Version(...).
 */
package com.eltenix.analytics.internal.helpfultools;

import kotlin.jvm.internal.Intrinsics;

public final class VersionInfo {
    public final String version;

    public VersionInfo(String version) {
        // A null version fails here, so equals and hashCode can use the field without null
        // handling.
        Intrinsics.checkNotNullParameter(version, "version");
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionInfo)) {
            return false;
        }
        VersionInfo versionInfo = (VersionInfo) obj;
        if (Intrinsics.areEqual(this.version, versionInfo.version)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.version.hashCode();
    }

    @Override
    public final String toString() {
        return "Version(version=" + this.version + ')';
    }
}
