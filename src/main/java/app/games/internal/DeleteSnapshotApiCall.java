/*
 * Deletes the snapshot the metadata names, as a write through MetadataRemoteCall, and returns the
 * task of that call.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.Task;

/**
 * Deletes a snapshot through doWrite with MetadataRemoteCall; the task gives the snapshot id.
 */
public final class DeleteSnapshotApiCall implements ApiOperation {
    public final SnapshotMetadata metadata;

    public DeleteSnapshotApiCall(SnapshotMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // A new remote call is built on every run, from the metadata given at construction.
        return googleApi.doWrite(TaskApiCall.builder().run(new MetadataRemoteCall(metadata)).build());
    }
}
