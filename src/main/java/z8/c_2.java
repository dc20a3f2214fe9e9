package z8;

import com.find.spot.photo.hunt.differences.free.hidden.R;

/** View ids of the ad SDK's screens. */
public final class c_2 {
    public static final int r = R.id.ox_native_container;
}
