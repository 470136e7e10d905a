/*
 * Wraps a LinearLayout holding a title and an AppCompat SearchView, with the root also exposed as
 * container. inflate creates the view detached, attaches it only when asked, and binds it. bind
 * checks the two children and throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBindings;

import app.search2.ResourceIds;
import app.search2.ResourceLayouts;

public final class SearchViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final TextView title;

  public final SearchView searchView;

  private SearchViewBinding(LinearLayout rootView, LinearLayout container,
      TextView title, SearchView searchView) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.searchView = searchView;
  }

  public static SearchViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters. The branch below does the only
    // attaching.
    View root = inflater.inflate(ResourceLayouts.searchViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchViewBinding bind(View rootView) {
    int id;
    // missing resource IDs will trigger a NullPointerException:
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException even before the title is searched for.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.searchTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // rootView and container hold the same LinearLayout.
      return new SearchViewBinding((LinearLayout) rootView, container, title, searchView);
    }
    // id holds either the title id or the search view id, whichever lookup returned null first.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
