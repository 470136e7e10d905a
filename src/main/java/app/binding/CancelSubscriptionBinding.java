/*
 * Holds typed references to the views of the cancel-subscription layout, so callers need no id
 * lookups. inflate builds the layout from LayoutIds.cancelSubscription and hands its root to bind.
 * bind looks up eight child views by id in a fixed order. It either returns a binding that holds
 * all of them or throws, naming the first id whose lookup returned null. Every field is final and
 * set once in the private constructor, so a binding keeps pointing at the views of the tree it was
 * made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

import org.lanralor.lending.android.ui.dorvenor.models.MGCancelInput;

public final class CancelSubscriptionBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final MaterialButton button;

  public final LinearLayout container;

  public final Guideline guideline;

  public final MGCancelInput input;

  public final TextView reasonText;

  public final ScrollView scrollView;

  public final MaterialToolbar toolbar;

  /**
   * Parameters follow the order bind passes them, which is not the field order: reasonText comes
   * before container. A new view must be added in the same slot here and in the call inside bind.
   */
  private CancelSubscriptionBinding(ConstraintLayout rootView, AppBarLayout appBar,
      MaterialButton button, TextView reasonText, LinearLayout container,
      Guideline guideline, MGCancelInput input, ScrollView scrollView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.container = container;
    this.guideline = guideline;
    this.input = input;
    this.reasonText = reasonText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated layout root, because on success it is cast to ConstraintLayout
   * and any other type throws ClassCastException. Lookups stop at the first null. If both the
   * button and the toolbar are absent, the message names only Ids.cancelButton, since it is
   * checked earlier.
   */
  public static CancelSubscriptionBinding bind(View rootView) {
    // A missing child view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = Ids.appBar;
      AppBarLayout appBar = (AppBarLayout) h4.a_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.cancelButton;
      MaterialButton button = (MaterialButton) h4.a_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.reasonText;
      TextView reasonText = (TextView) h4.a_2.a(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = Ids.container;
      LinearLayout container = (LinearLayout) h4.a_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.guideline;
      Guideline guideline = (Guideline) h4.a_2.a(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = Ids.input;
      MGCancelInput input = (MGCancelInput) h4.a_2.a(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = Ids.scrollView;
      ScrollView scrollView = (ScrollView) h4.a_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) h4.a_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CancelSubscriptionBinding((ConstraintLayout) rootView, appBar, button, reasonText,
          container, guideline, input, scrollView, toolbar);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is always inflated with attachToParent false and then added by hand. parent still
   * supplies the LayoutParams, and bind receives the layout root rather than parent. parent must
   * be non-null when attachToParent is true, or addView throws NullPointerException.
   */
  public static CancelSubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cancelSubscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
