/*
 * Wraps a row layout whose root is a LinearLayout holding a MaterialButton and a caption TextView,
 * and gives typed references to both. bind resolves the children from an existing root. inflate
 * builds the layout first and then delegates to bind, so both paths share one set of lookup and
 * failure rules.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;

public final class ButtonRowBinding {
  private final LinearLayout rootView;

  public final TextView captionText;

  public final MaterialButton actionButton;

  private ButtonRowBinding(LinearLayout rootView, MaterialButton actionButton,
      TextView captionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.captionText = captionText;
  }

  /**
   * Looks up the button, then the caption. id always holds the ID of the lookup last attempted, so
   * when either view is absent the exception below names that view.
   */
  public static ButtonRowBinding bind(View rootView) {
    int id = ViewIds.buttonRowAction;
    MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
    if (actionButton != null) {
    id = ViewIds.buttonRowCaption;
    TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (captionText != null) {
    return new ButtonRowBinding((LinearLayout) rootView, actionButton, captionText);
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view, which is added by hand afterwards.
    View root = inflater.inflate(LayoutIds.layoutButtonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
