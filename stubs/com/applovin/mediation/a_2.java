// Stand-in for an internal AppLovin SDK factory (not served): makes a segment collection builder.
package com.applovin.mediation;

public class a_2 {
    public static MaxSegmentCollection.Builder a() {
        return new MaxSegmentCollection.Builder();
    }
}
