// Stand-in for the obfuscated name of Epoxy's OnModelBoundListener, with a = onModelBound.
package com.airbnb.epoxy;

public interface s0_2<T extends EpoxyModel<?>, V> extends OnModelBoundListener<T, V> {

    /** onModelBound. */
    void a(T model, V boundObject, int position);

    @Override
    default void onModelBound(T model, V boundObject, int position) {
        a(model, boundObject, position);
    }
}
