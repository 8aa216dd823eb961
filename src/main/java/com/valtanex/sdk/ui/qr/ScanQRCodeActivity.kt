/*
 * Runs a camera screen that checks the CAMERA permission on each resume, binds a CameraX preview
 * and an ML Kit barcode analyzer to the activity lifecycle, and hands the first decoded value to
 * ScanQRCodeViewModel. The view model answers through three signals observed here: a valid result
 * opens SecondScreenActivity and finishes, a not-found result shows the error text and rebinds the
 * camera, and the dismiss signal from the permission button opens the app's system settings. Use
 * cases are unbound on pause and after a code is read, and the camera provider is fetched once and
 * cached in LiveData.
 */
package com.valtanex.sdk.ui.qr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valtanex.sdk.R
import com.valtanex.sdk.databinding.ActivityScanQrCodeBinding
import com.valtanex.sdk.di.BuffKoinComponent
import com.valtanex.sdk.ui.secondscreen.SecondScreenActivity
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import logging.ErrorLogger

import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Opting in is needed for ImageProxy.image, which processImageProxy reads.
 */
@ExperimentalGetImage
internal class ScanQRCodeActivity : AppCompatActivity(), BuffKoinComponent {
    companion object {
        /**
         * Compared against the display's long-side to short-side ratio in chooseAspectRatio.
         */
        const val RATIO_4_3 = 4.0 / 3.0
        const val RATIO_16_9 = 16.0 / 9.0
    }

    /**
     * Registered as a property initializer so it exists before the activity starts; a denied
     * request shows the rationale panel instead of opening the camera.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onCameraPermissionGranted()
        } else {
            showPermissionRationale()
        }
    }

    private lateinit var viewModel: ScanQRCodeViewModel
    private lateinit var binding: ActivityScanQrCodeBinding

    /**
     * Cached by getCameraProvider so the provider future is requested only once per activity
     * instance.
     */
    private var cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraSelector: CameraSelector? = null
    /**
     * Kept so the previous preview can be unbound before a new one is built, and so unbindUseCases
     * can release it.
     */
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null

    private var lensFacing = CameraSelector.LENS_FACING_BACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ScanQRCodeViewModel()
        binding = ActivityScanQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The button goes through the view model, whose dismissSignal then opens app settings.
        binding.permissionButton.setOnClickListener { viewModel.dismiss() }

