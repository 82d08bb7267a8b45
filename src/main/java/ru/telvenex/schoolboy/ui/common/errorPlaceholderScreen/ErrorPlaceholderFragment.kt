/*
 * Shows an error placeholder screen whose only wired control is a close button that leaves the
 * screen. The constructor inflates the layout, and the view binding is attached to that view.
 */
package ru.telvenex.schoolboy.ui.common.errorPlaceholderScreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentErrorPlaceholderBinding

class ErrorPlaceholderFragment : Fragment(R.layout.fragment_error_placeholder) {
    /**
     * The binding is built from requireView(), so it may only be read while the view exists, as it
     * is in onViewCreated.
     */
    private val binding by viewBindingFragment<FragmentErrorPlaceholderBinding> {
        FragmentErrorPlaceholderBinding.bind(it.requireView())
    }

    private val args: ErrorPlaceholderFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeErrorPlaceholder.setOnClickListener {
            // Popping removes this placeholder from the back stack, so whichever destination
            // opened it shows again.
            findNavController().popBackStack()
        }
    }
}
