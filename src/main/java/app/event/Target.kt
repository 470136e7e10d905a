package app.event

import app.tracking.SchemaPayload

/**
 * What an analytics event hands to the event tracker: a ready tracker event, a self-describing
 * schema payload, or a screen view.
 */
sealed class Target {
    /**
     * A tracker event built by the caller, such as a structured event, a transaction or a
     * self-describing event with its own entities.
     */
    data class Analytics(val event: ei.a_2) : Target()

    /**
     * A self-describing event made from a schema and its data.
     */
    data class Snowplow(val schemaPayload: SchemaPayload) : Target()

    /**
     * A view of the named screen.
     */
    data class ScreenView(val screenName: String) : Target()
}
