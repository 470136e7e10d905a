package arguments

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.args
import kotlin.properties.ReadOnlyProperty

/**
 * The fragment's screen arguments, as bundled under the Mavericks key (see bundles.toArgs).
 */
fun <V : Any> fragmentArgs(): ReadOnlyProperty<Fragment, V> = args()
