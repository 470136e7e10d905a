// Stand-in for the obfuscated name of Epoxy's OnModelVisibilityChangedListener, with
// a = onVisibilityChanged.
package com.airbnb.epoxy;

/**
 * Hands the library's visibility callback to a with arguments unchanged.
 */
public interface x0_2<T extends EpoxyModel<V>, V> extends OnModelVisibilityChangedListener<T, V> {

    /** onVisibilityChanged. */
    void a(T model, V view, float percentVisibleHeight, float percentVisibleWidth,
            int heightVisible, int widthVisible);

    @Override
    default void onVisibilityChanged(T model, V view, float percentVisibleHeight,
            float percentVisibleWidth, int heightVisible, int widthVisible) {
        a(model, view, percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible);
    }
}
