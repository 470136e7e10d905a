/*
 * Gives typed access to lending_stats: a LinearLayout root holding a text view, kivaStatsText, and
 * a Material button, kivaStatsLoginButton. inflate builds the tree, optionally adds it to a
 * parent, and passes the root to bind, which finds both children by id in order and throws naming
 * the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ui.R;

/**
 * Typed references for lending_stats.
 */
public final class LendingStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kivaStatsText;

  @NonNull
  public final MaterialButton kivaStatsLoginButton;

  private LendingStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView kivaStatsText, @NonNull MaterialButton kivaStatsLoginButton) {
    this.rootView = rootView;
    this.kivaStatsText = kivaStatsText;
    this.kivaStatsLoginButton = kivaStatsLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LendingStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LendingStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here so that attaching is decided by attachToParent alone; with the
    // one-argument inflate the parent is null and the root stays detached.
    View root = inflater.inflate(R.layout.lending_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LendingStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is searched first, so when both views are missing the exception names
      // kivaStatsText, and the button is never looked up.
      id = R.id.kivaStatsText;
      TextView kivaStatsText = ViewBindings.findChildViewById(rootView, id);
      if (kivaStatsText == null) {
        break missingId;
      }

      id = R.id.kivaStatsLoginButton;
      MaterialButton kivaStatsLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (kivaStatsLoginButton == null) {
        break missingId;
      }

      return new LendingStatsBinding((LinearLayout) rootView, kivaStatsText, kivaStatsLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
