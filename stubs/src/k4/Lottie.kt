// Stand-in for the obfuscated names of Lottie (com.airbnb.lottie) as the given code names them
// from k4: a_2 = FontAssetDelegate (a = fetchFont), c0_2 = TextDelegate (e = setText).
// u_2 (LottieProperty) is in u_2.java, so that its values stay the library's own boxed objects.
package k4

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate

/** FontAssetDelegate. */
abstract class a_2 : FontAssetDelegate() {
    /** fetchFont(fontFamily). */
    abstract fun a(fontFamily: String?): Typeface?

    override fun fetchFont(fontFamily: String): Typeface? = a(fontFamily)
}

/** TextDelegate. */
open class c0_2(animationView: LottieAnimationView) : TextDelegate(animationView) {
    /** setText. */
    fun e(input: String, output: String) = setText(input, output)
}
