/*
 * Static setters that write dependencies into the fields of any BaseCancellationFragment, whatever
 * its controller type. Each method does a single assignment with no null check, so calling one
 * again replaces the earlier value. The setter names do not always match the fields they fill.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation;

import app.dorvenor.DorveNorStrings;
import app.log.Logger;
import app.remoteconfig.RemoteConfig;

import org.lanralor.lending.core.analytics.EventManager;

public final class CancellationFragmentFieldInjector<Controller extends BaseCancellationController> {

    public static <Controller extends BaseCancellationController> void injectEventManager(BaseCancellationFragment<Controller> instance, EventManager eventManager) {
        instance.eventManager = eventManager;
    }

    /**
     * Stores the given Logger in the fragment's logger field.
     */
    public static <Controller extends BaseCancellationController> void injectNavigator(BaseCancellationFragment<Controller> instance, Logger navigator) {
        instance.logger = navigator;
    }

    /**
     * Stores the given RemoteConfig in the fragment's remoteConfig field.
     */
    public static <Controller extends BaseCancellationController> void injectRouter(BaseCancellationFragment<Controller> instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    /**
     * Stores the given DorveNorStrings in the fragment's stringProvider field.
     */
    public static <Controller extends BaseCancellationController> void injectSession(BaseCancellationFragment<Controller> instance, DorveNorStrings strings) {
        instance.stringProvider = strings;
    }
}
