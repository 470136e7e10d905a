package homemodels

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.explore.R
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model of the header card that invites testers to report bugs, shown when remote config
 * turns it on.
 */
class BugReportHeaderModel : EpoxyModel<View>() {

    fun id(key: CharSequence): BugReportHeaderModel = apply { super.id(key) }

    override fun getDefaultLayout(): Int = R.layout.bug_report_header

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.bugReportHeaderText).setText(R.string.bug_report_header)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
