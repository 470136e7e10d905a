package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

  @NonNull
  public final ConstraintLayout causesStoryLayoutRoot;

  @NonNull
  public final StorySlideBinding storySlideContainerFirst;

  @NonNull
  public final StorySlideBinding storySlideContainerSecond;

  @NonNull
  public final StorySlideBinding storySlideContainerThird;

  @NonNull
  public final View previousTapArea;

  @NonNull
  public final View nextTapArea;

  @NonNull
  public final LinearLayout closeButtonSlideLayout;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView errorLabel;

  private CausesStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout causesStoryLayoutRoot, @NonNull StorySlideBinding storySlideContainerFirst, @NonNull StorySlideBinding storySlideContainerSecond, @NonNull StorySlideBinding storySlideContainerThird, @NonNull View previousTapArea, @NonNull View nextTapArea, @NonNull LinearLayout closeButtonSlideLayout, @NonNull LinearLayout progressContainer, @NonNull ImageView closeButton, @NonNull ProgressBar progressIndicator, @NonNull TextView errorLabel) {
    this.rootView = rootView;
    this.causesStoryLayoutRoot = causesStoryLayoutRoot;
    this.storySlideContainerFirst = storySlideContainerFirst;
    this.storySlideContainerSecond = storySlideContainerSecond;
    this.storySlideContainerThird = storySlideContainerThird;
    this.previousTapArea = previousTapArea;
    this.nextTapArea = nextTapArea;
    this.closeButtonSlideLayout = closeButtonSlideLayout;
    this.progressContainer = progressContainer;
    this.closeButton = closeButton;
    this.progressIndicator = progressIndicator;
    this.errorLabel = errorLabel;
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
    View root = inflater.inflate(R.layout.causes_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CausesStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storySlideContainerFirst;
      View storySlideContainerFirst = ViewBindings.findChildViewById(rootView, id);
      if (storySlideContainerFirst == null) {
        break missingId;
      }
      StorySlideBinding binding_storySlideContainerFirst = StorySlideBinding.bind(storySlideContainerFirst);

      id = R.id.storySlideContainerSecond;
      View storySlideContainerSecond = ViewBindings.findChildViewById(rootView, id);
      if (storySlideContainerSecond == null) {
        break missingId;
      }
      StorySlideBinding binding_storySlideContainerSecond = StorySlideBinding.bind(storySlideContainerSecond);

      id = R.id.storySlideContainerThird;
      View storySlideContainerThird = ViewBindings.findChildViewById(rootView, id);
      if (storySlideContainerThird == null) {
        break missingId;
      }
      StorySlideBinding binding_storySlideContainerThird = StorySlideBinding.bind(storySlideContainerThird);

      id = R.id.previousTapArea;
      View previousTapArea = ViewBindings.findChildViewById(rootView, id);
      if (previousTapArea == null) {
        break missingId;
      }

      id = R.id.nextTapArea;
      View nextTapArea = ViewBindings.findChildViewById(rootView, id);
      if (nextTapArea == null) {
        break missingId;
      }

      id = R.id.closeButtonSlideLayout;
      LinearLayout closeButtonSlideLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonSlideLayout == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.causesStoryErrorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      return new CausesStoryBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, binding_storySlideContainerFirst, binding_storySlideContainerSecond, binding_storySlideContainerThird, previousTapArea, nextTapArea, closeButtonSlideLayout, progressContainer, closeButton, progressIndicator, errorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
