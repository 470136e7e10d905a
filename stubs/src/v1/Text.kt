// Stand-in for the obfuscated package of Compose text (androidx.compose.ui.text) as the given code
// imports it from v1.
package v1

typealias TextLayoutResult = androidx.compose.ui.text.TextLayoutResult
