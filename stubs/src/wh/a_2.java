// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): the manager of
// the flow's tracking, which sends and keeps nothing.
package wh;

public final class a_2 {
    private final sh.a_2 contextInspector;
    private final xh.c_2 httpClient;

    public a_2(sh.a_2 contextInspector, xh.c_2 httpClient) {
        this.contextInspector = contextInspector;
        this.httpClient = httpClient;
    }
}
