// Stand-in for the obfuscated name of Epoxy's OnModelUnboundListener, with a = onModelUnbound.
package com.airbnb.epoxy;

public interface w0_2<T extends EpoxyModel<?>, V> extends OnModelUnboundListener<T, V> {

    /** onModelUnbound. */
    void a(T model, V view);

    @Override
    default void onModelUnbound(T model, V view) {
        a(model, view);
    }
}