        bindObservers()
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera while the screen is not in the foreground; onResume re-checks
        // permission and rebinds.
        unbindUseCases()
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume picks up a permission granted meanwhile in the system settings
        // screen.
        checkCameraPermission()
    }

    private fun bindObservers() {
        viewModel.dismissSignal.observe(this) {
            openAppSettings()
        }

        viewModel.notFoundSignal.observe(this) {
            // The use cases were unbound after the scan, so setupCamera rebinds them to let
            // scanning continue.
            showInvalidQr()
            setupCamera()
        }

        viewModel.validQrContent.observe(this) {
            // Finishing keeps the scanner out of the back stack.
            startActivity(SecondScreenActivity.createIntent(this, it))
            finish()
        }
    }

    private fun onCameraPermissionGranted() {
        setupCamera()
        binding.permissionNotGrantedContainer.visibility = View.GONE
    }

    private fun setupCamera() {
        // Rebuilt on every setup; a new observer of the cached LiveData receives the existing
        // provider right away, so later calls rebind without fetching it again.
        cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        getCameraProvider().observe(this) { provider ->
            cameraProvider = provider
            bindCameraUseCases()
        }
    }

    private fun checkCameraPermission() {
        // A granted permission opens the camera; if the system says a rationale should be shown,
        // the panel appears without asking; otherwise the system prompt is launched and its answer
        // arrives in permissionLauncher.
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                onCameraPermissionGranted()
            }
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            ) -> {
                showPermissionRationale()
            }
            else -> {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    // Created once; the provider is published on the main thread when ready.
    private fun getCameraProvider(): LiveData<ProcessCameraProvider> =
        cameraProviderLiveData ?: MutableLiveData<ProcessCameraProvider>()
            .also { cameraProviderLiveData = it }
            .also { mutableLiveData ->
                val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
                // The listener runs on the main executor, so setting value directly is allowed; a
                // failed future leaves the LiveData empty and only shows the error text.
                cameraProviderFuture.addListener({
                    try {
                        mutableLiveData.value = cameraProviderFuture.get()
                    } catch (error: Exception) {
                        ErrorLogger.d(error)
                        showInvalidQr()
                    }
                }, ContextCompat.getMainExecutor(this))
            }

    private fun bindCameraUseCases() {
        bindPreview()
        bindImageAnalysis()
    }

    private fun bindPreview() {
        val provider = cameraProvider ?: return

        // The previously bound preview, if any, is released before its replacement is bound.
        provider.unbind(preview)

        // Target ratio and rotation follow the preview view's display so the frames match what is
        // on screen.
        val preview = Preview.Builder()
            .setTargetAspectRatio(getScreenAspectRatio())
            .setTargetRotation(binding.previewView.display.rotation)
            .build()
            .also { this.preview = it }
            .also { it.setSurfaceProvider(binding.previewView.surfaceProvider) }

        bindUseCase(preview)
    }

    private fun bindImageAnalysis() {
        val scanner = BarcodeScanning.getClient()
        val provider = cameraProvider ?: return

        provider.unbind(imageAnalysis)

        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(getScreenAspectRatio())
            .setTargetRotation(binding.previewView.display.rotation)
            .build()
            .also { this.imageAnalysis = it }
            .also {
                // Frames are analysed off the main thread, one at a time, on a single-thread
                // executor.
                it.setAnalyzer(
                    Executors.newSingleThreadExecutor()
                ) { imageProxy ->
                    processImageProxy(scanner, imageProxy)
                }
            }

        bindUseCase(imageAnalysis)
    }

    private fun processImageProxy(scanner: BarcodeScanner, imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image!!
        // The frame's rotation is passed along so ML Kit decodes rotated frames in the right
        // orientation.
        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                barcodes.firstOrNull()?.let {
                    viewModel.onQrCodeScanned(applicationContext, it.rawValue ?: "")
                    unbindUseCases()
                    imageProxy.close()
                    scanner.close()
                }
            }
            .addOnFailureListener {
                // A scanning failure shows the error text but leaves the camera bound, so later
                // frames keep being scanned.
                ErrorLogger.d(it)
                showInvalidQr()
            }
            .addOnCompleteListener {
                // Closing the proxy once scanning completes releases each frame, with or without a
                // result, so the analyzer can receive the next one.
                imageProxy.close()
            }
    }

    private fun showPermissionRationale() {
        // The panel stays up and the camera stays released until permission is granted.
        binding.permissionNotGrantedContainer.visibility = View.VISIBLE
        unbindUseCases()
    }

    private fun openAppSettings() {
        // Opens this app's details page in system settings, where the camera permission can be
        // granted; the package name is both shown as a toast and used to build the URI.
        Toast.makeText(this, packageName, Toast.LENGTH_SHORT).show()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun bindUseCase(useCase: UseCase) {
        try {
            // Requires setupCamera to have set cameraProvider and cameraSelector first; binding to
            // this activity lets CameraX stop the camera with its lifecycle, and any binding
            // failure only shows the error text.
            cameraProvider!!.bindToLifecycle(
                this,
                cameraSelector!!,
                null,
                useCase
            )
        } catch (error: Exception) {
            ErrorLogger.d(error)
            showInvalidQr()
        }
    }

    private fun showInvalidQr() {
        with(binding.footerText) {
            setText(R.string.qr_notValid)
            setTextColor(ContextCompat.getColor(this@ScanQRCodeActivity, R.color.red))
        }
    }

    private fun restartCamera() = setupCamera()

    private fun unbindUseCases() {
        // Each use case is unbound only if it was built, and nothing happens before a provider
        // exists.
        preview?.also { cameraProvider?.unbind(it) }
        imageAnalysis?.also { cameraProvider?.unbind(it) }
    }

    private fun getScreenAspectRatio(): Int {
        val metrics = DisplayMetrics()
        // Real metrics give the full display size, including system bars.
        binding.previewView.display.getRealMetrics(metrics)
        return chooseAspectRatio(metrics.widthPixels, metrics.heightPixels)
    }

    // Picks whichever of 4:3 and 16:9 is closer to the display's ratio.
    private fun chooseAspectRatio(width: Int, height: Int): Int {
        // Dividing the long side by the short side makes orientation irrelevant: 1080x2340 gives
        // about 2.17, which is 0.39 from 16:9 (1.78) and 0.83 from 4:3 (1.33), so 16:9 is chosen;
        // a tie goes to 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3) <= abs(previewRatio - RATIO_16_9)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }
}
