/*
 * Holds three fixed int constants that the class comment calls color resource ids, written as
 * literals rather than R references.
 */
package app.lending.ui;

/**
 * Color resource ids.
 */
public final class ColorIds {

  public final static int colorIdA = 2131099818;

  public final static int colorIdB = 2131099843;

  public final static int colorIdC = 2131099846;

}
