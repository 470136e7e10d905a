// Part of the one-touch stand-in (see core.Request): the recipes a flow may use, e = the recipes
// in order of preference. The stand-in knows none.
package com.paypal.android.sdk.onetouch.core.config;

import java.util.List;

import th.h_2;

public final class OtcConfiguration {
    public List<h_2> e() {
        return List.of();
    }
}
