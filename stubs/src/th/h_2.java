// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): a recipe,
// the way one flow is run, with c = target, b = protocol and g = isValidAppTarget (the wallet app
// is installed).
package th;

import android.content.Context;
import android.content.pm.PackageManager;

import uh.b_2;

public final class h_2 {
    private final b_2 target;
    private final String protocol;
    private final String packageName;

    public h_2(b_2 target, String protocol, String packageName) {
        this.target = target;
        this.protocol = protocol;
        this.packageName = packageName;
    }

    public b_2 c() {
        return target;
    }

    public String b() {
        return protocol;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean g(Context context) {
        if (target != b_2.wallet || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
