/*
 * Binds a list layout made of a divider, a RecyclerView and a TextView under a ConstraintLayout
 * root. inflate creates it from LayoutIds.recyclerList and hands it to bind, which checks the
 * three children in that order. getRoot exposes the root so callers can attach or return it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.explore.LayoutIds;
import app.explore.ViewIds;

public final class RecyclerListBinding {
    private final ConstraintLayout root;
    @NonNull public final View divider;
    @NonNull public final RecyclerView list;
    @NonNull public final TextView emptyText;

    private RecyclerListBinding(@NonNull ConstraintLayout root, @NonNull View divider, @NonNull RecyclerView list,
                                @NonNull TextView emptyText) {
        this.root = root;
        this.divider = divider;
        this.list = list;
        this.emptyText = emptyText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflated detached so the layout root is returned and the parent's LayoutParams still apply;
     * it is added to the parent only on request, and then the parent must not be null.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerListBinding bind(View view) {
        int id = ViewIds.listDivider;
        // The divider is typed as a plain View, so a view of any class under that id satisfies the
        // lookup.
        final View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = ViewIds.list;
            final RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list != null) {
                id = ViewIds.listEmptyText;
                final TextView emptyText = ViewBindings.findChildViewById(view, id);
                if (emptyText != null) {
                    // Throws ClassCastException here if the root is not a ConstraintLayout.
                    return new RecyclerListBinding((ConstraintLayout) view, divider, list, emptyText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
