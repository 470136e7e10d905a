/*
 * Reads and writes LoanDetailsFragment.PartnerEndorser, the endorser field of LoanAdapter4's
 * AsLoanPartner. The field loop supplies __typename, then NodeAdapter reads the LenderFragment
 * from the same reader through PartnerAdapter. It matches ContainerAdapter and EdgeAdapter step
 * for step, only for a different model type.
 */
package app.loan

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2

object TypenameWrapperAdapter : b_2<LoanDetailsFragment.PartnerEndorser> {
  private val FIELD_NAMES = listOf(
      "__typename"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDetailsFragment.PartnerEndorser {
    var __typename: String? = null
    loop@while (true) {
      when (reader.D0(FIELD_NAMES)) {
        // Only index 0 is read, so the loop stops at the first result D0 returns for anything
        // other than __typename.
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // E0 must run after the field loop and before NodeAdapter reads, and NodeAdapter.a calls it
    // again.
    reader.E0()
    val fragments: LoanDetailsFragment.PartnerEndorser.Fragments =
        NodeAdapter.a(reader, customScalarAdapters)
    // A missing __typename makes the !! throw a NullPointerException.
    return LoanDetailsFragment.PartnerEndorser(
    	__typename!!,
    	fragments
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      LoanDetailsFragment.PartnerEndorser) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // No key is written before the fragment, so PartnerAdapter's fields land in the same object as
    // __typename.
    NodeAdapter.b(writer, customScalarAdapters, value.fragments)
  }

  private object NodeAdapter : b_2<LoanDetailsFragment.PartnerEndorser.Fragments> {
    override fun a(reader: f_2, customScalarAdapters: p_2):
        LoanDetailsFragment.PartnerEndorser.Fragments {
      reader.E0()
      val lenderFragment: LenderFragment = PartnerAdapter.a(reader, customScalarAdapters)
      return LoanDetailsFragment.PartnerEndorser.Fragments(lenderFragment)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value:
        LoanDetailsFragment.PartnerEndorser.Fragments) {
      PartnerAdapter.b(writer, customScalarAdapters, value.lenderFragment)
    }
  }
}
