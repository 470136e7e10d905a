// Stand-in for the obfuscated name of Hilt's component-manager interface
// (dagger.hilt.internal.GeneratedComponentManager, implemented by the holders), with
// k = generatedComponent. Hilt's own managers and EntryPoints see it as the real interface.
package ij;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {

    /** generatedComponent: the component of this Android object. */
    Object k();

    @Override
    default Object generatedComponent() {
        return k();
    }
}
