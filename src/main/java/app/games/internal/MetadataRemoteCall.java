/*
 * Remote call for deleting a snapshot. It keeps the whole metadata object and reads the id from it
 * only when accept runs.
 */
package app.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Sends only the snapshot id taken from the metadata, passed to deleteSnapshot.
 */
public final class MetadataRemoteCall implements RemoteCall {
    public final SnapshotMetadata metadata;

    /**
     * A null metadata is accepted here. It fails only in accept, when getSnapshotId is called on
     * it.
     */
    public MetadataRemoteCall(SnapshotMetadata snapshotMetadata) {
        this.metadata = snapshotMetadata;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        SnapshotMetadata snapshotMetadata = this.metadata;
        ((com.google.android.gms.games.internal.GamesClientImpl) client).deleteSnapshot((TaskCompletionSource) source, snapshotMetadata.getSnapshotId());
    }
}
