package app.context;

import android.content.Context;

/**
 * Holds the context that loan models are built with, which ModelContextSetter sets.
 */
public class LoanModelFactory {
    public Context context;
}
