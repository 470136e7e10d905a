/*
 * Wraps the text_block layout, whose root is itself the only view, a TextView. bind does no lookup
 * and uses that one view as both root and title.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for text_block.
 */
public final class TextBlockBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, so setting text through title changes the root view.
   */
  @NonNull
  public final TextView title;

  private TextBlockBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.text_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This bind never throws the missing-view NullPointerException. It fails only with
   * ClassCastException when the given view is not a TextView.
   */
  @NonNull
  public static TextBlockBinding bind(@NonNull View rootView) {
    // No ID lookup is possible here, because the child lookup skips the root and the root is the
    // view itself.
    return new TextBlockBinding((TextView) rootView, (TextView) rootView);
  }
}
