package app.games.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServerAuthResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = safeparcel.ParcelReader.validateObjectHeader(parcel);
        String result = null;
        String sessionId = null;

        // Fields may arrive in any order or be absent; absent fields stay null.
        while (parcel.dataPosition() < end) {
            int header = safeparcel.ParcelReader.readHeader(parcel);
            switch (safeparcel.ParcelReader.getFieldId(header)) {
                case 1:
                    result = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    sessionId = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so parcels carrying extra fields still read.
                    safeparcel.ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the declared end of the object.
        safeparcel.ParcelReader.ensureAtEnd(parcel, end);
        return new ServerAuthResult(result, sessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServerAuthResult[size];
    }
}
