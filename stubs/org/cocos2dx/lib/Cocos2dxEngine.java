// Stand-in for the Cocos2d-x game engine's native side: the shell's native methods land here
// (through stubs/native/engine.c) and each call is recorded, so a run shows what the game received.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Cocos2dxEngine {
    private static final List<Object[]> received = Collections.synchronizedList(new ArrayList<>());

    private Cocos2dxEngine() {}

    /** Called from the native library with the shell method's name and its arguments. */
    static void onNative(String name, Object[] args) {
        received.add(new Object[]{name, args});
        Log.i("Cocos2dxEngine", describe(name, args));
    }

    /** Every call received so far, as "name(arg1, arg2)". */
    public static List<String> calls() {
        List<String> out = new ArrayList<>();
        synchronized (received) {
            for (Object[] call : received) out.add(describe((String) call[0], (Object[]) call[1]));
        }
        return out;
    }

    /** The arguments of the latest call of that name, or null. */
    public static Object[] lastArgs(String name) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i)[0].equals(name)) return (Object[]) received.get(i)[1];
            }
        }
        return null;
    }

    public static void clear() {
        received.clear();
    }

    private static String describe(String name, Object[] args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(args[i] instanceof byte[] ? new String((byte[]) args[i]) : String.valueOf(args[i]));
        }
        return sb.append(')').toString();
    }

    /** Loads the engine's native library into the caller's class loader; false when it is absent. */
    static boolean loadLibrary() {
        for (String dir : System.getProperty("java.library.path", "").split(java.io.File.pathSeparator)) {
            java.io.File lib = new java.io.File(dir, System.mapLibraryName("cocos2dcpp"));
            if (!lib.isFile()) continue;
            try {
                // A native library binds to one class loader, so each loader gets its own copy.
                java.io.File copy = java.io.File.createTempFile("cocos2dcpp", ".so");
                copy.deleteOnExit();
                java.nio.file.Files.copy(lib.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getAbsolutePath());
                return true;
            } catch (java.io.IOException | UnsatisfiedLinkError e) {
                Log.w("Cocos2dxEngine", "cannot load " + lib, e);
                return false;
            }
        }
        // Cocos2d-x loads its library with System.loadLibrary, which throws when the library is
        // missing; this stub returns false instead.
        return false;
    }
}
