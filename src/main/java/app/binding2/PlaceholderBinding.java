/*
 * Wraps an included view that has no required children and exposes it as contentView, the same
 * object as the root; only a null root is rejected.
 */
package app.binding2;

import android.view.View;

import java.util.Objects;

public final class PlaceholderBinding {
  private final View rootView;

  public final View contentView;

  private PlaceholderBinding(View rootView, View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  public static PlaceholderBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new PlaceholderBinding(rootView, rootView);
  }
}
