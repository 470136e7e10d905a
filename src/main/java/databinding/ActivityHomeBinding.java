/*
 * Holds typed references to the home screen layout. Its ConstraintLayout root also serves as the
 * content layout. It holds two navigation hosts, a default one and one inside the modal container,
 * next to error and loading overlays. inflate builds the view tree and passes it to bind. bind
 * finds each remaining child by ID in turn and either creates the holder or throws, naming the
 * first ID not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.lanralor.lending.R;
import org.lanralor.lending.common.ui.ErrorModelView;
import org.lanralor.lending.ui.KivaFloatingActionButton;

/**
 * Typed references for activity_home.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind passes the root for both, so this ID is never
   * searched for among the children.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView navHostDefault;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final KivaFloatingActionButton fab;

  @NonNull
  public final View modalContainer;

  @NonNull
  public final FragmentContainerView modalNavHost;

  @NonNull
  public final FrameLayout errorLoading;

  @NonNull
  public final ErrorModelView errorView;

  @NonNull
  public final FrameLayout staticLoading;

  /**
   * Private, so only bind calls it, after every lookup has returned a non-null view.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView navHostDefault, @NonNull BottomNavigationView bottomNavBar, @NonNull CoordinatorLayout snackbarLayout, @NonNull KivaFloatingActionButton fab, @NonNull View modalContainer, @NonNull FragmentContainerView modalNavHost, @NonNull FrameLayout errorLoading, @NonNull ErrorModelView errorView, @NonNull FrameLayout staticLoading) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.navHostDefault = navHostDefault;
    this.bottomNavBar = bottomNavBar;
    this.snackbarLayout = snackbarLayout;
    this.fab = fab;
    this.modalContainer = modalContainer;
    this.modalNavHost = modalNavHost;
    this.errorLoading = errorLoading;
    this.errorView = errorView;
    this.staticLoading = staticLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that adding to parent stays under the control of attachToParent.
    // Parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so a break leaves id naming the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.nav_host_default;
      // Lookups run in declaration order. If two views are missing, only the first one in this
      // order is reported.
      FragmentContainerView navHostDefault = ViewBindings.findChildViewById(rootView, id);
      if (navHostDefault == null) {
        break missingId;
      }

      id = R.id.bottom_nav_bar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.snackbar_layout;
      CoordinatorLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      // The found view is assigned straight to the custom button type, so a view of another class
      // under this ID fails with ClassCastException.
      KivaFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.modal_container;
      View modalContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalContainer == null) {
        break missingId;
      }

      id = R.id.modal_nav_host;
      FragmentContainerView modalNavHost = ViewBindings.findChildViewById(rootView, id);
      if (modalNavHost == null) {
        break missingId;
      }

      id = R.id.error_loading;
      FrameLayout errorLoading = ViewBindings.findChildViewById(rootView, id);
      if (errorLoading == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorModelView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.static_loading;
      FrameLayout staticLoading = ViewBindings.findChildViewById(rootView, id);
      if (staticLoading == null) {
        break missingId;
      }

      // rootView is cast twice, once as the root and once as contentLayout. Both casts throw if
      // the root is not a ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, navHostDefault, bottomNavBar, snackbarLayout, fab, modalContainer, modalNavHost, errorLoading, errorView, staticLoading);
    }
    // This is reached only by break. The numeric ID is turned into its resource name so the
    // exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
