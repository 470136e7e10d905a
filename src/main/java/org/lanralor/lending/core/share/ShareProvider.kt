/*
 * Declares the share actions a screen can trigger and the payload types they take. LoanInfo is
 * Parcelable so it can travel in a Bundle or Intent, while Custom pairs a Uri and message with
 * campaign, source and referral values.
 */
package org.lanralor.lending.core.share

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.share.ShareKind
import app.share.ShareSource
import kotlinx.parcelize.Parcelize

interface ShareProvider {

    fun shareApp(fragment: Fragment)
    fun shareStore(context: Context)
    fun shareMessage(fragment: Fragment, message: String)
    /**
     * Unlike shareLoanLink, this action accepts a null LoanInfo.
     */
    fun shareLoan(fragment: Fragment, loanInfo: LoanInfo?)
    fun shareLoanLink(fragment: Fragment, loanInfo: LoanInfo)
    fun shareCustom(fragment: Fragment, customShare: Custom)

    @Parcelize
    data class LoanInfo(
        val id: Int,
        val name: String,
        val country: String?
    ) : Parcelable

    data class Custom(
        val uri: Uri,
        val message: String,
        val utmCampaign: ShareKind,
        val utmSource: ShareSource,
        val referral: String,
    )
}
