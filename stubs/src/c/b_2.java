// Stand-in for the obfuscated name of androidx.activity.contextaware.OnContextAvailableListener,
// with a = onContextAvailable. ComponentActivity takes it as the real listener.
package c;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public interface b_2 extends OnContextAvailableListener {

    /** onContextAvailable. */
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
