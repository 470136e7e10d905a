// Stand-in for the obfuscated name of kotlin.jvm.functions.Function1 (yj.l_2), as the given Java
// code writes it: always with the result type mj.z_2 (Unit), so it is a Function1 returning
// kotlin.Unit and can be handed to Kotlin code that takes a (P1) -> Unit.
package yj;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface l_2<P1, R> extends Function1<P1, Unit> {
}
