// Stand-in for the retrofit2 library (not served): written from this project's callers.
// create() builds a java.lang.reflect.Proxy whose methods turn their retrofit2.http annotations into
// okhttp3 requests; bodies go through the converter factories, return types through the call adapters.
package retrofit2

import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface Callback<T> {
  fun onResponse(call: Call<T>, response: Response<T>)
  fun onFailure(call: Call<T>, t: Throwable)
}

interface Call<T> {
  @Throws(IOException::class)
  fun execute(): Response<T>
  fun enqueue(callback: Callback<T>)
  fun isExecuted(): Boolean
  fun cancel()
  fun isCanceled(): Boolean
  fun clone(): Call<T>
  fun request(): Request
}

/** An HTTP response: the converted body when successful, the raw error body otherwise. */
class Response<T> private constructor(
  private val raw: okhttp3.Response,
  private val body: T?,
  private val errorBody: ResponseBody?
) {
  fun raw(): okhttp3.Response = raw
  fun code(): Int = raw.code()
  fun message(): String = raw.message()
  fun headers(): okhttp3.Headers = raw.headers()
  fun isSuccessful(): Boolean = raw.isSuccessful()
  fun body(): T? = body
  fun errorBody(): ResponseBody? = errorBody
  override fun toString(): String = raw.toString()

  companion object {
    @JvmStatic fun <T> success(body: T?): Response<T> = success(body, fakeRaw(200, "OK"))
    @JvmStatic fun <T> success(body: T?, rawResponse: okhttp3.Response): Response<T> {
      require(rawResponse.isSuccessful()) { "rawResponse must be successful response" }
      return Response(rawResponse, body, null)
    }
    // A code from 300 to 399 passes here because only isSuccessful is checked, whereas Retrofit
    // throws for any code below 400.
    @JvmStatic fun <T> error(code: Int, body: ResponseBody): Response<T> = error(body, fakeRaw(code, "Response.error()"))
    @JvmStatic fun <T> error(body: ResponseBody, rawResponse: okhttp3.Response): Response<T> {
      require(!rawResponse.isSuccessful()) { "rawResponse should not be successful response" }
      return Response(rawResponse, null, body)
    }
    private fun fakeRaw(code: Int, message: String) = okhttp3.Response(
      Request.Builder().url("http://localhost/").build(), code, message, okhttp3.Headers(emptyList()), null)
  }
}

/** Thrown for a non-2xx response where the caller asked for the body only. */
class HttpException(@Transient private val response: Response<*>) :
  RuntimeException("HTTP ${response.code()} ${response.message()}") {
  fun code(): Int = response.code()
  fun message(): String = response.message()
  fun response(): Response<*> = response
}

fun interface Converter<F, T> {
  @Throws(IOException::class)
  fun convert(value: F): T?

  abstract class Factory {
    open fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? = null
    open fun requestBodyConverter(
      type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? = null
  }
}

interface CallAdapter<R, T> {
  /** The type the response body is converted to. */
  fun responseType(): Type
  fun adapt(call: Call<R>): T

  abstract class Factory {
    abstract fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>?

    companion object {
      @JvmStatic fun getParameterUpperBound(index: Int, type: ParameterizedType): Type =
        type.actualTypeArguments[index].let { if (it is WildcardType) it.upperBounds[0] else it }
      @JvmStatic fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is WildcardType -> getRawType(type.upperBounds[0])
        is TypeVariable<*> -> Any::class.java
        else -> throw IllegalArgumentException("Unexpected type $type")
      }
    }
  }
}

