// Stand-in for the obfuscated name of androidx.viewbinding.ViewBindings (h4.a_2), with
// a = findChildViewById, as the hand-written *Binding classes call it.
package h4;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class a_2 {

    private a_2() {
    }

    /** findChildViewById: searches the children of rootView, not rootView itself. */
    @Nullable
    public static <T extends View> T a(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
