/*
 * Holds the application context and drives the chat connection through the chat service: init
 * seeds default settings and must run before makeXMPPConnection, which otherwise throws.
 * makeXMPPConnection reads stored credentials and login flags and, when every check passes, starts
 * the service with a login intent, while closeXMPPConnection disconnects the current connection on
 * a background coroutine. Both methods write the is_logout preference before anything else, so the
 * flag changes even when they return false.
 */
package com.talvotra.chat

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.talvotra.AppLifecycleListener
import com.talvotra.MessageSender
import com.talvotra.chat.util.AppLog
import com.talvotra.service.ChatService
import com.talvotra.utils.ConfigurationUtils
import com.talvotra.utils.LogMessage
import com.talvotra.utils.SharedPreferenceManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ChatManager {
    lateinit var applicationContext: Context

    /**
     * Used only by closeXMPPConnection's coroutine, so a failing disconnect is printed instead of
     * being passed on as an uncaught exception.
     */
    private val exceptionHandler =
            CoroutineExceptionHandler { coroutineContext, throwable ->
                run {
                    throwable.printStackTrace()
                    println("Coroutine Exception ChatManager:  ${throwable.message}")
                }
            }

    fun init(context: Context) {
        // Falls back to the given context when it reports no application context.
        when (context.applicationContext) {
            null -> applicationContext = context
            else -> applicationContext = context.applicationContext
        }
        // These defaults are written on every init call.
        ConfigurationUtils.insertDefaultStatus(applicationContext)
        ConfigurationUtils.insertDefaultBusyStatus(applicationContext)
        ConfigurationUtils.setDefaultValues(applicationContext)
        initTimeOffset()
    }

    /**
     * Helper method to make XMPP connection
     * *
     *
     * @return true if the start service is initialized or return false.
     */
    @JvmStatic
    fun makeXMPPConnection(): Boolean {
        LogMessage.i("ChatManager", "makeXMPPConnection() set IS_LOGOUT -> false")
        if (!::applicationContext.isInitialized) {
            throw Exception("ChatManager.init() should be called first")
        }
        val preferenceManager = SharedPreferenceManager.instance
        // Cleared before the network and credential checks, so it stays false even when the method
        // returns false.
        preferenceManager.storeBooleanInPreference("is_logout", false)
        val userName = preferenceManager.getStringFromPreference("username")
        val password = preferenceManager.getStringFromPreference("password")
        if (!MessageSender.isNetworkAvailable(applicationContext)) {
            LogMessage.e("ChatManager", "makeXMPPConnection: no internet connection")
            return false
        }
        // Checks run in order: credentials, then is_logged_in, then service state and foreground;
        // the first failing check logs and returns false.
        if (!userName.isEmpty() && !password.isEmpty()) {
            if (!preferenceManager.getBooleanFromPreference("is_logged_in")) {
                LogMessage.e("ChatManager", "makeXMPPConnection: SharedPreferenceManager.IS_LOGGED_IN is false")
                return false
            }
            // A service that is already running, or an app in the background, falls through to the
            // log and false below.
            if (!ChatService.isRunning() && AppLifecycleListener.isForeground) {
                val loginIntent = Intent(applicationContext, ChatService::class.java).setAction("com.contus.login")
                // Below Android 8.0 the service is started directly; from 8.0 on, Android rejects
                // starting a service from the background, so process importance is checked first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    applicationContext.startService(loginIntent)
                    return true
                } else {
                    val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val runningProcesses = activityManager.runningAppProcesses
                    // Only start the service while the first running process is in the foreground
                    if (runningProcesses != null && runningProcesses[0].importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        applicationContext.startService(loginIntent)
                        return true
                    }
                    // Reached when the process list is null or the first process is less important
                    // than foreground.
                    return false
                }
            }
            LogMessage.e("ChatManager", "makeXMPPConnection:  XMPP already connected or app is not in foreground")
            return false
        }
        LogMessage.e("ChatManager", "makeXMPPConnection: username or password is empty")
        return false
    }

    /**
     * Helper method to close XMPP connection
     *
     * @return true if a disconnect of the XMPP connection was started.
     * Returns false if there is no XMPP connection.
     */
    @JvmStatic
    fun closeXMPPConnection(): Boolean {
        LogMessage.v("ChatManager", "closeXMPPConnection() set IS_LOGOUT -> true")
        // Set to true even when there is no connection and false is returned.
        SharedPreferenceManager.instance.storeBooleanInPreference("is_logout", true)
        if (ChatService.getConnection() != null) {
            // The disconnect runs asynchronously, so true means it was started, not finished; the
            // connection is read again inside, and if it is null by then nothing happens.
            GlobalScope.launch(exceptionHandler) {
                ChatService.getConnection()?.disconnect()
            }
            return true
        }
        return false
    }

    /**
     * Enable/Disable debug logging
     *
     * @param enable true/false
     */
    @JvmStatic
    @Suppress("unused")
    fun setDebugLogging(enable: Boolean) {
        LogMessage.enableDebugLogging(enable)
        AppLog.setDebugEnabled(enable)
    }

    /**
     * Writes defaults only while time_offset_set is false; this method never sets that flag, so
     * every init call rewrites them until something else sets it.
     */
    fun initTimeOffset() {
        val preferenceManager = SharedPreferenceManager.instance
        if (!preferenceManager.getBooleanFromPreference("time_offset_set")) {
            preferenceManager.storeStringInPreference("time_offset", "+")
            preferenceManager.storeStringInPreference("time_offset_value", "0")
        }
    }
}
