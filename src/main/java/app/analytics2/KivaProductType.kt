/*
 * Names two product kinds, with no data or behaviour attached.
 */
package app.analytics2

enum class KivaProductType {
    KIVA_CREDIT,
    KIVA_CARD
}
