/*
 * Holds typed references to nine child views of a card layout with a ConstraintLayout root. The
 * root is exposed twice: through getRoot and as the public field contentLayout. bind checks each
 * required ID in a fixed order and casts each non-null result. It throws NullPointerException
 * naming the resource of the first missing ID. There is no inflate method, so the caller supplies
 * a view created elsewhere.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.lanralor.lending.causes.CauseIds;

public final class LoanCardBinding {
    private final ConstraintLayout rootView;
    public final CardView cardView;
    public final TextView nameView;
    public final FrameLayout containerLayout;
    public final TextView amountView;
    public final ImageView logoView;
    public final ImageView imageView;
    public final TextView statusView;
    public final ImageView badgeView;
    public final ImageView iconView;
    /**
     * Not found by ID: bind fills this field with the root itself, so it is the same object that
     * getRoot returns.
     */
    public final ConstraintLayout contentLayout;

    private LoanCardBinding(ConstraintLayout rootView, CardView cardView,
                            TextView nameView, FrameLayout containerLayout, TextView amountView,
                            ImageView logoView, ImageView imageView, TextView statusView,
                            ImageView badgeView, ImageView iconView, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.nameView = nameView;
        this.containerLayout = containerLayout;
        this.amountView = amountView;
        this.logoView = logoView;
        this.imageView = imageView;
        this.statusView = statusView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoanCardBinding bind(View rootView) {
        // Holds the last ID attempted, so the error path after the nested checks can name it.
        int id;
        id = CauseIds.loanCardCard;
        // Each cast runs before its null check, so a view of the wrong class throws
        // ClassCastException instead of reaching the missing-view message.
        CardView cardView = (CardView) h4.a_2.a(rootView, id);
        if (cardView != null) {
            id = CauseIds.loanCardName;
            TextView nameView = (TextView) h4.a_2.a(rootView, id);
            if (nameView != null) {
                id = CauseIds.loanCardContainer;
                FrameLayout containerLayout = (FrameLayout) h4.a_2.a(rootView, id);
                if (containerLayout != null) {
                    id = CauseIds.loanCardAmount;
                    TextView amountView = (TextView) h4.a_2.a(rootView, id);
                    if (amountView != null) {
                        id = CauseIds.loanCardLogo;
                        ImageView logoView = (ImageView) h4.a_2.a(rootView, id);
                        if (logoView != null) {
                            id = CauseIds.loanCardImage;
                            ImageView imageView = (ImageView) h4.a_2.a(rootView, id);
                            if (imageView != null) {
                                id = CauseIds.loanCardStatus;
                                TextView statusView = (TextView) h4.a_2.a(rootView, id);
                                if (statusView != null) {
                                    id = CauseIds.loanCardBadge;
                                    ImageView badgeView = (ImageView) h4.a_2.a(rootView, id);
                                    if (badgeView != null) {
                                        id = CauseIds.loanCardIcon;
                                        ImageView iconView = (ImageView) h4.a_2.a(rootView, id);
                                        if (iconView != null) {
                                            // The root is cast only after all nine children are
                                            // found, so a root of another type fails here, after
                                            // the lookups have run.
                                            ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                                            return new LoanCardBinding(rootView2, cardView, nameView,
                                                    containerLayout, amountView, logoView, imageView,
                                                    statusView, badgeView, iconView, rootView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if logoView is null, the chain stops with id equal to
        // CauseIds.loanCardLogo, and the message ends with that resource's name. Later IDs such as
        // loanCardImage are never tried.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
