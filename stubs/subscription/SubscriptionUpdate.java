package subscription;

/**
 * Stand-in for the billing library's shrunk subscription update of a billing flow.
 */
public final class SubscriptionUpdate {
    public String oldPurchaseToken;
    public int replacementMode;
    public String externalTransactionId;

    public SubscriptionUpdate(int unused) {
    }
}
