/*
 * Converts a set of shop money totals between JSON and ShopTotals in both directions. fromJson
 * walks the fields of the current object and matches each name against RESPONSE_NAMES. It stores
 * each decoded value in a local, then builds ShopTotals from the locals once the loop ends. toJson
 * writes the same fifteen fields back in list order. Every money field goes through the adapter
 * that customScalarAdapters returns for MoneyScalar.moneyType, depositTotals is handed to
 * DepositTotalsAdapter, and no field is required.
 */
package app.loan

import api.schema.MoneyScalar
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

/**
 * Holds no mutable state; its only field is the fixed name list, so calls do not depend on one
 * another.
 */
object BalanceTotalsAdapter : Adapter<ShopTotals> {
    /**
     * The position of each name is the index that fromJson switches on, so reordering, inserting
     * or removing an entry without changing the when branches the same way sends values into the
     * wrong fields; toJson writes names from its own literals and never reads this list.
     */
    private val RESPONSE_NAMES = listOf<String>(
        "depositTotals",
        "creditAmountNeeded",
        "creditAppliedTotal",
        "creditAvailableTotal",
        "donationTotal",
        "itemTotal",
        "kivaCreditAvailableTotal",
        "kivaCreditAppliedTotal",
        "kivaCreditRemaining",
        "kivaCreditToReapply",
        "loanReservationTotal",
        "bonusAvailableTotal",
        "bonusAppliedTotal",
        "redemptionCodeAppliedTotal",
        "redemptionCodeAvailableTotal"
    )

    /**
     * Reads one field per loop pass and breaks as soon as selectName gives an index outside 0 to
     * 14. A field that never appears keeps its null start value, and a name seen twice is decoded
     * twice with the later value kept. Example: for fields itemTotal and then donationTotal,
     * selectName gives 5 and then 4, those two locals are assigned, and the other thirteen stay
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShopTotals {
        var depositTotals: ShopTotals.DepositTotals? = null
        var creditAmountNeeded: String? = null
        var creditAppliedTotal: String? = null
        var creditAvailableTotal: String? = null
        var donationTotal: String? = null
        var itemTotal: String? = null
        var kivaCreditAvailableTotal: String? = null
        var kivaCreditAppliedTotal: String? = null
        var kivaCreditRemaining: String? = null
        var kivaCreditToReapply: String? = null
        var loanReservationTotal: String? = null
        var bonusAvailableTotal: String? = null
        var bonusAppliedTotal: String? = null
        var redemptionCodeAppliedTotal: String? = null
        var redemptionCodeAvailableTotal: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested deposit object is read by DepositTotalsAdapter inside Adapters.obj
                // and Adapters.nullable, matching the nullable depositTotals local.
                0 -> depositTotals = Adapters.nullable(Adapters.obj(DepositTotalsAdapter, false)).fromJson(reader, customScalarAdapters)
                // Indexes 1 to 14 all use the adapter registered for MoneyScalar.moneyType, looked
                // up again on every pass, so each total holds whatever String that registered
                // adapter produces rather than a parsed number.
                1 -> creditAmountNeeded = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                2 -> creditAppliedTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                3 -> creditAvailableTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                4 -> donationTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                5 -> itemTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                6 -> kivaCreditAvailableTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                7 -> kivaCreditAppliedTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                8 -> kivaCreditRemaining = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                9 -> kivaCreditToReapply = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                10 -> loanReservationTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                11 -> bonusAvailableTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                12 -> bonusAppliedTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                13 -> redemptionCodeAppliedTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                14 -> redemptionCodeAvailableTotal = Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Locals pass straight through with no !! checks, unlike the other adapters in this
        // package, so an empty object gives a ShopTotals with every field null.
        return ShopTotals(
            depositTotals = depositTotals,
            creditAmountNeeded = creditAmountNeeded,
            creditAppliedTotal = creditAppliedTotal,
            creditAvailableTotal = creditAvailableTotal,
            donationTotal = donationTotal,
            itemTotal = itemTotal,
            kivaCreditAvailableTotal = kivaCreditAvailableTotal,
            kivaCreditAppliedTotal = kivaCreditAppliedTotal,
            kivaCreditRemaining = kivaCreditRemaining,
            kivaCreditToReapply = kivaCreditToReapply,
            loanReservationTotal = loanReservationTotal,
            bonusAvailableTotal = bonusAvailableTotal,
            bonusAppliedTotal = bonusAppliedTotal,
            redemptionCodeAppliedTotal = redemptionCodeAppliedTotal,
            redemptionCodeAvailableTotal = redemptionCodeAvailableTotal
        )
    }

    /**
     * Writes exactly fifteen name/value pairs in RESPONSE_NAMES order, one for every field whether
     * or not it is null, and never begins or ends an object, so the writer must already be inside
     * one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShopTotals) {
        writer.name("depositTotals")
        // Uses the same adapter chain as the matching fromJson branch; changing one side without
        // the other breaks reading back what was written.
        Adapters.nullable(Adapters.obj(DepositTotalsAdapter, false)).toJson(writer, customScalarAdapters, value.depositTotals)
        writer.name("creditAmountNeeded")
        // The money adapter is looked up from customScalarAdapters again for each field, so the
        // same registration must be present when writing as when reading.
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.creditAmountNeeded)
        writer.name("creditAppliedTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.creditAppliedTotal)
        writer.name("creditAvailableTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.creditAvailableTotal)
        writer.name("donationTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.donationTotal)
        writer.name("itemTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.itemTotal)
        writer.name("kivaCreditAvailableTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.kivaCreditAvailableTotal)
        writer.name("kivaCreditAppliedTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.kivaCreditAppliedTotal)
        writer.name("kivaCreditRemaining")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.kivaCreditRemaining)
        writer.name("kivaCreditToReapply")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.kivaCreditToReapply)
        writer.name("loanReservationTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.loanReservationTotal)
        writer.name("bonusAvailableTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.bonusAvailableTotal)
        writer.name("bonusAppliedTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.bonusAppliedTotal)
        writer.name("redemptionCodeAppliedTotal")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.redemptionCodeAppliedTotal)
        writer.name("redemptionCodeAvailableTotal")
        // Last pair; a new ShopTotals field needs a name here, a RESPONSE_NAMES entry and a when
        // branch with the matching index.
        Adapters.nullable(customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.redemptionCodeAvailableTotal)
    }
}
