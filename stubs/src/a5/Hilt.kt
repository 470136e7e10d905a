// Stand-in for the obfuscated name of mavericks-hilt's HiltMavericksViewModelFactory
// (com.airbnb.mvrx.hilt), imported from a5 as d_2.
package a5

/** HiltMavericksViewModelFactory. */
typealias d_2<VM, S> = com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory<VM, S>
