// Stand-in for Google Play Games' SnapshotContents (not served): the bytes of an opened saved game.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    private byte[] data;

    SnapshotContents(byte[] data) {
        this.data = data.clone();
    }

    public boolean writeBytes(byte[] content) {
        data = content.clone();
        return true;
    }

    public byte[] readFully() throws IOException {
        return data.clone();
    }

    /** For the stand-in's commit. */
    public byte[] bytes() {
        return data.clone();
    }
}
