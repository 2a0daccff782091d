// Stand-in for Play Games' SnapshotMetadataChange and its builder.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    private final String description;

    private SnapshotMetadataChange(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Keeps just a description; Play Games' builder also sets played time and a cover image.
     */
    public static final class Builder {
        private String description;

        public Builder fromMetadata(SnapshotMetadata metadata) {
            description = metadata.getDescription();
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description);
        }
    }
}
