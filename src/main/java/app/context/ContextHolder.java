package app.context;

import android.content.Context;

/**
 * Holds a view's context, which ViewContextSetter sets.
 */
public class ContextHolder {
    public Context context;
}
