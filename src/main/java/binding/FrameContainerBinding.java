/*
 * Binds a layout whose only view of interest is its FrameLayout root, so bind does no id lookup
 * and exposes the same view as both root and container.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.explore.LayoutIds;

public final class FrameContainerBinding {
    private final FrameLayout root;
    @NonNull public final FrameLayout container;

    private FrameContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.frameContainer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameContainerBinding bind(View view) {
        // A null view fails here with a NullPointerException carrying "rootView"; a view that is
        // not a FrameLayout fails at the cast below.
        Objects.requireNonNull(view, "rootView");
        return new FrameContainerBinding((FrameLayout) view, (FrameLayout) view);
    }
}
