/*
 * Implements the snapshots client by building one operation object per request and submitting it
 * to the shared ApiOperationRunner, returning the task it gives back. All the open overloads end
 * in the four-argument form, which fills in false for createIfNotFound and -1 for the conflict
 * policy where the caller gives none. Both resolveConflict overloads end in
 * ResolveConflictApiCall. The Snapshot form takes the id, metadata change and contents from the
 * snapshot itself.
 */
package app.games.internal;

import android.content.Intent;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

public final class SnapshotsClientImpl implements SnapshotsClient {
    /**
     * Every method submits through this runner, and none of them keeps a task or any other state.
     */
    private final ApiOperationRunner client;

    public SnapshotsClientImpl(ApiOperationRunner runner) {
        this.client = runner;
    }

    @Override
    public final Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange snapshotMetadataChange) {
        return client.submit(new CommitSnapshotApiCall(snapshot, snapshotMetadataChange));
    }

    @Override
    public final Task<String> delete(SnapshotMetadata snapshotMetadata) {
        return client.submit(new DeleteSnapshotApiCall(snapshotMetadata));
    }

    @Override
    public final Task<Void> discardAndClose(Snapshot snapshot) {
        return client.submit(new SnapshotWriteApiCall(snapshot));
    }

    @Override
    public final Task<Integer> getMaxCoverImageSize() {
        // The no-argument size queries use shared singleton operations, because they carry no
        // per-call data.
        MaxCoverImageSizeApiCall coverImageSizeCall = MaxCoverImageSizeApiCall.INSTANCE;
        return client.submit(coverImageSizeCall);
    }

    @Override
    public final Task<Integer> getMaxDataSize() {
        MaxDataSizeApiCall dataSizeCall = MaxDataSizeApiCall.INSTANCE;
        return client.submit(dataSizeCall);
    }

    @Override
    public final Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return client.submit(new SelectSnapshotIntentApiCall(title, allowAddButton, allowDelete, maxSnapshots));
    }

    @Override
    public final Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        return client.submit(new ReadDataApiCall(forceReload));
    }

    @Override
    public final Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotMetadata snapshotMetadata) {
        // Example: open(meta) becomes open(meta.getUniqueName(), false, -1), then
        // WriteApiCall(name, false, -1). Opening by metadata never creates a missing snapshot.
        return open(snapshotMetadata.getUniqueName(), false, -1);
    }

    @Override
    public final Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotMetadata snapshotMetadata, int conflictPolicy) {
        return open(snapshotMetadata.getUniqueName(), false, conflictPolicy);
    }

    @Override
    public final Task<SnapshotsClient.DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        // The conflict policy is passed through as -1 whenever the caller omits it.
        return open(name, createIfNotFound, -1);
    }

    @Override
    public final Task<SnapshotsClient.DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        // WriteApiCall takes name, create flag and policy in that order, and runs them through
        // doWrite under key 6721.
        return client.submit(new WriteApiCall(name, createIfNotFound, conflictPolicy));
    }

    @Override
    public final Task<SnapshotsClient.DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        SnapshotMetadata metadata = snapshot.getMetadata();
        SnapshotMetadataChange.Builder builder = new SnapshotMetadataChange.Builder();
        // fromMetadata loads the snapshot's current metadata values into the builder, so the
        // change restates them rather than altering them.
        builder.fromMetadata(metadata);
        SnapshotMetadataChange build = builder.build();
        // The id comes from the same metadata object read above, so the id and the change describe
        // one snapshot.
        String snapshotId = metadata.getSnapshotId();
        SnapshotContents snapshotContents = snapshot.getSnapshotContents();
        return client.submit(new ResolveConflictApiCall(conflictId, snapshotId, build, snapshotContents));
    }

    @Override
    public final Task<SnapshotsClient.DataOrConflict<Snapshot>> resolveConflict(String conflictId, String snapshotId, SnapshotMetadataChange snapshotMetadataChange, SnapshotContents snapshotContents) {
        // Unlike the overload above, the caller's change and contents are sent as given, with
        // nothing derived from a Snapshot.
        return client.submit(new ResolveConflictApiCall(conflictId, snapshotId, snapshotMetadataChange, snapshotContents));
    }
}
