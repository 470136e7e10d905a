/*
 * Binds the loan details layout, a ConstraintLayout root with a FrameLayout container, an action
 * button, a title, a guideline, three image views and a footer TextView. inflate creates the tree
 * from LayoutIds.loanDetails and hands it to bind, which resolves each child by id in that order.
 * Every child is required, and the first missing one ends binding with a NullPointerException.
 * getRoot returns the root for callers that need it as a view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.explore.LayoutIds;
import app.explore.ViewIds;

public final class LoanDetailsBinding {
    private final ConstraintLayout root;
    @NonNull public final FrameLayout container;
    @NonNull public final MaterialButton actionButton;
    @NonNull public final TextView title;
    @NonNull public final Guideline guideline;
    @NonNull public final ImageView imageOne;
    @NonNull public final ImageView imageTwo;
    @NonNull public final ImageView imageThree;
    @NonNull public final TextView footer;

    private LoanDetailsBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull MaterialButton actionButton,
                               @NonNull TextView title, @NonNull Guideline guideline, @NonNull ImageView imageOne,
                               @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull TextView footer) {
        this.root = root;
        this.container = container;
        this.actionButton = actionButton;
        this.title = title;
        this.guideline = guideline;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.footer = footer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing the parent with attachToRoot false lets its LayoutParams shape the root while
     * keeping the inflated view as the return value. The manual addView below attaches the view
     * only when attachToParent is true.
     */
    public static LoanDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.loanDetails, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The id variable is overwritten before every lookup, so it always holds the id of the view
     * just searched for. If, say, the first two images resolve but detailsImageThree does not, the
     * message names that third image.
     */
    public static LoanDetailsBinding bind(View view) {
        int id = ViewIds.detailsContainer;
        final FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = ViewIds.detailsActionButton;
            final MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = ViewIds.detailsTitle;
                final TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = ViewIds.detailsGuideline;
                    // The Guideline is required even though it draws nothing, so a layout that
                    // drops it fails binding.
                    final Guideline guideline = ViewBindings.findChildViewById(view, id);
                    if (guideline != null) {
                        id = ViewIds.detailsImageOne;
                        final ImageView imageOne = ViewBindings.findChildViewById(view, id);
                        if (imageOne != null) {
                            id = ViewIds.detailsImageTwo;
                            final ImageView imageTwo = ViewBindings.findChildViewById(view, id);
                            if (imageTwo != null) {
                                id = ViewIds.detailsImageThree;
                                final ImageView imageThree = ViewBindings.findChildViewById(view, id);
                                if (imageThree != null) {
                                    id = ViewIds.detailsFooter;
                                    final TextView footer = ViewBindings.findChildViewById(view, id);
                                    if (footer != null) {
                                        // The root cast assumes the layout's top element is a
                                        // ConstraintLayout; any other type throws
                                        // ClassCastException.
                                        return new LoanDetailsBinding((ConstraintLayout) view, container, actionButton, title, guideline,
                                                imageOne, imageTwo, imageThree, footer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with id naming the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
