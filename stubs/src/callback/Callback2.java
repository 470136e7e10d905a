// Stand-in for callback.Callback2, the name under which the given Java code writes
// kotlin.jvm.functions.Function1 (a one-argument callback; the second type argument is the result).
package callback;

import kotlin.jvm.functions.Function1;

public interface Callback2<P1, R> extends Function1<P1, R> {
}
