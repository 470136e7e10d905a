/*
 * Builds a placeholder carousel section made of a shimmer header model and a group of
 * EmptyCarousel cards, which are passed with the home shimmer container layout to the superclass
 * constructor.
 */
package app.home.models

import app.borrower.ui.EmptyCarousel
import app.borrower.ui.ShimmerSpacingView
import app.borrower.ui.ShimmerViewModel
import app.borrower.ui.Spacing
import app.explore.LayoutIds
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.h_2
import com.airbnb.epoxy.w_2

class EmptyCarouselModel(carouselNumber: Int, numberOfCardsInCarousel: Int) : w_2(
    LayoutIds.home_shimmer_container, createModels(carouselNumber, numberOfCardsInCarousel)
) {

    companion object {
        /**
         * Lives in the companion so that it can run inside the superclass constructor call, before
         * any instance exists.
         */
        private fun createModels(carouselNumber: Int, numberOfCardsInCarousel: Int): List<EpoxyModel<*>> {
            val shimmerModels = ShimmerViewModel()
                .id("emptyCarousel_header_$carouselNumber")
                .populate(
                    ShimmerSpacingView.ShimmerSpacingModel(
                        spacing = Spacing(20, 4, 20),
                        number = 2
                    )
                )

            val models = h_2()
                .a("emptyCarousel_$carouselNumber")
                .p1(true)
                .i(1.1f)
                .e((1..numberOfCardsInCarousel).map {
                    EmptyCarousel().id("emptyCarousel_${carouselNumber}_withValue_$it")
                })
            return mutableListOf(shimmerModels, models)
        }
    }

}
