/*
 * Binds an overlay layout under a ConstraintLayout root, holding two images, a frame, a circular
 * progress indicator and a message text. inflate creates the view from
 * CauseLayouts.progressOverlay without attaching it, adds it to the parent only on request, and
 * passes it to bind. bind checks the five required IDs in order. It throws NullPointerException
 * naming the first one that is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.lanralor.lending.causes.CauseIds;
import org.lanralor.lending.causes.CauseLayouts;

public final class ProgressOverlayBinding {
    private final ConstraintLayout rootView;
    /**
     * The field names differ from the constructor parameters: firstImageView is stored as
     * feedItemImage and secondImageView as feedItemLoadingErrorIcon. The first is bound from
     * progressOverlayFirstImage and the second from progressOverlaySecondImage.
     */
    public final ImageView feedItemImage;
    public final ImageView feedItemLoadingErrorIcon;
    public final FrameLayout feedItemLoadingLayout;
    public final CircularProgressIndicator feedItemLoadingProgressIndicator;
    public final TextView messageView;

    private ProgressOverlayBinding(ConstraintLayout rootView, ImageView firstImageView,
                                   ImageView secondImageView, FrameLayout frameLayout,
                                   CircularProgressIndicator progressIndicator, TextView messageView) {
        this.rootView = rootView;
        this.feedItemImage = firstImageView;
        this.feedItemLoadingErrorIcon = secondImageView;
        this.feedItemLoadingLayout = frameLayout;
        this.feedItemLoadingProgressIndicator = progressIndicator;
        this.messageView = messageView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProgressOverlayBinding inflate(LayoutInflater inflater,
                               ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false returns the overlay root itself, which bind
        // later casts to ConstraintLayout. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(CauseLayouts.progressOverlay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProgressOverlayBinding bind(View rootView) {
        int id;
        id = CauseIds.progressOverlayFirstImage;
        ImageView first = (ImageView) h4.a_2.a(rootView, id);
        if (first != null) {
            id = CauseIds.progressOverlaySecondImage;
            ImageView second = (ImageView) h4.a_2.a(rootView, id);
            if (second != null) {
                id = CauseIds.progressOverlayFrame;
                FrameLayout frameLayout = (FrameLayout) h4.a_2.a(rootView, id);
                if (frameLayout != null) {
                    id = CauseIds.progressOverlayIndicator;
                    CircularProgressIndicator indicator = (CircularProgressIndicator) h4.a_2.a(rootView, id);
                    if (indicator != null) {
                        id = CauseIds.progressOverlayMessage;
                        TextView message = (TextView) h4.a_2.a(rootView, id);
                        if (message != null) {
                            // The root is cast only here, after all five children are found, so a
                            // root of another type fails with ClassCastException at this point.
                            return new ProgressOverlayBinding((ConstraintLayout) rootView, first, second,
                                    frameLayout, indicator, message);
                        }
                    }
                }
            }
        }
        // id still holds the ID that failed. For example, a missing indicator leaves id at
        // progressOverlayIndicator, and the message view is never checked.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
