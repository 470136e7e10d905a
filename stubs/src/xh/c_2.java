// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): the HTTP
// client, with i = setBaseUrl. The stand-in makes no requests.
package xh;

public final class c_2 {
    public c_2 i(String baseUrl) {
        return this;
    }
}
