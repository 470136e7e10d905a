/*
 * Builds Snowplow payloads for a category row: one when the row is shown with its loans, one when
 * a loan in it is tapped. Each case uses its own schema and its own set of payload keys. Row and
 * position arrive zero-based and are sent one-based. setIdentifier defaults to "control" when the
 * caller gives none, and it is sent in both payloads.
 */
package app.analytics2

import app.event.Target
import app.tracking.SchemaPayload

data class CategoryRowEvent(
    private val eventType: CategoryRowEventType,
    private val categoryId: Int,
    private val row: Int,
    private val setIdentifier: String = "control"
) : AnalyticsEvent {
    enum class CategoryInteractionType {
        ADD_TO_BASKET,
        VIEW_BORROWER_PROFILE,
        VIEW_BASKET;

        /**
         * These strings, not the enum constant names, are what is sent in the interactionType
         * field.
         */
        override fun toString(): String = when (this) {
            ADD_TO_BASKET -> "addToBasket"
            VIEW_BORROWER_PROFILE -> "viewBorrowerPage"
            VIEW_BASKET -> "viewBasket"
        }
    }

    sealed class CategoryRowEventType {
        data class View(val loanIds: List<Int>) : CategoryRowEventType()
        data class Interaction(
            val type: CategoryInteractionType,
            val loanId: Int,
            val position: Int,
            val element: String
        ) : CategoryRowEventType()
    }

    override val target: Target? get() {
        return when (eventType) {
            is CategoryRowEventType.View -> {
                // Each loan becomes a compact map keyed r, p, c and l; for example row 0 with
                // loans [12, 34] gives {r=1, p=1, c=categoryId, l=12} and {r=1, p=2, c=categoryId,
                // l=34}. An empty loanIds list gives an empty loansDisplayed list.
                val loanIdsWithPositions = eventType.loanIds.mapIndexed { index, loanId ->
                    hashMapOf(
                        "r" to row + 1, // Row Number
                        "p" to index + 1,
                        "c" to categoryId,
                        "l" to loanId
                    )
                }

                val payload = hashMapOf(
                    "categorySetIdentifier" to setIdentifier,
                    "loansDisplayed" to loanIdsWithPositions
                )

                Target.Snowplow(
                    SchemaPayload(
                        "https://schemas.example/snowplow/master/conf/snowplow_category_row_page_load_event_schema_1_0_4.json",
                        payload
                    )
                )
            }
            is CategoryRowEventType.Interaction -> {
                // Flat payload for a single tapped loan; for example row 0 and position 2 are sent
                // as row 1 and position 3.
                val payload = hashMapOf(
                    "interactionType" to eventType.type.toString(),
                    "interactionElement" to eventType.element,
                    "loanId" to eventType.loanId,
                    "categorySetIdentifier" to setIdentifier,
                    "categoryId" to categoryId,
                    "row" to row + 1,
                    "position" to eventType.position + 1
                )

                Target.Snowplow(
                    SchemaPayload(
                        "https://schemas.example/snowplow/master/conf/snowplow_category_row_loan_interaction_event_schema_1_0_0.json",
                        payload
                    )
                )
            }
        }
    }
}
