// Part of the one-touch stand-in (see core.Request): the recipes a flow may use, e = the recipes
// in order of preference. None are known until a recipe is added.
package com.paypal.android.sdk.onetouch.core.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import th.h_2;

public final class OtcConfiguration {
    private final List<h_2> recipes = new ArrayList<>();

    public List<h_2> e() {
        synchronized (recipes) {
            return Collections.unmodifiableList(new ArrayList<>(recipes));
        }
    }

    public OtcConfiguration addRecipe(h_2 recipe) {
        synchronized (recipes) {
            recipes.add(recipe);
        }
        return this;
    }
}
