package com.squareup.http

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.squareup.android.util.AndroidUtilModule_ProvideAndroidIdFactory
import com.squareup.android.util.AndroidUtilModule_ProvideConnectivityManagerFactory
import com.squareup.android.util.AndroidUtilModule_ProvideLocaleFactory
import com.squareup.android.util.AndroidUtilModule_ProvideTelephonyManagerFactory
import com.squareup.android.util.AndroidUtilModule_ProvideWifiManagerFactory
import com.squareup.android.util.ClockModule_ProvideClockFactory
import com.squareup.android.util.PosBuildModule_Companion_RegisterVersionNameFactory
import com.squareup.android.util.RealPosBuild_Factory
import com.squareup.deviceid.DeviceId
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.deviceid.DeviceSerialProvider
import com.squareup.devicename.DeviceNameSettings
import com.squareup.deviceprofile.v2.DeviceProfileIdProvider
import com.squareup.drmid.DrmId
import com.squareup.http.interceptor.MacAddressProvider_Factory
import com.squareup.http.interceptor.RealSquareHeaders_Factory
import com.squareup.http.interceptor.RegisterHttpInterceptor_Factory
import com.squareup.http.interceptor.SpeleoIdGenerator_Factory
import com.squareup.http.interceptor.Telephony_Factory
import com.squareup.http.useragent.EnvironmentDiscovery_Factory
import com.squareup.http.useragent.NoReaderSdkBucketBinIdModule_ProvideReaderSdkBucketBinIdFactory
import com.squareup.http.useragent.UserAgentModule_ProvideUserAgentFactory
import com.squareup.http.useragent.UserAgentModule_ProvideUserAgentIdFactory
import com.squareup.http.useragent.UserAgentProvider_Factory
import com.squareup.identifiers.AppIdentifiers
import com.squareup.location.LocationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

