// Stand-in for the obfuscated name of dagger.internal.Factory (a Provider that Dagger's
// generated factories implement).
package lj;

import dagger.internal.Factory;

public interface a_2<T> extends Factory<T> {
}
