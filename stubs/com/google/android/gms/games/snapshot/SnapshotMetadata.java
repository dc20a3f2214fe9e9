// Stand-in for Google Play Games' SnapshotMetadata (not served).
package com.google.android.gms.games.snapshot;

/**
 * getSnapshotId derives from the name; the SDK's id is server-assigned.
 */
public class SnapshotMetadata {
    private final String uniqueName;
    private final long progressValue;

    public SnapshotMetadata(String uniqueName, long progressValue) {
        this.uniqueName = uniqueName;
        this.progressValue = progressValue;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getSnapshotId() {
        return "snapshot:" + uniqueName;
    }

    public long getProgressValue() {
        return progressValue;
    }
}
