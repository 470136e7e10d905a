package app.lending.ui;

import app.loan.strings.CoordinateProjector;
import jj.b_2;
import lj.a_2;

public final class ModelFactory implements a_2 {
    /**
     * Calls create() on the shared instance every time; nothing is cached here.
     */
    public static CoordinateProjector createModel() {
        return b_2.c(ComponentFactory.INSTANCE.create());
    }
}
