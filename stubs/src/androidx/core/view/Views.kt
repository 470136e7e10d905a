// Stand-in for the obfuscated names of androidx.core.view that the given code imports:
// b0_2 = ViewGroupKt (b = children), j0_2 = WindowCompat (b = setDecorFitsSystemWindows),
// k0_2 = WindowInsetsCompat (m_2 = Type, c = systemBars), l0_2 = WindowInsetsControllerCompat
// (a = hide, e = setSystemBarsBehavior).
package androidx.core.view

import android.view.View
import android.view.ViewGroup
import android.view.Window

/** ViewGroupKt. */
object b0_2 {
    /** children. */
    fun b(viewGroup: ViewGroup): Sequence<View> = viewGroup.children
}

/** WindowCompat. */
object j0_2 {
    /** setDecorFitsSystemWindows. */
    fun b(window: Window, decorFitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}

/** WindowInsetsCompat. */
object k0_2 {
    /** WindowInsetsCompat.Type. */
    object m_2 {
        /** systemBars. */
        fun c(): Int = WindowInsetsCompat.Type.systemBars()
    }
}

/** WindowInsetsControllerCompat. */
class l0_2(window: Window, view: View) {
    private val controller = WindowInsetsControllerCompat(window, view)

    /** hide. */
    fun a(types: Int) = controller.hide(types)

    /** setSystemBarsBehavior. */
    fun e(behavior: Int) = controller.setSystemBarsBehavior(behavior)
}
