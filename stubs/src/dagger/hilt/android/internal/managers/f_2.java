// Stand-in for the obfuscated name of Hilt's FragmentComponentManager
// (dagger.hilt.android.internal.managers), with k = generatedComponent, b and c =
// createContextWrapper, d = findActivity.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class f_2 extends FragmentComponentManager {

    public f_2(Fragment fragment) {
        super(fragment);
    }

    /** generatedComponent. */
    public Object k() {
        return generatedComponent();
    }

    /** createContextWrapper(Context, Fragment). */
    public static ContextWrapper b(Context base, Fragment fragment) {
        return createContextWrapper(base, fragment);
    }

    /** createContextWrapper(LayoutInflater, Fragment). */
    public static ContextWrapper c(LayoutInflater baseInflater, Fragment fragment) {
        return createContextWrapper(baseInflater, fragment);
    }

    /** findActivity. */
    public static Context d(Context context) {
        return findActivity(context);
    }
}
