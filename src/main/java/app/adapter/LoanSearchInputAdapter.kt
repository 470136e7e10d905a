/*
 * Writes a FundraisingLoanSearchFilterInput as a JSON filter, handing each set field to the
 * adapter for its nested filter type. Each of the seventeen fields is checked against
 * Optional.Present and, if set, written under a key equal to the property name. An unset field is
 * therefore absent from the JSON, while a present field is named even if its value is null. Nested
 * inputs go through Adapters.obj of per-type adapters such as SetFilterAdapter or
 * RangeFilterInputAdapter, which write their own keys. Keys come out in the order of the checks
 * below, which is alphabetical, and reading always throws.
 */
package app.adapter

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter

object LoanSearchInputAdapter : Adapter<api.schema.FundraisingLoanSearchFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.FundraisingLoanSearchFilterInput = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.FundraisingLoanSearchFilterInput
  ) {
    // For an input with only gender and loanIds present, the output is the "gender" key with its
    // AnyEqNeNoneListFilterAdapter object, followed by "loanIds" with its SetFilterAdapter object;
    // every other key is skipped.
    if (value.activityId is Optional.Present<*>) {
      writer.name("activityId")
      Adapters.present(Adapters.nullable(Adapters.obj(SetFilterAdapter))).toJson(writer, customScalarAdapters, value.activityId)
    }
    if (value.countryIsoCode is Optional.Present<*>) {
      writer.name("countryIsoCode")
      Adapters.present(Adapters.nullable(Adapters.obj(OptionalFilterAdapter))).toJson(writer, customScalarAdapters, value.countryIsoCode)
    }
    if (value.description is Optional.Present<*>) {
      writer.name("description")
      Adapters.present(Adapters.nullable(Adapters.obj(OptionalFilterAdapter))).toJson(writer, customScalarAdapters, value.description)
    }
    if (value.distributionModel is Optional.Present<*>) {
      writer.name("distributionModel")
      Adapters.present(Adapters.nullable(Adapters.obj(AnyEqNeNoneFilterAdapter))).toJson(writer, customScalarAdapters, value.distributionModel)
    }
    if (value.gender is Optional.Present<*>) {
      writer.name("gender")
      // gender uses AnyEqNeNoneListFilterAdapter, which renames anyOf, equalTo, notEqualTo and
      // noneOf to any, eq, ne and none and writes the values through GenderAdapter.
      Adapters.present(Adapters.nullable(Adapters.obj(AnyEqNeNoneListFilterAdapter))).toJson(writer, customScalarAdapters, value.gender)
    }
    if (value.isIndividual is Optional.Present<*>) {
      writer.name("isIndividual")
      // isIndividual nests an EqFilterInputAdapter object, so its only possible inner key is "eq".
      Adapters.present(Adapters.nullable(Adapters.obj(EqFilterInputAdapter))).toJson(writer, customScalarAdapters, value.isIndividual)
    }
    if (value.lenderRepaymentTerm is Optional.Present<*>) {
      writer.name("lenderRepaymentTerm")
      Adapters.present(Adapters.nullable(Adapters.obj(FilterInputAdapter))).toJson(writer, customScalarAdapters, value.lenderRepaymentTerm)
    }
    if (value.loanIds is Optional.Present<*>) {
      writer.name("loanIds")
      Adapters.present(Adapters.nullable(Adapters.obj(SetFilterAdapter))).toJson(writer, customScalarAdapters, value.loanIds)
    }
    if (value.partnerDefaultRate is Optional.Present<*>) {
      writer.name("partnerDefaultRate")
      // Both partnerDefaultRate and partnerRiskRating nest RangeFilterInputAdapter, giving a
      // "range" key that holds ComparisonFilterInputAdapter bounds. For example, a rate with only
      // gte set becomes a range object with the single key "gte".
      Adapters.present(Adapters.nullable(Adapters.obj(RangeFilterInputAdapter))).toJson(writer, customScalarAdapters, value.partnerDefaultRate)
    }
    if (value.partnerId is Optional.Present<*>) {
      writer.name("partnerId")
      Adapters.present(Adapters.nullable(Adapters.obj(SetFilterAdapter))).toJson(writer, customScalarAdapters, value.partnerId)
    }
    if (value.partnerRiskRating is Optional.Present<*>) {
      writer.name("partnerRiskRating")
      Adapters.present(Adapters.nullable(Adapters.obj(RangeFilterInputAdapter))).toJson(writer, customScalarAdapters, value.partnerRiskRating)
    }
    if (value.region is Optional.Present<*>) {
      writer.name("region")
      Adapters.present(Adapters.nullable(Adapters.obj(OptionalFilterAdapter))).toJson(writer, customScalarAdapters, value.region)
    }
    if (value.sector is Optional.Present<*>) {
      writer.name("sector")
      Adapters.present(Adapters.nullable(Adapters.obj(OptionalFilterAdapter))).toJson(writer, customScalarAdapters, value.sector)
    }
    if (value.sectorId is Optional.Present<*>) {
      writer.name("sectorId")
      Adapters.present(Adapters.nullable(Adapters.obj(SetFilterAdapter))).toJson(writer, customScalarAdapters, value.sectorId)
    }
    if (value.tagId is Optional.Present<*>) {
      writer.name("tagId")
      Adapters.present(Adapters.nullable(Adapters.obj(ListFilterAdapter))).toJson(writer, customScalarAdapters, value.tagId)
    }
    if (value.theme is Optional.Present<*>) {
      writer.name("theme")
      Adapters.present(Adapters.nullable(Adapters.obj(LogicalExpressionAdapter))).toJson(writer, customScalarAdapters, value.theme)
    }
    if (value.themeId is Optional.Present<*>) {
      writer.name("themeId")
      Adapters.present(Adapters.nullable(Adapters.obj(ListFilterAdapter))).toJson(writer, customScalarAdapters, value.themeId)
    }
  }
}
