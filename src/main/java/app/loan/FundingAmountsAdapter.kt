/*
 * Reads and writes LoanFragment.PreviewFundraisingInfo, whose funded and reserved amounts both
 * pass through the adapter registered in customScalarAdapters for MoneyScalar.moneyType and are
 * held as strings. fromJson collects fields by their index in RESPONSE_NAMES and then requires
 * both, while toJson emits them in the same order. ReservedAmountsAdapter follows the same steps
 * for FundraisingInfo.
 */
package app.loan

import api.schema.MoneyScalar
import h5.Adapter
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object FundingAmountsAdapter: Adapter<LoanFragment.PreviewFundraisingInfo> {
    private val RESPONSE_NAMES = listOf("fundedAmount", "reservedAmount")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.PreviewFundraisingInfo {
        var fundedAmount : String? = null
        var reservedAmount : String? = null
        loop@ while (true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> fundedAmount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).fromJson(reader, customScalarAdapters)
                1 -> reservedAmount =  customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // checkNotNull throws IllegalStateException when either key never appeared, so a response
        // with only fundedAmount fails instead of yielding a partial object.
        return LoanFragment.PreviewFundraisingInfo(
            fundedAmount = checkNotNull(fundedAmount),
            reservedAmount = checkNotNull(reservedAmount)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanFragment.PreviewFundraisingInfo
    ) {
        writer.name("fundedAmount")
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).toJson(writer, customScalarAdapters, value.fundedAmount)
        writer.name("reservedAmount")
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).toJson(writer, customScalarAdapters, value.reservedAmount)
    }
}
