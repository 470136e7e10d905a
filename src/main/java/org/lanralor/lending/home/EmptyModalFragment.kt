/*
 * Inflates EmptyModalBinding with attachToParent false, so the returned root is left for the
 * framework to attach. The close button is bound inside apply before the root is returned.
 */
package org.lanralor.lending.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.closeModal
import databinding.EmptyModalBinding

/**
 * An empty modal fragment whose close button closes the modal.
 */
class EmptyModalFragment : HiltFragmentBase() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            EmptyModalBinding.inflate(inflater, container, false).apply {
                closeButton.setOnClickListener { closeModal() }
            }
        return binding.root
    }
}
