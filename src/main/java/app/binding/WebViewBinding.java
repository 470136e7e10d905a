/*
 * Binds a LinearLayout root that holds a single WebView. inflate builds the layout and passes its
 * root to bind. bind looks up the web view by id and returns a binding, or throws
 * NullPointerException with that id's resource name when the lookup returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class WebViewBinding {
  private final LinearLayout rootView;

  public final WebView webView;

  private WebViewBinding(LinearLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only one view is looked up, so the error always names Ids.webView. On success rootView is cast
   * to LinearLayout, so another root type throws ClassCastException.
   */
  public static WebViewBinding bind(View rootView) {
    // A missing child view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = Ids.webView;
      WebView webView = (WebView) h4.a_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.webViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
