// Stand-in for the obfuscated name of androidx.lifecycle.ViewModelProvider, as far as the code
// names it: b_2 = ViewModelProvider.Factory.
package androidx.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class p0_2 {

    private p0_2() {
    }

    /** ViewModelProvider.Factory. */
    public interface b_2 extends ViewModelProvider.Factory {

        /** The given factory as a b_2: every create call is handed on to it. */
        static b_2 of(ViewModelProvider.Factory factory) {
            if (factory instanceof b_2) {
                return (b_2) factory;
            }
            return new b_2() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return factory.create(modelClass);
                }

                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
                    return factory.create(modelClass, extras);
                }
            };
        }
    }
}
