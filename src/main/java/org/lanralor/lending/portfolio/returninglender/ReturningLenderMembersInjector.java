/*
 * Static setters fill a ReturningLenderFragment's fields directly, with no checks. The parameter
 * names differ from the fields: setFragmentField writes the UriFactory to deepLinkBuilder,
 * setSecondaryField writes mapStyleProvider, and setTertiaryField writes the
 * PreviousLoanTextProvider to stringProvider.
 */
package org.lanralor.lending.portfolio.returninglender;

import core.UriFactory;
import app.loan.strings.PreviousLoanTextProvider;

public final class ReturningLenderMembersInjector {
  public static void setFragmentField(ReturningLenderFragment instance, UriFactory fragmentField) {
    instance.deepLinkBuilder = fragmentField;
  }

  public static void setEpoxyController(ReturningLenderFragment instance,
      ReturningLenderEpoxyController epoxyController) {
    instance.epoxyController = epoxyController;
  }

  public static void setSecondaryField(ReturningLenderFragment instance,
      MapStyleProvider secondaryField) {
    instance.mapStyleProvider = secondaryField;
  }

  public static void setTertiaryField(ReturningLenderFragment instance,
      PreviousLoanTextProvider tertiaryField) {
    instance.stringProvider = tertiaryField;
  }
}
