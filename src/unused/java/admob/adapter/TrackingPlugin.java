/*
 * Lazily created singleton that forwards events to OxTAPlugin with the SDK's application context.
 * Events are dropped while SdkCore reports restricted. Any Throwable, such as the plugin class
 * being absent, is logged rather than thrown.
 */
package admob.adapter;

import android.os.Bundle;

import com.adsdk.oxtaplugin.OxTAPlugin;

import ads.sdk.SdkCore;

public class TrackingPlugin {

  public static volatile TrackingPlugin instance;

  public static TrackingPlugin getInstance() {
    if (instance == null) {
      synchronized (TrackingPlugin.class) {
        if (instance == null) {
          instance = new TrackingPlugin();
        }
      }
    }
    return instance;
  }

  public void trackEvent(String key, Bundle bundle) {
    try {
      if (SdkCore.getInstance().isRestricted()) {
        return;
      }
      OxTAPlugin.INSTANCE.trackEvent(SdkCore.getInstance().getAppContext(),key,bundle);
    } catch (Throwable e) {
      AdLog.logError("Internal error in OxTAPlugin:" + e);
    }

  }
}
