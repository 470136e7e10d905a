/*
 * Declares chained setters for a causes impact row model: each returns the builder, so the key,
 * the listeners, the click and view callbacks and the populate model can be set in one expression.
 */
package app.home.models;

import mj.z_2;
import yj.l_2;

public interface CausesOurImpactRowModelBuilder {

  /**
   * @param key ID for this model
   */
  CausesOurImpactRowModelBuilder setKey(CharSequence key);

  CausesOurImpactRowModelBuilder setListener(CausesStoryRowView.StoryRowListener listener);

  CausesOurImpactRowModelBuilder setOnRowViewed(l_2<? super Integer, z_2> onRowViewed);

  CausesOurImpactRowModelBuilder setOnStoryClicked(l_2<? super String, z_2> onStoryClicked);

  CausesOurImpactRowModelBuilder setPopulateModel(CausesStoryRowView.StoryRowModel populate);
}
