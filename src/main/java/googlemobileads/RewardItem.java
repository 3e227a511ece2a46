package googlemobileads;

/**
 * The reward a user earned from a rewarded ad.
 */
public class RewardItem {
    public final int amount;
    public final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
