// Stand-in for Play Games' SnapshotMetadataBuffer.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class SnapshotMetadataBuffer extends AbstractDataBuffer<SnapshotMetadata> {
    /**
     * Takes a list here, while in Play Games a DataHolder backs the buffer.
     */
    public SnapshotMetadataBuffer(List<SnapshotMetadata> items) {
        super(items);
    }
}