class Retrofit private constructor(
  private val baseUrl: HttpUrl,
  private val client: OkHttpClient,
  private val converterFactories: List<Converter.Factory>,
  private val callAdapterFactories: List<CallAdapter.Factory>
) {
  private val methods = ConcurrentHashMap<Method, ServiceMethod>()

  fun baseUrl(): HttpUrl = baseUrl

  @Suppress("UNCHECKED_CAST")
  fun <T> create(service: Class<T>): T {
    require(service.isInterface) { "API declarations must be interfaces." }
    return Proxy.newProxyInstance(service.classLoader, arrayOf(service), InvocationHandler { proxy, method, args ->
      val arguments = args ?: emptyArray()
      when {
        method.declaringClass == Any::class.java -> when (method.name) {
          "equals" -> proxy === arguments[0]
          "hashCode" -> System.identityHashCode(proxy)
          else -> "Proxy for ${service.name}"
        }
        method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *arguments)
        else -> methods.getOrPut(method) { ServiceMethod(this, method) }.invoke(arguments)
      }
    }) as T
  }

  fun callAdapter(returnType: Type, annotations: Array<Annotation>): CallAdapter<*, *> =
    callAdapterFactories.firstNotNullOfOrNull { it.get(returnType, annotations, this) }
      ?: throw IllegalArgumentException("Could not locate call adapter for $returnType.")

  @Suppress("UNCHECKED_CAST")
  fun <T> responseBodyConverter(type: Type, annotations: Array<Annotation>): Converter<ResponseBody, T> =
    (converterFactories.firstNotNullOfOrNull { it.responseBodyConverter(type, annotations, this) }
      ?: throw IllegalArgumentException("Could not locate ResponseBody converter for $type.")) as Converter<ResponseBody, T>

  @Suppress("UNCHECKED_CAST")
  fun <T> requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>): Converter<T, RequestBody> =
    (converterFactories.firstNotNullOfOrNull { it.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this) }
      ?: throw IllegalArgumentException("Could not locate RequestBody converter for $type.")) as Converter<T, RequestBody>

  class Builder {
    internal var baseUrl: HttpUrl? = null
    internal var client: OkHttpClient? = null
    internal val converterFactories = mutableListOf<Converter.Factory>()
    internal val callAdapterFactories = mutableListOf<CallAdapter.Factory>()

    fun baseUrl(baseUrl: String): Builder = baseUrl(HttpUrl.get(baseUrl))
    fun baseUrl(baseUrl: HttpUrl): Builder = apply {
      require(baseUrl.encodedPath().endsWith("/")) { "baseUrl must end in /: $baseUrl" }
      this.baseUrl = baseUrl
    }
    fun client(client: OkHttpClient): Builder = apply { this.client = client }
    fun addConverterFactory(factory: Converter.Factory): Builder = apply { converterFactories += factory }
    fun addCallAdapterFactory(factory: CallAdapter.Factory): Builder = apply { callAdapterFactories += factory }
    fun build(): Retrofit = Retrofit(
      baseUrl ?: throw IllegalStateException("Base URL required."),
      client ?: OkHttpClient(),
      listOf(BuiltInConverters) + converterFactories,
      callAdapterFactories + DefaultCallAdapterFactory
    )
  }

  internal fun newCall(request: Request): okhttp3.Call = client.newCall(request)
}

/** ResponseBody and RequestBody pass through; Unit and Void bodies are not read. */
private object BuiltInConverters : Converter.Factory() {
  override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
    when (type) {
      ResponseBody::class.java -> Converter<ResponseBody, ResponseBody> { it }
      Unit::class.java -> Converter<ResponseBody, Unit> { }
      Void::class.java -> Converter<ResponseBody, Void> { null }
      else -> null
    }
  override fun requestBodyConverter(
    type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
  ): Converter<*, RequestBody>? = if (type == RequestBody::class.java) Converter<RequestBody, RequestBody> { it } else null
}

/** Service methods that return Call<T> get the call itself. */
private object DefaultCallAdapterFactory : CallAdapter.Factory() {
  override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
    if (getRawType(returnType) != Call::class.java) return null
    require(returnType is ParameterizedType) { "Call return type must be parameterized as Call<Foo>" }
    val responseType = getParameterUpperBound(0, returnType)
    return object : CallAdapter<Any?, Call<Any?>> {
      override fun responseType() = responseType
      // The call is returned as is, so enqueue callbacks run on the OkHttp call thread; on
      // Android, Retrofit's default adapter posts them to the main thread.
      override fun adapt(call: Call<Any?>) = call
    }
  }
}

private class RequestParts(var url: String, val builder: Request.Builder, var body: RequestBody? = null)

@Suppress("UNCHECKED_CAST")
private class ServiceMethod(private val retrofit: Retrofit, method: Method) {
  private val httpMethod: String
  private val relativeUrl: String
  private val handlers: List<(RequestParts, Any?) -> Unit>
  private val isSuspend = method.parameterTypes.lastOrNull() == Continuation::class.java
  private val adapter: CallAdapter<Any?, Any?>?
  private val wantsResponse: Boolean
  private val converter: Converter<ResponseBody, Any?>

  init {
    val get = method.getAnnotation(GET::class.java)
    val post = method.getAnnotation(POST::class.java)
    // Only @GET and @POST are recognized, so any other HTTP method annotation leads to this
    // exception.
    httpMethod = if (get != null) "GET" else if (post != null) "POST" else
      throw IllegalArgumentException("HTTP method annotation is required (e.g., @GET, @POST) on ${method.name}")
    relativeUrl = get?.value ?: post!!.value
    val count = method.parameterTypes.size - (if (isSuspend) 1 else 0)
    handlers = (0 until count).map { i -> handler(method, i) }
    if (isSuspend) {
      val type = (method.genericParameterTypes.last() as ParameterizedType).actualTypeArguments[0]
        .let { if (it is WildcardType) it.lowerBounds.firstOrNull() ?: it.upperBounds[0] else it }
      wantsResponse = CallAdapter.Factory.getRawType(type) == Response::class.java
      val bodyType = if (wantsResponse) CallAdapter.Factory.getParameterUpperBound(0, type as ParameterizedType) else type
      adapter = null
      converter = retrofit.responseBodyConverter(bodyType, method.annotations)
    } else {
      wantsResponse = false
      adapter = retrofit.callAdapter(method.genericReturnType, method.annotations) as CallAdapter<Any?, Any?>
      converter = retrofit.responseBodyConverter(adapter.responseType(), method.annotations)
    }
  }

