// Stand-in for the obfuscated name of kotlin.jvm.functions.Function0 (yj.a_2), as the given Java
// code writes it: always with the result type mj.z_2 (Unit), so it is a Function0 returning
// kotlin.Unit and can be handed to Kotlin code that takes a () -> Unit.
package yj;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<Unit> {
}
