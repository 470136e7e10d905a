// Stand-in for the wallet-payment SDK's one-touch core: the library is served, but as a payment
// service it stays a plain stand-in here. A payment request. The stand-in knows no wallet app and no checkout page of its own, so a request starts
// nothing unless a subclass (a test's own request) gives a browser address; l, s and j are the
// spellings under which the given code calls getRecipeToExecute, trackFpti and
// getClientMetadataId.
package com.paypal.android.sdk.onetouch.core;

import android.content.Context;

import com.paypal.android.sdk.onetouch.core.config.OtcConfiguration;

import java.util.UUID;

import th.h_2;
import uh.b_2;
import wh.c_2;

public abstract class Request {
    private final String clientMetadataId = UUID.randomUUID().toString();

    /** The page the browser opens to approve the payment, or null when there is none. */
    public String getBrowserSwitchUrl() {
        return null;
    }

    /** The first recipe that can run here: a wallet app that is installed, or the browser. */
    public h_2 l(Context context, OtcConfiguration configuration) {
        for (h_2 recipe : configuration.e()) {
            if (recipe.c() == b_2.browser || recipe.g(context)) {
                return recipe;
            }
        }
        return null;
    }

    /** Tracks a step of the flow: the stand-in sends and keeps nothing. */
    public void s(Context context, c_2 trackingPoint, String protocol) {
    }

    public String j() {
        return clientMetadataId;
    }
}
