// Stand-in for Play Games' SnapshotContents: the bytes of an open snapshot.
package com.google.android.gms.games.snapshot;

public final class SnapshotContents {
    private byte[] data;

    public SnapshotContents(byte[] data) {
        this.data = data.clone();
    }

    public byte[] readFully() {
        return data.clone();
    }

    public boolean writeBytes(byte[] content) {
        data = content.clone();
        return true;
    }
}
