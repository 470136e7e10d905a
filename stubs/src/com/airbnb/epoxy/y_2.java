// Stand-in for the obfuscated name of Epoxy's EpoxyViewHolder (com.airbnb.epoxy.EpoxyViewHolder)
// as the generated models' v0 (handlePreBind) takes it: it carries the real view holder.
package com.airbnb.epoxy;

import androidx.annotation.NonNull;

public final class y_2 {

    private final EpoxyViewHolder holder;

    private y_2(EpoxyViewHolder holder) {
        this.holder = holder;
    }

    /** The view holder as the models' short members take it. */
    @NonNull
    public static y_2 of(@NonNull EpoxyViewHolder holder) {
        return new y_2(holder);
    }

    /** The real view holder. */
    @NonNull
    public EpoxyViewHolder a() {
        return holder;
    }
}
