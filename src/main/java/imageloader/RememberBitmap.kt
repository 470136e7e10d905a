package imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The picture at [url], fetched off the main thread when this call enters the composition or the
 * url changes. The state holds null while loading, for a blank url, and when the fetch or the
 * decoding fails.
 */
@Composable
fun rememberBitmap(url: String?): State<Bitmap?> = produceState<Bitmap?>(null, url) {
    value = if (url.isNullOrBlank()) {
        null
    } else {
        withContext(Dispatchers.IO) {
            runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
    }
}
