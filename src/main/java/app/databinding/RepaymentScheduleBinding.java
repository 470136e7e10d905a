/*
 * Wraps the repayment_schedule layout, a ConstraintLayout holding twelve RepaymentBar views, a
 * Flow helper and twelve plain separator views. inflate creates the tree and passes its root to
 * bind, which looks up each of those twenty-five children by id and stores them in final fields,
 * with the root also kept as contentLayout. Lookups run in a fixed order: bars 1 and 2, bars 3 and
 * 4, the flow, bars 5 to 12, then separators 1 to 12. The first one not found stops bind with a
 * NullPointerException that names its resource id, and no binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import org.lanralor.lending.common.ui.epoxy.repayments.RepaymentBar;

import ui.R;

public final class RepaymentScheduleBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bars are numbered 1 to 12, and each is found through the matching repayment_bar_N id.
   */
  @NonNull
  public final RepaymentBar repaymentBar1;

  @NonNull
  public final RepaymentBar repaymentBar2;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RepaymentBar repaymentBar3;

  @NonNull
  public final RepaymentBar repaymentBar4;

  /**
   * The Flow helper found under the root with repayment_bar_flow. It is looked up between bar 4
   * and bar 5.
   */
  @NonNull
  public final Flow barFlow;

  @NonNull
  public final RepaymentBar repaymentBar5;

  @NonNull
  public final RepaymentBar repaymentBar6;

  @NonNull
  public final RepaymentBar repaymentBar7;

  @NonNull
  public final RepaymentBar repaymentBar8;

  @NonNull
  public final RepaymentBar repaymentBar9;

  @NonNull
  public final RepaymentBar repaymentBar10;

  @NonNull
  public final RepaymentBar repaymentBar11;

  @NonNull
  public final RepaymentBar repaymentBar12;

  /**
   * Separators are numbered 1 to 12, and each is found through repayment_separator_N. They are
   * typed as plain View, so any view class with that id satisfies the lookup.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final View separator7;

  @NonNull
  public final View separator8;

  @NonNull
  public final View separator9;

  @NonNull
  public final View separator10;

  @NonNull
  public final View separator11;

  @NonNull
  public final View separator12;

  /**
   * Arguments follow the field declaration order, with contentLayout after bar 2 and barFlow after
   * bar 4. Most arguments share a type, so swapping two in a call still compiles, and the order in
   * bind's return must match this list.
   */
  private RepaymentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RepaymentBar repaymentBar1, @NonNull RepaymentBar repaymentBar2,
      @NonNull ConstraintLayout contentLayout, @NonNull RepaymentBar repaymentBar3,
      @NonNull RepaymentBar repaymentBar4, @NonNull Flow barFlow,
      @NonNull RepaymentBar repaymentBar5, @NonNull RepaymentBar repaymentBar6,
      @NonNull RepaymentBar repaymentBar7, @NonNull RepaymentBar repaymentBar8,
      @NonNull RepaymentBar repaymentBar9, @NonNull RepaymentBar repaymentBar10,
      @NonNull RepaymentBar repaymentBar11, @NonNull RepaymentBar repaymentBar12,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull View separator4, @NonNull View separator5, @NonNull View separator6,
      @NonNull View separator7, @NonNull View separator8, @NonNull View separator9,
      @NonNull View separator10, @NonNull View separator11, @NonNull View separator12) {
    this.rootView = rootView;
    this.repaymentBar1 = repaymentBar1;
    this.repaymentBar2 = repaymentBar2;
    this.contentLayout = contentLayout;
    this.repaymentBar3 = repaymentBar3;
    this.repaymentBar4 = repaymentBar4;
    this.barFlow = barFlow;
    this.repaymentBar5 = repaymentBar5;
    this.repaymentBar6 = repaymentBar6;
    this.repaymentBar7 = repaymentBar7;
    this.repaymentBar8 = repaymentBar8;
    this.repaymentBar9 = repaymentBar9;
    this.repaymentBar10 = repaymentBar10;
    this.repaymentBar11 = repaymentBar11;
    this.repaymentBar12 = repaymentBar12;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.separator8 = separator8;
    this.separator9 = separator9;
    this.separator10 = separator10;
    this.separator11 = separator11;
    this.separator12 = separator12;
  }

  @NonNull
  public static RepaymentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root takes parent's layout params. The addView below
    // attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.repayment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepaymentScheduleBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below. Only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.repayment_bar_1;
      // findChildViewById searches the root's descendants, not the root itself. It yields null
      // when the root is not a ViewGroup, in which case bind fails on this first id.
      RepaymentBar repaymentBar1 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar1 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_2;
      RepaymentBar repaymentBar2 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar2 == null) {
        break missingId;
      }

      // The root is cast here without a lookup. A non-ConstraintLayout root that contains bars 1
      // and 2 therefore fails with ClassCastException rather than the missing-id error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.repayment_bar_3;
      RepaymentBar repaymentBar3 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar3 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_4;
      RepaymentBar repaymentBar4 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar4 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_flow;
      // The generic return type is inferred from the variable. A view with this id that is not a
      // Flow throws ClassCastException at this assignment.
      Flow barFlow = ViewBindings.findChildViewById(rootView, id);
      if (barFlow == null) {
        break missingId;
      }

      id = R.id.repayment_bar_5;
      RepaymentBar repaymentBar5 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar5 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_6;
      RepaymentBar repaymentBar6 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar6 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_7;
      RepaymentBar repaymentBar7 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar7 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_8;
      RepaymentBar repaymentBar8 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar8 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_9;
      RepaymentBar repaymentBar9 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar9 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_10;
      RepaymentBar repaymentBar10 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar10 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_11;
      RepaymentBar repaymentBar11 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar11 == null) {
        break missingId;
      }

      id = R.id.repayment_bar_12;
      RepaymentBar repaymentBar12 = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBar12 == null) {
        break missingId;
      }

      // Separators are checked only after all twelve bars and the flow were found. A layout
      // missing both a bar and a separator therefore reports the bar.
      id = R.id.repayment_separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_7;
      View separator7 = ViewBindings.findChildViewById(rootView, id);
      if (separator7 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_8;
      View separator8 = ViewBindings.findChildViewById(rootView, id);
      if (separator8 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_9;
      View separator9 = ViewBindings.findChildViewById(rootView, id);
      if (separator9 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_10;
      View separator10 = ViewBindings.findChildViewById(rootView, id);
      if (separator10 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_11;
      View separator11 = ViewBindings.findChildViewById(rootView, id);
      if (separator11 == null) {
        break missingId;
      }

      id = R.id.repayment_separator_12;
      View separator12 = ViewBindings.findChildViewById(rootView, id);
      if (separator12 == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same root object.
      return new RepaymentScheduleBinding((ConstraintLayout) rootView, repaymentBar1, repaymentBar2,
          contentLayout, repaymentBar3, repaymentBar4, barFlow, repaymentBar5, repaymentBar6,
          repaymentBar7, repaymentBar8, repaymentBar9, repaymentBar10, repaymentBar11,
          repaymentBar12, separator1, separator2, separator3, separator4, separator5, separator6,
          separator7, separator8, separator9, separator10, separator11, separator12);
    }
    // Example: if repayment_bar_7 is absent, id was last set to R.id.repayment_bar_7.
    // getResourceName turns it into its full resource name, and that name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
