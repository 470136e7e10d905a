package maps

import fd.GoogleMap

/**
 * The ready map of a screen, kept in view state so the camera can follow the shown location.
 */
typealias MapData = GoogleMap
