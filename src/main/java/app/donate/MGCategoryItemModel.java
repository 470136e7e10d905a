/*
 * Extends CategoryCardModel with optional bind, unbind and visibility listeners, plus chainable
 * setters for its card state, click listener and id. Each lifecycle hook runs the matching
 * listener if one is present and defers to the superclass. equals and hashCode take in the card
 * state and whether listeners are present, so unchanged cards can be recognised. F0 here enforces
 * no required value.
 */
package app.donate;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s0_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.y_2;

public class MGCategoryItemModel extends CategoryCardModel implements b0_2<CategoryCardModel.CategoryCardHolder> {
    private s0_2<MGCategoryItemModel, CategoryCardModel.CategoryCardHolder> onBindListener;
    private w0_2<MGCategoryItemModel, CategoryCardModel.CategoryCardHolder> onUnbindListener;
    private y0_2<MGCategoryItemModel, CategoryCardModel.CategoryCardHolder> onVisibilityStateChangedListener;
    private x0_2<MGCategoryItemModel, CategoryCardModel.CategoryCardHolder> onVisibilityChangedListener;

    @Override
    public void p(CategoryCardModel.CategoryCardHolder holder, int position) {
        if (this.onBindListener != null) {
            this.onBindListener.a(this, holder, position);
        }
        j1("The model was changed during the bind call.", position);
    }

    /**
     * Writes the inherited card state, which equals and hashCode compare by value.
     */
    public MGCategoryItemModel setModel(CategoryCardModel.CategoryCardState model) {
        Z0();
        this.model = model;
        return this;
    }

    @Override
    public void F0(q_2 controller) {
        super.F0(controller);
        G0(controller);
    }

    @Override
    public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoryCardModel.CategoryCardHolder holder) {
        // The visibility listener fires before the superclass hook receives the same measurements.
        if (this.onVisibilityChangedListener != null) {
            this.onVisibilityChangedListener.a(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void d1(int visibilityState, CategoryCardModel.CategoryCardHolder holder) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.a(this, holder, visibilityState);
        }
        super.d1(visibilityState, holder);
    }

    @Override
    public void i1(CategoryCardModel.CategoryCardHolder holder) {
        // The superclass runs its unbind first and the listener is told afterwards.
        super.i1(holder);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.a(this, holder);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MGCategoryItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MGCategoryItemModel that = (MGCategoryItemModel) o;
        // Listeners match when both are present or both are absent; their identity is never
        // compared.
        if (!((this.onBindListener == null ? (char) 0 : (char) 1) == (that.onBindListener == null ? (char) 0 : (char) 1)) || !((this.onUnbindListener == null ? (char) 0 : (char) 1) == (that.onUnbindListener == null ? (char) 0 : (char) 1)) || !((this.onVisibilityStateChangedListener == null ? (char) 0 : (char) 1) == (that.onVisibilityStateChangedListener == null ? (char) 0 : (char) 1)) || !((this.onVisibilityChangedListener == null ? (char) 0 : (char) 1) == (that.onVisibilityChangedListener == null ? (char) 0 : (char) 1))) {
            return false;
        }
        if (this.model != null) {
            if (!this.model.equals(that.model)) {
                return false;
            }
        } else if (that.model != null) {
            return false;
        }
        // Click listeners are compared by presence only: a present listener matches any other
        // present one, and null matches only null. Example: this one has a listener and that one
        // has none, so the presence test gives true != false and returns false.
        if (getClickListener() != null) {
            if ((getClickListener() != null) != (that.getClickListener() != null)) {
                return false;
            }
        } else if (that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int result2 = (result * 31) + (this.onBindListener == null ? 0 : 1);
        int result3 = (result2 * 31) + (this.onUnbindListener == null ? 0 : 1);
        int result4 = (result3 * 31) + (this.onVisibilityStateChangedListener == null ? 0 : 1);
        int result5 = ((result4 * 31) + (this.onVisibilityChangedListener == null ? 0 : 1)) * 31;
        // Card state is hashed by value and the click listener by presence, which keeps hashCode
        // consistent with equals.
        int result6 = (result5 + (this.model != null ? this.model.hashCode() : 0)) * 31;
        return result6 + (getClickListener() == null ? 0 : 1);
    }

    @Override
    public String toString() {
        return "MGCategoryItem_{model=" + this.model + ", clickListener=" + getClickListener() + "}" + super.toString();
    }

    /**
     * Calls Z0 before delegating to the inherited setter and returns this type for chaining.
     */
    public MGCategoryItemModel setClickListener2(View.OnClickListener listener) {
        Z0();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public void v0(y_2 dataHolder, CategoryCardModel.CategoryCardHolder holder, int position) {
        j1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    protected CategoryCardModel.CategoryCardHolder n1(ViewParent parent) {
        // Each call supplies a new, empty holder for the view about to be created.
        return new CategoryCardModel.CategoryCardHolder();
    }

    @Override
    public MGCategoryItemModel S0(long id) {
        super.S0(id);
        return this;
    }

    public MGCategoryItemModel setId(CharSequence key) {
        super.T0(key);
        return this;
    }
}
