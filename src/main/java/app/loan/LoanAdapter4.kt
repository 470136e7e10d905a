/*
 * Maps LoanDetailsFragment.AsLoanPartner to and from a stream of named fields. Reading loops on D0
 * over FIELD_NAMES and sends each returned index to the adapter for that field. The model is built
 * once an index outside 0..17 ends the loop. Nested objects go through this package's adapters,
 * such as TotalCountAdapter, TypenameWrapperAdapter, LentToFlagV3Adapter and LoanAdapter2.
 * paidAmount goes through the adapter that customScalarAdapters holds for MoneyScalar.moneyType.
 * Writing emits every one of the 18 keys in FIELD_NAMES order.
 */
package app.loan

import api.schema.MoneyScalar
import g5.a_2
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import java.util.Date

object LoanAdapter4 : b_2<LoanDetailsFragment.AsLoanPartner> {
  /**
   * The position of each name is the index D0 returns and the when branch it selects, so "terms"
   * at position 9 lands in branch 9. Inserting or reordering a name without renumbering the
   * branches stores values in the wrong variables.
   */
  private val FIELD_NAMES = listOf(
      "__typename",
      "lenders",
      "raisedDate",
      "description",
      "descriptionInOriginalLanguage",
      "originalLanguage",
      "whySpecial",
      "sector",
      "hasCurrencyExchangeLossLenders",
      "terms",
      "repaymentInterval",
      "paidAmount",
      "endorser",
      "userProperties",
      "showReviewer",
      "reviewer",
      "disbursalDate",
      "partner"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDetailsFragment.AsLoanPartner {
    // Every field starts as null, so the constructor call can tell which keys never appeared.
    var __typename: String? = null
    var lenders: LoanDetailsFragment.PartnerLenderTotal? = null
    var raisedDate: Date? = null
    var description: String? = null
    var descriptionInOriginalLanguage: String? = null
    var originalLanguage: LoanDetailsFragment.PartnerLanguage? = null
    var whySpecial: String? = null
    var sector: LoanDetailsFragment.PartnerSector? = null
    var hasCurrencyExchangeLossLenders: Boolean? = null
    var terms: LoanDetailsFragment.PartnerTerms? = null
    var repaymentInterval: String? = null
    var paidAmount: String? = null
    var endorser: LoanDetailsFragment.PartnerEndorser? = null
    var userProperties: LoanDetailsFragment.PartnerUserProperties? = null
    var showReviewer: Boolean? = null
    var reviewer: LoanDetailsFragment.Reviewer? = null
    var disbursalDate: Date? = null
    var partner: LoanDetailsFragment.Partner? = null
    // Any index other than 0..17 hits the unlabeled break, which leaves the while loop.
    while (true) {
      when (reader.D0(FIELD_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        // The same d_2.b(d_2.d(...)) chain is rebuilt in b for lenders, so a change to one side
        // must be made on the other.
        1 -> lenders = d_2.b(d_2.d(TotalCountAdapter, false, 1, null)).a(reader,
            customScalarAdapters)
        // raisedDate and disbursalDate both use a_2.a and produce java.util.Date.
        2 -> raisedDate = d_2.b(a_2.a).a(reader, customScalarAdapters)
        3 -> description = d_2.a.a(reader, customScalarAdapters)
        4 -> descriptionInOriginalLanguage = d_2.a.a(reader, customScalarAdapters)
        5 -> originalLanguage = d_2.b(d_2.d(RegionIsoNameAdapter, false, 1, null)).a(reader,
            customScalarAdapters)
        // whySpecial and repaymentInterval use d_2.i, while the required description fields use
        // d_2.a.
        6 -> whySpecial = d_2.i.a(reader, customScalarAdapters)
        // Unlike lenders or terms, sector has no d_2.b wrapper, and it is forced with !! below.
        7 -> sector = d_2.d(NamedEntityOtherAdapter, false, 1, null).a(reader, customScalarAdapters)
        // hasCurrencyExchangeLossLenders uses d_2.f, but showReviewer uses d_2.l, and only the
        // first is forced with !!.
        8 -> hasCurrencyExchangeLossLenders = d_2.f.a(reader,
            customScalarAdapters)
        9 -> terms = d_2.b(d_2.d(LoanTermsAdapter, false, 1, null)).a(reader,
            customScalarAdapters)
        10 -> repaymentInterval = d_2.i.a(reader, customScalarAdapters)
        // The adapter is looked up in customScalarAdapters on every read and typed as String. b
        // repeats the same lookup.
        11 -> paidAmount = customScalarAdapters.e<String>(MoneyScalar.moneyType).a(reader,
            customScalarAdapters)
        // endorser is the only field built with d_2.c and a true flag instead of d_2.d(..., false,
        // 1, null).
        12 -> endorser = d_2.b(d_2.c(TypenameWrapperAdapter, true)).a(reader,
            customScalarAdapters)
        13 -> userProperties = d_2.b(d_2.d(LentToFlagV3Adapter, false, 1, null)).a(reader,
            customScalarAdapters)
        14 -> showReviewer = d_2.l.a(reader, customScalarAdapters)
        15 -> reviewer = d_2.b(d_2.d(TranslatorAdapter, false, 1, null)).a(reader,
            customScalarAdapters)
        16 -> disbursalDate = d_2.b(a_2.a).a(reader, customScalarAdapters)
        17 -> partner = d_2.b(d_2.d(LoanAdapter2, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Six fields are required: __typename, description, descriptionInOriginalLanguage, sector,
    // hasCurrencyExchangeLossLenders and paidAmount. If any of these keys is absent, its !! throws
    // a NullPointerException. The other twelve are passed on as they are, possibly null.
    return LoanDetailsFragment.AsLoanPartner(
    	__typename!!,
    	lenders,
    	raisedDate,
    	description!!,
    	descriptionInOriginalLanguage!!,
    	originalLanguage,
    	whySpecial,
    	sector!!,
    	hasCurrencyExchangeLossLenders!!,
    	terms,
    	repaymentInterval,
    	paidAmount!!,
    	endorser,
    	userProperties,
    	showReviewer,
    	reviewer,
    	disbursalDate,
    	partner
    )
  }

  /**
   * For each field, b calls writer.l with the key and then the same adapter chain that a uses for
   * that index.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      LoanDetailsFragment.AsLoanPartner) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    writer.l("lenders")
    d_2.b(d_2.d(TotalCountAdapter, false, 1, null)).b(writer, customScalarAdapters,
        value.lenders)
    writer.l("raisedDate")
    d_2.b(a_2.a).b(writer, customScalarAdapters, value.raisedDate)
    writer.l("description")
    d_2.a.b(writer, customScalarAdapters, value.description)
    writer.l("descriptionInOriginalLanguage")
    d_2.a.b(writer, customScalarAdapters, value.descriptionInOriginalLanguage)
    writer.l("originalLanguage")
    d_2.b(d_2.d(RegionIsoNameAdapter, false, 1, null)).b(writer, customScalarAdapters,
        value.originalLanguage)
    writer.l("whySpecial")
    d_2.i.b(writer, customScalarAdapters, value.whySpecial)
    writer.l("sector")
    d_2.d(NamedEntityOtherAdapter, false, 1, null).b(writer, customScalarAdapters, value.sector)
    writer.l("hasCurrencyExchangeLossLenders")
    d_2.f.b(writer, customScalarAdapters, value.hasCurrencyExchangeLossLenders)
    writer.l("terms")
    d_2.b(d_2.d(LoanTermsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.terms)
    writer.l("repaymentInterval")
    d_2.i.b(writer, customScalarAdapters, value.repaymentInterval)
    writer.l("paidAmount")
    customScalarAdapters.e<String>(MoneyScalar.moneyType).b(writer, customScalarAdapters,
        value.paidAmount)
    writer.l("endorser")
    d_2.b(d_2.c(TypenameWrapperAdapter, true)).b(writer, customScalarAdapters,
        value.endorser)
    writer.l("userProperties")
    d_2.b(d_2.d(LentToFlagV3Adapter, false, 1, null)).b(writer, customScalarAdapters,
        value.userProperties)
    writer.l("showReviewer")
    d_2.l.b(writer, customScalarAdapters, value.showReviewer)
    writer.l("reviewer")
    d_2.b(d_2.d(TranslatorAdapter, false, 1, null)).b(writer, customScalarAdapters, value.reviewer)
    writer.l("disbursalDate")
    d_2.b(a_2.a).b(writer, customScalarAdapters, value.disbursalDate)
    writer.l("partner")
    d_2.b(d_2.d(LoanAdapter2, false, 1, null)).b(writer, customScalarAdapters, value.partner)
  }
}
