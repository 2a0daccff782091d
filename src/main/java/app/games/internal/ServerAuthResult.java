/*
 * Parcelable value holding a server auth code and a session id, passed between processes in
 * SafeParcel format. writeToParcel writes the two strings as fields 1 and 2, and
 * ServerAuthResultCreator, reached through CREATOR, reads them back by the same ids. equals,
 * hashCode and toString all use both fields, so two results with matching strings are
 * interchangeable as map keys.
 */
package app.games.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ServerAuthResult extends AbstractSafeParcelable {

    /**
     * Android finds the unmarshaller through this public static CREATOR field, so it must keep
     * that name.
     */
    public static final Parcelable.Creator<ServerAuthResult> CREATOR = new ServerAuthResultCreator();

    @Deprecated
    private final String serverAuthCode;
    private final String sessionId;

    /**
     * The constructor is package-private, so instances come from the creator or from code in this
     * package, and either string may be null.
     */
    ServerAuthResult(String serverAuthCode, String sessionId) {
        this.serverAuthCode = serverAuthCode;
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof ServerAuthResult)) {
            return false;
        }

        ServerAuthResult other = (ServerAuthResult) object;
        // Objects.equal treats two nulls as equal, so results that both lack a session id still
        // compare equal when their auth codes match.
        return Objects.equal(serverAuthCode, other.serverAuthCode) && Objects.equal(sessionId, other.sessionId);
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same two fields as equals, which keeps the two methods
        // consistent.
        return Objects.hashCode(serverAuthCode, sessionId);
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this)
                .add("serverAuthCode", serverAuthCode)
                .add("sessionId", sessionId)
                .toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader reserves a header and returns its start, which finishObjectHeader
        // later needs in order to write the total length.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        // With writeNull false, a null string is left out entirely, so a result with a null auth
        // code is written with field 2 only and the reader keeps its default null for field 1.
        SafeParcelWriter.writeString(dest, 1, serverAuthCode, false);
        // The id 2 must match the creator's case 2, or the session id would be skipped as an
        // unknown field.
        SafeParcelWriter.writeString(dest, 2, sessionId, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    public final String getSessionId() {
        return sessionId;
    }
}
