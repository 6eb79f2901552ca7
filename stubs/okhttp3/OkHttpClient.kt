// Stand-in for the okhttp3 library's client (not served): written from this project's callers.
// Calls run the interceptors in order, then the network interceptors, then java.net.HttpURLConnection.
package okhttp3

import java.io.IOException
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

fun interface Interceptor {
  @Throws(IOException::class)
  fun intercept(chain: Chain): Response

  interface Chain {
    fun request(): Request
    @Throws(IOException::class)
    fun proceed(request: Request): Response
  }
}

interface Callback {
  fun onFailure(call: Call, e: IOException)
  @Throws(IOException::class)
  fun onResponse(call: Call, response: Response)
}

interface Call {
  fun request(): Request
  @Throws(IOException::class)
  fun execute(): Response
  fun enqueue(responseCallback: Callback)
  fun cancel()
  fun isCanceled(): Boolean
}

class OkHttpClient private constructor(b: Builder) {
  constructor() : this(Builder())

  internal val interceptors: List<Interceptor> = b.interceptors.toList()
  internal val networkInterceptors: List<Interceptor> = b.networkInterceptors.toList()
  internal val connectTimeoutMillis = b.connectTimeoutMillis
  internal val readTimeoutMillis = b.readTimeoutMillis
  internal val writeTimeoutMillis = b.writeTimeoutMillis
  internal val callTimeoutMillis = b.callTimeoutMillis

  fun newCall(request: Request): Call = RealCall(this, request)

  /** A builder that starts from this client's interceptors and timeouts. */
  fun newBuilder(): Builder = Builder().also {
    it.interceptors += interceptors
    it.networkInterceptors += networkInterceptors
    it.connectTimeoutMillis = connectTimeoutMillis
    it.readTimeoutMillis = readTimeoutMillis
    it.writeTimeoutMillis = writeTimeoutMillis
    it.callTimeoutMillis = callTimeoutMillis
  }

  class Builder {
    internal val interceptors = mutableListOf<Interceptor>()
    internal val networkInterceptors = mutableListOf<Interceptor>()
    internal var connectTimeoutMillis = 10_000
    internal var readTimeoutMillis = 10_000
    internal var writeTimeoutMillis = 10_000
    internal var callTimeoutMillis = 0

    fun addInterceptor(interceptor: Interceptor): Builder = apply { interceptors += interceptor }
    fun addNetworkInterceptor(interceptor: Interceptor): Builder = apply { networkInterceptors += interceptor }
    fun connectTimeout(timeout: Long, unit: TimeUnit): Builder = apply { connectTimeoutMillis = millis(timeout, unit) }
    fun readTimeout(timeout: Long, unit: TimeUnit): Builder = apply { readTimeoutMillis = millis(timeout, unit) }
    fun writeTimeout(timeout: Long, unit: TimeUnit): Builder = apply { writeTimeoutMillis = millis(timeout, unit) }
    /** Caps the whole call; 0 means no limit. */
    fun callTimeout(timeout: Long, unit: TimeUnit): Builder = apply { callTimeoutMillis = millis(timeout, unit) }
    fun build(): OkHttpClient = OkHttpClient(this)

    private fun millis(timeout: Long, unit: TimeUnit): Int {
      require(timeout >= 0) { "timeout < 0" }
      // Values above Int.MAX_VALUE milliseconds are clamped, and a nonzero value under one
      // millisecond becomes 0, which means no limit; OkHttp instead throws
      // IllegalArgumentException for a timeout that is too large or too small.
      return unit.toMillis(timeout).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }
  }

  internal companion object {
    val executor = Executors.newCachedThreadPool { r -> Thread(r, "OkHttp call").apply { isDaemon = true } }
    val timer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "OkHttp timeout").apply { isDaemon = true } }
  }
}

private class RealCall(private val client: OkHttpClient, private val originalRequest: Request) : Call {
  private val executed = AtomicBoolean()
  @Volatile private var canceled = false
  @Volatile private var timedOut = false
  @Volatile private var connection: HttpURLConnection? = null

  override fun request() = originalRequest
  override fun isCanceled() = canceled

  override fun cancel() {
    canceled = true
    connection?.disconnect()
  }

  override fun execute(): Response {
    check(executed.compareAndSet(false, true)) { "Already Executed" }
    val timeout = if (client.callTimeoutMillis > 0) {
      OkHttpClient.timer.schedule({ timedOut = true; cancel() }, client.callTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
    } else null
    try {
      // No retry, redirect, bridge, cache or connect steps sit between the two lists as they do in
      // OkHttp. Network interceptors therefore run before any connection exists and see the
      // request exactly as the application interceptors left it.
      return Chain(client.interceptors + client.networkInterceptors, 0, originalRequest).proceed(originalRequest)
    } catch (e: IOException) {
      if (timedOut) throw InterruptedIOException("timeout").apply { initCause(e) }
      throw e
    } finally {
      timeout?.cancel(false)
    }
  }

  override fun enqueue(responseCallback: Callback) {
    OkHttpClient.executor.execute {
      val response = try {
        // The "Already Executed" check happens here on the pool thread, and its
        // IllegalStateException is not caught, so neither callback runs; OkHttp throws it from
        // enqueue itself.
        execute()
      } catch (e: IOException) {
        responseCallback.onFailure(this, e)
        return@execute
      }
      responseCallback.onResponse(this, response)
    }
  }

  private inner class Chain(val interceptors: List<Interceptor>, val index: Int, val request: Request) : Interceptor.Chain {
    override fun request() = request
    override fun proceed(request: Request): Response {
      if (canceled) throw IOException("Canceled")
      if (index == interceptors.size) return send(request)
      return interceptors[index].intercept(Chain(interceptors, index + 1, request))
    }
  }

  private fun send(request: Request): Response {
    val conn = URL(request.url().toString()).openConnection() as HttpURLConnection
    connection = conn
    try {
      if (canceled) throw IOException("Canceled")
      conn.connectTimeout = client.connectTimeoutMillis
      conn.readTimeout = client.readTimeoutMillis
      conn.requestMethod = request.method()
      val headers = request.headers()
      for (i in 0 until headers.size()) conn.addRequestProperty(headers.name(i), headers.value(i))
      request.body()?.let { body ->
        if (headers["Content-Type"] == null) body.contentType()?.let { conn.setRequestProperty("Content-Type", it.toString()) }
        conn.doOutput = true
        conn.setFixedLengthStreamingMode(body.bytes.size)
        conn.outputStream.use { it.write(body.bytes) }
      }
      val code = conn.responseCode
      val stream = if (code >= 400) conn.errorStream else try { conn.inputStream } catch (e: IOException) { conn.errorStream }
      val bytes = stream?.use { it.readBytes() } ?: ByteArray(0)
      val pairs = conn.headerFields.flatMap { (name, values) -> if (name == null) emptyList() else values.map { name to it } }
      val responseHeaders = Headers(pairs)
      val body = ResponseBody.create(responseHeaders["Content-Type"]?.let { MediaType.parse(it) }, bytes)
      return Response(request, code, conn.responseMessage ?: "", responseHeaders, body)
    } catch (e: IOException) {
      if (canceled) throw IOException("Canceled", e)
      throw e
    } finally {
      conn.disconnect()
      connection = null
    }
  }
}
