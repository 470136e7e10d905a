package checkout.hilt;

import org.lanralor.lending.basket.checkout.CheckoutFragment;

/**
 * Entry point through which Hilt injects a CheckoutFragment.
 */
public interface CheckoutInjector {
    /**
     * BaseCheckoutFragment casts the object returned by k() to this type.
     */
    void injectCheckoutFragment(CheckoutFragment fragment);
}
