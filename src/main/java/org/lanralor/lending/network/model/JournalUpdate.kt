package org.lanralor.lending.network.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Data object to store details of an update of the journal
 *
 * @param id [Int]: ID of the update
 * @param date [Date]: the date of the update
 * @param imageUrl [String]: the image content url (can be null)
 * @param subject [String]: the subject
 * @param body [String]: main text
 * @param loan [Loan]: the loan the update was posted for
 */
class JournalUpdate(
        val id: Int,
        val date: Date,
        val imageUrl: String?,
        val subject: String?,
        val body: String?,
        val loan: Loan?
) : Parcelable {

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in CREATOR.createFromParcel exactly. A parcel carries
     * no field names, so reordering either side shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // The date goes in as a Serializable, so the read side has to cast it back to Date.
        out.writeSerializable(date)
        out.writeString(imageUrl)
        out.writeString(subject)
        out.writeString(body)
        // An int flag comes before the loan: 0 means null, and 1 means the loan's own fields
        // follow.
        if (loan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Loan writes no flag of its own, so its fields sit inline right after the 1.
            loan.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JournalUpdate) return false

        if (id != other.id) return false
        if (date != other.date) return false
        if (imageUrl != other.imageUrl) return false
        if (subject != other.subject) return false
        if (body != other.body) return false
        if (loan != other.loan) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal updates hash equally. Null parts add 0, and Int
     * overflow just wraps.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + date.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (loan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JournalUpdate(id=$id, date=$date, imageUrl=$imageUrl, subject=$subject, " +
                "body=$body, loan=$loan)"
    }

    /**
     * Data object to store details of the loan the update was posted for
     *
     * @param id [Int]: loan ID
     * @param name [String]: borrower name
     * @param country [String]: country
     * @param landscapeImageUrl [String]: image url for landscape image
     * @param thumbnailImageUrl [String]: thumbnail image url
     */
    class Loan(
            val id: Int,
            val name: String?,
            val country: String?,
            val landscapeImageUrl: String?,
            val thumbnailImageUrl: String?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(name)
            out.writeString(country)
            out.writeString(landscapeImageUrl)
            out.writeString(thumbnailImageUrl)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loan) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (country != other.country) return false
            if (landscapeImageUrl != other.landscapeImageUrl) return false
            if (thumbnailImageUrl != other.thumbnailImageUrl) return false

            return true
        }

        /**
         * For example, id 2 with all four strings null gives 2 × 31⁴ = 1,847,042.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (country?.hashCode() ?: 0)
            result = 31 * result + (landscapeImageUrl?.hashCode() ?: 0)
            result = 31 * result + (thumbnailImageUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Loan(id=$id, name=$name, country=$country, " +
                    "landscapeImageUrl=$landscapeImageUrl, thumbnailImageUrl=$thumbnailImageUrl)"
        }

        /**
         * Reads the five fields in the same order that writeToParcel writes them.
         */
        companion object CREATOR : Parcelable.Creator<Loan> {
            override fun createFromParcel(parcel: Parcel): Loan = Loan(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<Loan?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<JournalUpdate> {
        /**
         * Mirrors writeToParcel. A 0 flag yields a null loan; any other value reads the loan
         * inline from the same parcel.
         */
        override fun createFromParcel(parcel: Parcel): JournalUpdate = JournalUpdate(
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Loan.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<JournalUpdate?> = arrayOfNulls(size)
    }
}
