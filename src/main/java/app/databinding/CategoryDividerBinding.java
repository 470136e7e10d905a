/*
 * Gives typed access to category_divider: a FrameLayout root with one text view,
 * categoryDividerName. bind finds that view by id under the given root and returns a binding only
 * when it exists and the root is a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.R;

/**
 * Typed references for category_divider.
 */
public final class CategoryDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoryDividerName;

  private CategoryDividerBinding(@NonNull FrameLayout rootView, @NonNull TextView categoryDividerName) {
    this.rootView = rootView;
    this.categoryDividerName = categoryDividerName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand afterwards only if attachToParent is true; with the
    // one-argument inflate there is no parent at all.
    View root = inflater.inflate(R.layout.category_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryDividerName;
      TextView categoryDividerName = ViewBindings.findChildViewById(rootView, id);
      if (categoryDividerName == null) {
        break missingId;
      }

      return new CategoryDividerBinding((FrameLayout) rootView, categoryDividerName);
    }
    // getResourceName turns the missing id into its package:type/entry name, so the message shows
    // the id's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
