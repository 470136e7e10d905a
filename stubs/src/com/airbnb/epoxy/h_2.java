// Stand-in for the obfuscated name of Epoxy's CarouselModel_ (com.airbnb.epoxy.CarouselModel_),
// with a = id(CharSequence), p1 = hasFixedSize, i = numViewsToShowOnScreen, e = models.
package com.airbnb.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class h_2 extends CarouselModel_ {

    /** id(CharSequence). */
    public h_2 a(@Nullable CharSequence key) {
        id(key);
        return this;
    }

    /** hasFixedSize. */
    public h_2 p1(boolean hasFixedSize) {
        hasFixedSize(hasFixedSize);
        return this;
    }

    /** numViewsToShowOnScreen. */
    public h_2 i(float numViewsToShowOnScreen) {
        numViewsToShowOnScreen(numViewsToShowOnScreen);
        return this;
    }

    /** models. */
    public h_2 e(@NonNull List<? extends EpoxyModel<?>> models) {
        models(models);
        return this;
    }
}
