package app.zenmerel.models;

/**
 * Builder of {@link ZenmeRelMapModel}.
 */
public interface ZenmeRelMapModelBuilder {

  /** @param populate new value */
  ZenmeRelMapModelBuilder populate(MapPinsView.Model populate);

  /**
   * Key Epoxy uses to match this model across builds when diffing.
   */
  ZenmeRelMapModelBuilder id(CharSequence key);
}
