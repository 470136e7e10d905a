/*
 * Resolves the shared "view all" label from string resources using the held context.
 */
package mirotro

import android.content.Context
import app.kiva.ui.Strings

class CommonStrings(private val context: Context) {

  fun getViewAllLabel(): String = context.getString(Strings.commonViewAll)

}
