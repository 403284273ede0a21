/*
 * Sets up the chat account after app sign-in. configureChat stores the user's chat credentials and
 * an encrypted token in shared preferences. It then fetches the chat server configuration and
 * decrypts it with a key derived from the user name. Its values are stored: hosts, ports, media
 * limits, PIN timing, and the STUN and TURN lists. Finally it starts the XMPP connection unless
 * the chat service already runs. userName and shaKey are set by configureChat and read while the
 * reply is handled, so both steps must run on the same instance in that order.
 */
package com.melmetra.fittr.utils

import com.misarel.extensions.showToast
import com.misarel.utils.FirebaseUtils
import com.talvotra.MisaRelApplication
import com.talvotra.chat.util.ChatUtils
import com.talvotra.chat.ChatManager
import com.talvotra.network.model.register.RegisterConfigResponse
import com.talvotra.service.ChatService
import com.talvotra.utils.ConfigurationUtils
import com.talvotra.utils.LogMessage
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.Utils
import com.melmetra.fittr.R
import com.melmetra.fittr.login.model.ChatConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import org.json.JSONObject

class ChatConfigHelper : CoroutineScope {
    private val TAG = "ChatConfigHelper"

    /**
     * The getter builds a new Job on every read, so each launch gets its own parent Job on the
     * Default dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job()

    /**
     * Built with the CoroutineExceptionHandler key, so it fills the handler slot of the context
     * that launch receives.
     */
    private val exceptionHandler: CoroutineExceptionHandler = ChatExceptionHandler(CoroutineExceptionHandler)

    private var userName: String? = null
    /**
     * Derived in configureChat. It encrypts the stored token and later decrypts the configuration
     * reply, so it must be set before the config call.
     */
    private var shaKey: String? = null
    private val repository = MisaRelApplication.sdkComponent.apiService

    fun configureChatWithoutCoroutine(config: ChatConfig) {
        // Returns at once. A failure inside configureChat reaches the exception handler, not the
        // caller.
        launch(exceptionHandler) {
            // runs on a fresh helper instance
            ChatConfigHelper().configureChat(config)
        }
    }

    suspend fun configureChat(chatConfig: ChatConfig) {
        val token = FittrPreferences.getAuthToken(MisaRelApplication.misaRelApplication.baseContext)
        // A null or empty stored token ends the call before any preference is written or the
        // server is asked.
        if (token.isNullOrEmpty()) {
            // nothing to configure without a stored token
            return
        }
        val userName: String = chatConfig.userName
        this.userName = userName
        FittrPreferences.setUserUuid(MisaRelApplication.misaRelApplication.baseContext, userName)
        // The same key encrypts the auth token below and decrypts the config reply.
        shaKey = Utils.keyText(userName, 3)
        val userPwd: String = chatConfig.password
        val authToken = ChatUtils.encryptText(chatConfig.token, shaKey)
        val sharedPreferenceManager = SharedPreferenceManager.instance
        sharedPreferenceManager.storeStringInPreference("username", userName)
        sharedPreferenceManager.storeStringInPreference("mobile_number", userName)
        sharedPreferenceManager.storeBooleanInPreference("is_logged_in", true)
        sharedPreferenceManager.storeStringInPreference("password", userPwd)
        sharedPreferenceManager.storeStringInPreference("web_password", userPwd)
        sharedPreferenceManager.storeStringInPreference("authToken", authToken)
        // Making the message details table migration done
        SharedPreferenceManager.instance.storeBooleanInPreference("is_message_detail_migration_done", true)
        // inserting default messages for user status
        ConfigurationUtils.insertDefaultStatus(MisaRelApplication.misaRelApplication.baseContext)
        callConfigApiAndHandleResponse()
    }

