/*
 * Wraps the inflated causes update screen, whose root is a FrameLayout with no child views looked
 * up by ID. Both inflate methods build the view tree and pass it to bind, which only casts the
 * root.
 */
package causesbinding;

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
 * Typed references for causes_update_activity.
 */
public final class CausesUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CausesUpdateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CausesUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CausesUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.causes_update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CausesUpdateBinding bind(@NonNull View rootView) {
    // This throws ClassCastException if rootView is not a FrameLayout.
    return new CausesUpdateBinding((FrameLayout) rootView);
  }
}
