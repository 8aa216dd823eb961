/*
 * Tells Hilt's singleton component how to build app-wide objects: system service managers, default
 * preferences, helpers, an OkHttpClient and the REST services. Only the providers marked
 * @Singleton are cached; the rest run again for each injection. Three Retrofit instances are told
 * apart by qualifiers. The @ApiStartup one parses with a Gson that routes StartupData through the
 * injected deserializer, which is why ApiService is bound twice.
 */
package di

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.AppConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.data.startup.StartupData
import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer
import lu.elletec.newmedia.rtl.di.qualifiers.ApiDefault
import lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup
import lu.elletec.newmedia.rtl.di.qualifiers.DrmApi
import lu.elletec.newmedia.rtl.repositories.ApiService
import lu.elletec.newmedia.rtl.repositories.DrmApiService
import lu.elletec.newmedia.rtl.repositories.TvGuideApiService
import lu.elletec.newmedia.rtl.ui.login.LoginHelper
import lu.elletec.newmedia.rtl.ui.login.LoginHelperImpl
import lu.elletec.newmedia.rtl.utils.NoConnectionInterceptor
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * App-wide bindings: system services, preferences, the HTTP client and the REST services. The
 * base URLs of the services are the string resources content_api_base_url, drm_api_base_url and
 * tv_guide_api_base_url.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Each system-service provider casts getSystemService's result to a non-null type, so a null
     * result throws when the binding is injected instead of yielding null.
     */
    @Provides
    fun provideActivityManager(@ApplicationContext context: Context): ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    @Provides
    fun provideAudioManager(@ApplicationContext context: Context): AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Provides
    fun provideInputMethodManager(@ApplicationContext context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    fun providePowerManager(@ApplicationContext context: Context): PowerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager

    @Provides
    fun provideTelephonyManager(@ApplicationContext context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Fetched from applicationContext itself rather than from the injected context, so the manager
     * is always bound to the application.
     */
    @Provides
    fun provideWifiManager(@ApplicationContext context: Context): WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * The default preferences, which the settings screen's preferences also write to.
     */
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Cached in the singleton component, so every injection site shares one ContentHelper.
     */
    @Provides
    @Singleton
    fun provideContentHelper(@ApplicationContext context: Context): ContentHelper =
        ContentHelper(context)

    /**
     * Unscoped, so each injection gets a new LoginHelperImpl.
     */
    @Provides
    fun provideLoginHelper(@ApplicationContext context: Context): LoginHelper =
        LoginHelperImpl(context)

    /**
     * Requests fail at once while offline; bodies are logged in the debug mode only.
     */
    @Provides
    fun provideOkHttpClient(
        appConfig: AppConfig,
        noConnectionInterceptor: NoConnectionInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(noConnectionInterceptor)
        .addInterceptor(
            HttpLoggingInterceptor().setLevel(
                if (appConfig.isDebugMode) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE
            )
        )
        .build()

    /**
     * This is the graph's only Gson binding and it is unqualified, so any unqualified Gson
     * injection receives this startup-specific instance.
     */
    @Provides
    fun provideStartupGson(startupDeserializer: StartupDeserializer): Gson = GsonBuilder()
        .registerTypeAdapter(StartupData::class.java, startupDeserializer)
        .create()

    /**
     * Each Retrofit built here asks for an OkHttpClient; that provider is unscoped, so each gets a
     * fresh client and isDebugMode is read at that moment. Retrofit rejects a base URL whose path
     * doesn't end in '/', so the string resources must end with one.
     */
    @Provides
    @ApiDefault
    fun provideApiDefaultRetrofit(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.content_api_base_url))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    @ApiStartup
    fun provideApiStartupRetrofit(
        @ApplicationContext context: Context,
        gson: Gson,
        okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.content_api_base_url))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * The token endpoint answers in plain text.
     */
    @Provides
    @DrmApi
    fun provideDrmApiRetrofit(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.drm_api_base_url))
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()

    @Provides
    fun provideApiDefaultService(@ApiDefault retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)

    /**
     * It is the same interface as above, so only the qualifier on both the Retrofit and the
     * service keeps the two bindings apart.
     */
    @Provides
    @ApiStartup
    fun provideApiStartupService(@ApiStartup retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)

    /**
     * Built on the scalars-converting Retrofit, so responses can be read as plain strings.
     */
    @Provides
    fun provideDrmApiService(@DrmApi retrofit: Retrofit): DrmApiService =
        retrofit.create(DrmApiService::class.java)

    /**
     * It is the only cached service, and its Retrofit gets no client, so Retrofit builds its own
     * default OkHttpClient without the offline check or the logging.
     */
    @Provides
    @Singleton
    fun provideTvGuideApiService(@ApplicationContext context: Context): TvGuideApiService =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.tv_guide_api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TvGuideApiService::class.java)
}
