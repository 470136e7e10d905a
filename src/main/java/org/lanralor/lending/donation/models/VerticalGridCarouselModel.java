/*
 * Epoxy model that stores carousel settings and a required list of child models, then applies them
 * to a DonationBasketCarousel it builds in code. The setters record a value and set a bit in
 * setFlags. bind reads those bits to pick one padding form (resource, dp or Padding object) and
 * either views-on-screen or prefetch count, and falls back to defaults when no bit is set. The
 * two-argument bind compares against the previous model and calls only the view setters whose
 * values changed, while unbind clears the view. addTo rejects a model whose list was never set,
 * and the pre- and post-bind hooks check that the model was not changed after being added.
 */
package org.lanralor.lending.donation.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model that binds its attributes to a {@link DonationBasketCarousel}.
 */
public class VerticalGridCarouselModel extends EpoxyModel<DonationBasketCarousel>
        implements GeneratedModel<DonationBasketCarousel>, DonationModelBuilder {
    /**
     * Optional hooks; equals and hashCode look only at whether each listener is null, not at which
     * listener it is.
     */
    private OnModelBoundListener<VerticalGridCarouselModel, DonationBasketCarousel> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<VerticalGridCarouselModel, DonationBasketCarousel> onModelVisibilityChangedListener;
    private OnModelUnboundListener<VerticalGridCarouselModel, DonationBasketCarousel> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<VerticalGridCarouselModel, DonationBasketCarousel>
            onModelScrollListener;
    // Tracks which attributes have been assigned; bit 6 marks the required models list.
    private final BitSet setFlags = new BitSet(7);
    private boolean hasFixedSize = false;
    /**
     * Default 0 is what bind applies when neither bit 1 nor bit 2 is set.
     */
    private float numViewsToShowOnScreen = 0F;
    private int initialPrefetchItemCount = 0;
    private int paddingRes = 0;
    /**
     * -1 is the default that bind passes to setPaddingDp when no padding bit (3, 4 or 5) is set;
     * setSpanSizeOverride restores it.
     */
    private int paddingDp = -1;
    private Carousel.Padding padding = null;
    /**
     * Required: it stays null until setModels runs, and addTo throws if bit 6 was never set.
     */
    private List<? extends EpoxyModel<?>> models;

    @Override
    public void addTo(EpoxyController holder) {
        // The model is handed to the controller before the check below, so a missing models list
        // fails with IllegalStateException only after the add.
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!setFlags.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VerticalGridCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        VerticalGridCarouselModel that = (VerticalGridCarouselModel) o;
        // Listeners match when both are null or both are non-null, so swapping one non-null
        // listener for another leaves two models equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null)
                != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null)
                != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if ((onModelScrollListener == null)
                != (that.onModelScrollListener == null)) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        // Float.compare treats 0.0f and -0.0f as different and NaN as equal to itself, unlike ==.
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelScrollListener != null ? 1 : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // Both +0.0f and -0.0f hash to 0 because != compares them numerically as equal; any other
        // value hashes by its bit pattern.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f
                ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public void bind(DonationBasketCarousel object) {
        super.bind(object);
        // Padding precedence is resource (bit 3), then dp (bit 4), then Padding object (bit 5);
        // with none set, the default paddingDp of -1 is applied.
        if (setFlags.get(3)) {
            object.setPaddingRes(paddingRes);
        } else if (setFlags.get(4)) {
            object.setPaddingDp(paddingDp);
        } else if (setFlags.get(5)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(hasFixedSize);
        // Bit 1 (views on screen) wins over bit 2 (prefetch count); if neither is set, the default
        // of 0 views on screen is applied.
        if (setFlags.get(1)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (setFlags.get(2)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        object.setModels(models);
    }

    @Override
    public void bind(DonationBasketCarousel object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so every attribute is
        // applied as in a full bind.
        if (!(previousModel instanceof VerticalGridCarouselModel)) {
            bind(object);
            return;
        }
        VerticalGridCarouselModel that = (VerticalGridCarouselModel) previousModel;
        super.bind(object);
        if (setFlags.get(3)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (setFlags.get(4)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (setFlags.get(5)) {
            // If the previous model also used a Padding object, only a changed value is applied
            // again; otherwise the view holds padding from another form and must be overwritten.
            if (that.setFlags.get(5)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (that.setFlags.get(3) || that.setFlags.get(4) || that.setFlags.get(5)) {
            object.setPaddingDp(paddingDp);
        }
        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (setFlags.get(1)) {
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (setFlags.get(2)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else {
            // If the previous model set views-on-screen or prefetch count and this one sets
            // neither, the default of 0 views on screen is applied again.
            if (that.setFlags.get(1) || that.setFlags.get(2)) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        }
        // This uses List.equals, so a new list instance with equal elements does not trigger
        // setModels.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
    }

    @Override
    public DonationBasketCarousel buildView(ViewGroup parent) {
        // The view is built here with full-width, wrap-content margin params instead of being
        // inflated from a layout resource.
        DonationBasketCarousel view = new DonationBasketCarousel(parent.getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void handlePostBind(DonationBasketCarousel object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        // Runs after the bound listener, so a listener that changes the model is caught by this
        // check too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Sets the list of models shown by this carousel.
     */
    @Override
    public VerticalGridCarouselModel setModels(List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        // onMutation runs before the assignment, so if it throws, the old list is kept; together
        // with the null check, bit 6 is set only alongside a non-null list.
        setFlags.set(6);
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int carouselHeight,
                   int carouselWidth, DonationBasketCarousel view) {
        // The scroll listener gets the visibility percentages and sizes before the superclass
        // handles them.
        if (onModelScrollListener != null) {
            onModelScrollListener.onVisibilityChanged(
                    this, view, percentVisibleHeight, percentVisibleWidth, carouselHeight,
                    carouselWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, carouselHeight, carouselWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DonationBasketCarousel view) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public String toString() {
        return "VerticalGridCarouselModel_{"
                + "hasFixedSize_Boolean=" + hasFixedSize
                + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
                + ", paddingRes_Int=" + paddingRes
                + ", paddingDp_Int=" + paddingDp
                + ", padding_Padding=" + padding
                + ", models_List=" + models
                + "}" + super.toString();
    }

    @Override
    public VerticalGridCarouselModel setSpanSizeOverride(Carousel.Padding spanSizeOverride) {
        // Choosing a Padding object clears bits 3 and 4 and restores their defaults, so equals,
        // hashCode and bind see one padding form: e.g. an earlier paddingRes of 5 becomes 0, and
        // paddingDp becomes -1.
        setFlags.set(5);
        setFlags.clear(3);
        paddingRes = 0;
        setFlags.clear(4);
        paddingDp = -1;
        onMutation();
        padding = spanSizeOverride;
        return this;
    }

    @Override
    public VerticalGridCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public VerticalGridCarouselModel text(CharSequence key) {
        // The CharSequence key becomes the model id through the superclass overload; this is
        // returned for chaining.
        super.id(key);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // There is no layout resource for this model; buildView creates the view directly.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int totalSpanCount) {
        // Returning the full span count makes the carousel take a whole grid row: e.g. spanCount 3
        // returns 3.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void unbind(DonationBasketCarousel view) {
        super.unbind(view);
        if (onModelVisibilityStateChangedListener != null) {
            // The unbound listener is notified before view.clear(), so it receives the view before
            // clearing.
            onModelVisibilityStateChangedListener.onModelUnbound(this, view);
        }
        view.clear();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffException,
            final DonationBasketCarousel object, int position) {
        // Checks that nothing changed the model between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
