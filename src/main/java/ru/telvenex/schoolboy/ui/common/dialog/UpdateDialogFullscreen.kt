/*
 * Shows a full-screen update screen whose button opens this app's store listing, located by the
 * hosting activity's package name. The view binding comes from a delegate bound to the fragment's
 * view, so it is used only from onViewCreated onward.
 */
package ru.telvenex.schoolboy.ui.common.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentUpdateBinding

class UpdateDialogFullscreen : Fragment(R.layout.fragment_update) {
    private val binding by viewBinding(FragmentUpdateBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.updateButton.setOnClickListener {
            openGooglePlay()
        }
    }

    /**
     * Tries the market: link first. If no installed activity handles it, the
     * ActivityNotFoundException leads to a second attempt with the web listing URL.
     */
    private fun openGooglePlay() {
        val uri: Uri = Uri.parse("market://details?id=${activity?.packageName}")
        // These flags keep the store activity out of the history stack and open it as a separate
        // document task.
        val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=${activity?.packageName}")
                )
            )
        }
    }
}
