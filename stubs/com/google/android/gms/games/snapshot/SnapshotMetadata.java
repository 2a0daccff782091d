// Stand-in for Play Games' SnapshotMetadata; the version tells which commit the data came from.
package com.google.android.gms.games.snapshot;

/**
 * Play Games declares SnapshotMetadata as an interface, not a final class.
 */
public final class SnapshotMetadata {
    private final String snapshotId;
    private final String uniqueName;
    private final String description;
    private final long version;

    public SnapshotMetadata(String snapshotId, String uniqueName, String description, long version) {
        this.snapshotId = snapshotId;
        this.uniqueName = uniqueName;
        this.description = description;
        this.version = version;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDescription() {
        return description;
    }

    public long getVersion() {
        return version;
    }
}
