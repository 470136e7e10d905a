// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime is not served): the
// interface that generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type which binds the views in a layout. */
public interface ViewBinding {
    /** The outermost view in the associated layout. */
    @NonNull
    View getRoot();
}
