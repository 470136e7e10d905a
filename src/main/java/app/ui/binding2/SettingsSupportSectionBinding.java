/*
 * Holds typed references to the settings_support_section layout: its root LinearLayout and four
 * required TextView rows. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each row by id in the order help, contact, feedback, rate-app, and builds the holder
 * only when all four are present.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for settings_support_section.
 */
public final class SettingsSupportSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpRow;

  @NonNull
  public final TextView contactRow;

  @NonNull
  public final TextView feedbackRow;

  @NonNull
  public final TextView rateAppRow;

  private SettingsSupportSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView helpRow, @NonNull TextView contactRow, @NonNull TextView feedbackRow, @NonNull TextView rateAppRow) {
    this.rootView = rootView;
    this.helpRow = helpRow;
    this.contactRow = contactRow;
    this.feedbackRow = feedbackRow;
    this.rateAppRow = rateAppRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSupportSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSupportSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and then added with addView, so attachToParent true requires
    // a non-null parent. With false, the view comes back detached, though parent may still have
    // shaped its layout params.
    View root = inflater.inflate(R.layout.settings_support_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSupportSectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each null check jump to the shared error path, with id naming the
    // first missing row. If an id is found on a view that is not a TextView, the assignment fails
    // with ClassCastException instead.
    missingId: {
      id = R.id.help_row;
      TextView helpRow = ViewBindings.findChildViewById(rootView, id);
      if (helpRow == null) {
        break missingId;
      }

      id = R.id.contact_row;
      TextView contactRow = ViewBindings.findChildViewById(rootView, id);
      if (contactRow == null) {
        break missingId;
      }

      id = R.id.feedback_row;
      TextView feedbackRow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRow == null) {
        break missingId;
      }

      id = R.id.rate_app_row;
      TextView rateAppRow = ViewBindings.findChildViewById(rootView, id);
      if (rateAppRow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SettingsSupportSectionBinding((LinearLayout) rootView, helpRow, contactRow, feedbackRow, rateAppRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
