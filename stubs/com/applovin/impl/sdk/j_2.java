// Stand-in for the AppLovin SDK's internal core object (not served): holds the switch its B() part sets.
package com.applovin.impl.sdk;

public class j_2 {
    private final Switch b = new Switch();

    public Switch B() {
        return b;
    }

    public static class Switch {
        private boolean on = true;

        public void a(boolean on) {
            this.on = on;
        }
    }
}
