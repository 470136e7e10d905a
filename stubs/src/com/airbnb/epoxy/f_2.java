// Stand-in for the obfuscated name of Epoxy's Carousel (com.airbnb.epoxy.Carousel), with
// H1 = createLayoutManager, E1 = clear; b_2 = Carousel.Padding.
package com.airbnb.epoxy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Carousel subclass whose layout-manager creation goes through H1, so a subclass that overrides H1
 * replaces the carousel's layout manager.
 */
public class f_2 extends Carousel {

    /** Carousel.Padding. */
    public static class b_2 extends Padding {

        public b_2(int paddingPx, int itemSpacingPx) {
            super(paddingPx, itemSpacingPx);
        }

        public b_2(int leftPx, int topPx, int rightPx, int bottomPx, int itemSpacingPx) {
            super(leftPx, topPx, rightPx, bottomPx, itemSpacingPx);
        }
    }

    public f_2(Context context) {
        super(context);
    }

    public f_2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public f_2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return H1();
    }

    /** createLayoutManager. */
    @NonNull
    protected RecyclerView.LayoutManager H1() {
        return super.createLayoutManager();
    }

    /** clear. */
    public void E1() {
        clear();
    }
}
