// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): a flow that
// was started, or could not be.
package yh;

import android.content.Intent;

import uh.b_2;

public final class c_2 {
    private final boolean success;
    private final b_2 requestTarget;
    private final String clientMetadataId;
    private final Intent intent;

    public c_2(boolean success, b_2 requestTarget, String clientMetadataId, Intent intent) {
        this.success = success;
        this.requestTarget = requestTarget;
        this.clientMetadataId = clientMetadataId;
        this.intent = intent;
    }

    public boolean isSuccess() {
        return success;
    }

    public b_2 getRequestTarget() {
        return requestTarget;
    }

    public String getClientMetadataId() {
        return clientMetadataId;
    }

    public Intent getIntent() {
        return intent;
    }
}
