/*
 * Static entry point for PayPal One Touch checkout. It lazily builds a payment client and a wallet
 * manager that share one session store. It picks a wallet or browser target for a Request and
 * parses the returned Intent. Every public method except getDeviceInfo and getSdkSetting first
 * calls ensureInitialized, which also calls paymentClient.d() each time.
 */
package paypal.onetouch;

import android.content.Context;
import android.content.Intent;

import com.paypal.android.sdk.onetouch.core.Request;
import com.paypal.android.sdk.onetouch.core.Result;

import th.e_2;
import th.h_2;

import uh.b_2;

import yh.c_2;

public class PayPalOneTouch {

    private static e_2 paymentClient;
    private static sh.a_2 sessionStore;
    private static wh.a_2 walletManager;

    public static wh.a_2 getWalletManager(Context context) {
        ensureInitialized(context);
        return walletManager;
    }

    public static c_2 startCheckout(final Context context,
                                    final Request request) {
        ensureInitialized(context);
        hasWalletApp(context);
        final h_2 target = request.l(context, paymentClient.b());

        if (target == null) {
            // No target for this request yields an unsuccessful result carrying no other values.
            return new c_2(false, null, null, null);
        }
        if (b_2.wallet == target.c()) {
            // request.s gets the SwitchToWallet step and target.b() before the wallet result is
            // built.
            request.s(context, wh.c_2.SwitchToWallet, target.b());
            return new c_2(true,
                    b_2.wallet,
                    request.j(),
                    yh.a_2.b(sessionStore, paymentClient, request, target)
            );
        } else {
            Intent intent = yh.b_2.a(sessionStore, paymentClient, request);
            if (intent != null) {
                return new c_2(true,
                        b_2.browser,
                        request.j(),
                        intent
                );
            }
        }
        // Reached only when the browser intent is null, so the failure still names the browser
        // target.
        return new c_2(false, b_2.browser, request.j(), null);
    }

    private static void ensureInitialized(final Context context) {
        // Both objects are rebuilt if either is missing, and they share the single store from
        // getOrCreateSessionStore.
        if (paymentClient == null || walletManager == null) {
            xh.c_2 configBuilder = new xh.c_2()
                    .i("https://api-m.paypal.com/v1/");
            paymentClient = new e_2(getOrCreateSessionStore(context), configBuilder);
            walletManager = new wh.a_2(getOrCreateSessionStore(context), configBuilder);
        }
        paymentClient.d();
    }

    public static boolean hasWalletApp(final Context context) {
        ensureInitialized(context);
        // Returns true at the first wallet target whose g(context) check passes; an empty list
        // yields false.
        for (h_2 target : paymentClient.b().e()) {
            if (target.c() == b_2.wallet && target.g(context)) {
                return true;
            }
        }
        return false;
    }

    public static Result parseResult(final Context context,
                                     final Request request,
                                     final Intent intent) {
        ensureInitialized(context);
        // wallet returns data in extras, browser in URI
        Result result;
        if (intent != null && intent.getData() != null) {
            result = yh.b_2.b(sessionStore, request, intent.getData());
        } else if (intent != null && intent.getExtras() != null
                && !intent.getExtras().isEmpty()) {
            result = yh.a_2.d(sessionStore, request, intent);
        } else {
            // With neither a data URI nor non-empty extras, the flow counts as cancelled and an
            // empty Result is returned; a null intent takes this path too.
            request.s(context, wh.c_2.Cancel, null);
            result = new Result();
        }

        return result;
    }

    public static String getDeviceInfo(final Context context) {
        return qh.b_2.a(context);
    }

    public static String getSdkSetting(final Context context, final String name) {
        return qh.b_2.b(context, name);
    }

    private static sh.a_2 getOrCreateSessionStore(Context context) {
        // Created from the first context passed in and kept for every later call.
        if (sessionStore == null) {
            sessionStore = new sh.a_2(context);
        }
        return sessionStore;
    }
}
