/*
 * Assigns the given Context to the model's context field, replacing any earlier value.
 */
package app.context;

import android.content.Context;

public final class ModelContextSetter {
    public static void setContext(LoanModelFactory model, Context context) {
        model.context = context;
    }
}
