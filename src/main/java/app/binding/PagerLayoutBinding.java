/*
 * Binds a vertical layout made of an included toolbar and a ViewPager2. bind finds the toolbar
 * child by id and wraps it in its own ToolbarBinding, then finds the pager and casts the root to
 * LinearLayout. It throws naming the first id whose lookup returned null. inflate builds the
 * layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.ToolbarBinding;
import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class PagerLayoutBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final ViewPager2 pager;

  /**
   * A nested binding rather than a view, so toolbar children are reached through toolbar's own
   * fields.
   */
  public final ToolbarBinding toolbar;

  private PagerLayoutBinding(LinearLayout rootView, ToolbarBinding toolbar,
      ViewPager2 pager, LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PagerLayoutBinding bind(View rootView) {
    // A missing child view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = Ids.toolbarContainer;
      // The child is kept as a plain View, because ToolbarBinding.bind takes the view and builds
      // the nested binding from it.
      View toolbar = h4.a_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created before the pager lookup, so whatever ToolbarBinding.bind
      // throws surfaces ahead of a missing pager.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = Ids.pager;
      ViewPager2 pager = (ViewPager2) h4.a_2.a(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root doubles as container, so container and rootView are the same LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new PagerLayoutBinding(container, binding_toolbar, pager, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PagerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pagerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
