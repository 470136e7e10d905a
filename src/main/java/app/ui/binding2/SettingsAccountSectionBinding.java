/*
 * Wraps the settings_account_section layout: a root LinearLayout and four required TextViews for
 * editing the profile, resetting the password, showing the reset status and deleting the account.
 * inflate builds the view tree and hands it to bind. bind resolves every id in turn and stops at
 * the first absent one instead of returning a partial holder.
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
 * Typed references for settings_account_section.
 */
public final class SettingsAccountSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editProfileRow;

  @NonNull
  public final TextView resetPasswordRow;

  @NonNull
  public final TextView passwordResetStatus;

  @NonNull
  public final TextView deleteAccountRow;

  private SettingsAccountSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView editProfileRow, @NonNull TextView resetPasswordRow, @NonNull TextView passwordResetStatus, @NonNull TextView deleteAccountRow) {
    this.rootView = rootView;
    this.editProfileRow = editProfileRow;
    this.resetPasswordRow = resetPasswordRow;
    this.passwordResetStatus = passwordResetStatus;
    this.deleteAccountRow = deleteAccountRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAccountSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAccountSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only to size the root's layout params. Attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_account_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAccountSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out while id still holds that view's id. The label lets every
    // check share the one error path that follows the block.
    missingId: {
      id = R.id.edit_profile_row;
      TextView editProfileRow = ViewBindings.findChildViewById(rootView, id);
      if (editProfileRow == null) {
        break missingId;
      }

      id = R.id.reset_password_row;
      TextView resetPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordRow == null) {
        break missingId;
      }

      // passwordResetStatus is required just as the tappable rows are, so a layout without it
      // makes bind throw.
      id = R.id.password_reset_status;
      TextView passwordResetStatus = ViewBindings.findChildViewById(rootView, id);
      if (passwordResetStatus == null) {
        break missingId;
      }

      id = R.id.delete_account_row;
      TextView deleteAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountRow == null) {
        break missingId;
      }

      return new SettingsAccountSectionBinding((LinearLayout) rootView, editProfileRow, resetPasswordRow, passwordResetStatus, deleteAccountRow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the
    // NullPointerException says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
