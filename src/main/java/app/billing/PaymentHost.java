package app.billing;

/**
 * What a payment channel is created for: the PaymentManager that owns it. Channels keep it as
 * their host and cast it back to PaymentManager where they need the manager.
 */
public interface PaymentHost {
}
