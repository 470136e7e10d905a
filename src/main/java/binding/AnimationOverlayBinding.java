/*
 * Wraps the animation overlay layout. inflate builds the view tree from
 * LayoutIds.animationOverlay, and bind looks up the Lottie animation view and the FrameLayout
 * container by id, then returns them as final fields next to the ConstraintLayout root. Both views
 * are required, so a layout missing either one fails at bind time rather than at first use.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.explore.LayoutIds;
import app.explore.ViewIds;

public final class AnimationOverlayBinding {
    private final ConstraintLayout root;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final FrameLayout overlay;

    private AnimationOverlayBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animation,
                                    @NonNull FrameLayout overlay) {
        this.root = root;
        this.animation = animation;
        this.overlay = overlay;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The parent is passed with attachToRoot false so that its LayoutParams apply to the new view
     * while inflate still returns the inflated root. Attaching is then done by hand, and a null
     * parent with attachToParent true throws from addView.
     */
    public static AnimationOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(LayoutIds.animationOverlay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AnimationOverlayBinding bind(View view) {
        int id = ViewIds.overlayAnimation;
        final LottieAnimationView animation = ViewBindings.findChildViewById(view, id);
        if (animation != null) {
            id = ViewIds.overlayContainer;
            final FrameLayout overlay = ViewBindings.findChildViewById(view, id);
            if (overlay != null) {
                return new AnimationOverlayBinding((ConstraintLayout) view, animation, overlay);
            }
        }
        // Reached only when a lookup returned null; id then holds the id of the missing view, and
        // getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
