package app.context;

import android.content.Context;

/**
 * Holds a screen's context, which ScreenContextSetter sets.
 */
public class ScreenHolder {
    public Context context;
}
