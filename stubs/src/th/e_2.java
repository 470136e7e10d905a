// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): the
// configuration manager, with b = getConfig and d = refresh. No remote configuration is fetched,
// so the configuration holds no recipes.
package th;

import com.paypal.android.sdk.onetouch.core.config.OtcConfiguration;

public final class e_2 {
    private final sh.a_2 contextInspector;
    private final xh.c_2 httpClient;
    private final OtcConfiguration configuration = new OtcConfiguration();

    public e_2(sh.a_2 contextInspector, xh.c_2 httpClient) {
        this.contextInspector = contextInspector;
        this.httpClient = httpClient;
    }

    public OtcConfiguration b() {
        return configuration;
    }

    public void d() {
    }
}
