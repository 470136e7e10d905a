/*
 * Binds the top-level settings layout: a FrameLayout root holding a loading ProgressBar, a
 * ScrollView and a sign-out Button, plus three sections bound as their own nested bindings. bind
 * walks the ids in a fixed order. For each section it finds the section's container by id in this
 * layout, then hands it to that section's bind, which checks the section's own rows. Any missing
 * view, here or inside a section, stops binding with a NullPointerException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for settings.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar settingsLoading;

  @NonNull
  public final ScrollView settingsLayout;

  /**
   * Its getRoot is the view found under account_section in this layout, so that view must be a
   * LinearLayout.
   */
  @NonNull
  public final SettingsAccountSectionBinding accountSection;

  @NonNull
  public final SettingsSupportSectionBinding supportSection;

  @NonNull
  public final SettingsAboutSectionBinding aboutSection;

  @NonNull
  public final Button signOutButton;

  private SettingsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar settingsLoading, @NonNull ScrollView settingsLayout, @NonNull SettingsAccountSectionBinding accountSection, @NonNull SettingsSupportSectionBinding supportSection, @NonNull SettingsAboutSectionBinding aboutSection, @NonNull Button signOutButton) {
    this.rootView = rootView;
    this.settingsLoading = settingsLoading;
    this.settingsLayout = settingsLayout;
    this.accountSection = accountSection;
    this.supportSection = supportSection;
    this.aboutSection = aboutSection;
    this.signOutButton = signOutButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates and attaches the same way the sections do: parent only shapes layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_loading;
      ProgressBar settingsLoading = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoading == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      ScrollView settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.account_section;
      View accountSectionView = ViewBindings.findChildViewById(rootView, id);
      if (accountSectionView == null) {
        break missingId;
      }
      // A failure inside a section throws from the nested bind, so its message names the section's
      // missing row, such as edit_profile_row, not account_section. The ids after it here are then
      // never checked.
      SettingsAccountSectionBinding accountSection = SettingsAccountSectionBinding.bind(accountSectionView);

      id = R.id.support_section;
      View supportSectionView = ViewBindings.findChildViewById(rootView, id);
      if (supportSectionView == null) {
        break missingId;
      }
      SettingsSupportSectionBinding supportSection = SettingsSupportSectionBinding.bind(supportSectionView);

      id = R.id.about_section;
      View aboutSectionView = ViewBindings.findChildViewById(rootView, id);
      if (aboutSectionView == null) {
        break missingId;
      }
      SettingsAboutSectionBinding aboutSection = SettingsAboutSectionBinding.bind(aboutSectionView);

      id = R.id.sign_out_button;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SettingsBinding((FrameLayout) rootView, settingsLoading, settingsLayout, accountSection, supportSection, aboutSection, signOutButton);
    }
    // Reached only through a break, with id set to the top-level view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
