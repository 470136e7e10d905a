/*
 * Static setters that write injected values into EvveNorFragment fields. The two setDependency
 * overloads are chosen at compile time by the type of the second argument.
 */
package org.lanralor.lending.evvenor.updates;

import auth.AuthFlow;
import app.log.Logger;

public final class EvveNorFragmentMembersInjector {
  public static void setEpoxyController(EvveNorFragment instance,
      EvveNorEpoxyController epoxyController) {
    instance.epoxyController = epoxyController;
  }

  public static void setDependency(EvveNorFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setDependency(EvveNorFragment instance, AuthFlow authFlow) {
    // The AuthFlow is stored in the field named loginProvider.
    instance.loginProvider = authFlow;
  }
}
