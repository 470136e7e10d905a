/*
 * Inflates or wraps the settings_about_section layout and exposes its root LinearLayout and three
 * required TextView rows. Both inflate overloads end in bind, which looks up each row by id. It
 * either returns a holder with every field set or throws, so a caller never gets a holder with a
 * null field.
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
 * Typed references for settings_about_section.
 */
public final class SettingsAboutSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyPolicyRow;

  @NonNull
  public final TextView termsRow;

  @NonNull
  public final TextView licensesRow;

  private SettingsAboutSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView privacyPolicyRow, @NonNull TextView termsRow, @NonNull TextView licensesRow) {
    this.rootView = rootView;
    this.privacyPolicyRow = privacyPolicyRow;
    this.termsRow = termsRow;
    this.licensesRow = licensesRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAboutSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAboutSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets parent shape the root's layout params without attaching it.
    // Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_about_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAboutSectionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the message names the first row that was not
    // found. For example, if terms_row is absent, licenses_row is never looked up.
    missingId: {
      id = R.id.privacy_policy_row;
      TextView privacyPolicyRow = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRow == null) {
        break missingId;
      }

      id = R.id.terms_row;
      TextView termsRow = ViewBindings.findChildViewById(rootView, id);
      if (termsRow == null) {
        break missingId;
      }

      id = R.id.licenses_row;
      TextView licensesRow = ViewBindings.findChildViewById(rootView, id);
      if (licensesRow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SettingsAboutSectionBinding((LinearLayout) rootView, privacyPolicyRow, termsRow, licensesRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
