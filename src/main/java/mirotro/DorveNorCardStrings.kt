/*
 * Resolves the button, title and subtitle texts of the dorveNor card from string resources; each
 * call reads the resource again.
 */
package mirotro

import android.content.Context
import app.kiva.ui.Strings

class DorveNorCardStrings(private val context: Context) {

  fun getMonthlyButtonText(): String = context.getString(app.kiva.ui.Strings.dorveNorCardButton)

  fun getMonthlyTitle(): String = context.getString(Strings.dorveNorCardTitle)

  fun getMonthlySubtitle(): String = context.getString(Strings.dorveNorCardSubtitle)
}
