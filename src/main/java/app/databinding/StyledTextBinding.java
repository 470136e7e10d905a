/*
 * Wraps the monthly_good_styled_text layout, whose root is a single MaterialButton, and does no
 * child lookups. bind exposes that button twice: as the root and, because a MaterialButton is a
 * TextView, as textView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import org.lanralor.lending.R;

/**
 * Typed references for monthly_good_styled_text.
 */
public final class StyledTextBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final TextView textView;

  private StyledTextBinding(@NonNull MaterialButton rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static StyledTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyledTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.monthly_good_styled_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyledTextBinding bind(@NonNull View rootView) {
    // Both arguments are the same object, so text set through textView changes the root button; a
    // root that is not a MaterialButton throws ClassCastException at the first cast.
    return new StyledTextBinding((MaterialButton) rootView, (TextView) rootView);
  }
}
