// Part of the session-recording stand-in (see com.fullstory.FS): the calls its build plug-in would
// have woven into the app. Logs go to android.util.Log; web views and HTTP clients are left as
// they are; drawables are read as the platform reads them.
package com.fullstory.instrumentation;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.fullstory.FS;

import okhttp3.OkHttpClient;

public final class InstrumentInjector {
    private InstrumentInjector() {
    }

    /** Starts the first session. */
    public static void init(Application application, Context base) {
        if (FS.getCurrentSession() == null) {
            FS.restart();
        }
    }

    public static int log_v(String tag, String message) {
        return Log.v(tag, message);
    }

    public static int log_d(String tag, String message) {
        return Log.d(tag, message);
    }

    public static int log_d(String tag, String message, Throwable t) {
        return Log.d(tag, message, t);
    }

    public static int log_i(String tag, String message) {
        return Log.i(tag, message);
    }

    public static int log_w(String tag, String message, Throwable t) {
        return Log.w(tag, message, t);
    }

    public static int log_e(String tag, String message, Throwable t) {
        return Log.e(tag, message, t);
    }

    public static void trackWebView(WebView webView) {
    }

    public static void okhttp_addNetworkInterceptor(OkHttpClient.Builder builder) {
    }

    public static Drawable Resources_getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
