// Stand-in for Google Play Games' SnapshotsClient (not served): saved games live in PlayGamesStandIn.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The conflict policy is ignored. A flagged conflict gives null data and no conflict object to
 * resolve, unlike the SDK's DataOrConflict, which offers getConflict.
 */
public class SnapshotsClient {
    public static class DataOrConflict<T> {
        private final T data;
        private final boolean conflict;

        DataOrConflict(T data, boolean conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public T getData() {
            return data;
        }

        public boolean isConflict() {
            return conflict;
        }
    }

    SnapshotsClient() {
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        if (!PlayGamesStandIn.signedIn) {
            return Tasks.forException(new IllegalStateException("not signed in"));
        }
        if (PlayGamesStandIn.openFailure != null) {
            return Tasks.forException(PlayGamesStandIn.openFailure);
        }
        if (PlayGamesStandIn.conflict) {
            return Tasks.forResult(new DataOrConflict<>(null, true));
        }
        if (PlayGamesStandIn.opened.contains(name)) {
            return Tasks.forException(new IllegalStateException("snapshot " + name + " is already open"));
        }
        PlayGamesStandIn.Saved saved = PlayGamesStandIn.snapshots.get(name);
        if (saved == null && !createIfNotFound) {
            return Tasks.forException(new IllegalStateException("no snapshot " + name));
        }
        byte[] data = saved == null ? new byte[0] : saved.data;
        long progress = saved == null ? 0 : saved.progress;
        PlayGamesStandIn.opened.add(name);
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(name, progress), data), false));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        PlayGamesStandIn.opened.remove(snapshot.getMetadata().getUniqueName());
        if (PlayGamesStandIn.commitFailure != null) {
            return Tasks.forException(PlayGamesStandIn.commitFailure);
        }
        SnapshotMetadata old = snapshot.getMetadata();
        long progress = change.getProgressValue() != null ? change.getProgressValue() : old.getProgressValue();
        PlayGamesStandIn.put(old.getUniqueName(), snapshot.getSnapshotContents().bytes(), progress);
        return Tasks.forResult(new SnapshotMetadata(old.getUniqueName(), progress));
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        PlayGamesStandIn.opened.remove(snapshot.getMetadata().getUniqueName());
        return Tasks.forResult(null);
    }

    public Task<String> delete(SnapshotMetadata metadata) {
        PlayGamesStandIn.opened.remove(metadata.getUniqueName());
        if (PlayGamesStandIn.deleteFailure != null) {
            return Tasks.forException(PlayGamesStandIn.deleteFailure);
        }
        if (PlayGamesStandIn.snapshots.remove(metadata.getUniqueName()) == null) {
            return Tasks.forException(new IllegalStateException("no snapshot " + metadata.getUniqueName()));
        }
        return Tasks.forResult(metadata.getSnapshotId());
    }
}
