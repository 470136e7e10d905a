/*
 * Turns a Uri into a share link string, tagging it with utm_medium and utm_source from a
 * ShareSource. A URI that already has a query comes back unchanged, except one whose only
 * parameter is a doneUrl without a fragment mark.
 */
package app.share

import android.net.Uri

private fun Uri.Builder.appendUtmParams(source: ShareSource): Uri.Builder =
  appendQueryParameter("utm_medium", "mobile")
    .appendQueryParameter("utm_source", source.value)

fun Uri.buildShareUrl(source: ShareSource): String {
  val doneUrl = getQueryParameter("doneUrl")
  return when {
    // A lone doneUrl parameter gets the UTM query appended, encoded, to its value
    queryParameterNames.size == 1 && doneUrl != null && !doneUrl.contains("#") -> {
      val queryString = Uri.parse("").buildUpon().appendUtmParams(source).toString()
      toString() + Uri.encode(queryString)
    }
    query != null -> toString()
    else -> buildUpon().appendUtmParams(source).toString()
  }
}
