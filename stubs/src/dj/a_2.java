// Stand-in for the obfuscated name of dagger.hilt.android.flags.FragmentGetContextFix, with
// a = isFragmentGetContextFixDisabled.
package dj;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class a_2 {

    private a_2() {
    }

    /** isFragmentGetContextFixDisabled. */
    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
