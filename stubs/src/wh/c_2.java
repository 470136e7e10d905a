// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): the steps of a
// flow that are tracked.
package wh;

public enum c_2 {
    SwitchToWallet,
    SwitchToBrowser,
    Return,
    Cancel,
    Error,
}
