/*
 * Binds the update_header layout: a LinearLayout root with a text view and a button, both
 * required. bind checks the text first and the button second, so a layout missing both reports
 * update_header_text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.R;

/**
 * Typed references for update_header.
 */
public final class UpdateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView updateHeaderText;

  @NonNull
  public final Button updateHeaderButton;

  private UpdateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView updateHeaderText, @NonNull Button updateHeaderButton) {
    this.rootView = rootView;
    this.updateHeaderText = updateHeaderText;
    this.updateHeaderButton = updateHeaderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout parameters here; attaching happens through addView below,
    // only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.update_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.update_header_text;
      TextView updateHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (updateHeaderText == null) {
        break missingId;
      }

      id = R.id.update_header_button;
      // The lookup is generic, so a view with this ID that is not a Button fails here with
      // ClassCastException instead of the missing-view error.
      Button updateHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (updateHeaderButton == null) {
        break missingId;
      }

      return new UpdateHeaderBinding((LinearLayout) rootView, updateHeaderText, updateHeaderButton);
    }
    // Reached only by the break; id then names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
