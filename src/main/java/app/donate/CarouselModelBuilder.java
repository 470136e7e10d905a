/*
 * Chainable setter contract for a carousel model: each setter returns the builder and covers the
 * id, the visible view count, padding, the bind listener or the child Epoxy models.
 */
package app.donate;

import com.airbnb.epoxy.s0_2;

import java.util.List;

public interface CarouselModelBuilder {
    CarouselModelBuilder setId(CharSequence key);

    CarouselModelBuilder setNumViewsToShowOnScreen(float numViews);

    CarouselModelBuilder setPadding(com.airbnb.epoxy.Carousel.Padding padding);

    CarouselModelBuilder setOnBindListener(s0_2<HorizontalGridCarouselModel, GridCarousel> listener);

    CarouselModelBuilder setModels(List<? extends com.airbnb.epoxy.EpoxyModel<?>> models);
}
