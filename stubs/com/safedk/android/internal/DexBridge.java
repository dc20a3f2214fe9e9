// Stand-in for SafeDK's bridge (not served): its hook before Application.onCreate does nothing here.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
