/*
 * Binds the image card layout, a FrameLayout root containing a MaterialCardView, a
 * ConstraintLayout content area and an ImageView. inflate builds the tree from LayoutIds.cardImage
 * and passes it to bind. bind checks the three children in the order card, content, image, and
 * returns them as non-null fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.explore.LayoutIds;
import app.explore.ViewIds;

public final class CardImageBinding {
    private final FrameLayout root;
    @NonNull public final MaterialCardView card;
    @NonNull public final ConstraintLayout content;
    @NonNull public final ImageView image;

    private CardImageBinding(@NonNull FrameLayout root, @NonNull MaterialCardView card, @NonNull ConstraintLayout content,
                             @NonNull ImageView image) {
        this.root = root;
        this.card = card;
        this.content = content;
        this.image = image;
    }

    /**
     * Inflates without attaching so the returned view is the layout root, then adds it to the
     * parent only when asked; the parent must be non-null in that case.
     */
    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.cardImage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardImageBinding bind(View view) {
        int id = ViewIds.imageCard;
        final MaterialCardView card = ViewBindings.findChildViewById(view, id);
        if (card != null) {
            id = ViewIds.imageCardContent;
            final ConstraintLayout content = ViewBindings.findChildViewById(view, id);
            if (content != null) {
                id = ViewIds.cardImage;
                final ImageView image = ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    // The root is cast, not looked up, so it must be a FrameLayout or a
                    // ClassCastException is thrown.
                    return new CardImageBinding((FrameLayout) view, card, content, image);
                }
            }
        }
        // The id left in the variable identifies the first missing child, which the message
        // reports by resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
