// Part of the one-touch stand-in (see com.paypal.android.sdk.onetouch.core.Request): the device
// data collector, with a = the client metadata id of this process and b = the id for a pairing
// name. Ids are random or derived from the name; nothing about the device is read.
package qh;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class b_2 {
    private static final String processId = UUID.randomUUID().toString();

    private b_2() {
    }

    public static String a(Context context) {
        return processId;
    }

    public static String b(Context context, String name) {
        return UUID.nameUUIDFromBytes((processId + ":" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
