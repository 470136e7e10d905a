// Stand-in for the obfuscated name of kotlin.jvm.functions.Function2 (yj.p_2), as the given Java
// code writes it: always with the result type mj.z_2 (Unit), so it is a Function2 returning
// kotlin.Unit and can be handed to Kotlin code that takes a (P1, P2) -> Unit.
package yj;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface p_2<P1, P2, R> extends Function2<P1, P2, Unit> {
}
