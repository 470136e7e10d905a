/*
 * Holds typed references to the twelve child views of a details layout whose root is a
 * NestedScrollView. bind calls h4.a_2.a with the root and each required ID in a fixed order, casts
 * each result, and stops at the first null. When all twelve are present, it builds the binding
 * through the private constructor. When one is missing, it throws NullPointerException naming the
 * resource of the last ID tried.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.lanralor.lending.causes.CauseIds;

public final class CauseDetailsBinding {
    /**
     * Private, so callers reach the root only through getRoot. It is the same view passed to bind,
     * cast to NestedScrollView.
     */
    private final NestedScrollView rootView;
    public final CardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final TextView amountView;
    public final View dividerView;
    public final View separatorView;
    public final LinearLayout infoLayout;
    public final RecyclerView recyclerView;
    public final TextView statusView;
    public final FrameLayout containerLayout;
    public final TextView actionView;

    private CauseDetailsBinding(NestedScrollView rootView, CardView cardView,
                                TextView titleView, TextView subtitleView, ImageView imageView,
                                TextView amountView, View dividerView, View separatorView,
                                LinearLayout infoLayout, RecyclerView recyclerView, TextView statusView,
                                FrameLayout containerLayout, TextView actionView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.amountView = amountView;
        this.dividerView = dividerView;
        this.separatorView = separatorView;
        this.infoLayout = infoLayout;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.containerLayout = containerLayout;
        this.actionView = actionView;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static CauseDetailsBinding bind(View rootView) {
        // Declared outside the nested checks so that the last ID tried is still in scope for the
        // error message after the chain falls through.
        int id;
        id = CauseIds.causeDetailsCard;
        // Each cast runs before its null check. A non-null view of the wrong class therefore
        // throws ClassCastException here instead of the missing-view exception below.
        CardView cardView = (CardView) h4.a_2.a(rootView, id);
        if (cardView != null) {
            id = CauseIds.causeDetailsTitle;
            TextView titleView = (TextView) h4.a_2.a(rootView, id);
            if (titleView != null) {
                id = CauseIds.causeDetailsSubtitle;
                TextView subtitleView = (TextView) h4.a_2.a(rootView, id);
                if (subtitleView != null) {
                    id = CauseIds.causeDetailsImage;
                    ImageView imageView = (ImageView) h4.a_2.a(rootView, id);
                    if (imageView != null) {
                        id = CauseIds.causeDetailsAmount;
                        TextView amountView = (TextView) h4.a_2.a(rootView, id);
                        if (amountView != null) {
                            id = CauseIds.causeDetailsDivider;
                            // The divider and separator are kept as plain View, so no cast can
                            // fail for them.
                            View dividerView = h4.a_2.a(rootView, id);
                            if (dividerView != null) {
                                id = CauseIds.causeDetailsSeparator;
                                View separatorView = h4.a_2.a(rootView, id);
                                if (separatorView != null) {
                                    id = CauseIds.causeDetailsInfo;
                                    LinearLayout infoLayout = (LinearLayout) h4.a_2.a(rootView, id);
                                    if (infoLayout != null) {
                                        id = CauseIds.causeDetailsList;
                                        RecyclerView recyclerView = (RecyclerView) h4.a_2.a(rootView, id);
                                        if (recyclerView != null) {
                                            id = CauseIds.causeDetailsStatus;
                                            TextView statusView = (TextView) h4.a_2.a(rootView, id);
                                            if (statusView != null) {
                                                id = CauseIds.causeDetailsContainer;
                                                FrameLayout containerLayout = (FrameLayout) h4.a_2.a(rootView, id);
                                                if (containerLayout != null) {
                                                    id = CauseIds.causeDetailsAction;
                                                    TextView actionView = (TextView) h4.a_2.a(rootView, id);
                                                    if (actionView != null) {
                                                        // The root is cast only after all twelve lookups
                                                        // succeed, so a root that is not a NestedScrollView
                                                        // fails here with ClassCastException.
                                                        return new CauseDetailsBinding((NestedScrollView) rootView, cardView, titleView, subtitleView,
                                                                imageView, amountView, dividerView, separatorView,
                                                                infoLayout, recyclerView, statusView, containerLayout,
                                                                actionView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the title is null, id equals CauseIds.causeDetailsTitle when control
        // reaches this line, and later IDs are never tried. getResourceName throws
        // Resources.NotFoundException if the ID has no resource entry.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
