/*
 * Hosts the profile-completion screen, which is launched through start with a server response and
 * a source string and shows a single ProfileFragment under a fixed tag. Activity results for the
 * profile photo drive a three-step chain: a picked image is copied into a temp file and sent to
 * cropping, a photo already in the fragment's photo file is processed in the background, and the
 * cropped file is uploaded. Each step works on the fragment's photoFile, so that field links the
 * requests. Permission results are forwarded to PermissionHelper, and denials may open a settings
 * dialog.
 */
package com.lorvavan.chat.module.profile

import app.analytics.AnalyticsEvents
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.google.protobuf.nano.android.ParcelableMessageNano
import com.lorvavan.chat.base.VideoChatActivity
import com.lorvavan.chat.module.api.ApiHelper
import com.lorvavan.chat.module.like.ShipActionHandler
import com.lorvavan.chat.protocol.nano.VCProto
import com.lorvavan.chat.utility.DeviceUtils
import com.lorvavan.chat.utility.UIHelper
import com.parau.pro.videochat.R
import app.databinding.ViewOnlyBinding
import app.codec.ConversationService
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.jivesoftware.smackx.httpfileupload.UploadProgressListener
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import permission.ui.PermissionSettingsDialog
import permission.PermissionHelper
import upload.ProfileUploadListener

class CompleteProfileActivity : VideoChatActivity<ViewOnlyBinding>(), PermissionHelper.PermissionCallback {
    override fun getLayoutId(): Int {
        return R.layout.activity_complete_profile
    }

    /**
     * Opens the settings dialog only when the activity is still valid and at least one denied
     * permission gets false from shouldShowRequestPermissionRationale, which is the case once the
     * system no longer offers its own prompt.
     */
    override fun onPermissionDenied(perms: List<Any?>) {
        if (perms.any { !ActivityCompat.shouldShowRequestPermissionRationale(this, it as String) } && UIHelper.isValidActivity(this)) {
            val list = ArrayList<String>(perms.map { it as String })
            val dialog = PermissionSettingsDialog()
            val bundle = Bundle()
            bundle.putString("source", "")
            bundle.putStringArrayList("EVENT_KEY_PERMISSION", list)
            dialog.arguments = bundle
            // show can throw once the activity state has been saved; any exception is swallowed,
            // so the dialog is then simply not shown.
            try {
                dialog.show(supportFragmentManager, PermissionSettingsDialog::class.java.name)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onPermissionsGranted(perms: ArrayList<Any?>) {
    }

    /**
     * The "source" extra defaults to "import_data" only for the fragment; analytics gets the raw
     * extra, which may be null.
     */
    override fun init() {
        UIHelper.fixStatusBarByInsets(binding.rootView)
        AnalyticsEvents.logSourceEvent("event_improve_profile_show", intent.getStringExtra("source"))
        val respCode = intent.getParcelableExtra<ParcelableMessageNano>(RESP_CODE)
        val source = intent.getStringExtra("source") ?: "import_data"
        val fragment = ProfileFragment()
        val bundle = Bundle()
        bundle.putParcelable(RESP_CODE, respCode)
        bundle.putString("source", source)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().apply {
            // This tag must match the findFragmentByTag lookup in onActivityResult, or every photo
            // result is dropped.
            add(R.id.container, fragment, "CompleteProfileFragment")
        }.commit()
    }

    /**
     * Results other than RESULT_OK, or results arriving when the tagged fragment is absent, are
     * ignored; only request codes 16, 17 and 6709 are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        val fragment = supportFragmentManager.findFragmentByTag("CompleteProfileFragment") as? ProfileFragment ?: return
        if (requestCode == 16) {
            // Copy the picked image into a temp file and crop it
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val file: File? = try {
                // With a null externalCacheDir, File.createTempFile falls back to the default temp
                // directory; the random suffix keeps names unique within the same second.
                File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", fragment.context?.externalCacheDir)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            // Set even when null, so the later crop and upload steps find no file and skip their
            // work.
            fragment.photoFile = file
            if (file != null) {
                val out = Uri.fromFile(file)
                // Cropping writes its output into the temp file through this Uri; the picked image
                // Uri may be null if the result carried no data.
                UIHelper.cropPhoto(data?.data, out, 3, 3, fragment.requireActivity())
            }
        } else if (requestCode == 17) {
            // Process the photo already written to the fragment's photo file
            val file = fragment.photoFile
            if (file != null) {
                fragment.orientation = UIHelper.getPhotoDegree(file.absolutePath)
                fragment.showLoadingIndicator()
                // Rotates and crops on io; loading ends when the photo is emitted or fails.
                ConversationService.subscribe(
                    Observable.create(ShipActionHandler(fragment, 0)),
                    fragment.destroyObservable<Any>(),
                    Consumer<Any> { fragment.dismissLoading() },
                    Consumer<Throwable> { fragment.dismissLoading() }
                )
            }
        } else if (requestCode == 6709) {
            // Upload the cropped photo
            if (DeviceUtils.isNetworkAvailable(fragment.activity)) {
                // A missing or blank path skips the upload without any message.
                val path = fragment.photoFile?.absolutePath?.takeIf { it.isNotBlank() }
                if (path != null) {
                    val layout = fragment.binding?.contentLayout
                    // The progress layout is made visible before the upload starts; the upload
                    // listener receives the fragment and path.
                    layout?.visibility = View.VISIBLE
                    ApiHelper.uploadFile(
                        File(path),
                        fragment.destroyObservable<Any>(),
                        ProfileUploadListener(fragment, path),
                        // The progress layout has no percentage to update.
                        UploadProgressListener { _, _ -> }
                    )
                }
            } else {
                // Without a network the toast is shown and the photo file is kept, so nothing is
                // uploaded for this crop.
                UIHelper.showToast(fragment.resources.getString(R.string.no_internet_connection))
            }
        }
    }


    /**
     * Back is blocked only when the launch extra is exactly "import_data"; a launch with a null
     * source still allows back, even though init treats it as "import_data".
     */
    override fun onBackPressed() {
        if ("import_data" == intent.getStringExtra("source")) {
            return
        }
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionHelper receives this activity as the callback, so denials reach
        // onPermissionDenied above.
        PermissionHelper.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@CompleteProfileActivity
        )

    }

    /**
     * start does nothing for a null context; it puts the response under RESP_CODE, which init
     * reads back as a ParcelableMessageNano, and puts the source under "source".
     */
    companion object CompleteProfileLauncher {
        const val RESP_CODE = "RESP_CODE"
        const val NO_REQUEST_CODE = 0

        fun start(context: Context?, response: VCProto.GetManualPersonalInfoV2Response, source: String?) {
            if (context != null) {
                val intent = Intent(context, CompleteProfileActivity::class.java)
                intent.putExtra(RESP_CODE, response)
                intent.putExtra("source", source)
                context.startActivity(intent)
            }
        }
    }
}
