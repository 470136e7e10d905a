/*
 * Injects a BasketFragment's fields from the component.
 */
package app.basket;

import org.lanralor.lending.basket.BasketFragment;

public interface BasketFragmentInjector {

    void inject(BasketFragment fragment);
}
