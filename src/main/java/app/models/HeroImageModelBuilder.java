/*
 * Chaining setters for a hero image model's id and populate data.
 */
package app.models;

public interface HeroImageModelBuilder {

    HeroImageModelBuilder setId(CharSequence key);

    HeroImageModelBuilder setPopulate(HeroImageView.HeroImageModel populate);
}
