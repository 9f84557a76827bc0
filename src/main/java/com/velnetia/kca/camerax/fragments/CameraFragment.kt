/*
 * Shows a CameraX preview and saves photos on request. onViewCreated creates a single-thread
 * executor and picks the output directory from the host intent's action_type. It also registers a
 * local receiver for the volume key. Once the preview view is laid out, updatePreview wires the
 * buttons and then fetches the ProcessCameraProvider, whose listener picks a lens and binds
 * preview and capture to the view lifecycle. Captures are throttled to one per five seconds,
 * written to a timestamped JPEG and handed to PhotoSaveCallback on the executor.
 */
package com.velnetia.kca.camerax.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.CameraPreviewBinding
import camera.ui.PhotoSaveCallback
import com.velnetia.kca.R
import com.velnetia.kca.camerax.CameraActivity
import com.velnetia.kca.utils.logger.AppLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Camera destination of nav_graph_camera (after PermissionsFragment): a preview with capture, switch
 * and back buttons. A picture is saved into CameraActivity's output directory for the intent's
 * action_type and returned by PhotoSaveCallback. The volume-down key, re-broadcast by
 * CameraActivity as "key_event_action", captures too.
 */
class CameraFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentCameraBinding: CameraPreviewBinding
    lateinit var outputDirectory: File
    lateinit var cameraExecutor: ExecutorService
    /**
     * Replaced on each bindCameraUseCases and null until the provider is first bound, so a capture
     * request before then saves nothing.
     */
    var imageCapture: ImageCapture? = null
    /**
     * A starting value only: setUpCamera overwrites it from the hardware and the switch button
     * flips it.
     */
    var lensFacing: Int = CameraSelector.LENS_FACING_FRONT
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * elapsedRealtime of the last accepted capture. The start value 0 lets the first click through
     * unless the device booted less than the interval ago.
     */
    private var lastClickTime = 0L

    private val volumeDownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra defaults to KEYCODE_UNKNOWN, so only an explicit volume-down
            // triggers. It goes through performClick so the same capture throttle applies.
            if (intent.getIntExtra("key_event_extra", KeyEvent.KEYCODE_UNKNOWN) == KeyEvent.KEYCODE_VOLUME_DOWN) {
                fragmentCameraBinding.btnCapture.performClick()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentCameraBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera, container, false)
        return fragmentCameraBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new executor is created for each view and shut down in onDestroyView, so a recreated
        // view gets a fresh one.
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Without the extra, photos go to the CheckIn directory.
        val actionType = requireActivity().intent.getStringExtra("action_type") ?: "CheckIn"
        outputDirectory = CameraActivity.getOutputDirectory(requireContext(), actionType)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(volumeDownReceiver, IntentFilter("key_event_action"))
        val previewView = fragmentCameraBinding.previewView
        // The preview is wired once the view is laid out.
        previewView.post { updatePreview(this, previewView) }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so a destroyed view never receives key
        // broadcasts.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(volumeDownReceiver)
        // shutdown still runs save callbacks that are already queued, but accepts no new tasks.
        cameraExecutor.shutdown()
        super.onDestroyView()
    }

    /**
     * False while less than interval ms passed since the last accepted click.
     */
    fun isMonkeyClickPass(interval: Long): Boolean {
        // elapsedRealtime is monotonic, so changing the wall clock cannot reopen or block the
        // gate.
        val now = SystemClock.elapsedRealtime()
        // With an interval of 5000 and an accepted click at 10000 ms, a click at 12000 gives 2000
        // < 5000 and is refused without moving lastClickTime. A click at 15000 passes and becomes
        // the new reference.
        if (now - lastClickTime < interval) return false
        lastClickTime = now
        return true
    }

    private fun updateCameraUi() {
        fragmentCameraBinding.btnFlash.setOnClickListener {
            // btnFlash holds the layout's camera_back_button: it closes the hosting activity
            AppLogger.getInstance().logCamera(" CameraFragment updateCameraUi() camera_back_button click")
            activity?.finish()
        }
        fragmentCameraBinding.btnSwitchCamera.setOnClickListener {
            // Flips between the two lenses and rebinds, which replaces the ImageCapture used by
            // the next photo.
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK
            else CameraSelector.LENS_FACING_FRONT
            bindCameraUseCases()
        }
        fragmentCameraBinding.btnCapture.setOnClickListener { takePhoto() }
    }

    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so cameraProvider and lensFacing are only set
        // from the main thread.
        cameraProviderFuture.addListener({
            val provider = cameraProviderFuture.get()
            cameraProvider = provider
            // The front lens is used when there is one, for the attendance selfie.
            lensFacing = if (provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) CameraSelector.LENS_FACING_FRONT
            else CameraSelector.LENS_FACING_BACK
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCameraUseCases() {
        // Does nothing until setUpCamera has stored the provider; a switch tap before then only
        // flips lensFacing.
        val provider = cameraProvider ?: return
        // display is null while the view is detached, and 0 is Surface.ROTATION_0.
        val rotation = fragmentCameraBinding.previewView.display?.rotation ?: 0
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        val preview = Preview.Builder().setTargetRotation(rotation).build()
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetRotation(rotation)
            .build()
        // Old use cases are unbound first, so only the new preview and capture stay attached to
        // the camera.
        provider.unbindAll()
        // Tied to viewLifecycleOwner, so CameraX releases the camera when the fragment's view is
        // destroyed.
        provider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageCapture)
        // After binding, the preview streams into previewView's surface.
        preview.setSurfaceProvider(fragmentCameraBinding.previewView.surfaceProvider)
    }

    private fun takePhoto() {
        val logger = AppLogger.instance
        logger.logCamera(" CameraFragment updateCameraUi() camera_capture_button click")
        // When the check fails, nothing is captured and the click is only logged.
        if (!isMonkeyClickPass(5000L)) {
            logger.logCamera(" CameraFragment  updateCameraUi() isMonkeyClickPass false")
        } else {
            logger.logCamera(" CameraFragment updateCameraUi() imageCapture " + imageCapture)
            // A local copy keeps the smart cast valid even if a rebind replaces the property
            // meanwhile.
            val imageCapture = imageCapture
            if (imageCapture != null) {
                // The name is the capture time down to milliseconds, and Locale.US
                // keeps its digits ASCII on any device locale. Two captures in the
                // same millisecond would share a name.
                val photoFile = File(
                    outputDirectory,
                    SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                        .format(System.currentTimeMillis()) + ".jpg"
                )
                logger.logCamera(" CameraFragment updateCameraUi() photoFile " + photoFile)
                val metadata = ImageCapture.Metadata()
                // Front lens: mirror the saved image
                val isReversedHorizontal = lensFacing == 0
                metadata.isReversedHorizontal = isReversedHorizontal
                logger.logCamera(" CameraFragment updateCameraUi() Metadata isReversedHorizontal " + isReversedHorizontal)
                // The metadata travels with the output options and is applied when the file is
                // saved.
                val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(metadata).build()
                logger.logCamera(" CameraFragment updateCameraUi() takePicture")
                // The save callback runs on cameraExecutor, not the main thread, and
                // gets the same file that was written.
                imageCapture.takePicture(
                    outputOptions,
                    cameraExecutor,
                    PhotoSaveCallback(this, photoFile)
                )
                // View.foreground only exists from API 23, so older devices skip the
                // black overlay.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // The black foreground is applied 100 ms after the capture is
                    // started and is not cleared here.
                    fragmentCameraBinding.root.postDelayed(
                        {
                            fragmentCameraBinding.root.foreground = ColorDrawable(Color.BLACK)
                        }, 100L
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Runs once the preview view is laid out: buttons first, then the camera.
         */
        @JvmStatic
        fun updatePreview(fragment: CameraFragment, previewView: PreviewView) {
            AppLogger.instance.logCamera(" CameraFragment updatePreview() " + previewView.display)
            // Buttons are wired before the provider is requested, so a capture tapped before
            // binding finds imageCapture null and saves nothing.
            fragment.updateCameraUi()
            fragment.setUpCamera()
        }
    }
}
