// Stand-in for the obfuscated names of Apollo Kotlin 3's adapters package
// (com.apollographql.apollo3.adapter): its DateAdapter, also named a_2 with a = INSTANCE.
package g5

import h5.Adapter
import h5.wrapped
import java.util.Date

typealias DateAdapter = com.apollographql.apollo3.adapter.DateAdapter

object a_2 : Adapter<Date> by DateAdapter.wrapped() {
    val a: a_2 get() = this
}
