/*
 * Binds a list item whose ConstraintLayout root holds a title, a circular progress indicator and a
 * nested details view. inflate creates the view and attaches it only on request, then passes it to
 * bind. bind checks the three required IDs in order and builds a CauseDetailsBinding from the
 * third.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.lanralor.lending.causes.CauseIds;
import org.lanralor.lending.causes.CauseLayouts;

public final class CauseItemBinding {
    private final ConstraintLayout rootView;
    /**
     * Holds the same object as rootView, because bind passes the root for both arguments.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleView;
    public final CircularProgressIndicator progressIndicator;
    public final CauseDetailsBinding causeBinding;

    private CauseItemBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
                             TextView titleView, CircularProgressIndicator progressIndicator, CauseDetailsBinding causeBinding) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.progressIndicator = progressIndicator;
        this.causeBinding = causeBinding;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
    public static CauseItemBinding inflate(LayoutInflater inflater,
                               ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item view itself rather than the parent,
        // and bind needs that view as its root. parent must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(CauseLayouts.causeItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CauseItemBinding bind(View rootView) {
        // This cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even when every child is present.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        id = CauseIds.causeItemTitle;
        TextView titleView = (TextView) h4.a_2.a(rootView, id);
        if (titleView != null) {
            id = CauseIds.causeItemProgress;
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) h4.a_2.a(rootView, id);
            if (progressIndicator != null) {
                id = CauseIds.causeItemDetails;
                View causeView = h4.a_2.a(rootView, id);
                if (causeView != null) {
                    // A view missing inside the nested layout surfaces as the NullPointerException
                    // from CauseDetailsBinding.bind, which names that inner ID rather than one of
                    // this class's IDs.
                    CauseDetailsBinding causeBinding = CauseDetailsBinding.bind(causeView);
                    return new CauseItemBinding(root, root, titleView, progressIndicator, causeBinding);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
