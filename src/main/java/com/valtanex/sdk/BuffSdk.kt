/*
 * Holds the SDK's process-wide settings and sets up everything the SDK depends on. initialize
 * stores the caller's options in this object's fields. It then turns on debug logging, initialises
 * Joda time, builds a Koin application and registers it with KoinSDKComponent, and initialises the
 * chat database and EmojiCompat. Finally it marks the SDK as initialised and starts fetching
 * themes in the background. The sign-in methods look up AuthRepository through KoinSDKComponent,
 * so initialize must run first, and they block the calling thread until their IO work ends.
 * deinitializeSDK resets the settings, cancels the Job held in the Koin graph and closes the Koin
 * application; it does nothing if the SDK is not initialised.
 */
package com.valtanex.sdk

import android.content.Context
import androidx.annotation.Keep
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import clientscope.ClientScope
import com.valtanex.sdk.data.repositories.auth.AuthRepository
import com.valtanex.sdk.data.repositories.themes.ThemesRepository
import com.valtanex.sdk.di.commonModule
import com.valtanex.sdk.di.dataModule
import com.valtanex.sdk.di.networkModule
import com.valtanex.sdk.di.storeModule
import com.valtanex.sdk.di.viewModelModule
import com.pubnub.components.data.Database
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.danlew.android.joda.JodaTimeAndroid
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication
import timber.log.Timber
import timber.log.Timber.DebugTree

/**
 * BuffSdk provides methods for initializing the ValtaNex SDK.
 */
@Keep
object BuffSdk {

    /**
     * Becomes true only after every setup step in initializeSDK has run, and goes back to false in
     * deinitializeSDK.
     */
    var isSDKInitialized = false

    var onSignUp : (() -> Unit)? = null
    internal var isTvMode = false
    internal var isDebugModeEnabled = false
        /**
         * Only initializeSDK and deinitializeSDK change this value.
         */
        private set
    internal var isAnonymousLoginEnabled = false

    /**
     * These take the values passed as qrCodeVisibleDuration and qrCodeVisibleFrequency, and are 0
     * when those are omitted or after deinitialisation.
     */
    internal var qrCodeTime = 0
    internal var qrCodeFrequency = 0

    @JvmStatic
    /**
     * Initializes the SDK with the given context and client account.
     */
    fun initialize(
        context: Context,
        clientAccount: String,
        enableDebugMode: Boolean = false,
        anonymousLogin: Boolean = false,
        tvMode: Boolean = false,
        qrCodeVisibleDuration: Int = 0,
        qrCodeVisibleFrequency: Int = 0
    ) {
        // The arguments are passed in initializeSDK's order, with enableDebugMode before
        // clientAccount.
        initializeSDK(context, enableDebugMode, clientAccount, anonymousLogin, tvMode, qrCodeVisibleDuration, qrCodeVisibleFrequency)
    }

    // Stores the configuration, then sets up logging, DI, database and emoji support
    private fun initializeSDK(
        context: Context,
        enableDebugMode: Boolean,
        clientAccount: String,
        anonymousLogin: Boolean,
        tvMode: Boolean,
        qrCodeTime: Int,
        qrCodeFrequency: Int,
        onComplete: () -> Unit = {}
    ) {
        // The flags are stored before any setup step runs, because initTimber and initKoin read
        // isDebugModeEnabled.
        isDebugModeEnabled = enableDebugMode
        isAnonymousLoginEnabled = anonymousLogin
        isTvMode = tvMode
        this.qrCodeTime = qrCodeTime
        this.qrCodeFrequency = qrCodeFrequency
        initTimber()
        initJodaTime(context)
        // initKoin must run before fetchThemes, which reads koinApp.
        initKoin(context, clientAccount)
        Database.initialize(context)
        initEmoji(context)
        onComplete()
        // The flag is set before the theme fetch starts, and initialize returns without waiting
        // for that fetch.
        isSDKInitialized = true
        fetchThemes()
    }

    private fun fetchThemes() {
        // The fetch runs in GlobalScope on the IO dispatcher, so it is not bound to the caller's
        // lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            koinApp.koin.get<ThemesRepository>().fetchThemes()
        }
    }

    private fun initTimber() {
        if (isDebugModeEnabled) {
            // A DebugTree is planted only in debug mode, so otherwise no logging tree comes from
            // this setup.
            Timber.plant(DebugTree())
        }
    }

    internal lateinit var koinApp : KoinApplication

    private fun initKoin(context: Context, clientAccount: String) {
        clientScope = ClientScope(clientAccount)
        koinApp = koinApplication {
            // Koin logs at ERROR level, and only in debug mode.
            if (isDebugModeEnabled) androidLogger(Level.ERROR)
            androidContext(context)
            modules(
                listOf(
                    commonModule,
                    networkModule,
                    dataModule,
                    viewModelModule,
                    storeModule
                )
            )
            // This makes the new Koin instance the one getComponent returns, replacing any earlier
            // one.
            KoinSDKComponent.init(koin)
        }
    }

    private fun initJodaTime(context: Context) {
        JodaTimeAndroid.init(context)
    }

    private fun initEmoji(androidContext: Context) {
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )

        val config = FontRequestEmojiCompatConfig(androidContext, fontRequest)
        // With replace-all on, EmojiCompat draws every emoji it supports with the downloaded font,
        // not just the ones the system font lacks.
        config.setReplaceAll(true)
        EmojiCompat.init(config)
    }

    internal lateinit var clientScope: ClientScope
        private set


    @JvmStatic
    @Throws(InterruptedException::class)
    /**
     * Signs the user in to ValtaNex SDK with the given refresh token.
     */
    fun signInUser(token: String) {
        // runBlocking makes the caller wait until sign-in finishes. If initialize has not run,
        // getComponent throws a RuntimeException.
        runBlocking(Dispatchers.IO) {
            val authRepository = KoinSDKComponent.getComponent().get<AuthRepository>()
            authRepository.signInWithRefreshToken(token)
        }
    }

    @JvmStatic
    @Throws(InterruptedException::class)
    /**
     * Clears stored user data and signs the user in to ValtaNex SDK anonymously.
     */
    fun signInUserAnonymously() {
        runBlocking(Dispatchers.IO) {
            val authRepository = KoinSDKComponent.getComponent().get<AuthRepository>()
            // Stored user data is cleared before the forced anonymous sign-in.
            authRepository.clearUserData()
            authRepository.signInAnonymously(force = true)
            // The flag is set only after the anonymous sign-in returns.
            isAnonymousLoginEnabled = true
        }
    }

    fun deinitializeSDK() {
        if (isSDKInitialized) {
            isDebugModeEnabled = false
            isAnonymousLoginEnabled = isAnonymousLoginEnabled
            isTvMode = false
            qrCodeTime = 0
            qrCodeFrequency = 0
            // The Job taken from the Koin graph is cancelled before the container is closed.
            koinApp.koin.get<Job>().cancel()
            koinApp.close()
            isSDKInitialized = false
        }
    }
}
