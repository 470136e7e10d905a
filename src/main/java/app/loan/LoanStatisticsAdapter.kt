/*
 * Decodes and encodes trustee statistics for LoanDetailsFragment.TrusteeStats. Two counts are
 * nullable Ints, the repayment rate is a nullable Double, and the total value goes through the
 * registered money scalar adapter. Every field is optional, so any subset of keys produces a value
 * with the rest left null.
 */
package app.loan

import api.schema.MoneyScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object LoanStatisticsAdapter : Adapter<LoanDetailsFragment.TrusteeStats> {
  /**
   * The list order fixes the when indices: numLoansEndorsedTotal is 0 and numDefaultedLoans is 3.
   */
  private val RESPONSE_NAMES =
      listOf("numLoansEndorsedTotal", "totalLoansValue", "repaymentRate", "numDefaultedLoans")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsFragment.TrusteeStats {
    var numLoansEndorsedTotal: Int? = null
    var totalLoansValue: String? = null
    var repaymentRate: Double? = null
    var numDefaultedLoans: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> numLoansEndorsedTotal = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Only totalLoansValue goes through the money adapter found in customScalarAdapters, so
        // its string form is whatever that adapter produces.
        1 -> totalLoansValue =
            customScalarAdapters.responseAdapterFor<String>(MoneyScalar.Companion.moneyType).nullable()
                .fromJson(reader, customScalarAdapters)
        // repaymentRate is read as a Double with no range check, and the value is kept exactly as
        // read.
        2 -> repaymentRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> numDefaultedLoans = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanDetailsFragment.TrusteeStats(
      numLoansEndorsedTotal = numLoansEndorsedTotal,
      totalLoansValue = totalLoansValue,
      repaymentRate = repaymentRate,
      numDefaultedLoans = numDefaultedLoans,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsFragment.TrusteeStats,
  ) {
    // Writes the keys in list order and emits nulls explicitly.
    writer.name("numLoansEndorsedTotal")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.numLoansEndorsedTotal)
    writer.name("totalLoansValue")
    customScalarAdapters.responseAdapterFor<String>(MoneyScalar.Companion.moneyType).nullable().toJson(writer,
        customScalarAdapters, value.totalLoansValue)
    writer.name("repaymentRate")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.repaymentRate)
    writer.name("numDefaultedLoans")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.numDefaultedLoans)
  }
}
