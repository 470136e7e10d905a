// Stand-in for the obfuscated name of Hilt's DefaultViewModelFactories
// (dagger.hilt.android.internal.lifecycle), with a = getActivityFactory, b = getFragmentFactory.
package gj;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.p0_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class a_2 {

    private a_2() {
    }

    /** getActivityFactory: the Hilt view-model factory of an activity. */
    public static p0_2.b_2 a(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return p0_2.b_2.of(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    /** getFragmentFactory: the Hilt view-model factory of a fragment. */
    public static p0_2.b_2 b(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return p0_2.b_2.of(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }
}
