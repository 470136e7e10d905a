/*
 * Converts a GeoPoint to a Maps LatLng, same coordinates.
 */
package org.lanralor.lending.portfolio.returninglender

import app.basket2.GeoPoint
import com.google.android.gms.maps.model.LatLng

fun GeoPoint.toLatLng(): LatLng = LatLng(
    latitude(),
    longitude()
)
