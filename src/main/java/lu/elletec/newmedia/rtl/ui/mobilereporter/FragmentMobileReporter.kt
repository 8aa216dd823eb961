/*
 * Lets a user attach one photo or video, either taken with the camera or chosen in the system
 * media picker, fill in a category, name, email and message, and pass them to the view model to
 * send. Activity result launchers held as fields send each outcome to a handler, which stores the
 * media URI and kind in mediaUri and mediaType and shows a preview in previewImage. Camera capture
 * checks the CAMERA permission first, then makes a FileProvider URI for a new file and keeps it in
 * pendingCaptureUri, which is used when the camera returns no data URI. The binding exists from
 * onCreateView to onDestroyView, and two LiveData observers fill the category spinner and finish
 * the screen.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lu.elletec.newmedia.cinqminutes.R
import util.ActivityHelper
import lu.elletec.newmedia.rtl.databinding.FragmentMobileReporterBinding

@AndroidEntryPoint
class FragmentMobileReporter : HiltFragmentBase() {

    /**
     * Set only by the pick and capture handlers, always together with mediaType, so both are null
     * or both are set; submit refuses to send while this is null.
     */
    private var mediaUri: Uri? = null
    private var mediaType: String? = null
    /**
     * Overwritten each time a capture intent is built and read by resolveResultUri, so it always
     * names the file of the latest capture request.
     */
    private var pendingCaptureUri: Uri? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentMobileReporterBinding? = null
    private val viewModel: MobileReporterViewModel by viewModels()

    /**
     * The launchers are registered as field initializers, so registration runs while the fragment
     * is constructed, before it is created, as registerForActivityResult requires.
     */
    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleImagePickResult(uri)
        }
    private val pickVideoLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleVideoPickResult(uri)
        }
    /**
     * StartActivityForResult is used so the handlers see both the result code and the returned
     * Intent.
     */
    private val captureImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onImageCaptured(result)
        }
    private val captureVideoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onVideoCaptured(result)
        }
    /**
     * There is one permission launcher per flow so that a grant resumes the matching capture,
     * photo or video.
     */
    private val requestImagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraImagePermissionResult(isGranted)
        }
    private val requestVideoPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraVideoPermissionResult(isGranted)
        }

    /**
     * This is the only place in this class that enables the send button, so it becomes enabled
     * once the view model has delivered categories.
     */
    private fun populateCategories(categories: List<String>) {
        binding!!.categoriesSpinner.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            categories
        )

        binding!!.sendButton.isEnabled = true
    }

    /**
     * matches() tests the whole string against the pattern, so an address with a trailing space
     * fails.
     */
    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun handleImagePickResult(uri: Uri?) {
        // A null URI means the picker was cancelled; the current media and preview stay as they
        // were.
        uri ?: return
        uri.toString().let { uriAsString ->
            context?.contentResolver?.apply {
                // Persistable read permission keeps the URI readable after this result callback,
                // when the report is sent.
                takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                mediaUri = uri
                mediaType = MobileReporterConstants.MEDIA_IMAGE
                // The bitmap is stretched to a fixed 200 by 200 whatever its shape; a 4000 by 3000
                // photo loses its 4:3 ratio. The last argument turns on filtering.
                val scaledBitmap = Bitmap.createScaledBitmap(
                    getBitmap(this, uri),
                    200,
                    200,
                    true
                )

                binding!!.previewImage.setImageBitmap(scaledBitmap)
            }
        }
    }

    private fun getBitmap(contentResolver: ContentResolver, uri: Uri): Bitmap {
        // ImageDecoder is used from API 28 (P) on; older versions fall back to the MediaStore
        // call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(
                contentResolver,
                uri
            )
        }
    }

    /**
     * Unlike the image path, mediaUri and mediaType are set even when no context is available.
     */
    private fun handleVideoPickResult(uri: Uri?) {
        (uri ?: return).toString().let { uriAsString ->
            context?.contentResolver?.apply {
                takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

            mediaUri = uri
            mediaType = MobileReporterConstants.MEDIA_MOVIE

            // setDataSource reads the video through the context's content resolver; the frame is
            // shown at full size, without the 200 by 200 scaling used for images.
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(context, uri)
            val thumbnail = mmr.frameAtTime
            binding!!.previewImage.setImageBitmap(thumbnail)
        }
    }

    /**
     * Without the CAMERA permission the request goes out and onCameraImagePermissionResult
     * continues the flow. The catch handles createImageCaptureIntent throwing when no output URI
     * could be made, and shows an error toast.
     */
    private fun takePhoto() {
        try {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestImagePermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                captureImageLauncher.launch(createImageCaptureIntent())
            }
        } catch (e: Exception) {
            ActivityHelper.showErrorToast(context)
            e.message
        }
    }

    /**
     * A denied permission ends the flow with no message.
     */
    private fun onCameraImagePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            captureImageLauncher.launch(createImageCaptureIntent())
        }
    }

    private fun onImageCaptured(result: ActivityResult) {
        // A cancelled or failed capture keeps the previous media and preview.
        if (result.resultCode != Activity.RESULT_OK) return

        // The returned data URI is preferred; without one the pending output URI is used. If both
        // are null, the handler returns before anything is assigned.
        mediaUri = resolveResultUri(result.data) ?: return
        mediaType = MobileReporterConstants.MEDIA_IMAGE

        val image: Bitmap
        try {
            // This path always uses the MediaStore decoder, not getBitmap. On IOException mediaUri
            // and mediaType are already set but the preview keeps its previous image.
            @Suppress("DEPRECATION")
            image = Bitmap.createScaledBitmap(
                MediaStore.Images.Media.getBitmap(requireContext().contentResolver, mediaUri),
                200,
                200,
                true
            )
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        binding!!.previewImage.setImageBitmap(image)
    }

    /**
     * Mirrors takePhoto, using the video permission and capture launchers.
     */
    private fun recordVideo() {
        try {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestVideoPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                captureVideoLauncher.launch(createVideoCaptureIntent())
            }
        } catch (e: Exception) {
            ActivityHelper.showErrorToast(context)
            e.message
        }
    }

    private fun onCameraVideoPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            captureVideoLauncher.launch(createVideoCaptureIntent())
        }
    }

    private fun onVideoCaptured(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        mediaUri = resolveResultUri(result.data) ?: return

        mediaType = MobileReporterConstants.MEDIA_MOVIE

        // The retriever reads the first available frame through the content URI.
        val mmr = MediaMetadataRetriever()
        // The !! is needed because mediaUri is a mutable property, so it cannot be smart-cast,
        // though it was just assigned a non-null value.
        mmr.setDataSource(context, mediaUri!!)
        val media = mmr.frameAtTime
        binding!!.previewImage.setImageBitmap(media)
    }

    /**
     * Every call creates a new output file, and throws when none could be made; takePhoto catches
     * that throw.
     */
    private fun createImageCaptureIntent(): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The output URI is kept apart from mediaUri until the capture succeeds.
        pendingCaptureUri = createMediaUri(MEDIA_IMAGE)

        if (pendingCaptureUri != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCaptureUri)
        } else {
            throw Exception("Could not create output file")
        }

        return takePictureIntent
    }

    private fun createVideoCaptureIntent(): Intent {
        val recordVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        pendingCaptureUri = createMediaUri(MEDIA_VIDEO)

        if (pendingCaptureUri != null) {
            recordVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCaptureUri)
            // Per the MediaStore extra, 1 asks for high quality and 0 for low.
            recordVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        } else {
            throw Exception("Could not create output file")
        }

        return recordVideoIntent
    }

    /**
     * With data null and a pending URI set, the pending URI is returned; with both null, the
     * result is null.
     */
    private fun resolveResultUri(resultData: Intent?): Uri? {
        return resultData?.data ?: pendingCaptureUri
    }

    /**
     * ImageOnly limits the system picker to images, and VideoOnly below limits it to videos.
     */
    private fun pickImage() = pickImageLauncher.launch(
        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    )

    private fun pickVideo() = pickVideoLauncher.launch(
        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
    )

    /**
     * Checks run in a fixed order: media first, then empty fields, then the email format. With
     * media attached and name, email "abc" and message all filled in, only the invalid-email toast
     * appears.
     */
    fun submit(view: View) {
        if (mediaUri == null) {
            ActivityHelper.showToast(context, R.string.mobile_reporter_toast_missing_media)

            return
        }
        val category = viewBinding.categoriesSpinner.selectedItem.toString()
        val name = viewBinding.nameEditText.text.toString()
        val email = viewBinding.emailEditText.text.toString()
        val message = viewBinding.messageEditText.text.toString()

        if (name.isEmpty() || email.isEmpty() || message.isEmpty()) {
            ActivityHelper.showToast(context, R.string.feedback_toast_missing_values)

            return
        } else if (!isValidEmail(email)) {
            ActivityHelper.showToast(context, R.string.toast_invalid_email)

            return
        }

        viewModel.sendReport(category, name, email, message, mediaUri!!, mediaType!!)
        // The button stays disabled after sending, which blocks a second send; the result observer
        // then leaves the screen.
        view.isEnabled = false
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            analyticsHelper.trackPage("Mobile Reporter")
        }
    }

    /**
     * Throws if read outside the view's lifetime, so it is used only between onCreateView and
     * onDestroyView.
     */
    private val viewBinding: FragmentMobileReporterBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned in onCreate, so it is set before the view is created and trackScreen runs.
        screenName = "mobilereporter"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val currentBinding = FragmentMobileReporterBinding.inflate(
            inflater,
            container,
            false
        ).also { binding = it }

        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard of the form's fields is hidden before the binding is cleared.
        hideKeyboard()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            captureImageButton.setOnClickListener { takePhoto() }
            selectImageButton.setOnClickListener { pickImage() }
            captureVideoButton.setOnClickListener { recordVideo() }
            selectVideoButton.setOnClickListener { pickVideo() }
            sendButton.setOnClickListener { submit(it) }
        }

        // Both observers are tied to viewLifecycleOwner, so they stop at onDestroyView, before the
        // binding is cleared.
        viewModel.categories.observe(viewLifecycleOwner) { categories: List<String> ->
            populateCategories(categories)
        }
        viewModel.result.observe(viewLifecycleOwner) {
            ActivityHelper.showMessageToast(context, it)
            navigateBack()
        }

        trackScreen()
    }

    /**
     * The pattern gives a 15-character stamp, and createTempFile adds random digits before the
     * suffix, so two files made in the same second still get distinct names. Locale.GERMAN keeps
     * the digits Western whatever the device locale. Errors and unknown types give null.
     */
    private fun createMediaFile(type: Int): File? {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMAN).format(Date())

        return when (type) {
            MEDIA_IMAGE -> {
                // Create an image file name
                try {
                    File.createTempFile(
                        "IMG_${timeStamp}", /* prefix */
                        ".jpg", /* suffix */
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    )
                } catch (e: IllegalStateException) {
                    e.message
                    null
                } catch (e: IOException) {
                    e.message
                    null
                }
            }
            MEDIA_VIDEO -> {
                // Create a video file name
                try {
                    File.createTempFile(
                        "VID_${timeStamp}", /* prefix */
                        ".mp4", /* suffix */
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                    )
                } catch (e: IllegalStateException) {
                    e.message
                    null
                } catch (e: IOException) {
                    e.message
                    null
                }
            }
            else -> null
        }
    }

    /**
     * getUriForFile throws if the file lies outside the paths set up for that authority; that
     * becomes null here, and the capture intent builders then throw.
     */
    private fun createMediaUri(type: Int): Uri? =
        createMediaFile(type)?.let {
            try {
                FileProvider.getUriForFile(
                    requireActivity(),
                    getString(R.string.app_file_provider),
                    it
                )
            } catch (e: Exception) {
                e.message
                null
            }
        }

    companion object {

        /**
         * newInstance stores the selected category in the arguments under this key.
         */
        const val SELECTED_CATEGORY_ARG =
            "FragmentMobileReporter.selected_category"

        // Kinds of capture output file
        private const val MEDIA_IMAGE = 1
        private const val MEDIA_VIDEO = 2

        /**
         * A null category is stored as a null value under the key.
         */
        fun newInstance(selectedCategory: String? = null): FragmentMobileReporter {
            return FragmentMobileReporter().apply {
                arguments = bundleOf(SELECTED_CATEGORY_ARG to selectedCategory)
            }
        }
    }
}
