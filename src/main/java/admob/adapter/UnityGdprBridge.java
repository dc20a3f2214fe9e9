/*
 * Optional bridge to OxUnitAdsGdprUtil. The constructor probes for that class and keeps it only if
 * it loads, and both public methods do nothing when it is absent. Calls go through reflection on
 * its static INSTANCE, so a missing member or a failure inside the helper is logged as an error
 * instead of thrown.
 */
package admob.adapter;

import android.content.Context;

import com.oxsdk.unity.adapter.OxUnitAdsGdprUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UnityGdprBridge {

    public Class unityClass;
    public static volatile UnityGdprBridge instance;

    public UnityGdprBridge() {
        try {
            // The class is linked directly; this keeps the catch clause valid.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading INSTANCE loads the class; when the class is absent at runtime this raises
            // NoClassDefFoundError and leaves unityClass null.
            OxUnitAdsGdprUtil util = OxUnitAdsGdprUtil.INSTANCE;
            unityClass = OxUnitAdsGdprUtil.class;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            AdLog.logDebug("OxTAPlugin not found");
        }
    }

    /**
     * Uses double-checked locking, so the constructor's probe runs once per process.
     */
    public static UnityGdprBridge getInstance() {
        if (instance == null) {
            synchronized (UnityGdprBridge.class) {
                if (instance == null) {
                    instance = new UnityGdprBridge();
                }
            }
        }
        return instance;
    }

    public void initUnityGdpr(Context context) {
        if (unityClass == null) {
            return;
        }
        try {
            Field field = unityClass.getField("INSTANCE");
            Object gdprUtil = field.get(null);
            // getDeclaredMethod finds only methods declared on this class itself, not inherited
            // ones.
            Method method = unityClass.getDeclaredMethod("initUnityAdsGdprConsentIfShould", Context.class);
            // An exception thrown inside the helper arrives wrapped in InvocationTargetException
            // and is logged below.
            method.invoke(gdprUtil, context);
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdLog.logError("Internal error in OxUnityClass:" + e);
        }
    }

    /**
     * Uses the same reflective pattern as initUnityGdpr, invoking setUnityAdsGdprConsent with the
     * user's choice.
     */
    public void setUnityGdprConsent(Context context, boolean isConsent) {
        if (unityClass == null) {
            return;
        }
        try {
            Field field = unityClass.getField("INSTANCE");
            Object gdprUtil = field.get(null);
            Method method = unityClass.getDeclaredMethod("setUnityAdsGdprConsent", Context.class, boolean.class);
            method.invoke(gdprUtil, context, isConsent);
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdLog.logError("Internal error in OxUnityClass:" + e);
        }
    }

}
