// Stand-in for the obfuscated name of Epoxy's EpoxyController (com.airbnb.epoxy.EpoxyController)
// as the models' F0 (addTo) and G0 (addWithDebugValidation) take it: it carries the real
// controller that the adapter hands to addTo.
package com.airbnb.epoxy;

import androidx.annotation.NonNull;

public final class q_2 {

    private final EpoxyController controller;

    private q_2(EpoxyController controller) {
        this.controller = controller;
    }

    /** The controller as the models' short members take it. */
    @NonNull
    public static q_2 of(@NonNull EpoxyController controller) {
        return new q_2(controller);
    }

    /** The real controller. */
    @NonNull
    public EpoxyController a() {
        return controller;
    }
}
