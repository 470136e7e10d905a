/*
 * Binds an overlay layout holding a single message TextView inside a FrameLayout root. inflate
 * creates it from LayoutIds.textOverlay, and bind resolves the message view or throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.explore.LayoutIds;
import app.explore.ViewIds;

public final class TextOverlayBinding {
    private final FrameLayout root;
    @NonNull public final TextView message;

    private TextOverlayBinding(@NonNull FrameLayout root, @NonNull TextView message) {
        this.root = root;
        this.message = message;
    }

    public static TextOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand, so a null parent is allowed only when
        // attachToParent is false.
        final View view = inflater.inflate(LayoutIds.textOverlay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TextOverlayBinding bind(View view) {
        // With only one required view the id never changes, so the failure message always names
        // ViewIds.overlayMessage.
        final int id = ViewIds.overlayMessage;
        final TextView message = ViewBindings.findChildViewById(view, id);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new TextOverlayBinding((FrameLayout) view, message);
    }
}
