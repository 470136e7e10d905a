/*
 * Binds one loan list row, a LinearLayout root with an icon, a title, a content LinearLayout, a
 * subtitle, an amount and an included summary section. inflate builds the row from
 * LayoutIds.loanListItem and hands it to bind. bind resolves each child by id and wraps the
 * summary view in its own SummaryBinding, so callers reach the summary's inner views through that
 * object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.databinding.SummaryBinding;
import app.explore.LayoutIds;
import app.explore.ViewIds;

public final class LoanListItemBinding {
    private final LinearLayout root;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    @NonNull public final LinearLayout content;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView amount;
    /**
     * This field is a nested binding rather than a view; its root is the view found under
     * ViewIds.itemSummary.
     */
    @NonNull public final SummaryBinding summary;

    private LoanListItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TextView title, @NonNull LinearLayout content,
                                @NonNull TextView subtitle, @NonNull TextView amount, @NonNull SummaryBinding summary) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.subtitle = subtitle;
        this.amount = amount;
        this.summary = summary;
    }

    /**
     * Inflates detached so the row root is returned, then attaches it to the parent only when
     * attachToParent is true, which in that case requires a non-null parent.
     */
    public static LoanListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.loanListItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LoanListItemBinding bind(View view) {
        int id = ViewIds.itemIcon;
        final ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ViewIds.itemTitle;
            final TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ViewIds.itemContent;
                final LinearLayout content = ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = ViewIds.itemSubtitle;
                    final TextView subtitle = ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        id = ViewIds.itemAmount;
                        final TextView amount = ViewBindings.findChildViewById(view, id);
                        if (amount != null) {
                            id = ViewIds.itemSummary;
                            // Looked up as a plain View because the included layout is bound by
                            // SummaryBinding rather than cast here.
                            final View summaryView = ViewBindings.findChildViewById(view, id);
                            if (summaryView != null) {
                                // Any exception from SummaryBinding.bind propagates unchanged, so
                                // a failure inside the summary is not reported through the message
                                // below.
                                final SummaryBinding summary = SummaryBinding.bind(summaryView);
                                return new LoanListItemBinding((LinearLayout) view, icon, title, content, subtitle, amount, summary);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null; id still holds the id used in that
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
