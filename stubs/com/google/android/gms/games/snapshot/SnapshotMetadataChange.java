// Stand-in for Google Play Games' SnapshotMetadataChange (not served).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    private final Long progressValue;

    private SnapshotMetadataChange(Long progressValue) {
        this.progressValue = progressValue;
    }

    /** The new progress, or null when unchanged. */
    public Long getProgressValue() {
        return progressValue;
    }

    public static class Builder {
        private Long progressValue;

        public Builder setProgressValue(long progressValue) {
            this.progressValue = progressValue;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(progressValue);
        }
    }
}
