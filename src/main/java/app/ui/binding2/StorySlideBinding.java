package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for causes_story_slide.
 */
public final class StorySlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView storySlideBackground;

  @NonNull
  public final ImageView storySlideMedia;

  @NonNull
  public final View storyTopScrim;

  private StorySlideBinding(@NonNull FrameLayout rootView, @NonNull ImageView storySlideBackground, @NonNull ImageView storySlideMedia, @NonNull View storyTopScrim) {
    this.rootView = rootView;
    this.storySlideBackground = storySlideBackground;
    this.storySlideMedia = storySlideMedia;
    this.storyTopScrim = storyTopScrim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorySlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorySlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.causes_story_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storySlideBackground;
      ImageView storySlideBackground = ViewBindings.findChildViewById(rootView, id);
      if (storySlideBackground == null) {
        break missingId;
      }

      id = R.id.storySlideMedia;
      ImageView storySlideMedia = ViewBindings.findChildViewById(rootView, id);
      if (storySlideMedia == null) {
        break missingId;
      }

      id = R.id.storyTopScrim;
      View storyTopScrim = ViewBindings.findChildViewById(rootView, id);
      if (storyTopScrim == null) {
        break missingId;
      }

      return new StorySlideBinding((FrameLayout) rootView, storySlideBackground, storySlideMedia, storyTopScrim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
