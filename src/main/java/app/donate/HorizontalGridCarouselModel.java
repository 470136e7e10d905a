/*
 * Describes one full-width GridCarousel row for an Epoxy controller and applies its settings to
 * the view. Setters record each value and mark a bit in setFlags, and F0 rejects the model when no
 * models list was given. H0 binds every setting onto a view, while I0 compares with the previously
 * bound model and calls only the view setters whose values changed. Padding has three mutually
 * exclusive forms, and the visible count competes with the prefetch count, so the flags decide
 * which form is applied.
 */
package app.donate;

import android.view.ViewGroup;

import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.f_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s0_2;
import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.y_2;

import java.util.BitSet;
import java.util.List;

public class HorizontalGridCarouselModel extends v_2<GridCarousel> implements b0_2<GridCarousel>, CarouselModelBuilder {
    /**
     * Child models shown in the carousel; required, and F0 checks this through bit 6.
     */
    private List<? extends com.airbnb.epoxy.EpoxyModel<?>> models;
    private s0_2<HorizontalGridCarouselModel, GridCarousel> onBindListener;
    private w0_2<HorizontalGridCarouselModel, GridCarousel> onUnbindListener;
    private x0_2<HorizontalGridCarouselModel, GridCarousel> onVisibilityChangedListener;
    private y0_2<HorizontalGridCarouselModel, GridCarousel> onVisibilityStateChangedListener;
    // Tracks which attributes have been assigned
    private final BitSet setFlags = new BitSet(7);
    private boolean hasFixedSize = false;
    /**
     * The default 0.0f is also what H0 applies when neither bit 1 nor bit 2 is set.
     */
    private float numViewsToShowOnScreen = 0.0f;
    private int initialPrefetchItemCount = 0;
    private int paddingRes = 0;
    /**
     * -1 is the default used when no padding form was chosen; H0 and I0 fall back to setPaddingDp
     * with it.
     */
    private int paddingDp = -1;
    private com.airbnb.epoxy.Carousel.Padding padding = null;

