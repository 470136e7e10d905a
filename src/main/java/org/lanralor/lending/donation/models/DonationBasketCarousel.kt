/*
 * Epoxy Carousel that lays out its items in a two-column vertical grid, with no snap helper
 * factory, so scrolling does not snap.
 */
package org.lanralor.lending.donation.models

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class DonationBasketCarousel(context: Context) : Carousel(context) {
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? = null
}
