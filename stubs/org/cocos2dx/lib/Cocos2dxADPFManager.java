// Stand-in for the Cocos2d-x ADPF (performance hint) manager: forwards the system's thermal status
// (PowerManager, API 29+) to the listeners the shell adds.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxADPFManager {
    public interface ThermalStatusListener {
        void onThermalStatusChanged(int status);
    }

    private static final Cocos2dxADPFManager instance = new Cocos2dxADPFManager();
    private final List<ThermalStatusListener> listeners = new ArrayList<>();
    private Context context;

    public static Cocos2dxADPFManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void initPowerManager() {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) pm.addThermalStatusListener(this::notifyThermalStatus);
    }

    public void addThermalStatuesListener(ThermalStatusListener listener) {
        listeners.add(listener);
    }

    private void notifyThermalStatus(int status) {
        for (ThermalStatusListener l : new ArrayList<>(listeners)) l.onThermalStatusChanged(status);
    }
}
