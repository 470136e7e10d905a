package app.lending.ui;

/**
 * String resource ids.
 */
public final class StringIds {

  /**
   * This is a constant expression, so callers inline it at compile time and must be recompiled
   * after a change.
   */
  public final static int stringIdA = 2131886083;

}
