// Stand-in for the obfuscated name of Epoxy's EpoxyModel (com.airbnb.epoxy.EpoxyModel) with its
// short member names. The real EpoxyModel methods hand on to the short ones, so a model that
// overrides a short name is still driven by the real adapter:
// F0 = addTo, G0 = addWithDebugValidation, H0 = bind, I0 = bind(previous model), i1 = unbind,
// K0 = buildView, L0 = getDefaultLayout, O0 = getSpanSize, P0 = getViewType, S0 = id(long),
// T0 = id(CharSequence), Z0 = onMutation, c1 = onVisibilityChanged,
// d1 = onVisibilityStateChanged, h1 = spanSizeOverride, j1 = validateStateHasNotChangedSinceAdded;
// b_2 = SpanSizeOverrideCallback.
package com.airbnb.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class v_2<T> extends EpoxyModel<T> {

    /** EpoxyModel.SpanSizeOverrideCallback. */
    public interface b_2 extends SpanSizeOverrideCallback {
    }

    public v_2() {
    }

    public v_2(long id) {
        super(id);
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        F0(q_2.of(controller));
    }

    /** addTo. */
    public void F0(q_2 controller) {
        super.addTo(controller.a());
    }

    /** addWithDebugValidation. */
    protected final void G0(q_2 controller) {
        addWithDebugValidation(controller.a());
    }

    @Override
    public void bind(@NonNull T object) {
        H0(object);
    }

    /** bind. */
    public void H0(T object) {
        super.bind(object);
    }

    @Override
    public void bind(@NonNull T object, @NonNull EpoxyModel<?> previouslyBoundModel) {
        // A previous model that isn't a v_2 can't be of the binding model's own type.
        I0(object, previouslyBoundModel instanceof v_2 ? (v_2) previouslyBoundModel : null);
    }

    /** bind(object, previouslyBoundModel): binds in full unless overridden. */
    public void I0(T object, @Nullable v_2 previousModel) {
        H0(object);
    }

    @Override
    public void unbind(@NonNull T object) {
        i1(object);
    }

    /** unbind. */
    public void i1(T object) {
        super.unbind(object);
    }

    @Override
    public View buildView(@NonNull ViewGroup parent) {
        return K0(parent);
    }

    /** buildView. */
    public View K0(ViewGroup parent) {
        return super.buildView(parent);
    }

    @Override
    protected int getDefaultLayout() {
        return L0();
    }

    /** getDefaultLayout. */
    @LayoutRes
    protected abstract int L0();

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return O0(totalSpanCount, position, itemCount);
    }

    /** getSpanSize. */
    public int O0(int totalSpanCount, int position, int itemCount) {
        return super.getSpanSize(totalSpanCount, position, itemCount);
    }

    @Override
    protected int getViewType() {
        return P0();
    }

    /** getViewType. */
    protected int P0() {
        return super.getViewType();
    }

    @Override
    public EpoxyModel<T> id(long id) {
        return S0(id);
    }

    /** id(long). */
    public v_2<T> S0(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<T> id(@Nullable CharSequence key) {
        return T0(key);
    }

    /** id(CharSequence). */
    public v_2<T> T0(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /** onMutation. */
    protected final void Z0() {
        onMutation();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, @NonNull T view) {
        c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /** onVisibilityChanged. */
    public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, T view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull T view) {
        d1(visibilityState, view);
    }

    /** onVisibilityStateChanged. */
    public void d1(int visibilityState, T view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /** spanSizeOverride. */
    public v_2<T> h1(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        spanSizeOverride(spanSizeCallback);
        return this;
    }

    /** validateStateHasNotChangedSinceAdded. */
    protected final void j1(String descriptionOfChange, int modelPosition) {
        validateStateHasNotChangedSinceAdded(descriptionOfChange, modelPosition);
    }
}
