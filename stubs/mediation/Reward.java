// Stand-in for the ad SDK's Reward (not served): what a rewarded ad grants.
package mediation;

public class Reward {
    private final String label;
    private final int amount;

    public Reward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }
}
