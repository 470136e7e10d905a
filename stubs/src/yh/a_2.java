// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): the switch to
// a wallet app, with b = the intent that opens it and d = the result read from its answer. The
// answer's "response" extra holds the JSON of a payment; without it the flow was cancelled.
package yh;

import android.content.Intent;

import com.paypal.android.sdk.onetouch.core.Request;
import com.paypal.android.sdk.onetouch.core.Result;

import org.json.JSONException;
import org.json.JSONObject;

import th.e_2;
import th.h_2;

public final class a_2 {
    private a_2() {
    }

    public static Intent b(sh.a_2 contextInspector, e_2 configManager, Request request, h_2 recipe) {
        return new Intent(Intent.ACTION_VIEW)
                .setPackage(recipe.getPackageName())
                .putExtra("client_metadata_id", request.j());
    }

    public static Result d(sh.a_2 contextInspector, Request request, Intent intent) {
        String response = intent.getStringExtra("response");
        if (response == null) {
            return new Result();
        }
        try {
            return new Result(new JSONObject(response));
        } catch (JSONException e) {
            return new Result(e);
        }
    }
}
