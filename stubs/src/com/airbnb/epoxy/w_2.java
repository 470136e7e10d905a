// Stand-in for the obfuscated name of Epoxy's EpoxyModelGroup (com.airbnb.epoxy.EpoxyModelGroup):
// a group of models laid out in one layout.
package com.airbnb.epoxy;

import androidx.annotation.LayoutRes;

import java.util.Collection;

public class w_2 extends EpoxyModelGroup {

    public w_2(@LayoutRes int layoutRes, Collection<? extends EpoxyModel<?>> models) {
        super(layoutRes, models);
    }
}
