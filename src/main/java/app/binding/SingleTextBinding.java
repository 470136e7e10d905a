/*
 * Wraps a layout whose root is a single TextView. inflate builds LayoutIds.singleText and attaches
 * it only on request, and bind casts the root and stores it as both rootView and textView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dorvenor.LayoutIds;

import java.util.Objects;

public final class SingleTextBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SingleTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.singleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // There are no children to find, so the only check is for a null root. A root of another class
    // fails at the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    TextView textView = (TextView) rootView;

    return new SingleTextBinding(textView, textView);
  }
}
