// Stand-in for the obfuscated name of dagger.internal.Factory as the shrunk code has it: the
// factories that implement it are called only through their static provide methods, and get() was
// shrunk away with every other caller of Provider.get(). So it holds no members: a real
// dagger.internal.Factory would ask these classes for a get() that they don't have.
package lj;

public interface a_2 {
}
