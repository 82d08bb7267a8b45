/*
 * Gallery picks and camera shots both end in openPreview with the image's Uri. A delete goes
 * through the shared view model and is answered on its removeState LiveData. photoUri and
 * removeRequested are saved with the instance state, because the camera or the delete can answer
 * after the fragment has been recreated. onCreateDialog forces the sheet fully open with rounded
 * corners.
 */
package ru.telvenex.schoolboy.ui.profile

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentDialogImageUploadBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.showSnackError

/**
 * The image destination of the profile photo: pick a picture from the gallery or take one with the
 * camera, and go on to the preview that crops and uploads it; or delete the current photo.
 */
class ImageUploadDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view inflated in onCreateView.
     */
    private val binding by viewBinding(FragmentDialogImageUploadBinding::bind)

    /**
     * Same scopes as the preview screen, so both reach the same profile photo requests.
     */
    private val viewModel by viewModels<ImagePerfomanceViewModel>("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")

    /** Where the camera writes the photo; kept until the camera answers. */
    private var photoUri: Uri? = null

    /** Whether a delete started from this dialog still waits for its result. */
    private var removeRequested = false

    /**
     * GetContent returns null when the user backs out, and then no preview opens.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(::openPreview)
    }

    /**
     * TakePicture reports only success, while the image sits at photoUri. That field is restored
     * in onViewCreated if the fragment was recreated while the camera was open.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) photoUri?.let(::openPreview)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dialog_image_upload, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.forceExpandedState()
        dialog.forceBackgroundRoundCorners { this@ImageUploadDialogFragment.dialog }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values fall back to null and false when there is no saved state.
        photoUri = savedInstanceState?.getParcelable(PHOTO_URI_KEY)
        removeRequested = savedInstanceState?.getBoolean(REMOVE_REQUESTED_KEY) ?: false
        binding.apply {
            selectFromGallery.setOnClickListener { pickImage.launch(IMAGE_MIME_TYPE) }
            doPhoto.setOnClickListener {
                // Every tap makes a Uri for the same cache file, so a new shot overwrites the
                // previous one.
                val uri = newPhotoUri()
                photoUri = uri
                takePhoto.launch(uri)
            }
            // The delete action is offered only when the view model reports a photo, and this is
            // checked once when the view is created.
            deletePhoto.isVisible = viewModel.hasPhoto
            deletePhoto.setOnClickListener {
                removeRequested = true
                viewModel.removePhoto()
            }
        }
        // A LiveData hands its latest value to a new observer, so a result from an earlier delete
        // can arrive here. removeRequested ignores every result this dialog did not ask for.
        viewModel.removeState.observe(viewLifecycleOwner) { removed ->
            if (!removeRequested) return@observe
            removeRequested = false
            if (removed) {
                // On success the app returns to the profile tab with deleteProfileIcon = true.
                findNavController().navigate(
                    ImageUploadDialogFragmentDirections.actionImageDestinationToTabProfile(deleteProfileIcon = true)
                )
            } else {
                requireActivity().showSnackError(getString(R.string.common_something_went_wrong))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated dialog still knows where the camera wrote the photo.
        outState.putParcelable(PHOTO_URI_KEY, photoUri)
        outState.putBoolean(REMOVE_REQUESTED_KEY, removeRequested)
    }

    private fun openPreview(image: Uri) {
        findNavController().navigate(
            ImageUploadDialogFragmentDirections.actionImageDestinationToImagePerfomanceFragment(image)
        )
    }

    /**
     * A file in the cache directory, shared with the camera app through the app's FileProvider.
     */
    private fun newPhotoUri(): Uri {
        val context = requireContext()
        // The file name is fixed and the file lives in cacheDir.
        val file = File(context.cacheDir, PHOTO_FILE_NAME)
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the cache path.
        return FileProvider.getUriForFile(
            context,
            context.getString(R.string.app_provider, context.packageName),
            file
        )
    }

    private companion object {
        const val IMAGE_MIME_TYPE = "image/*"
        const val PHOTO_FILE_NAME = "profile_photo.jpg"
        const val PHOTO_URI_KEY = "PHOTO_URI_KEY"
        const val REMOVE_REQUESTED_KEY = "REMOVE_REQUESTED_KEY"
    }
}
