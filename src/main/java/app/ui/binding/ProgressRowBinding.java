/*
 * Wraps a progress row laid out in a LinearLayout. It exposes a title, a subtitle, a progress bar,
 * a footer and the root itself as content. inflate creates the view detached, attaches it to the
 * parent only when asked, and then binds it. bind looks up the four children in order and throws,
 * naming the first one it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.search2.ResourceIds;
import app.search2.ResourceLayouts;

public final class ProgressRowBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final LinearLayout content;

  public final TextView subtitle;

  public final ProgressBar progressBar;

  public final LinearLayout footer;

  private ProgressRowBinding(LinearLayout rootView, TextView title,
      LinearLayout content, TextView subtitle, ProgressBar progressBar,
      LinearLayout footer) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.subtitle = subtitle;
    this.progressBar = progressBar;
    this.footer = footer;
  }

  public static ProgressRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the addView below is the only thing that attaches
    // the row.
    View root = inflater.inflate(ResourceLayouts.progressRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressRowBinding bind(View rootView) {
    int id;
    // missing resource IDs will trigger a NullPointerException:
    missingId: {
      id = ResourceIds.progressTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The content field is the root view itself, since a lookup below the root could never
      // return it. A root that is not a LinearLayout throws ClassCastException here, after the
      // title has already been found.
      LinearLayout content = (LinearLayout) rootView;

      id = ResourceIds.progressSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.progressFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Root and content are the same object, passed twice.
      return new ProgressRowBinding((LinearLayout) rootView, title, content, subtitle, progressBar,
          footer);
    }
    // id names the view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