  private fun handler(method: Method, i: Int): (RequestParts, Any?) -> Unit {
    for (a in method.parameterAnnotations[i]) when (a) {
      is Path -> return { p, v ->
        val value = requireNotNull(v) { "Path parameter \"${a.value}\" value must not be null." }
        // Encodes the value as a form value with spaces turned into %20, so characters such as ':'
        // or '@' become percent-escapes, whereas Retrofit keeps them literal in a path segment.
        p.url = p.url.replace("{${a.value}}", URLEncoder.encode(value.toString(), "UTF-8").replace("+", "%20"))
      }
      is Header -> return { p, v -> if (v != null) p.builder.addHeader(a.value, v.toString()) }
      is Body -> {
        val c = retrofit.requestBodyConverter<Any?>(method.genericParameterTypes[i], method.parameterAnnotations[i], method.annotations)
        return { p, v -> p.body = c.convert(requireNotNull(v) { "Body parameter value must not be null." }) }
      }
    }
    // A parameter carrying only other Retrofit annotations, such as @Query, also ends up here.
    throw IllegalArgumentException("No Retrofit annotation found for parameter ${i + 1} of ${method.name}")
  }

  fun toRequest(args: Array<Any?>): Request {
    val parts = RequestParts(relativeUrl, Request.Builder())
    handlers.forEachIndexed { i, h -> h(parts, args[i]) }
    val url = retrofit.baseUrl().resolve(parts.url) ?: throw IllegalArgumentException("Malformed URL ${parts.url}")
    return parts.builder.url(url).method(httpMethod, parts.body ?: if (httpMethod == "POST") RequestBody.create(null, ByteArray(0)) else null).build()
  }

  fun invoke(args: Array<Any?>): Any? {
    val call = HttpCall(retrofit, this, args, converter)
    if (!isSuspend) return adapter!!.adapt(call)
    val block: suspend () -> Any? = {
      try {
        val response = call.await()
        if (wantsResponse) response
        else if (response.isSuccessful()) response.body()
        else throw HttpException(response)
      } catch (e: Exception) {
        e.throwAfterSuspending()
      }
    }
    return block.startCoroutineUninterceptedOrReturn(args.last() as Continuation<Any?>)
  }
}

// A failure that arrives before the call suspends would leave the proxy's invoke synchronously, and
// the proxy wraps checked exceptions (IOException) in UndeclaredThrowableException: always rethrow
// from a real suspension instead.
private suspend fun Exception.throwAfterSuspending(): Nothing =
  suspendCoroutineUninterceptedOrReturn { cont ->
    Dispatchers.Default.dispatch(cont.context, Runnable { cont.intercepted().resumeWithException(this) })
    COROUTINE_SUSPENDED
  }

private suspend fun <T> Call<T>.await(): Response<T> = suspendCancellableCoroutine { cont ->
  cont.invokeOnCancellation { cancel() }
  enqueue(object : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) = cont.resume(response)
    override fun onFailure(call: Call<T>, t: Throwable) = cont.resumeWithException(t)
  })
}

private class HttpCall<T>(
  private val retrofit: Retrofit,
  private val method: ServiceMethod,
  private val args: Array<Any?>,
  private val converter: Converter<ResponseBody, T>
) : Call<T> {
  @Volatile private var raw: okhttp3.Call? = null
  @Volatile private var canceled = false
  private var executed = false

  /**
   * The request is rebuilt from the arguments on every call, whereas Retrofit builds it once and
   * reuses it.
   */
  override fun request(): Request = method.toRequest(args)
  override fun isExecuted() = synchronized(this) { executed }
  override fun isCanceled() = canceled
  override fun clone(): Call<T> = HttpCall(retrofit, method, args, converter)
  override fun cancel() {
    canceled = true
    raw?.cancel()
  }

  private fun start(): okhttp3.Call {
    synchronized(this) {
      check(!executed) { "Already executed." }
      executed = true
    }
    return retrofit.newCall(request()).also { raw = it; if (canceled) it.cancel() }
  }

  override fun execute(): Response<T> = parse(start().execute())

  override fun enqueue(callback: Callback<T>) {
    val c = try { start() } catch (t: Throwable) { callback.onFailure(this, t); return }
    c.enqueue(object : okhttp3.Callback {
      override fun onFailure(call: okhttp3.Call, e: IOException) = callback.onFailure(this@HttpCall, e)
      override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        val parsed = try { parse(response) } catch (t: Throwable) { callback.onFailure(this@HttpCall, t); return }
        callback.onResponse(this@HttpCall, parsed)
      }
    })
  }

  private fun parse(raw: okhttp3.Response): Response<T> {
    val body = raw.body() ?: ResponseBody.create(null, ByteArray(0))
    return when {
      !raw.isSuccessful() -> Response.error(body, raw)
      raw.code() == 204 || raw.code() == 205 -> Response.success(null, raw)
      else -> Response.success(converter.convert(body), raw)
    }
  }
}
