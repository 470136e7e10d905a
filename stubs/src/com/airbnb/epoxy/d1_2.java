// Stand-in for the obfuscated name of Epoxy's WrappedEpoxyModelClickListener (a final class):
// a click listener that hands every call on to a real WrappedEpoxyModelClickListener, which finds
// the clicked model and its position.
package com.airbnb.epoxy;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class d1_2<T extends EpoxyModel<?>, V>
        implements View.OnClickListener, View.OnLongClickListener {

    private final WrappedEpoxyModelClickListener<T, V> listener;

    public d1_2(@NonNull OnModelClickListener<T, V> clickListener) {
        listener = new WrappedEpoxyModelClickListener<>(clickListener);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.onLongClick(view);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof d1_2 && listener.equals(((d1_2<?, ?>) o).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
