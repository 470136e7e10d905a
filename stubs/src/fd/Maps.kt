// Stand-in for the obfuscated names of the maps SDK (com.google.android.gms.maps) that the given
// code imports from fd: the camera update factory, and the map with its camera members under their
// short names. The map wraps the real one and hands each call on to it.
package fd

import com.google.android.gms.maps.CameraUpdate

/** CameraUpdateFactory. */
typealias CameraUpdateFactory = com.google.android.gms.maps.CameraUpdateFactory

/** GoogleMap, wrapping the real map. */
class GoogleMap(val map: com.google.android.gms.maps.GoogleMap) {
    /** animateCamera. */
    fun a(update: CameraUpdate) = map.animateCamera(update)

    /** moveCamera. */
    fun b(update: CameraUpdate) = map.moveCamera(update)

    /** setOnMapLoadedCallback: the map calls back once it has finished rendering. */
    fun d(callback: com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback) =
        map.setOnMapLoadedCallback(callback)
}
