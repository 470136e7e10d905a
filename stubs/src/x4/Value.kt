// Stand-in for the obfuscated names of Lottie's value package (com.airbnb.lottie.value) as the
// given code names them from x4: b_2 = LottieFrameInfo, c_2 = LottieValueCallback (a = getValue).
package x4

import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback

/** LottieFrameInfo. */
typealias b_2<T> = LottieFrameInfo<T>

/** LottieValueCallback. */
abstract class c_2<T> : LottieValueCallback<T>() {
    /** getValue. */
    abstract fun a(frameInfo: b_2<T>?): T?

    override fun getValue(frameInfo: LottieFrameInfo<T>): T? = a(frameInfo)
}
