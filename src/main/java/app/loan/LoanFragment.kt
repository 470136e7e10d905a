/*
 * Holds one loan record as immutable data classes: the loan's own fields, nested classes for its
 * fundraising amounts, images and geocode, and an optional second copy of the same fields with a
 * partner attached. Every nested value is built by the caller and only read afterwards. Equality
 * and hashing come from the data classes and compare every constructor property, including nested
 * ones.
 */
package app.loan

import api.schema.LoanStatus
import java.util.Date

/**
 * Amounts arrive as strings, so they must be parsed before any arithmetic. The nested types are
 * separate classes per position, so a LoanFundraisingInfo1 cannot be passed where
 * LoanFundraisingInfo is expected despite the identical shape.
 */
data class LoanFragment(
	val __typename: String,
	val id: Int,
	val status: LoanStatus,
	val name: String,
	val use: String,
	val loanAmount: String,
	val plannedExpirationDate: Date?,
	val loanFundraisingInfo: LoanFundraisingInfo1,
	val image: Image1,
	val geocode: Geocode2,
	val isMatchable: Boolean,
	val matcherName: String?,
	val matchRatio: Int?,
	val matchingText: String?,
	val delinquent: Boolean,
	val asLoanPartner: AsLoanPartner?
) {
	/**
	 * Spells out each property in constructor order by hand, so a newly added property stays out
	 * of the printed text until it is added here.
	 */
	override fun toString(): String = "LoanFragment(__typename=$__typename, id=$id, status=$status, name=$name, use=$use, loanAmount=$loanAmount, plannedExpirationDate=$plannedExpirationDate, loanFundraisingInfo=$loanFundraisingInfo, image=$image, geocode=$geocode, isMatchable=$isMatchable, matcherName=$matcherName, matchRatio=$matchRatio, matchingText=$matchingText, delinquent=$delinquent, asLoanPartner=$asLoanPartner)"

	data class LoanFundraisingInfo1(val fundedAmount: String, val reservedAmount: String) {
		override fun toString(): String = "LoanFundraisingInfo1(fundedAmount=$fundedAmount, reservedAmount=$reservedAmount)"
	}

	data class Image1(
		val loanRetina: String?,
		val loanThumbnailRetina: String?
	) {
		/**
		 * The printed labels are loan_retina and loan_thumbnail_retina, not the property names, so
		 * log searches must use those spellings.
		 */
		override fun toString(): String = "Image1(loan_retina=$loanRetina, loan_thumbnail_retina=$loanThumbnailRetina)"
	}

	/**
	 * Every part is nullable, and country carries its own coordinates separately from the loan's
	 * latitude and longitude.
	 */
	data class Geocode2(
		val latitude: Double?,
		val longitude: Double?,
		val country: Country1?
	) {
		override fun toString(): String = "Geocode2(latitude=$latitude, longitude=$longitude, country=$country)"
	}

	/**
	 * Repeats all of the loan's fields under its own nested types and adds the partner, which may
	 * itself be null.
	 */
	data class AsLoanPartner(
		val __typename: String,
		val id: Int,
		val status: LoanStatus,
		val name: String,
		val use: String,
		val loanAmount: String,
		val plannedExpirationDate: Date?,
		val loanFundraisingInfo: LoanFundraisingInfo,
		val image: Image,
		val geocode: Geocode,
		val isMatchable: Boolean,
		val matcherName: String?,
		val matchRatio: Int?,
		val matchingText: String?,
		val delinquent: Boolean,
		val partner: Partner?
	) {
		override fun toString(): String = "AsLoanPartner(__typename=$__typename, id=$id, status=$status, name=$name, use=$use, loanAmount=$loanAmount, plannedExpirationDate=$plannedExpirationDate, loanFundraisingInfo=$loanFundraisingInfo, image=$image, geocode=$geocode, isMatchable=$isMatchable, matcherName=$matcherName, matchRatio=$matchRatio, matchingText=$matchingText, delinquent=$delinquent, partner=$partner)"
	}

	data class Country1(
		val name: String?,
		val isoCode: String?,
		val geocode: Geocode3?
	) {
		override fun toString(): String = "Country1(name=$name, isoCode=$isoCode, geocode=$geocode)"
	}

	data class Geocode3(
		val latitude: Double?,
		val longitude: Double?
	) {
		override fun toString(): String = "Geocode3(latitude=$latitude, longitude=$longitude)"
	}

	/**
	 * Two instances of this and LoanFundraisingInfo1 with equal amounts never compare equal,
	 * because generated equality first checks the class.
	 */
	data class LoanFundraisingInfo(val fundedAmount: String, val reservedAmount: String) {
		override fun toString(): String = "LoanFundraisingInfo(fundedAmount=$fundedAmount, reservedAmount=$reservedAmount)"
	}

	data class Image(
		val loanRetina: String?,
		val loanThumbnailRetina: String?
	) {
		override fun toString(): String = "Image(loan_retina=$loanRetina, loan_thumbnail_retina=$loanThumbnailRetina)"
	}

	data class Geocode(
		val latitude: Double?,
		val longitude: Double?,
		val country: Country?
	) {
		override fun toString(): String = "Geocode(latitude=$latitude, longitude=$longitude, country=$country)"
	}

	data class Country(
		val name: String?,
		val isoCode: String?,
		val geocode: Geocode1?
	) {
		override fun toString(): String = "Country(name=$name, isoCode=$isoCode, geocode=$geocode)"
	}

	data class Geocode1(
		val latitude: Double?,
		val longitude: Double?
	) {
		override fun toString(): String = "Geocode1(latitude=$latitude, longitude=$longitude)"
	}

	/**
	 * The id is always present, while the name may be missing.
	 */
	data class Partner(val id: Int, val name: String?) {
		override fun toString(): String = "Partner(id=$id, name=$name)"
	}
	// The adapters' names for the types above: the preview of the loan itself and the parts of
	// its geocode.
	typealias PreviewFundraisingInfo = LoanFundraisingInfo1
	typealias PreviewImage = Image1
	typealias GeocodeSnapshot = Geocode2
	typealias CountrySnapshot = Country1
	typealias CountryGeocode = Geocode3
	typealias Coordinates = Geocode3
	typealias FundraisingInfo = LoanFundraisingInfo
	typealias PointGeocode = Geocode1
}
