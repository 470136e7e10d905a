/*
 * Describes one full-width LegalTextView row for an Epoxy controller, holding a single required
 * String that bind passes to setLegalText. setPopulate must be called before addTo, which throws
 * otherwise; setPopulate rejects null, so a bound model always has text. equals and hashCode
 * compare the text by value and the Epoxy listeners only by presence, and Epoxy's diff and the
 * pre- and post-bind checks use them, so the text must not change after the model is added. unbind
 * only notifies the unbind listener and leaves the view as it is.
 */
package app.models;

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
 * Epoxy model with a programmatically built view and no layout resource.
 */
public class RepaymentsLegalTextModel extends EpoxyModel<LegalTextView> implements GeneratedModel<LegalTextView> {
    // Bit 0 records that populate has been set.
    private final BitSet assignedFlags = new BitSet(1);
    private OnModelBoundListener<RepaymentsLegalTextModel, LegalTextView> onBindListener;
    private OnModelUnboundListener<RepaymentsLegalTextModel, LegalTextView> onUnbindListener;
    /**
     * Holds the visibility-state listener despite its name; onVisibilityStateChanged reads this
     * field.
     */
    private OnModelVisibilityStateChangedListener<RepaymentsLegalTextModel, LegalTextView> onVisibilityChangedListener;
    /**
     * Holds the listener that gets fractional visibility values despite its name;
     * onVisibilityChanged reads this field.
     */
    private OnModelVisibilityChangedListener<RepaymentsLegalTextModel, LegalTextView> onVisibilityStateChangedListener;
    /**
     * Text handed to setLegalText; non-null once setPopulate has run.
     */
    private String populate;

    @Override
    protected int getDefaultLayout() {
        // Views come only from buildView, so this layout path must never be reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // No layout resource id exists to serve as the view type, so 0 is returned.
        return 0;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is registered first, and the check below then throws if setPopulate was never
        // called.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    public RepaymentsLegalTextModel setText(CharSequence charSequence) {
        // Only sets the Epoxy model id from the sequence; the displayed text comes from populate.
        super.id(charSequence);
        return this;
    }

    @Override
    public RepaymentsLegalTextModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RepaymentsLegalTextModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RepaymentsLegalTextModel repaymentsLegalTextModel = (RepaymentsLegalTextModel) obj;
        // Listeners take part in equality only by whether they are set.
        if ((this.onBindListener == null) != (repaymentsLegalTextModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (repaymentsLegalTextModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (repaymentsLegalTextModel.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (repaymentsLegalTextModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        String str = this.populate;
        // The text is compared with String.equals, so two models with the same id, equal text and
        // the same listener presence are equal.
        if (str == null ? repaymentsLegalTextModel.populate != null : !str.equals(repaymentsLegalTextModel.populate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with no listeners, base hash 1 and text hash 10: 1·31^5 + 10 = 28629161.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31;
        String str = this.populate;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public void bind(LegalTextView legalTextView) {
        super.bind(legalTextView);
        legalTextView.setLegalText(this.populate);
    }

    @Override
    public void bind(LegalTextView legalTextView, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare with, so the text is always
        // set.
        if (!(previousModel instanceof RepaymentsLegalTextModel)) {
            bind(legalTextView);
            return;
        }
        RepaymentsLegalTextModel repaymentsLegalTextModel = (RepaymentsLegalTextModel) previousModel;
        super.bind(legalTextView);
        String str = this.populate;
        // setLegalText is called only when the text differs from the previous model's text.
        if (str == null ? repaymentsLegalTextModel.populate != null : !str.equals(repaymentsLegalTextModel.populate)) {
            legalTextView.setLegalText(this.populate);
        }
    }

    @Override
    public LegalTextView buildView(ViewGroup viewGroup) {
        LegalTextView legalTextView = new LegalTextView(viewGroup.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height.
        legalTextView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return legalTextView;
    }

    @Override
    public void handlePostBind(LegalTextView legalTextView, int i) {
        OnModelBoundListener<RepaymentsLegalTextModel, LegalTextView> listener = this.onBindListener;
        if (listener != null) {
            // The bind listener runs before validation, so a change it makes to the model is
            // caught by the check below.
            listener.onModelBound(this, legalTextView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(LegalTextView legalTextView) {
        // Nothing on the view is cleared here; only the unbind listener, if present, is told.
        super.unbind(legalTextView);
        OnModelUnboundListener<RepaymentsLegalTextModel, LegalTextView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, legalTextView);
        }
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, LegalTextView legalTextView) {
        OnModelVisibilityChangedListener<RepaymentsLegalTextModel, LegalTextView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, legalTextView, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, legalTextView);
    }

    @Override
    public void onVisibilityStateChanged(int i, LegalTextView legalTextView) {
        OnModelVisibilityStateChangedListener<RepaymentsLegalTextModel, LegalTextView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, legalTextView, i);
        }
        super.onVisibilityStateChanged(i, legalTextView);
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so the text spans a full grid line.
        return i;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LegalTextView legalTextView, int i) {
        // Compares the current hashCode with the one recorded at add time, so changing the text
        // after addTo is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        return "RepaymentsLegalTextModelModel_{populate_String=" + this.populate + "}" + super.toString();
    }

    public RepaymentsLegalTextModel setPopulate(String str) {
        // Rejecting null keeps the text non-null for bind whenever addTo's flag is set.
        if (str == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.populate = str;
        return this;
    }
}
