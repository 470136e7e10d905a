/*
 * Declares chainable setters for a carousel item, each returning the builder. setOnBind takes an
 * OnModelClickListener typed on CarouselLoanItemModel and BorrowerProfileModel.Holder.
 */
package app.borrower.ui;

import com.airbnb.epoxy.OnModelClickListener;

import app.basket2.MatchingDetails;

public interface CarouselModelBuilder {

  CarouselModelBuilder setOnBind(
      OnModelClickListener<CarouselLoanItemModel, BorrowerProfileModel.Holder> arg);

  CarouselModelBuilder setIcon(MatchingDetails icon);

  CarouselModelBuilder setTag(String tag);

  CarouselModelBuilder setCount(int count);

  CarouselModelBuilder setEnabled2(boolean enabled2);

  CarouselModelBuilder setCaption(String caption);

  CarouselModelBuilder setLabel(String label);

  CarouselModelBuilder setDescription(String description);

  /**
   * Width is a boxed Integer and may be passed as null, unlike the int count and maxLines.
   */
  CarouselModelBuilder setWidth(Integer width);

  CarouselModelBuilder setHint(String hint);

  CarouselModelBuilder setTitle(CharSequence title);

  CarouselModelBuilder setMaxLines(int maxLines);

  CarouselModelBuilder setName(String name);
}
