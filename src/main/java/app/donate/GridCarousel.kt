/*
 * Carousel whose H1 supplies a horizontal GridLayoutManager with span count 2, so items stack in
 * two rows and scroll sideways.
 */
package app.donate

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.f_2

class GridCarousel(context: Context) : f_2(context) {

    override fun H1(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
    }
}
