// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): where a flow
// runs.
package uh;

public enum b_2 {
    wallet,
    browser,
}
