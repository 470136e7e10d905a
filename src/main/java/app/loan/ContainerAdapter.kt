/*
 * Converts a LoanDetailsFragment.DirectEndorser to and from a stream of named fields. Reading
 * takes __typename from the field loop, then passes the same reader to the nested
 * ContainerNodeAdapter, which gets the LenderFragment from PartnerAdapter. Writing mirrors this:
 * __typename first, then the fragment fields with no key of their own.
 */
package app.loan

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2

object ContainerAdapter : b_2<LoanDetailsFragment.DirectEndorser> {
  private val FIELD_NAMES = listOf(
      "__typename"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDetailsFragment.DirectEndorser {
    var __typename: String? = null
    loop@while (true) {
      // D0 receives FIELD_NAMES, so a result of 0 selects __typename and any other result ends the
      // loop.
      when (reader.D0(FIELD_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // E0 runs after the field loop and before the fragment adapter reads, and ContainerNodeAdapter
    // calls it once more.
    reader.E0()
    val fragments: LoanDetailsFragment.DirectEndorser.Fragments =
        ContainerNodeAdapter.a(reader, customScalarAdapters)
    // If __typename was never read, the !! throws a NullPointerException.
    return LoanDetailsFragment.DirectEndorser(
    	__typename!!,
    	fragments
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      LoanDetailsFragment.DirectEndorser) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    ContainerNodeAdapter.b(writer, customScalarAdapters, value.fragments)
  }

  private object ContainerNodeAdapter : b_2<LoanDetailsFragment.DirectEndorser.Fragments> {
    override fun a(reader: f_2, customScalarAdapters: p_2):
        LoanDetailsFragment.DirectEndorser.Fragments {
      reader.E0()
      val lenderFragment: LenderFragment = PartnerAdapter.a(reader, customScalarAdapters)
      return LoanDetailsFragment.DirectEndorser.Fragments(lenderFragment)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value:
        LoanDetailsFragment.DirectEndorser.Fragments) {
      PartnerAdapter.b(writer, customScalarAdapters, value.lenderFragment)
    }
  }
}
