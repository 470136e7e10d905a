// Stand-in for the obfuscated name of Lottie's LottieProperty (com.airbnb.lottie.LottieProperty):
// E = TIME_REMAP, a = COLOR. Lottie compares properties by identity, so these are its own objects.
package k4;

import com.airbnb.lottie.LottieProperty;

public interface u_2 {
    /** TIME_REMAP: the time to show, in seconds. */
    Float E = LottieProperty.TIME_REMAP;

    /** COLOR. */
    Integer a = LottieProperty.COLOR;
}
