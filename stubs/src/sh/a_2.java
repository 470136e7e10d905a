// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): the context
// inspector, which holds the app context and the flow's session values in memory.
package sh;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    private final Context context;
    private final Map<String, String> values = new HashMap<>();

    public a_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }
}
