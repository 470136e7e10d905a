// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): the HTTP
// client, with i = setBaseUrl. The stand-in makes no requests; it keeps the address.
package xh;

public final class c_2 {
    private String baseUrl;

    public c_2 i(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
