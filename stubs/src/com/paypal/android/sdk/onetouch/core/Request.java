// Stand-in for the wallet-payment SDK's one-touch core, which no registry serves: a payment
// request. The stand-in knows no wallet app and no checkout page of its own, so a request starts
// nothing unless a subclass (a test's own request) gives a browser address; l, s and j are the
// spellings under which the given code calls getRecipeToExecute, trackFpti and
// getClientMetadataId.
package com.paypal.android.sdk.onetouch.core;

import android.content.Context;

import com.paypal.android.sdk.onetouch.core.config.OtcConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import th.h_2;
import uh.b_2;
import wh.c_2;

public abstract class Request {
    private final String clientMetadataId = UUID.randomUUID().toString();
    private final List<c_2> trackedPoints = new ArrayList<>();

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

    /** Records a step of the flow. */
    public void s(Context context, c_2 trackingPoint, String protocol) {
        synchronized (trackedPoints) {
            trackedPoints.add(trackingPoint);
        }
    }

    public String j() {
        return clientMetadataId;
    }

    /** The steps recorded so far, oldest first. */
    public List<c_2> getTrackedPoints() {
        synchronized (trackedPoints) {
            return Collections.unmodifiableList(new ArrayList<>(trackedPoints));
        }
    }
}
