/*
 * Supplies the Google Maps style from the portfolio theme's raw resource, loaded once on first
 * read.
 */
package org.lanralor.lending.portfolio.returninglender

import android.content.Context
import android.content.res.Resources
import com.google.android.gms.maps.model.MapStyleOptions
import javax.inject.Inject
import org.lanralor.lending.portfolio.PortfolioThemeResIds

class MapStyleProvider @Inject constructor(
    private val context: Context
) {
    val mapStyleOptions: MapStyleOptions? by lazy {
        try {
            MapStyleOptions.loadRawResourceStyle(context, PortfolioThemeResIds.themeResource)
        } catch (ex: Resources.NotFoundException) {
            // A missing resource yields null, so callers keep the default map style.
            null
        }
    }
}
