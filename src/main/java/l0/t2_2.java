package l0;

/** Told once when the native interstitial screen closes. */
public interface t2_2 {
    void P();
}
