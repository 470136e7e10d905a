/*
 * Parses and writes LoanDetailsFragment.Partner, a fifteen-field record mixing strings, a boolean,
 * doubles, ints and a nested image. fromJson keeps one nullable local per field, fills whichever
 * ones the reader's name lookup matches, in whatever order keys arrive, and then builds the
 * Partner, requiring only id. toJson walks the same fifteen fields in RESPONSE_NAMES order using
 * the matching adapter for each. The two methods share only RESPONSE_NAMES and the adapter chosen
 * per field, so adding a field means touching the list, a local, a branch, the constructor call
 * and the writer.
 */
package app.loan

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object LoanAdapter2: Adapter<LoanDetailsFragment.Partner> {
    /**
     * Position in this list is the index the when branches match, from 0 for id to 14 for
     * avgProfitability; inserting a name shifts every later branch.
     */
    private val  RESPONSE_NAMES = listOf(
        "id", "name", "image", "loanAlertText", "reasonWhyNarrative", "chargesFeesInterest",
        "delinquencyRateNote", "loansAtRiskRate", "defaultRate", "currencyExchangeLossRate",
        "riskRating", "arrearsRate", "avgBorrowerCost", "avgBorrowerCostType", "avgProfitability"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.Partner {
        var id: Int? = null
        var name: String? = null
        var image: LoanDetailsFragment.PartnerImage? = null
        var loanAlertText : String? = null
        var reasonWhyNarrative: String? = null
        var chargesFeesInterest: Boolean? = null
        var delinquencyRateNote : String? = null
        var loansAtRiskRate : Double? = null
        var defaultRate: Double? = null
        var currencyExchangeLossRate: Double? = null
        var riskRating : Double? = null
        var arrearsRate : Double? = null
        var avgBorrowerCost: Int? = null
        var avgBorrowerCostType : String? = null
        var avgProfitability : Double? = null
        // Each match stores one field and a repeated key overwrites the earlier value; any result
        // outside 0..14 ends the loop.
        loop@ while (true){
            when(reader.selectName(RESPONSE_NAMES)){
                // id is the one field read with IntAdapter rather than a Nullable variant,
                // matching the checkNotNull below.
                0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The image object is handed to UrlAdapter through obj, with nullable around it;
                // toJson uses the same chain.
                2 -> image = Adapters.nullable(Adapters.obj(UrlAdapter, false)).fromJson(reader, customScalarAdapters)
                3 -> loanAlertText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> reasonWhyNarrative = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> chargesFeesInterest = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> delinquencyRateNote = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> loansAtRiskRate = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                8 -> defaultRate = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                9 -> currencyExchangeLossRate = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                10 -> riskRating = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                11 -> arrearsRate = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // avgBorrowerCost is the only other integer field, read as a nullable Int next to
                // the Double rates.
                12 -> avgBorrowerCost = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                13 -> avgBorrowerCostType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> avgProfitability = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only id is enforced: for input {"name":"A","id":7} branches 1 then 0 fire, and the
        // result is Partner(id=7, name="A") with the other thirteen fields null; without "id"
        // checkNotNull throws IllegalStateException.
        return LoanDetailsFragment.Partner(
            id = checkNotNull(id),
            name = name,
            image = image,
            loanAlertText = loanAlertText,
            reasonWhyNarrative = reasonWhyNarrative,
            chargesFeesInterest = chargesFeesInterest,
            delinquencyRateNote = delinquencyRateNote,
            loansAtRiskRate = loansAtRiskRate,
            defaultRate = defaultRate,
            currencyExchangeLossRate = currencyExchangeLossRate,
            riskRating = riskRating,
            arrearsRate = arrearsRate,
            avgBorrowerCost = avgBorrowerCost,
            avgBorrowerCostType = avgBorrowerCostType,
            avgProfitability = avgProfitability
        )
    }

    /**
     * Writes all fifteen keys in list order, including nulls, as name/value pairs only; no
     * beginObject or endObject call appears here, so the writer must already be inside an object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsFragment.Partner
    ) {
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("image")
        Adapters.nullable(Adapters.obj(UrlAdapter, false)).toJson(writer, customScalarAdapters, value.image)
        writer.name("loanAlertText")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAlertText)
        writer.name("reasonWhyNarrative")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.reasonWhyNarrative)
        writer.name("chargesFeesInterest")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.chargesFeesInterest)
        writer.name("delinquencyRateNote")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.delinquencyRateNote)
        writer.name("loansAtRiskRate")
        // The rates from loansAtRiskRate to arrearsRate, and avgProfitability, all go through
        // NullableDoubleAdapter, matching fromJson branches 7 to 11 and 14.
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loansAtRiskRate)
        writer.name("defaultRate")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.defaultRate)
        writer.name("currencyExchangeLossRate")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.currencyExchangeLossRate)
        writer.name("riskRating")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.riskRating)
        writer.name("arrearsRate")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.arrearsRate)
        writer.name("avgBorrowerCost")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.avgBorrowerCost)
        writer.name("avgBorrowerCostType")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.avgBorrowerCostType)
        writer.name("avgProfitability")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.avgProfitability)
    }
}
