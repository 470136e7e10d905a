/*
 * Binds the borrower profile layout, a LinearLayout root holding a card, its content area, a
 * title, a header, an avatar, a loan progress view, a button, a spinner and a matching badge.
 * inflate creates the tree from LayoutIds.borrowerProfile and hands it to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one that is missing. The resulting
 * object gives callers non-null references to every child, so they need no further id lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.lanralor.lending.common.ui.BorrowerProfileHeader;
import org.lanralor.lending.common.ui.BorrowerProfileMatchingBadgeView;
import org.lanralor.lending.common.ui.LoanProgressView;

import app.explore.LayoutIds;
import app.explore.ViewIds;

public final class BorrowerProfileBinding {
    private final LinearLayout root;
    @NonNull public final MaterialCardView card;
    @NonNull public final ConstraintLayout content;
    @NonNull public final TextView title;
    /**
     * This field is not looked up by id: bind stores the root view itself here, so details and
     * root refer to the same LinearLayout.
     */
    @NonNull public final LinearLayout details;
    @NonNull public final BorrowerProfileHeader header;
    @NonNull public final ImageView avatar;
    @NonNull public final LoanProgressView progress;
    @NonNull public final MaterialButton button;
    @NonNull public final ProgressBar spinner;
    @NonNull public final BorrowerProfileMatchingBadgeView matchingBadge;

    private BorrowerProfileBinding(@NonNull LinearLayout root, @NonNull MaterialCardView card, @NonNull ConstraintLayout content,
                                   @NonNull TextView title, @NonNull LinearLayout details, @NonNull BorrowerProfileHeader header,
                                   @NonNull ImageView avatar, @NonNull LoanProgressView progress, @NonNull MaterialButton button,
                                   @NonNull ProgressBar spinner, @NonNull BorrowerProfileMatchingBadgeView matchingBadge) {
        this.root = root;
        this.card = card;
        this.content = content;
        this.title = title;
        this.details = details;
        this.header = header;
        this.avatar = avatar;
        this.progress = progress;
        this.button = button;
        this.spinner = spinner;
        this.matchingBadge = matchingBadge;
    }

    /**
     * Inflates detached so that the parent's LayoutParams shape the root while the inflated view
     * is what gets bound. The view is added to the parent only when attachToParent is true, which
     * then requires a non-null parent.
     */
    public static BorrowerProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.borrowerProfile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup first writes its id into the shared id variable, so when a check fails the
     * exception below names exactly the view that was absent. For example, if the card and content
     * are found but the title is not, id holds ViewIds.profileTitle when the throw is reached.
     */
    public static BorrowerProfileBinding bind(View view) {
        int id = ViewIds.profileCard;
        final MaterialCardView card = ViewBindings.findChildViewById(view, id);
        if (card != null) {
            id = ViewIds.profileContent;
            final ConstraintLayout content = ViewBindings.findChildViewById(view, id);
            if (content != null) {
                id = ViewIds.profileTitle;
                final TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // The root is cast rather than searched for; a root that is not a LinearLayout
                    // fails here with ClassCastException before the header lookup runs.
                    final LinearLayout details = (LinearLayout) view;
                    id = ViewIds.profileHeader;
                    final BorrowerProfileHeader header = ViewBindings.findChildViewById(view, id);
                    if (header != null) {
                        id = ViewIds.profileAvatar;
                        final ImageView avatar = ViewBindings.findChildViewById(view, id);
                        if (avatar != null) {
                            id = ViewIds.profileProgress;
                            final LoanProgressView progress = ViewBindings.findChildViewById(view, id);
                            if (progress != null) {
                                id = ViewIds.profileButton;
                                final MaterialButton button = ViewBindings.findChildViewById(view, id);
                                if (button != null) {
                                    id = ViewIds.profileSpinner;
                                    final ProgressBar spinner = ViewBindings.findChildViewById(view, id);
                                    if (spinner != null) {
                                        id = ViewIds.profileMatchingBadge;
                                        final BorrowerProfileMatchingBadgeView matchingBadgeView = ViewBindings.findChildViewById(view, id);
                                        if (matchingBadgeView != null) {
                                            // details is passed twice, once as the root and once
                                            // as the details field.
                                            return new BorrowerProfileBinding(details, card, content, title, details, header, avatar,
                                                    progress, button, spinner, matchingBadgeView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null; getResourceName turns the
        // numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
