/*
 * Shows the reservation details layout as a Material bottom sheet whose close button simply
 * dismisses it.
 */
package org.lanralor.lending.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import to.R

class ReservationDetailsBottomSheetDialog : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_reservation_details, container, false).apply {
            // The button is looked up on the freshly inflated root, so it must exist in that
            // layout.
            findViewById<MaterialButton>(R.id.close_button).setOnClickListener { dismiss() }
        }
    }
}
