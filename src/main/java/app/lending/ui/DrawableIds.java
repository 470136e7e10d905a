package app.lending.ui;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

  /** The grey shape behind a loading placeholder. */
  public final static int loadingPlaceholderBackground = R.drawable.image_placeholder;

  /**
   * This is a constant expression, so callers inline it at compile time and must be recompiled
   * after a change.
   */
  public final static int drawableIdA = 2131230818;

}
