/*
 * Sends an opened snapshot's commit with its metadata change as a write. run builds a call that
 * hands the completion source to commitSnapshot, which completes the returned task.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Commits an opened snapshot's contents with the metadata change through doWrite.
 */
public final class CommitSnapshotApiCall implements ApiOperation {
    /**
     * The snapshot as it was opened, holding whatever contents were written to it before the
     * commit.
     */
    public final Snapshot snapshot;
    public final SnapshotMetadataChange change;

    public CommitSnapshotApiCall(Snapshot snapshot, SnapshotMetadataChange change) {
        this.snapshot = snapshot;
        this.change = change;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // The source is passed on rather than set here, so the task finishes only when
        // commitSnapshot completes it.
        return googleApi.doWrite(TaskApiCall.builder().run((client, source) -> ((com.google.android.gms.games.internal.GamesClientImpl) client).commitSnapshot((TaskCompletionSource) source, snapshot, change)).build());
    }
}
