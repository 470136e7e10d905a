// Stand-in for the obfuscated name of threetenbp's org.threeten.bp.format.TextStyle.
package pt

typealias l_2 = org.threeten.bp.format.TextStyle
