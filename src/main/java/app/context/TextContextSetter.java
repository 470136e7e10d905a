/*
 * Assigns the given Context to the fragment's context field, replacing any earlier value.
 */
package app.context;

import android.content.Context;

public final class TextContextSetter {
    public static void setContext(BaseFragment fragment, Context context) {
        fragment.context = context;
    }
}
