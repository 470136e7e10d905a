// Stand-in for the obfuscated name of the app's Epoxy holder base (KotlinEpoxyHolder, an
// EpoxyHolder), with c = bind and d = the optional bind.
package com.airbnb.epoxy

import android.view.View
import kotlin.properties.ReadOnlyProperty

abstract class j0_2 : KotlinEpoxyHolder() {
    /** bind: the view with the given id; throws if the bound view has none. */
    protected fun <V : View> c(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> = bind(id)

    /** The view with the given id, or null if the bound view has none. */
    protected fun <V : View> d(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V?> = bindOptional(id)
}
