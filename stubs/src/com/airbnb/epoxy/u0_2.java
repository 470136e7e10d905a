// Stand-in for the obfuscated name of Epoxy's OnModelClickListener, with a = onClick.
package com.airbnb.epoxy;

import android.view.View;

public interface u0_2<T extends EpoxyModel<?>, V> extends OnModelClickListener<T, V> {

    /** onClick. */
    void a(T model, V parentView, View clickedView, int position);

    @Override
    default void onClick(T model, V parentView, View clickedView, int position) {
        a(model, parentView, clickedView, position);
    }
}
