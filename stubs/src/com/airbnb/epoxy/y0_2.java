// Stand-in for the obfuscated name of Epoxy's OnModelVisibilityStateChangedListener, with
// a = onVisibilityStateChanged.
package com.airbnb.epoxy;

public interface y0_2<T extends EpoxyModel<V>, V> extends OnModelVisibilityStateChangedListener<T, V> {

    /** onVisibilityStateChanged. */
    void a(T model, V view, int visibilityState);

    @Override
    default void onVisibilityStateChanged(T model, V view, int visibilityState) {
        a(model, view, visibilityState);
    }
}
