// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): a flow that
// was started, or could not be. Its callers read nothing back from it.
package yh;

import android.content.Intent;

import uh.b_2;

public final class c_2 {
    public c_2(boolean success, b_2 requestTarget, String clientMetadataId, Intent intent) {
    }
}
