// Stand-in for callbacks.Callback, the name under which the given Java code writes
// kotlin.jvm.functions.Function0 (a callback without arguments; the type argument is the result).
package callbacks;

import kotlin.jvm.functions.Function0;

public interface Callback<R> extends Function0<R> {
}
