/*
 * Turns the JSON for a loan of the partner kind into LoanFragment.AsLoanPartner and back. fromJson
 * gathers sixteen fields into nullable locals and routes each to the right reader: a plain scalar
 * adapter, the Money custom-scalar adapter from customScalarAdapters, a date adapter or a nested
 * object adapter. It decides which fields are required only when it builds the result. toJson
 * writes every field in RESPONSE_NAMES order, and nested objects go through obj(), so the adapters
 * inside only handle inner fields.
 */
package app.loan

import api.schema.LoanStatus
import api.schema.MoneyScalar
import app.adapter.StringEnumAdapter4
import com.apollographql.apollo3.adapter.DateAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date

object LoanAdapter5 : Adapter<LoanFragment.AsLoanPartner> {
    /**
     * There are sixteen names, and each name's position is its when branch number, from 0 for
     * __typename to 15 for partner.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "id",
        "status",
        "name",
        "use",
        "loanAmount",
        "plannedExpirationDate",
        "loanFundraisingInfo",
        "image",
        "geocode",
        "isMatchable",
        "matcherName",
        "matchRatio",
        "matchingText",
        "delinquent",
        "partner"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.AsLoanPartner {
      var typename: String? = null
      var id: Int? = null
      var status: LoanStatus? = null
      var name: String? = null
      var use: String? = null
      var loanAmount: String? = null
      var plannedExpirationDate: Date? = null
      var loanFundraisingInfo: LoanFragment.FundraisingInfo? = null
      var image: LoanFragment.Image? = null
      var geocode: LoanFragment.Geocode? = null
      var isMatchable: Boolean? = null
      var matcherName: String? = null
      var matchRatio: Int? = null
      var matchingText: String? = null
      var delinquent: Boolean? = null
      var partner: LoanFragment.Partner? = null
      // Each pass reads one listed key, and a repeated key is assigned again, so its last value
      // wins. Any index outside 0 to 15 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = StringEnumAdapter4.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> use = StringAdapter.fromJson(reader, customScalarAdapters)
          // loanAmount is the Money custom scalar held as a String, using the adapter registered
          // under MoneyScalar.type. Unlike the Money fields in the payment adapters, it is not
          // wrapped in nullable() and is required below.
          5 -> loanAmount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).fromJson(reader, customScalarAdapters)
          // plannedExpirationDate is one of only five optional fields, so nullable() turns a JSON
          // null into null and the value skips the !! check below.
          6 -> plannedExpirationDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj() brackets the nested object around ReservedAmountsAdapter. The nested objects in
          // branches 7 to 9 are required, while partner in branch 15 is also wrapped in
          // nullable().
          7 -> loanFundraisingInfo = ReservedAmountsAdapter.obj().fromJson(reader, customScalarAdapters)
          8 -> image = LoanImageSizesAdapter.obj().fromJson(reader, customScalarAdapters)
          9 -> geocode = LocationAdapter2.obj().fromJson(reader, customScalarAdapters)
          10 -> isMatchable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // matcherName, matchRatio and matchingText each accept null on their own, and nothing
          // here ties them to isMatchable.
          11 -> matcherName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> matchRatio = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> matchingText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // "delinquent" is read here and written back by toJson under the same name.
          14 -> delinquent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> partner = LoanIdNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // typename, id, status, name, use, loanAmount, loanFundraisingInfo, image, geocode,
      // isMatchable and delinquent are unwrapped with !!. If any of them never appeared, this
      // fails with a NullPointerException after the whole object has been consumed.
      return LoanFragment.AsLoanPartner(
        __typename = typename!!,
        id = id!!,
        status = status!!,
        name = name!!,
        use = use!!,
        loanAmount = loanAmount!!,
        plannedExpirationDate = plannedExpirationDate,
        loanFundraisingInfo = loanFundraisingInfo!!,
        image = image!!,
        geocode = geocode!!,
        isMatchable = isMatchable!!,
        matcherName = matcherName,
        matchRatio = matchRatio,
        matchingText = matchingText,
        delinquent = delinquent!!,
        partner = partner
      )
    }

    /**
     * Writes keys without opening an object, so the caller must already have begun one. A null
     * optional field is written as an explicit JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.AsLoanPartner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      StringEnumAdapter4.toJson(writer, customScalarAdapters, value.status)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("use")
      StringAdapter.toJson(writer, customScalarAdapters, value.use)
      writer.name("loanAmount")
      // The Money adapter is looked up again for writing, so the same registration is needed when
      // serializing as when parsing.
      customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).toJson(writer, customScalarAdapters, value.loanAmount)
      writer.name("plannedExpirationDate")
      DateAdapter.nullable().toJson(writer, customScalarAdapters, value.plannedExpirationDate)
      writer.name("loanFundraisingInfo")
      ReservedAmountsAdapter.obj().toJson(writer, customScalarAdapters, value.loanFundraisingInfo)
      writer.name("image")
      LoanImageSizesAdapter.obj().toJson(writer, customScalarAdapters, value.image)
      writer.name("geocode")
      LocationAdapter2.obj().toJson(writer, customScalarAdapters, value.geocode)
      writer.name("isMatchable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMatchable)
      writer.name("matcherName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.matcherName)
      writer.name("matchRatio")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.matchRatio)
      writer.name("matchingText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchingText)
      writer.name("delinquent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.delinquent)
      writer.name("partner")
      LoanIdNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
    }
}
