package com.talvotra.viewers

import android.app.ProgressDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.talvotra.LayoutResources
import com.talvotra.StringResourceIds
import com.talvotra.ViewIds
import com.talvotra.chat.util.AppLog
import com.talvotra.data.DataManager
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextFileViewer : AppCompatActivity(LayoutResources.activity_text_file_viewer), CoroutineScope {

    /**
     * Single Job shared by every coroutine launched from this activity, so cancelling it in
     * onDestroy stops them all together.
     */
    private val job = Job()

    /**
     * Each access builds a context on the IO dispatcher with the activity's single Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Set from the "mid" intent extra in onCreate before setupToolbar reads it; reading a lateinit
     * property before assignment throws.
     */
    lateinit var messageId: String
    lateinit var filePath: String
    /**
     * Registered under the standard CoroutineExceptionHandler key, so launch uses it for uncaught
     * failures, which are only logged.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler)

    lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        messageId = intent.getStringExtra("mid")
        setupToolbar(toolbar, supportActionBar)
        filePath = intent.getStringExtra("filePath")
        val fileToBeRead = File(filePath)

        // The non-cancellable dialog stays up until readAndSetTextView dismisses it on the main
        // thread, or at once if the file is missing.
        progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading")
        progressDialog.setMessage("Reading txt file")
        progressDialog.setCancelable(false)
        progressDialog.show()
        if (fileToBeRead.exists()) {
            // Runs on Dispatchers.IO, taken from coroutineContext, so file reading stays off the
            // main thread.
            launch(exceptionHandler) {
                readAndSetTextView()
            }
        } else {
            progressDialog.dismiss()
            Toast.makeText(this, StringResourceIds.file_not_available, Toast.LENGTH_LONG).show()
        }
    }



    /**
     * Reads on the caller's dispatcher, IO when launched from onCreate, then switches to Main,
     * because the dialog, toast and text view must be touched only on the main thread.
     */
    suspend fun readAndSetTextView() {
        val fileToBeRead = File(filePath)
        val stringBuilder = StringBuilder()
        var line: String?
        try {
            val bufferedReader = BufferedReader(FileReader(fileToBeRead))
            try {
                // The also call stores each line before the null test. readLine strips line
                // terminators, so '\n' is appended to each line; for example, "a\r\nb" becomes
                // "a\nb\n".
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line).append('\n')
                }
            } finally {
                // Closing in finally releases the file even when readLine throws; that IOException
                // then reaches the outer catch.
                bufferedReader.close()
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                AppLog.logException(e)
                Toast.makeText(
                    this@TextFileViewer, getString(StringResourceIds.error_opeining_file),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // This block runs after the try whether or not the catch ran, and sets the view to
        // whatever text was gathered.
        withContext(Dispatchers.Main) {
            progressDialog.dismiss()
            val textView = findViewById<AppCompatTextView>(ViewIds.txt_view)
            textView.text = stringBuilder.toString()
        }

    }

    fun setupToolbar(toolbar: Toolbar, actionBar: ActionBar?) {
        try {
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
            // The title is the file name from the deleted-message record matching messageId, with
            // a fixed fallback title when there is none.
            val message = DataManager.blockManager.getDeletedMessageByMid(messageId)
            if (message != null) {
                val messageBody = message.msgBody
                actionBar?.title = messageBody.media.fileName
            } else {
                actionBar?.title = "Pdf File"
            }
            toolbar.setTitleTextColor(resources.getColor(android.R.color.black))
            val drawable = toolbar.navigationIcon
            // Any exception in this block, including a null navigation icon here, goes to the
            // catch below, so the later steps such as the back listener are skipped.
            drawable!!.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.black
                ), PorterDuff.Mode.SRC_IN
            )
            toolbar.setNavigationOnClickListener { finish() }
        } catch (e: Exception) {
            AppLog.logException(e)
        }
    }

    class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLog.logException(exception)
        }
    }

    override fun onDestroy() {
        // The getter returns a context holding job, so this cancels job. A pending read is then
        // cancelled at its next suspension point, its withContext(Main), before it can touch views
        // of the destroyed activity.
        coroutineContext.cancel(CancellationException("Activity Destroyed"))
        super.onDestroy()
    }
}
