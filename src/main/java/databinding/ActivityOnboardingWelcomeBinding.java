/*
 * Holds typed references to the onboarding welcome screen: a sign-in button, a text view and a
 * progress bar under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind
 * checks each child in a fixed order and builds the holder, or throws naming the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for activity_onboarding_welcome.
 */
public final class ActivityOnboardingWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView welcomeScreenNoAccount;

  @NonNull
  public final ProgressBar staticLoading;

  /**
   * Private; reached only from bind, after all three lookups succeeded.
   */
  private ActivityOnboardingWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button signInButton, @NonNull TextView welcomeScreenNoAccount, @NonNull ProgressBar staticLoading) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.welcomeScreenNoAccount = welcomeScreenNoAccount;
    this.staticLoading = staticLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent supplies only layout params. Adding the view is left to the
    // attachToParent check.
    View root = inflater.inflate(R.layout.activity_onboarding_welcome, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingWelcomeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.welcome_screen_no_account;
      TextView welcomeScreenNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (welcomeScreenNoAccount == null) {
        break missingId;
      }

      // The same ID constant is used in other layouts with other view types. Here it must resolve
      // to a ProgressBar.
      id = R.id.static_loading;
      ProgressBar staticLoading = ViewBindings.findChildViewById(rootView, id);
      if (staticLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityOnboardingWelcomeBinding((ConstraintLayout) rootView, signInButton, welcomeScreenNoAccount, staticLoading);
    }
    // This is reached only through break. getResourceName gives the readable name of the missing
    // ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
