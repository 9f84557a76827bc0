/*
 * Lets the user pick an image from the gallery and stores its file-system path and a short label
 * in the view model for a problem report. openImagePicker launches a chooser under request code
 * 1002, and onResultReceived matches that code. It resolves the returned URI through
 * getPathFromUri, which queries the content resolver via getDataColumn, then writes problemTitle
 * and imageLabel. The permission callback for request 1 opens the picker only when
 * Utils.isStoragePermission holds, and onCreate binds the layout before init registers observers.
 */
package com.velnetia.kca.view.more

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.ReportProblemBinding
import app.observers.LiveDataObserver
import app.observers.ViewChangeObserver
import app.ui.inject.ReportProblemHiltBase
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.more.ReportProblemVM
import java.io.IOException

class ReportProblemActivity : ReportProblemHiltBase() {

    val viewModel by viewModels<ReportProblemVM>()
    lateinit var mBinding: ReportProblemBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_report_problem)
        mBinding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        mBinding.lifecycleOwner = this
        init()
    }

    fun init() {
        setDefaultObservable(viewModel)
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        // Both observers are tied to this activity's lifecycle and are added after the base class
        // registers its default ones.
        this.viewModel.submitEvent.observe(this, ViewChangeObserver(this, 11))
        this.viewModel.isLoading.observe(this, LiveDataObserver(this, 11))
    }

    override fun onResultReceived(
        data: Intent?,
        reqCode: Int,
        resultCode: Int
    ) {
        // gallery picker request
        if(reqCode == 1002){
            when (resultCode) {
                // A null Intent is ignored, and result codes other than OK and CANCELED fall
                // through with no effect.
                RESULT_OK -> if (data != null) {
                    try {
                        // A result without a URI yields a null path, so neither view model field
                        // is written.
                        val path = data.data?.let { getPathFromUri(this, it) }
                        if (path != null) {
                            // problemTitle is set first because imageLabel is cut from it. The
                            // label keeps the text after the slash that lastIndexOf finds
                            // searching back from index 6, or the whole path when that returns -1.
                            viewModel.problemTitle.value = path
                            viewModel.imageLabel.value = viewModel.problemTitle.value!!.substring(viewModel.problemTitle.value!!.lastIndexOf("/",6) + 1)
                        }
                    } catch (ex: IOException) {
                        // On IOException the fields keep their previous values and only the crash
                        // is logged.
                        AppLogger.instance.logCrash(ex)
                    }
                }

                RESULT_CANCELED ->{
                    AppLogger.instance.logDebug("Picture capture cancelled")
                }
            }
        }
    }

    /**
     * Queries the URI for the single _data column and returns the first row's value. It returns
     * null when the cursor is null, has no rows, or the provider lacks that column.
     */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            // The selection and its arguments are passed through unchanged, and the sort order is
            // null because only one row is read.
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent,
                // which the catch below turns into null.
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } catch (ex: IllegalArgumentException) {
            // Providers without a _data column give no path.
            return null
        } finally {
            // The finally block also runs after the early returns, so the cursor is closed on
            // every path.
            if (cursor != null)
                cursor.close()
        }
        return null
    }

    /**
     * Picks one of three lookups by the URI's form and returns null for any other scheme.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        AppLogger.instance.logDebug("" + uri.toString())
        val path: String?
        val uriString = "" + uri.toString()

        // This check comes before the scheme checks, so document URIs containing media.documents
        // never reach the generic content branch.
        if (uriString.contains("media.documents")) {
            val splited = uriString.split("/".toRegex()).toTypedArray()
            val ds = splited[splited.size - 1]
            // For a last segment such as image%3A42, type becomes image and the id becomes 42,
            // looked up below as _id=?. The segment must contain %3A or split[1] throws.
            val split = ds.split("%3A".toRegex()).toTypedArray()
            val id = split[1]

            val type = split[0]

            var contentUri: Uri? = null
            when (type) {
                "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> {}
                "audio" -> {}
            }

            path = getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))

        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Other content URIs are asked for their _data column directly.
            path = getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // File URIs already carry the path.
            path = uri.path
        } else {
            path = null
        }

        return path
    }

    /**
     * Asks for any image type through a chooser. The request code 1002 is the one onResultReceived
     * checks.
     */
    fun openImagePicker() {
        val galleryIntent = Intent()
        galleryIntent.type = "image/*"
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        val intent = Intent.createChooser(galleryIntent, "Select Picture")
        launchForResult(1002, intent)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Calls super first so the base class still handles other request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // storage permission request
        if (requestCode == 1) {
            // Rechecks the permission through Utils instead of reading grantResults.
            if (Utils.isStoragePermission(this))
                openImagePicker()
            else
                ToastUtils.showToastShort(this, getString(R.string.permission_denied))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
