// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): the switch to
// the browser, with a = the intent that opens the request's page (null when it has none) and
// b = the result read from the return address: a last path segment "success" is a payment, with
// the address's query values as its response; anything else is a cancel.
package yh;

import android.content.Intent;
import android.net.Uri;

import com.paypal.android.sdk.onetouch.core.Request;
import com.paypal.android.sdk.onetouch.core.Result;

import org.json.JSONException;
import org.json.JSONObject;

import th.e_2;

public final class b_2 {
    private b_2() {
    }

    public static Intent a(sh.a_2 contextInspector, e_2 configManager, Request request) {
        String url = request.getBrowserSwitchUrl();
        return url == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Result b(sh.a_2 contextInspector, Request request, Uri uri) {
        if (!"success".equals(uri.getLastPathSegment())) {
            return new Result();
        }
        JSONObject response = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                response.put(name, uri.getQueryParameter(name));
            }
        } catch (JSONException e) {
            return new Result(e);
        }
        return new Result(response);
    }
}
