/*
 * Wraps the causes_story_activity layout, whose only reference is its FrameLayout root. inflate
 * creates the view tree, and bind only casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for causes_story_activity.
 */
public final class WebAuthBuilder implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WebAuthBuilder(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebAuthBuilder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebAuthBuilder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since parent is only used for
    // layout params during inflation.
    View root = inflater.inflate(R.layout.causes_story_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebAuthBuilder bind(@NonNull View rootView) {
    // No child lookups happen, so bind never throws NullPointerException; a root that is not a
    // FrameLayout throws ClassCastException.
    return new WebAuthBuilder((FrameLayout) rootView);
  }
}
