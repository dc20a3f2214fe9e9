package z8;

import com.find.spot.photo.hunt.differences.free.hidden.R;

/** Layout ids of the ad SDK's screens. */
public final class d_2 {
    public static final int a = R.layout.ox_native_interstitial;
}
