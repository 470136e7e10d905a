/*
 * Assigns the given Context to the holder's context field, replacing any earlier value.
 */
package app.context;

import android.content.Context;

public final class ViewContextSetter {
    public static void setContext(ContextHolder holder, Context context) {
        holder.context = context;
    }
}
