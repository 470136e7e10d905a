/*
 * Tiers assigned to default plans in the order their amounts appear.
 */
package app.torvidex

enum class PlanLevel {
    LOW, MEDIUM, HIGH
}