    @Override
    public void F0(q_2 controller) {
        super.F0(controller);
        G0(controller);
        // Bit 6 is set only by setModels, so a model added without children fails here with
        // IllegalStateException.
        if (!this.setFlags.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HorizontalGridCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HorizontalGridCarouselModel that = (HorizontalGridCarouselModel) o;
        // Listeners count only by whether they are present, so two models holding different
        // non-null listeners still compare equal; hashCode mirrors this.
        if (((this.onBindListener == null ? (char) 0 : (char) 1) == (that.onBindListener == null ? (char) 0 : (char) 1)) && ((this.onUnbindListener == null ? (char) 0 : (char) 1) == (that.onUnbindListener == null ? (char) 0 : (char) 1)) && ((this.onVisibilityStateChangedListener == null ? (char) 0 : (char) 1) == (that.onVisibilityStateChangedListener == null ? (char) 0 : (char) 1)) && ((this.onVisibilityChangedListener == null ? (char) 0 : (char) 1) == (that.onVisibilityChangedListener == null ? (char) 0 : (char) 1)) && this.hasFixedSize == that.hasFixedSize) {
            // Float.compare treats NaN as equal to NaN and separates 0.0f from -0.0f, unlike ==.
            if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) == 0 && this.initialPrefetchItemCount == that.initialPrefetchItemCount && this.paddingRes == that.paddingRes && this.paddingDp == that.paddingDp) {
                if (this.padding == null ? that.padding != null : !this.padding.equals(that.padding)) {
                    return false;
                }
                if (this.models == null ? that.models == null : this.models.equals(that.models)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int result2 = (result * 31) + (this.onBindListener == null ? 0 : 1);
        int result3 = (result2 * 31) + (this.onUnbindListener == null ? 0 : 1);
        int result4 = (result3 * 31) + (this.onVisibilityStateChangedListener == null ? 0 : 1);
        int result5 = (((result4 * 31) + (this.onVisibilityChangedListener == null ? 0 : 1)) * 31) + (this.hasFixedSize ? 1 : 0);
        // 0.0f contributes 0 instead of its bit pattern; any other value uses floatToIntBits, in
        // line with the Float.compare test in equals.
        int result6 = (result5 * 31) + (this.numViewsToShowOnScreen != 0.0f ? Float.floatToIntBits(this.numViewsToShowOnScreen) : 0);
        int result7 = (((((((result6 * 31) + this.initialPrefetchItemCount) * 31) + this.paddingRes) * 31) + this.paddingDp) * 31) + (this.padding != null ? this.padding.hashCode() : 0);
        return (result7 * 31) + (this.models != null ? this.models.hashCode() : 0);
    }

    @Override
    public void H0(GridCarousel object) {
        super.H0(object);
        // The first padding form whose bit is set wins, checked as resource, dp, then Padding;
        // with none set, paddingDp's default -1 is applied. Example: after setPadding(p) only bit
        // 5 is set, so setPadding(p) runs on the view.
        if (this.setFlags.get(3)) {
            object.setPaddingRes(this.paddingRes);
        } else if (this.setFlags.get(4)) {
            object.setPaddingDp(this.paddingDp);
        } else if (this.setFlags.get(5)) {
            object.setPadding(this.padding);
        } else {
            object.setPaddingDp(this.paddingDp);
        }
        object.setHasFixedSize(this.hasFixedSize);
        // The visible count takes priority over the prefetch count; with neither set, the default
        // 0.0f visible count is applied.
        if (this.setFlags.get(1)) {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        } else if (this.setFlags.get(2)) {
            object.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        object.setModels(this.models);
    }

    @Override
    public void I0(GridCarousel object, v_2 previousModel) {
        // A previous model of another class offers nothing to compare against, so the full bind in
        // H0 runs.
        if (!(previousModel instanceof HorizontalGridCarouselModel)) {
            H0(object);
            return;
        }
        HorizontalGridCarouselModel that = (HorizontalGridCarouselModel) previousModel;
        // super.H0 is called rather than this.H0, because the override would reapply every setting
        // and undo the diff.
        super.H0(object);
        if (this.setFlags.get(3)) {
            if (this.paddingRes != that.paddingRes) {
                object.setPaddingRes(this.paddingRes);
            }
        } else if (this.setFlags.get(4)) {
            if (this.paddingDp != that.paddingDp) {
                object.setPaddingDp(this.paddingDp);
            }
        } else if (this.setFlags.get(5)) {
            // If the previous model used a different padding form, the Padding is applied
            // unconditionally; otherwise it is applied only when it differs, with two nulls
            // counted as equal.
            if (!that.setFlags.get(5)) {
                object.setPadding(this.padding);
            } else if (this.padding != null) {
                if (!this.padding.equals(that.padding)) {
                    object.setPadding(this.padding);
                }
            } else if (that.padding != null) {
                object.setPadding(this.padding);
            }
        } else if (that.setFlags.get(3) || that.setFlags.get(4) || that.setFlags.get(5)) {
            object.setPaddingDp(this.paddingDp);
        }
        if (this.hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(this.hasFixedSize);
        }
        if (this.setFlags.get(1)) {
            if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
            }
        } else if (this.setFlags.get(2)) {
            if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
            }
        } else if (that.setFlags.get(1) || that.setFlags.get(2)) {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        if (this.models != null) {
            // Lists are compared with equals, so a new list with equal contents skips setModels.
            if (!this.models.equals(that.models)) {
                object.setModels(this.models);
            }
        } else if (that.models != null) {
            object.setModels(this.models);
        }
    }

    @Override
    public GridCarousel K0(ViewGroup parent) {
        GridCarousel carousel = new GridCarousel(parent.getContext());
        // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
        carousel.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return carousel;
    }

    @Override
    public void p(GridCarousel gridCarousel, int position) {
        if (this.onBindListener != null) {
            this.onBindListener.a(this, gridCarousel, position);
        }
        j1("The model was changed during the bind call.", position);
    }

    @Override
    public HorizontalGridCarouselModel setModels(List<? extends com.airbnb.epoxy.EpoxyModel<?>> models) {
        // Null is rejected before any state changes, so bit 6 stays clear after a failed call.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        this.setFlags.set(6);
        Z0();
        this.models = models;
        return this;
    }

    @Override
    public HorizontalGridCarouselModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        // Choosing a visible count cancels any prefetch count: bit 2 is cleared and the count is
        // reset to 0, so H0 and I0 see only one of the two.
        this.setFlags.set(1);
        this.setFlags.clear(2);
        this.initialPrefetchItemCount = 0;
        Z0();
        this.numViewsToShowOnScreen = numViewsToShowOnScreen;
        return this;
    }

    @Override
    public HorizontalGridCarouselModel setOnBindListener(s0_2<HorizontalGridCarouselModel, GridCarousel> listener) {
        Z0();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public String toString() {
        return "HorizontalGridCarouselModel_{hasFixedSize_Boolean=" + this.hasFixedSize + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount + ", paddingRes_Int=" + this.paddingRes + ", paddingDp_Int=" + this.paddingDp + ", padding_Padding=" + this.padding + ", models_List=" + this.models + "}" + super.toString();
    }

    @Override
    public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GridCarousel gridCarousel) {
        if (this.onVisibilityChangedListener != null) {
            this.onVisibilityChangedListener.a(this, gridCarousel, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, gridCarousel);
    }

    @Override
    public void d1(int visibilityState, GridCarousel gridCarousel) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.a(this, gridCarousel, visibilityState);
        }
        super.d1(visibilityState, gridCarousel);
    }

    @Override
    public HorizontalGridCarouselModel setPadding(com.airbnb.epoxy.Carousel.Padding padding) {
        // Picking a Padding object clears the resource and dp forms and restores their defaults of
        // 0 and -1, leaving bit 5 as the only padding flag.
        this.setFlags.set(5);
        this.setFlags.clear(3);
        this.paddingRes = 0;
        this.setFlags.clear(4);
        this.paddingDp = -1;
        Z0();
        this.padding = padding;
        return this;
    }

    @Override
    public void i1(GridCarousel gridCarousel) {
        super.i1(gridCarousel);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.a(this, gridCarousel);
        }
        gridCarousel.E1();
    }

    @Override
    protected int L0() {
        // The view is built in code by K0, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int O0(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the carousel take a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    protected int P0() {
        return 0;
    }

    @Override
    public void v0(y_2 dataHolder, GridCarousel gridCarousel, int position) {
        j1("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overridden only to narrow the return type so that id calls keep chaining.
     */
    @Override
    public HorizontalGridCarouselModel S0(long id) {
        super.S0(id);
        return this;
    }

    @Override
    public HorizontalGridCarouselModel setId(CharSequence key) {
        super.T0(key);
        return this;
    }
}
