/*
 * Describes the steps of a checkout that splits a payment into a deposit and a donation, and turns
 * each step into a tracking target. Start, AddPaymentInfo and Cancel become generic events under
 * the monthly-good page section. Success becomes a schema-based Snowplow payload carrying the
 * subscription details, and Error becomes an error event. Amounts are kept as BigDecimal and are
 * converted to Double or formatted text only when the target is built.
 */
package app.analytics2

import app.event.Target
import java.math.BigDecimal
import app.tracking.SchemaPayload
import app.tracking.EventFactory
import app.util.formatDecimal

sealed class DorveNorCheckoutEvent : AnalyticsEvent {
    abstract val category: String
    abstract val depositAmount: BigDecimal
    abstract val donationAmount: BigDecimal

    /**
     * Start and Cancel send totalAmount as the event value, so a deposit of 10.00 plus a donation
     * of 2.50 sends 12.5. AddPaymentInfo sends no value and uses the processor as its label. Only
     * Success puts its own category into the data; the other subtypes use the fixed page section.
     */
    override val target: Target
        get() = when (this) {
            is Start -> EventFactory.buildEvent(
                category = PageSection.MONTHLY_GOOD.value,
                action = "select_action",
                label = "start",
                value = totalAmount.toDouble(),
                prop = "monthly good checkout"
            )
            is AddPaymentInfo -> EventFactory.buildEvent(
                category = PageSection.MONTHLY_GOOD.value,
                action = "select_action",
                label = processor,
                prop = "monthly good payment info"
            )
            is Cancel -> EventFactory.buildEvent(
                category = PageSection.MONTHLY_GOOD.value,
                action = "select_action",
                label = "cancel",
                value = totalAmount.toDouble(),
                prop = "monthly good checkout"
            )
            is Success -> Target.Snowplow(
                schemaPayload = SchemaPayload(
                    schemaName = "https://schemas.example/snowplow/master/conf/snowplow_dorvenor_checkout_event_schema_1_0_0.json",
                    data = hashMapOf(
                        "id" to torviDexId,
                        "subscriptionType" to type.rawValue,
                        "category" to category,
                        "depositAmount" to depositAmount.formatDecimal(),
                        "donationAmount" to donationAmount.formatDecimal()
                    )
                )
            )
            is Error -> EventFactory.errorEvent(
                error = "subscription_error",
                errorMessage = error?.message ?: "unknown_error"
            )
        }

    /**
     * rawValue is the string written under subscriptionType in the Success payload.
     */
    enum class SubscriptionType(val rawValue: String) {
        MONTHLY("monthly"),
        ONE_TIME("one-time")
    }

    /**
     * The sum is kept in BigDecimal so it holds exact decimal digits, and it is converted to
     * Double only when passed as the event value.
     */
    val totalAmount: BigDecimal
        get() = depositAmount + donationAmount

    data class Start(
        override val category: String,
        override val depositAmount: BigDecimal,
        override val donationAmount: BigDecimal
    ) : DorveNorCheckoutEvent()

    data class AddPaymentInfo(
        override val category: String,
        override val depositAmount: BigDecimal,
        override val donationAmount: BigDecimal,
        val processor: String
    ) : DorveNorCheckoutEvent()

    data class Cancel(
        override val category: String,
        override val depositAmount: BigDecimal,
        override val donationAmount: BigDecimal
    ) : DorveNorCheckoutEvent()

    /**
     * torviDexId may be null and is put under "id" unchanged. type is MONTHLY unless given.
     */
    data class Success(
        override val category: String,
        override val depositAmount: BigDecimal,
        override val donationAmount: BigDecimal,
        val torviDexId: Int?,
        val type: SubscriptionType = SubscriptionType.MONTHLY
    ) : DorveNorCheckoutEvent()

    /**
     * error may be null, in which case the error message sent becomes unknown_error.
     */
    data class Error(
        override val category: String,
        override val depositAmount: BigDecimal,
        override val donationAmount: BigDecimal,
        override val error: Throwable?
    ) : DorveNorCheckoutEvent()
}
