/*
 * Binds the causes_story layout, whose root is a ConstraintLayout, to typed fields. These include
 * three nested CausesStorySlideBinding objects for the slide containers. inflate inflates without
 * attaching, adds the root to the parent when asked and passes it to bind. bind finds each
 * required child by id in a fixed order and throws on the first one missing, naming it by resource
 * name. Each slide is bound as soon as its container is found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for causes_story.
 */
public final class CausesStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: the root view itself is passed in for this field.
   */
  @NonNull
  public final ConstraintLayout causesStoryLayoutRoot;

  /**
   * Each slide field is a nested binding built from that container view, and its getRoot returns
   * the container.
   */
  @NonNull
  public final CausesStorySlideBinding storySlideContainerFirst;

  @NonNull
  public final CausesStorySlideBinding storySlideContainerSecond;

  @NonNull
  public final CausesStorySlideBinding storySlideContainerThird;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final FrameLayout closeButtonSlideLayout;

  /**
   * The two tap areas are plain Views, bound with no widget type.
   */
  @NonNull
  public final View previousTapArea;

  @NonNull
  public final View nextTapArea;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ImageView closeButton;

  private CausesStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout causesStoryLayoutRoot, @NonNull CausesStorySlideBinding storySlideContainerFirst, @NonNull CausesStorySlideBinding storySlideContainerSecond, @NonNull CausesStorySlideBinding storySlideContainerThird, @NonNull ProgressBar progressIndicator, @NonNull TextView errorLabel, @NonNull FrameLayout closeButtonSlideLayout, @NonNull View previousTapArea, @NonNull View nextTapArea, @NonNull LinearLayout progressContainer, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.causesStoryLayoutRoot = causesStoryLayoutRoot;
    this.storySlideContainerFirst = storySlideContainerFirst;
    this.storySlideContainerSecond = storySlideContainerSecond;
    this.storySlideContainerThird = storySlideContainerThird;
    this.progressIndicator = progressIndicator;
    this.errorLabel = errorLabel;
    this.closeButtonSlideLayout = closeButtonSlideLayout;
    this.previousTapArea = previousTapArea;
    this.nextTapArea = nextTapArea;
    this.progressContainer = progressContainer;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CausesStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CausesStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view the
    // layout root, which bind casts.
    View root = inflater.inflate(R.layout.causes_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CausesStoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.story_slide_container_first;
      View storySlideContainerFirstView = ViewBindings.findChildViewById(rootView, id);
      if (storySlideContainerFirstView == null) {
        break missingId;
      }
      // Binding the slide right after it is found means a slide missing one of its own children
      // throws from CausesStorySlideBinding.bind, naming that child's id, before any later view
      // here is checked.
      CausesStorySlideBinding storySlideContainerFirst = CausesStorySlideBinding.bind(storySlideContainerFirstView);

      id = R.id.story_slide_container_second;
      View storySlideContainerSecondView = ViewBindings.findChildViewById(rootView, id);
      if (storySlideContainerSecondView == null) {
        break missingId;
      }
      CausesStorySlideBinding storySlideContainerSecond = CausesStorySlideBinding.bind(storySlideContainerSecondView);

      id = R.id.story_slide_container_third;
      View storySlideContainerThirdView = ViewBindings.findChildViewById(rootView, id);
      if (storySlideContainerThirdView == null) {
        break missingId;
      }
      CausesStorySlideBinding storySlideContainerThird = CausesStorySlideBinding.bind(storySlideContainerThirdView);

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.close_button_slide_layout;
      FrameLayout closeButtonSlideLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonSlideLayout == null) {
        break missingId;
      }

      id = R.id.previous_tap_area;
      View previousTapArea = ViewBindings.findChildViewById(rootView, id);
      if (previousTapArea == null) {
        break missingId;
      }

      id = R.id.next_tap_area;
      View nextTapArea = ViewBindings.findChildViewById(rootView, id);
      if (nextTapArea == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The lookup only searches this root's children, so a view with the same id in another
      // inflated layout is not picked up.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as causesStoryLayoutRoot, so both
      // fields hold the same view.
      return new CausesStoryBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, storySlideContainerFirst, storySlideContainerSecond, storySlideContainerThird, progressIndicator, errorLabel, closeButtonSlideLayout, previousTapArea, nextTapArea, progressContainer, closeButton);
    }
    // Reports the first missing view by resource name as a NullPointerException; views after it in
    // the order were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
