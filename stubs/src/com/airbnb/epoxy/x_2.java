// Stand-in for the obfuscated name of Epoxy's EpoxyModelWithHolder
// (com.airbnb.epoxy.EpoxyModelWithHolder) with n1 = createNewHolder and the same short member
// names as v_2 (the obfuscated EpoxyModel) that its models use, each handed on to the real
// method. The adapter needs the real EpoxyModelWithHolder, so this is not a v_2.
package com.airbnb.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class x_2<T extends EpoxyHolder> extends EpoxyModelWithHolder<T> {

    public x_2() {
    }

    public x_2(long id) {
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
    public void unbind(@NonNull T object) {
        i1(object);
    }

    /** unbind. */
    public void i1(T object) {
        super.unbind(object);
    }

    @Override
    protected T createNewHolder(@NonNull ViewParent parent) {
        return n1(parent);
    }

    /** createNewHolder: a model overrides either this or the real name. */
    protected T n1(ViewParent parent) {
        throw new IllegalStateException(getClass().getName() + " makes no holder");
    }

    @Override
    protected int getDefaultLayout() {
        return L0();
    }

    /** getDefaultLayout: a model overrides either this or the real name. */
    @LayoutRes
    protected int L0() {
        throw new IllegalStateException(getClass().getName() + " names no layout");
    }

    @Override
    public EpoxyModel<T> id(long id) {
        return S0(id);
    }

    /** id(long). */
    public x_2<T> S0(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<T> id(@Nullable CharSequence key) {
        return T0(key);
    }

    /** id(CharSequence). */
    public x_2<T> T0(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /** spanSizeOverride. */
    public x_2<T> h1(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        spanSizeOverride(spanSizeCallback);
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

    /** validateStateHasNotChangedSinceAdded. */
    protected final void j1(String descriptionOfChange, int modelPosition) {
        validateStateHasNotChangedSinceAdded(descriptionOfChange, modelPosition);
    }
}
