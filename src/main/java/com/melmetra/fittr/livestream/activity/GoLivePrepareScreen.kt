/*
 * Shows a Camera2 preview on a TextureView before a live broadcast, then creates a live post on
 * the server and hands off to LiveVideoActivity. Setup runs in order: permission check, then
 * setupCameraManager and createDeviceStateCallback, then onResume starts a background
 * HandlerThread and runs chooseCameraId and openCameraWithPermission, either at once or when the
 * surface becomes available. onOpened leads to createCameraPreviewSession, which starts a
 * repeating preview request on the background handler. onStop closes the session and device and
 * quits the thread, and onResume rebuilds them. Control toggles are stored in liveControlModel,
 * which goes to LiveVideoActivity with the post.
 */
package com.melmetra.fittr.livestream.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.agora.listener.LiveControlListener
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.databinding.TextureFormBinding
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.livestream.model.LiveVideoControlModel
import com.melmetra.fittr.livestream.openlive.activities.LiveVideoActivity
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class GoLivePrepareScreen : BaseActivity(), View.OnClickListener, LiveControlListener {
    private var cameraManager: CameraManager? = null
    private var surfaceTextureListener: TextureView.SurfaceTextureListener? = null
    /**
     * Set by chooseCameraId and used as the SurfaceTexture buffer size, so it must be non-null
     * before createCameraPreviewSession runs.
     */
    private var previewSize: Size? = null
    private var backgroundThread: HandlerThread? = null
    /**
     * Camera open and session callbacks are delivered on this handler; it is null whenever the
     * thread is stopped, which onResume uses to decide whether to restart it.
     */
    var backgroundHandler: Handler? = null
        private set
    private var deviceStateCallback: CameraDevice.StateCallback? = null
    var cameraDevice: CameraDevice? = null
    private var textureView: TextureView? = null
    var captureRequestBuilder: CaptureRequest.Builder? = null
        private set
    private var captureSession: CameraCaptureSession? = null
    private var topicInput: EditText? = null
    private var startButton: Button? = null
    private var backImageView: ImageView? = null
    private var binding: TextureFormBinding? = null
    /**
     * Starts as back-facing, but setupCameraManager switches it to front-facing before
     * chooseCameraId first reads it.
     */
    private var lensFacing: Int = CameraCharacteristics.LENS_FACING_BACK
    private val frontCameraId = "1"
    private val backCameraId = "0"
    /**
     * Toggled between "0" and "1" by switchCamera, and overwritten by chooseCameraId with the last
     * matching id.
     */
    private var cameraId = backCameraId
    /**
     * Collects audio, video, camera and mode flags that are passed to LiveVideoActivity when the
     * live post succeeds.
     */
    val liveControlModel = LiveVideoControlModel();

    private fun requestCameraPermission() {
        // Request code 11 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 11)
    }

    private fun chooseCameraId() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Walks every camera id. Each camera whose lens faces lensFacing overwrites
                // cameraId and previewSize, so the last match in the list wins.
                cameraManager!!.cameraIdList.forEach { id ->
                    cameraManager!!.getCameraCharacteristics(id).let { characteristics ->
                        characteristics[CameraCharacteristics.LENS_FACING]?.let {
                            if (it == lensFacing) {
                                // Takes the first output size the camera lists for SurfaceTexture
                                // as the preview size, with no comparison against the view's size.
                                characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]!!.let { streamConfigurationMap ->
                                    previewSize =
                                        streamConfigurationMap.getOutputSizes(SurfaceTexture::class.java)[0]
                                    cameraId = id
                                }
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(this, R.string.not_supported_text, Toast.LENGTH_SHORT).show()
                finish()
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    private fun onStartSessionClicked() {
        // Only a non-empty topic creates the post; the analytics event below is tracked either
        // way.
        if (!TextUtils.isEmpty(topicInput!!.text) && topicInput!!.text.isNotEmpty()) {
            createLivePost();
        } else {
            Toast.makeText(this, R.string.enter_topic_error_msg, Toast.LENGTH_SHORT).show()
        }

        AnalyticsTracker.events.trackEvent(this, "Go_Live", "M_Start_Click")
    }

    private fun stopBackgroundThread() {
        backgroundHandler?.let {
            // quitSafely lets messages that are already due finish before the looper stops. Both
            // fields are then cleared so a later onResume creates a fresh thread.
            backgroundThread!!.quitSafely()
            backgroundThread = null
            backgroundHandler = null
        }
    }

    private fun closeCameraResources() {
        // The session is closed before the device that owns it. Clearing cameraDevice also makes a
        // late onConfigured return early.
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
    }

    private fun createCameraPreviewSession() {
        try {
            val surfaceTexture = textureView!!.surfaceTexture
            // Camera frames are produced at previewSize, so the texture buffer must match that
            // size before the Surface is wrapped around it.
            surfaceTexture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
            val previewSurface = Surface(surfaceTexture)
            captureRequestBuilder =
                cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            captureRequestBuilder?.addTarget(previewSurface)
            cameraDevice!!.createCaptureSession(
                listOf(previewSurface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        // The device may have been closed between the session request and this
                        // callback, for example by onStop or a switch.
                        cameraDevice ?: return
                        try {
                            val captureRequest = captureRequestBuilder?.build()
                            captureSession = cameraCaptureSession
                            // A repeating request keeps preview frames flowing until the session
                            // is closed; no per-frame callback is needed, hence the null listener.
                            captureSession!!.setRepeatingRequest(
                                captureRequest!!,
                                null,
                                backgroundHandler
                            )
                        } catch (ex: CameraAccessException) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {}
                },
                backgroundHandler
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }

    }

    private fun setupCameraManager() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Picking the front lens here means the first preview after setup is the front camera,
            // unless no camera reports that facing.
            lensFacing = CameraCharacteristics.LENS_FACING_FRONT
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // The surface now exists, so a camera can be chosen and opened against it.
                    chooseCameraId()
                    openCameraWithPermission()
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) = Unit

                // Returning false tells TextureView not to release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
            }
        } else {
            Toast.makeText(this, R.string.not_supported_text, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun createDeviceStateCallback() {
        deviceStateCallback = object : CameraDevice.StateCallback() {
            // Storing the device comes first because createCameraPreviewSession reads
            // cameraDevice.
            override fun onOpened(camera: CameraDevice) {
                cameraDevice = camera
                createCameraPreviewSession()
            }

            override fun onDisconnected(cameraDevice: CameraDevice) {
                // Disconnect and error are handled the same way: the device is closed and the
                // field cleared, so onConfigured and closeCameraResources see no device.
                cameraDevice.close()
                this@GoLivePrepareScreen.cameraDevice = null
            }

            override fun onError(cameraDevice: CameraDevice, i: Int) {
                cameraDevice.close()
                this@GoLivePrepareScreen.cameraDevice = null
            }
        }
    }

    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("camera_background_thread")
        backgroundThread!!.start()
        // The handler is bound to the new thread's looper, so camera callbacks run off the main
        // thread.
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    private fun openCameraWithPermission() {
        try {
            val permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            // Without permission this returns silently and opens nothing; the permission flow in
            // onCreate and onRequestPermissionsResult is what grants it.
            if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // The outcome arrives asynchronously through deviceStateCallback on backgroundHandler.
            cameraManager!!.openCamera(cameraId, deviceStateCallback!!, backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    fun openCameraWhenReady() {
        // If the surface is not ready yet, opening is deferred to the listener, which also runs
        // chooseCameraId before it opens the camera.
        if (textureView?.isAvailable!!) {
            openCameraWithPermission()
        } else {
            textureView?.surfaceTextureListener = surfaceTextureListener
        }
    }

    fun switchCamera() {
        // Example: with cameraId "1" this closes the current session and device and reopens with
        // "0". previewSize is not recomputed for the new camera.
        if (cameraId == frontCameraId) {
            cameraId = backCameraId
            closeCameraResources()
            openCameraWhenReady()
        } else if (cameraId == backCameraId) {
            cameraId = frontCameraId
            closeCameraResources()
            openCameraWhenReady()
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onSwitchCameraClicked() {

    }

    override fun onMuteAudioClicked(view: View?) {
        // Flips the view's activated state and copies it into the model. Example: inactive becomes
        // active, so isAudioEnable becomes true.
        view?.isActivated = !view?.isActivated!!
        liveControlModel.isAudioEnable = view!!.isActivated;
    }

    override fun onMuteVideoClicked(view: View?) {
        view?.isActivated = !view?.isActivated!!
        liveControlModel.isVideoEnable = view!!.isActivated;
    }

    override fun onCommentToggleClicked(view: View?) {

    }

    override fun onShareClicked() {

    }

    override fun onEndCallClicked() {
        // Toggles the camera, then records whether the id now in use is the front id "1".
        switchCamera()
        liveControlModel.isFrontCamera = cameraId == frontCameraId;
    }

    override fun onLeaveClicked() {

    }

    fun createLivePost() {
        try {
            val postJson = JSONObject()
            // The body is sent as {"posts": {...}} with a live-post flag, group 1, the topic as
            // description, schedule 0 and device info.
            postJson.put("is_live_post", 1)
            postJson.put("group_id", 1)
            postJson.put("description", topicInput!!.text.toString())
            postJson.put("live_schedule_id", 0)
            postJson.put("device_info", AppUtils.getDeviceInfoJson())
            val params = HashMap<String, Any?>()
            params.put("posts", postJson)
            ApiClient.sendJsonRequest(
                this,
                0,
                1,
                "https://api.training.example/v8/client/posts",
                JSONObject(params),
                object : ResponseListener {
                    override fun onResponse(requestCode: Int, response: JSONObject) {
                        try {
                            // getJSONObject throws JSONException when "result" or "post" is
                            // missing; that is handled by the catch below with the same toast.
                            val result = response.getJSONObject("result")
                            result?.let {
                                val jsonPost =
                                    result.getJSONObject("post")
                                // Lower-case-with-underscores naming maps snake_case JSON keys
                                // onto camelCase fields, for example live_stream_id onto
                                // liveStreamId.
                                val gson = GsonBuilder()
                                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                    .create()
                                val post: Post =
                                    gson.fromJson(jsonPost.toString(), Post::class.java)

                                // A live stream id that is null or empty means no channel to join,
                                // so the user gets a toast and stays on this screen.
                                if (post.liveData.liveStreamId != null && !post.liveData.liveStreamId.equals("", true)) {
                                    // The mode flag is set before the model is handed to
                                    // LiveVideoActivity so that it arrives in the next screen.
                                    liveControlModel.isGoLiveMode = true;
                                    startActivity(
                                        LiveVideoActivity.createIntent(
                                            this@GoLivePrepareScreen,
                                            post.liveData.liveStreamId,
                                            post,
                                            1,
                                            liveControlModel
                                        )
                                    )

                                    // Finishing removes this screen from the back stack and
                                    // triggers onStop, which releases the camera.
                                    finish();
                                } else {
                                    AppUtils.showLongToast(
                                        this@GoLivePrepareScreen,
                                        ResourceUtils.getString(R.string.channel_id_not_found)
                                    );
                                }
                            }
                                ?: run {
                                    throw NullPointerException();
                                }

                        } catch (e: JSONException) {
                            AppUtils.logException(e)
                            AppUtils.showLongToast(
                                this@GoLivePrepareScreen,
                                ResourceUtils.getString(R.string.channel_id_not_found)
                            )
                        }
                    }

                    override fun onError2(requestCode: Int, errorResponse: JSONObject) {

                    }

                    override fun onArrayResponse(requestCode: Int, response: JSONArray) {

                    }

                },
                false
            )
        } catch (ex: JSONException) {
            AppUtils.logException(ex);
            ex.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        // Only the start button and the back image are registered with this listener in onCreate.
        when (v.id) {
            R.id.btn_start_session -> onStartSessionClicked()
            R.id.iv_back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_go_live_prepare_screen)
        textureView = binding?.textureView
        backImageView = binding?.imageViewPrimary
        startButton = binding?.button
        topicInput = binding?.editText
        // Both images are marked activated up front; the layout presumably styles that state.
        binding?.imageViewClose?.isActivated = true;
        binding?.imageViewBack?.isActivated = true;

        backImageView?.setOnClickListener(this)
        startButton?.setOnClickListener(this)
        // Binds this activity as the layout's presenter.
        binding?.setPresenter(this);

        // Camera objects are set up only once permission is held; otherwise setup waits for
        // onRequestPermissionsResult.
        if (!(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            requestCameraPermission()
        } else {
            setupCameraManager()
            createDeviceStateCallback()
        }
        AnalyticsTracker.events.trackEvent(this, "Go_Live", "M_Page_View")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults, for example when the request is interrupted, counts as a denial
        // and closes the screen.
        if (requestCode == 11 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setupCameraManager()
            createDeviceStateCallback()
        } else {
            Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The thread is restarted on resume after onStop has quit it.
        if (backgroundHandler == null) {
            startBackgroundThread()
        }
        // This mirrors openCameraWhenReady, but it always runs chooseCameraId first, so resuming
        // resets cameraId to the camera matching lensFacing.
        if (textureView!!.isAvailable) {
            chooseCameraId()
            openCameraWithPermission()
        } else {
            textureView!!.surfaceTextureListener = surfaceTextureListener
        }
    }

    override fun onStop() {
        super.onStop()
        // The camera is closed before the thread quits, so its close callbacks can still be
        // delivered on the handler.
        closeCameraResources()
        stopBackgroundThread()
    }
}
