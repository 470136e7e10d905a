/*
 * Binds a layout whose root is a TextInputLayout holding one TextInputEditText. bind finds the
 * edit text by id and casts the root, returning a binding or throwing with the missing id. inflate
 * creates the layout and delegates to bind. No getRoot is provided, so the root is reached through
 * inputLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class TextInputBinding {
  private final TextInputLayout rootView;

  public final TextInputEditText input;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  public final TextInputLayout inputLayout;

  private TextInputBinding(TextInputLayout rootView, TextInputEditText input,
      TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  public static TextInputBinding bind(View rootView) {
    // A missing child view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = Ids.input;
      TextInputEditText input = (TextInputEditText) h4.a_2.a(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root is cast only after the edit text is found, so a missing edit text is reported
      // before any type mismatch of the root.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      return new TextInputBinding(inputLayout, input, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent supplies LayoutParams during inflation and receives the view only when attachToParent
   * is true, in which case it must be non-null.
   */
  public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.textInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
