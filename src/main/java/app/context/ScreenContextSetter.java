/*
 * Assigns the given Context to the holder's context field, replacing any earlier value.
 */
package app.context;

import android.content.Context;

public final class ScreenContextSetter {
    public static void setContext(ScreenHolder holder, Context context) {
        holder.context = context;
    }
}