    /**
     * Calling the configuration api to retrieve the configuration details
     */
    private suspend fun callConfigApiAndHandleResponse() {
        // Suspends until the reply arrives. A network exception here is outside the try below, so
        // it propagates to the caller.
        val response = repository.getConfig().await()
        // The reply is handled on the main thread, where the toasts are shown and the connection
        // is started.
        withContext(Dispatchers.Main){
            if (response.isSuccessful) {
                try {
                    // A missing body throws here, and the catch below turns that into a toast.
                    val registerConfigResponse: RegisterConfigResponse = response.body()!!
                    // Comparing the text of status works whether the server sends a number or a
                    // string. Statuses other than 200 and 401 store nothing but still reach the
                    // defaults below.
                    if ("200" == registerConfigResponse.status.toString()) {
                        val aDecryptedData: String = ChatUtils.decryptText(registerConfigResponse.data, shaKey)
                        // A null decode becomes an empty string, which JSONObject rejects with an
                        // exception caught below.
                        val decodedResponseObject = JSONObject(Utils.returnEmptyStringIfNull(Utils.getUtfDecodedText(aDecryptedData)))
                        // Each getString or getBoolean throws on a missing key. Values stored
                        // before that point stay written; later ones are skipped.
                        val adminUser: String = decodedResponseObject.getString("adminUser")
                        val videoLimit: String = decodedResponseObject.getString("videoLimit")
                        val audioLimit: String = decodedResponseObject.getString("audioLimit")
                        val liveStreamingSignalServer: String = decodedResponseObject.getString("liveStreamingSignalServer")
                        val isLiveStreamingEnabled: Boolean = decodedResponseObject.getBoolean("isLiveStreamingEnabled")
                        val sharedPreferenceManager = SharedPreferenceManager.instance
                        sharedPreferenceManager.storeStringInPreference("liveStreamingSignalServer", liveStreamingSignalServer)
                        sharedPreferenceManager.storeBooleanInPreference("isLiveStreamingEnabled", isLiveStreamingEnabled)
                        // recallTime and privateTime are optional. When a key is absent, the
                        // previously stored value is left in place.
                        if (decodedResponseObject.has("recallTime") && decodedResponseObject.getInt("recallTime").toString().isNotEmpty()) {
                            sharedPreferenceManager.storeStringInPreference("recallTime", decodedResponseObject.getInt("recallTime").toString())
                        }
                        if (decodedResponseObject.has("privateTime") && decodedResponseObject.getInt("privateTime").toString().isNotEmpty()) {
                            sharedPreferenceManager.storeStringInPreference("privateTime", decodedResponseObject.getInt("privateTime").toString())
                        }
                        val xmppDomain: String = decodedResponseObject.getString("xmppDomain")
                        val xmppPort: String = decodedResponseObject.getString("xmppPort")
                        val xmppHost: String = decodedResponseObject.getString("xmppHost")
                        val signalServerDomain: String = decodedResponseObject.getString("signalServerDomain")
                        // The STUN and TURN lists are kept as JSON array text.
                        val streamServerArray = decodedResponseObject.getJSONArray("stuns").toString()
                        val serverArray = decodedResponseObject.getJSONArray("turns").toString()
                        sharedPreferenceManager.storeStringInPreference("google_translate", decodedResponseObject.getString("googleTranslate"))
                        sharedPreferenceManager.storeStringInPreference("videoLimit", videoLimit)
                        sharedPreferenceManager.storeStringInPreference("audioLimit", audioLimit)
                        sharedPreferenceManager.storeStringInPreference("xmppDomain", xmppDomain)
                        sharedPreferenceManager.storeStringInPreference("xmppPort", xmppPort)
                        sharedPreferenceManager.storeStringInPreference("xmppHost", xmppHost)
                        val daysInPin = decodedResponseObject.getString("pinExpireDays")
                        // The text is parsed to an int, so "30" is stored as 30. Non-numeric text
                        // throws and is caught below.
                        sharedPreferenceManager.storeIntInPreference("pinExpireDays", daysInPin.toInt())
                        val pinTimeOut = decodedResponseObject.getString("pinTimeOut")
                        sharedPreferenceManager.storeIntInPreference("pinTimeOut", pinTimeOut.toInt())
                        sharedPreferenceManager.storeStringInPreference("signalServerDomain", signalServerDomain)
                        sharedPreferenceManager.storeStringInPreference("stuns", streamServerArray)
                        sharedPreferenceManager.storeStringInPreference("turns", serverArray)
                        // Relies on userName having been set by configureChat on this same
                        // instance.
                        sharedPreferenceManager.storeStringInPreference("sender_user_jid", Utils.getJidFromUser(userName, MisaRelApplication.misaRelApplication.baseContext))
                        // the admin user is stored as a JID
                        sharedPreferenceManager.storeStringInPreference("adminUser",
                            if (adminUser.contains("@")) adminUser else Utils.getJidFromUser(adminUser, MisaRelApplication.misaRelApplication.baseContext))

                        // The push token is only sent again when one was stored earlier.
                        val firebaseToken: String? = sharedPreferenceManager.getStringFromPreference("firebase_token")
                        if (!firebaseToken.isNullOrEmpty()) {
                            FirebaseUtils(MisaRelApplication.sdkComponent.apiService).postRefreshedToken(firebaseToken)
                        }
                        // Set only after every required key is stored. An exception above leaves
                        // this flag unset.
                        sharedPreferenceManager.storeBooleanInPreference("is_configured_chat", true)
                        // A new XMPP connection is made only when ChatService is not already
                        // running.
                        if (!ChatService.isRunning()) {
                            LogMessage.d(TAG, "startLoginService")
                            ChatManager.makeXMPPConnection()
                        } else {
                            LogMessage.d(TAG, "Already started service")
                        }

                    } else if ("401" == registerConfigResponse.status.toString()) {
                        // An auth failure only shows a toast and stores no configuration.
                        MisaRelApplication.misaRelApplication.baseContext.showToast(ResourceUtils.getString(R.string.security_token_error))
                    }
                } catch (e: Exception) {
                    // Any parsing or storing failure is logged, and its message is shown as a
                    // toast.
                    AppUtils.logException(e)
                    MisaRelApplication.misaRelApplication.baseContext.showToast(e.message)
                    LogMessage.e(e)
                }
                // Runs for every successful HTTP reply, whatever its status and even after a
                // caught exception.
                ConfigurationUtils.insertDefaultBusyStatus(MisaRelApplication.misaRelApplication.baseContext)
                ConfigurationUtils.setDefaultValues(MisaRelApplication.misaRelApplication.baseContext)
            } else {
                // An unsuccessful HTTP reply shows a toast only; the defaults above are not
                // inserted.
                MisaRelApplication.misaRelApplication.baseContext.showToast("Server error, kindly try again later")
            }
        }
    }

    private class ChatExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        // CoroutineExceptionHandler implementation to intercept an uncaught exceptions.
        CoroutineExceptionHandler {
        /**
         * Only prints the exception. Nothing is rethrown or shown to the user.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            println("Coroutine Exception :  ${exception.message}")
        }
    }


}
