// Stand-in for the obfuscated name of Epoxy's GeneratedModel (com.airbnb.epoxy.GeneratedModel),
// with v0 = handlePreBind and p = handlePostBind. The adapter calls the real names, which hand on
// to the short ones.
package com.airbnb.epoxy;

import androidx.annotation.NonNull;

public interface b0_2<T> extends GeneratedModel<T> {

    /** handlePreBind. */
    void v0(y_2 holder, T objectToBind, int position);

    /** handlePostBind. */
    void p(T objectToBind, int position);

    @Override
    default void handlePreBind(@NonNull EpoxyViewHolder holder, T objectToBind, int position) {
        v0(y_2.of(holder), objectToBind, position);
    }

    @Override
    default void handlePostBind(T objectToBind, int position) {
        p(objectToBind, position);
    }
}
