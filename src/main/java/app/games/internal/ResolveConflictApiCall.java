/*
 * Carries the four arguments of a conflict resolution and, when run, submits a doWrite whose
 * lambda passes them with the task's completion source to resolveConflict.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Resolves a conflict by writing the given contents and change to the snapshot through doWrite.
 */
public final class ResolveConflictApiCall implements ApiOperation {
    public final String conflictId;
    public final String snapshotId;
    public final SnapshotMetadataChange change;
    public final SnapshotContents contents;

    /**
     * All four values are stored as given; nothing here checks any of them for null.
     */
    public ResolveConflictApiCall(String conflictId, String snapshotId, SnapshotMetadataChange change, SnapshotContents contents) {
        this.conflictId = conflictId;
        this.snapshotId = snapshotId;
        this.change = change;
        this.contents = contents;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // This goes through doWrite, unlike the size reads that use doRead, and the source goes to
        // resolveConflict uncompleted instead of being given a result here.
        return googleApi.doWrite(TaskApiCall.builder().run((client, source) -> ((com.google.android.gms.games.internal.GamesClientImpl) client).resolveConflict((TaskCompletionSource) source, conflictId, snapshotId, change, contents)).build());
    }
}