@RunWith(RobolectricTestRunner::class)
class HttpStackTest {
  /** The headers of each request the local server received. */
  private val received = mutableListOf<Map<String, String>>()
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange ->
      synchronized(received) { received += exchange.requestHeaders.mapValues { it.value.last() }.mapKeys { it.key.lowercase() } }
      exchange.sendResponseHeaders(200, 2)
      exchange.responseBody.use { it.write("ok".toByteArray()) }
    }
    start()
  }
  private val url = "http://127.0.0.1:${server.address.port}/v1/x"
  private var sessionToken: String? = "tok"

  @After fun stop() = server.stop(0)

  /** The clients as the component builds them: app interceptors from the release builder, auth per client. */
  @Suppress("UNCHECKED_CAST")
  private fun clients(): Pair<OkHttpClient, OkHttpClient> {
    val app = RuntimeEnvironment.getApplication()
    val prefs = RxSharedPreferences.create(app.getSharedPreferences("http-test", Context.MODE_PRIVATE))
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
    val application = p<Application>(app)
    val telephonyManager = AndroidUtilModule_ProvideTelephonyManagerFactory.create(application)
    val telephony = Telephony_Factory.create(telephonyManager)
    val headers = RealSquareHeaders_Factory.create(
      application, AndroidUtilModule_ProvideAndroidIdFactory.create(application), p("install 1"),
      MacAddressProvider_Factory.create(AndroidUtilModule_ProvideWifiManagerFactory.create(application)),
      p(object : DeviceNameSettings { override fun get() = "Front Desk" }), userAgent(application),
      p(object : LocationProvider { override fun getLocation() = null }),
      telephonyManager, telephony,
      AndroidUtilModule_ProvideConnectivityManagerFactory.create(application), AndroidUtilModule_ProvideLocaleFactory.create(application),
      p(object : DeviceIdProvider { override fun getDeviceId(useSharedInstallationId: Boolean) = DeviceId.InstallationId("install 1") }),
      p(object : DeviceSerialProvider { override fun getDeviceSerial() = "SER1" }),
      ClockModule_ProvideClockFactory.create(), p(prefs.getString("onboard")), p(prefs.getString("ad-id", "ad-7")),
      SpeleoIdGenerator_Factory.create(), p(object : DrmId { override fun getDrmId() = null }),
      p(object : DeviceProfileIdProvider {})
    )
    val register = RegisterHttpInterceptor_Factory.create(headers, telephony)
    val builder = HttpReleaseModule_ProvideOkHttpClientBuilderFactory.create(
      application, Provider { setOf<Interceptor>(register.get()) }, Provider { emptySet<NetworkInterceptor>() }
    )
    val auth = HttpModule_Companion_ProvideAuthInterceptorFactory.create(Provider<String?> { sessionToken } as Provider<String>)
    val authenticated = HttpModule_Companion_ProvideAuthenticatedOkHttpClientFactory.create(builder, Provider { setOf(auth.get()) }).get()
    val felica = HttpModule_Companion_ProvideFelicaShortTimeoutServiceOkHttpClientFactory.create(p(authenticated)).get()
    return felica to HttpModule_Companion_ProvideUnauthenticatedOkHttpClientFactory.create(builder).get()
  }

  private fun <T> p(value: T) = Provider { value }

  private fun userAgent(application: Provider<Application>): Provider<String> {
    val appIdentifiers = object : AppIdentifiers { override val userAgentId = "MPSDK" }
    val posBuild = RealPosBuild_Factory.create(application)
    return UserAgentModule_ProvideUserAgentFactory.create(UserAgentProvider_Factory.create(
      UserAgentModule_ProvideUserAgentIdFactory.create(p(appIdentifiers)),
      PosBuildModule_Companion_RegisterVersionNameFactory.create(posBuild), p("2.1.0"),
      NoReaderSdkBucketBinIdModule_ProvideReaderSdkBucketBinIdFactory.create(), EnvironmentDiscovery_Factory.create(),
      AndroidUtilModule_ProvideLocaleFactory.create(application), RealDeviceInformationModule_ProvideDeviceInformationFactory.create(), posBuild
    ))
  }

  private fun get(client: OkHttpClient, request: Request = Request.Builder().url(url).build()): Map<String, String> {
    client.newCall(request).execute().use { assertEquals(200, it.code()) }
    return received.last()
  }

  @Test fun authenticatedClientSendsSessionAndDeviceHeaders() {
    val (authenticated, unauthenticated) = clients()
    val sent = get(authenticated)
    assertEquals("Session tok", sent["authorization"])
    assertEquals("MPSDK/2.1.0 (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}; en-US) Register/6.44.0", sent["user-agent"])
    assertEquals("en-US", sent["accept-language"])
    assertEquals("android-1", sent["x-android-id"])
    assertEquals("install%201", sent["x-device-installation-id"])
    assertEquals("install%201", sent["x-device-vendor-id"])
    assertEquals("SER1", sent["x-android-serial"])
    assertEquals("ad-7", sent["x-device-advertising-id"])
    assertNull(sent["x-drm-id"])
    val firstTrace = sent["x-speleo-trace-id"]
    assertNotEquals(firstTrace, get(authenticated)["x-speleo-trace-id"])

    val anonymous = get(unauthenticated)
    assertNull(anonymous["authorization"])
    assertEquals("android-1", anonymous["x-android-id"])
  }

  @Test fun sessionIsReadPerRequestAndCallerHeadersWin() {
    val (authenticated, _) = clients()
    sessionToken = null
    assertNull(get(authenticated)["authorization"])
    sessionToken = "next"
    val own = Request.Builder().url(url).header("User-Agent", "mine").header("Authorization", "Bearer x").build()
    val sent = get(authenticated, own)
    assertEquals("mine", sent["user-agent"])
    assertEquals("Bearer x", sent["authorization"])
    assertEquals("Session next", get(authenticated)["authorization"])
  }

  @Test fun endpointsNameTheServerOfAUrl() {
    assertEquals(Endpoints.Server.PRODUCTION, Endpoints.Server.from("https://api-global.squareup.com/"))
    assertEquals(Endpoints.Server.STAGING, Endpoints.getServerFromUrl("https://api-global.squareupstaging.com/v2"))
    assertEquals(Endpoints.Server.FAKE_MODE, Endpoints.getServerFromUrl(Endpoints.ENDPOINT_MOCK))
    assertEquals(Endpoints.Server.CUSTOM, Endpoints.getServerFromUrl("https://universe.squareup.com/"))
    assertEquals(Endpoints.Server.CUSTOM, Endpoints.Server.from(url))
    assertEquals(true, Endpoints.endpointsEqual(url, "http://localhost:1/"))
    assertEquals(false, Endpoints.endpointsEqual(url, "https://squareup.com/"))
  }
}
