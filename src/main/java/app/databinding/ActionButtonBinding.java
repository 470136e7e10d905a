/*
 * Binds the button of action_button, a layout whose merge root has no view of its own, so its
 * children go straight into the given parent and the parent serves as this binding's root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.R;

/**
 * Typed references for action_button, a merge-root layout attached to its parent on inflate.
 */
public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  private ActionButtonBinding(@NonNull View rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Passing a non-null parent without an attach flag attaches the inflated children to it, which
    // a merge layout needs; bind then searches the parent for the button.
    inflater.inflate(R.layout.action_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    Button button = ViewBindings.findChildViewById(rootView, R.id.action_button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.action_button)));
    }
    return new ActionButtonBinding(rootView, button);
  }
}
