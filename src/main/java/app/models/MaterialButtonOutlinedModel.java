/*
 * Describes one full-width ColoredTitleView row for an Epoxy controller. setContent stores the
 * required ColoredTitleModel, setOnClickListener stores an optional click handler, and bind pushes
 * both into a view that buildView creates in code. addTo throws if the content was never set.
 * equals and hashCode compare the content by value and every listener only by whether it is
 * present, and both Epoxy's diff and the bind-time checks rely on them. Fields must stay unchanged
 * from addTo until binding finishes, since handlePreBind and handlePostBind check the state
 * against what was recorded when the model was added.
 */
package app.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

/**
 * Epoxy model whose view is built programmatically, so it has no layout resource; it also
 * implements ClickableContentModelBuilder, whose setters return this model for chaining.
 */
@Deprecated
public class MaterialButtonOutlinedModel extends EpoxyModel<ColoredTitleView> implements GeneratedModel<ColoredTitleView>, ClickableContentModelBuilder {
    // Bit 0 records that populate has been set.
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<MaterialButtonOutlinedModel, ColoredTitleView> onBindListener;
    private OnModelUnboundListener<MaterialButtonOutlinedModel, ColoredTitleView> onUnbindListener;
    /**
     * Holds the visibility-state listener despite its name; onVisibilityStateChanged reads this
     * field.
     */
    private OnModelVisibilityStateChangedListener<MaterialButtonOutlinedModel, ColoredTitleView> onVisibilityChangedListener;
    /**
     * Holds the listener that gets fractional visibility values despite its name;
     * onVisibilityChanged reads this field.
     */
    private OnModelVisibilityChangedListener<MaterialButtonOutlinedModel, ColoredTitleView> onVisibilityStateChangedListener;
    /**
     * Non-null once setContent has run; null only before that call.
     */
    private ColoredTitleView.ColoredTitleModel populate;
    /**
     * Optional; if it stays null, bind hands the view a null listener.
     */
    private View.OnClickListener clickListener = null;

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView instead, so this layout-inflation path must never be reached
        // for this model.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // No layout resource id exists to serve as the view type, so 0 is returned.
        return 0;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is registered first, and the required-content check below then throws for any
        // model whose setContent was never called.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    public MaterialButtonOutlinedModel setId(CharSequence charSequence) {
        // Only sets the Epoxy model id from the sequence; nothing is kept for display.
        super.id(charSequence);
        return this;
    }

    @Override
    public MaterialButtonOutlinedModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public MaterialButtonOutlinedModel setOnClickListener(View.OnClickListener onClickListener) {
        // Called before the assignment so that Epoxy's guard against changing an already added
        // model fires before any state changes.
        onMutation();
        this.clickListener = onClickListener;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MaterialButtonOutlinedModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MaterialButtonOutlinedModel materialButtonOutlinedModel = (MaterialButtonOutlinedModel) obj;
        // Listeners take part in equality only by whether they are set.
        if ((this.onBindListener == null) != (materialButtonOutlinedModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (materialButtonOutlinedModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (materialButtonOutlinedModel.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (materialButtonOutlinedModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        ColoredTitleView.ColoredTitleModel coloredTitleModel = this.populate;
        // The content is compared by value with equals, unlike the listeners.
        if (coloredTitleModel == null ? materialButtonOutlinedModel.populate != null : !coloredTitleModel.equals(materialButtonOutlinedModel.populate)) {
            return false;
        }
        // The click listener counts only by presence, so replacing one non-null listener with
        // another keeps the models equal and Epoxy's diff sees no change.
        if ((this.clickListener == null) != (materialButtonOutlinedModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with no Epoxy listeners, base hash 1, content hash 2 and a click listener set:
        // 1·31^6 + 2·31 + 1 = 887503744; int arithmetic wraps on overflow.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31;
        ColoredTitleView.ColoredTitleModel coloredTitleModel = this.populate;
        return ((hashCode + (coloredTitleModel != null ? coloredTitleModel.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public void bind(ColoredTitleView coloredTitleView) {
        super.bind(coloredTitleView);
        coloredTitleView.bind(this.populate);
        coloredTitleView.setClickListener(this.clickListener);
    }

    @Override
    public void bind(ColoredTitleView coloredTitleView, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare with, so the full bind
        // applies every field.
        if (!(previousModel instanceof MaterialButtonOutlinedModel)) {
            bind(coloredTitleView);
            return;
        }
        MaterialButtonOutlinedModel materialButtonOutlinedModel = (MaterialButtonOutlinedModel) previousModel;
        super.bind(coloredTitleView);
        ColoredTitleView.ColoredTitleModel coloredTitleModel = this.populate;
        // The content is re-applied only when it differs from the previous model's content by
        // equals.
        if (coloredTitleModel == null ? materialButtonOutlinedModel.populate != null : !coloredTitleModel.equals(materialButtonOutlinedModel.populate)) {
            coloredTitleView.bind(this.populate);
        }
        View.OnClickListener onClickListener = this.clickListener;
        // The listener is set again only when its presence changes, so when both models have one,
        // the view keeps the earlier one.
        if ((onClickListener == null) != (materialButtonOutlinedModel.clickListener == null)) {
            coloredTitleView.setClickListener(onClickListener);
        }
    }

    @Override
    public ColoredTitleView buildView(ViewGroup viewGroup) {
        ColoredTitleView coloredTitleView = new ColoredTitleView(viewGroup.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height, so the row fills its parent horizontally.
        coloredTitleView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return coloredTitleView;
    }

    @Override
    public void handlePostBind(ColoredTitleView coloredTitleView, int i) {
        OnModelBoundListener<MaterialButtonOutlinedModel, ColoredTitleView> listener = this.onBindListener;
        if (listener != null) {
            // The bind listener runs before validation, so any change it makes to the model is
            // reported by the check below.
            listener.onModelBound(this, coloredTitleView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs last, after the bind listener and the validation.
        coloredTitleView.applyClickListener();
    }

    @Override
    public void unbind(ColoredTitleView coloredTitleView) {
        super.unbind(coloredTitleView);
        OnModelUnboundListener<MaterialButtonOutlinedModel, ColoredTitleView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, coloredTitleView);
        }
        // Removes this model's listener from the view, so a recycled view holds no handler from a
        // model it no longer shows.
        coloredTitleView.setClickListener((View.OnClickListener) null);
        coloredTitleView.clearClickListener();
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, ColoredTitleView coloredTitleView) {
        OnModelVisibilityChangedListener<MaterialButtonOutlinedModel, ColoredTitleView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, coloredTitleView, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, coloredTitleView);
    }

    @Override
    public void onVisibilityStateChanged(int i, ColoredTitleView coloredTitleView) {
        OnModelVisibilityStateChangedListener<MaterialButtonOutlinedModel, ColoredTitleView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, coloredTitleView, i);
        }
        super.onVisibilityStateChanged(i, coloredTitleView);
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which is the total span count in Epoxy's signature, so the
        // row spans a whole grid line.
        return i;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ColoredTitleView coloredTitleView, int i) {
        // Compares the current hashCode with the one recorded at add time, so any field change
        // between addTo and binding is reported for this position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        return "MaterialButtonOutlinedModel_{populate_Model=" + this.populate + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public MaterialButtonOutlinedModel setContent(ColoredTitleView.ColoredTitleModel coloredTitleModel) {
        // Rejecting null up front keeps populate non-null for bind, so a set flag always means
        // usable content.
        if (coloredTitleModel == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        // Sets the bit that addTo checks before it accepts the model.
        this.assignedFlags.set(0);
        onMutation();
        this.populate = coloredTitleModel;
        return this;
    }
}
