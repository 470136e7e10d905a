// Stand-in for KotlinEpoxyHolder, a helper that Epoxy's sample app ships (not part of the
// library): an EpoxyHolder whose views are looked up lazily by id through property delegates.
package com.airbnb.epoxy

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** An EpoxyHolder whose views are bound by delegates: `val title by bind<TextView>(R.id.title)`. */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    /** The view with the given id; throws if the bound view has none. */
    protected fun <V : View> bind(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> =
        Lazy { holder, prop ->
            holder.view.findViewById<V>(id)
                ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
        }

    /** The view with the given id, or null if the bound view has none. */
    protected fun <V : View> bindOptional(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V?> =
        Lazy { holder, _ -> holder.view.findViewById<V>(id) }

    /** Looks the view up on first read and keeps it for this holder's life. */
    private class Lazy<V>(
        private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V,
    ) : ReadOnlyProperty<KotlinEpoxyHolder, V> {
        private object EMPTY

        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
