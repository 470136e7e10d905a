/*
 * Inflates a screen whose button sends the user to the home destination through navigateTo. The
 * button is kept in a nullable field, and the click handler is given this fragment explicitly.
 */
package org.lanralor.lending.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.BaseFragment
import com.google.android.material.button.MaterialButton
import app.navigation.navigateTo
import org.lanralor.lending.R

/**
 * A fragment to be displayed when no content can be found.
 * Its button navigates back to the home screen.
 */
class NoContentFoundFragment : BaseFragment() {

	private var homeButton: MaterialButton? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		val rootView = inflater.inflate(R.layout.fragment_no_content_found, container, false)

		// findViewById returns null if the layout lacks this id, and then the safe call below
		// leaves the button unwired.
		homeButton = rootView.findViewById(R.id.noContentFoundHomeButton)
		homeButton?.setOnClickListener { view ->
			onHomeButtonClicked(this, view)
		}

		return rootView
	}

	private fun onHomeButtonClicked(
		fragment: NoContentFoundFragment,
		view: View
	) {
		fragment.navigateTo(R.id.home)
	}

	/**
	 * The screen has no data to reload, so this override does nothing.
	 */
	override fun invalidate() {}

}
