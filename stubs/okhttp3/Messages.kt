// Stand-in for the okhttp3 library's request and response model (not served): written from this
// project's callers (3.x style accessors: method(), url(), code() ...).
package okhttp3

import java.io.InputStream
import java.io.Reader
import java.net.URI
import java.nio.charset.Charset
import java.util.Base64

/** An absolute http or https URL. */
class HttpUrl private constructor(private val uri: URI) {
  fun scheme(): String = uri.scheme
  fun host(): String = uri.host
  fun encodedPath(): String = uri.rawPath.ifEmpty { "/" }
  /** The URL reached from this one by following [link], or null if that isn't a http(s) URL. */
  fun resolve(link: String): HttpUrl? = parse(uri.resolve(link).toString())
  override fun equals(other: Any?) = other is HttpUrl && other.uri == uri
  override fun hashCode() = uri.hashCode()
  override fun toString(): String = uri.toString()

  companion object {
    @JvmStatic fun get(url: String): HttpUrl =
      parse(url) ?: throw IllegalArgumentException("Expected URL scheme 'http' or 'https': $url")

    @JvmStatic fun parse(url: String): HttpUrl? {
      val uri = try { URI(url) } catch (e: Exception) { return null }
      val scheme = uri.scheme?.lowercase()
      if ((scheme != "http" && scheme != "https") || uri.host == null) return null
      return HttpUrl(if (uri.rawPath.isNullOrEmpty()) uri.resolve("/") else uri)
    }
  }
}

/** Header name/value pairs in order; names compare case-insensitively. */
class Headers internal constructor(private val pairs: List<Pair<String, String>>) {
  fun size(): Int = pairs.size
  fun name(index: Int): String = pairs[index].first
  fun value(index: Int): String = pairs[index].second
  /** The last value for [name], or null. */
  operator fun get(name: String): String? = pairs.lastOrNull { it.first.equals(name, true) }?.second
  /**
   * Names and values are stored unchecked here, whereas OkHttp throws IllegalArgumentException for
   * an empty name or for control characters in a name or value.
   */
  internal fun with(name: String, value: String, replace: Boolean) =
    Headers((if (replace) pairs.filterNot { it.first.equals(name, true) } else pairs) + (name to value))
  internal fun without(name: String) = Headers(pairs.filterNot { it.first.equals(name, true) })
  override fun toString(): String = pairs.joinToString("") { "${it.first}: ${it.second}\n" }
}

class MediaType private constructor(private val text: String) {
  /**
   * A charset name the JVM does not support makes Charset.forName throw here, whereas OkHttp
   * returns defaultValue instead.
   */
  @JvmOverloads fun charset(defaultValue: Charset? = null): Charset? =
    Regex("(?i)charset=\"?([^\";]+)").find(text)?.let { Charset.forName(it.groupValues[1]) } ?: defaultValue
  override fun equals(other: Any?) = other is MediaType && other.text == text
  override fun hashCode() = text.hashCode()
  override fun toString(): String = text

  companion object {
    @JvmStatic fun get(string: String): MediaType =
      parse(string) ?: throw IllegalArgumentException("No subtype found for: \"$string\"")
    @JvmStatic fun parse(string: String): MediaType? = if ('/' in string) MediaType(string.trim()) else null
  }
}

/** A request body held in memory. */
class RequestBody private constructor(private val type: MediaType?, internal val bytes: ByteArray) {
  fun contentType(): MediaType? = type

  companion object {
    /**
     * With no charset in contentType this encodes as UTF-8 but leaves the media type unchanged,
     * whereas OkHttp 3.x also appends "; charset=utf-8" to it.
     */
    @JvmStatic fun create(contentType: MediaType?, content: String): RequestBody =
      RequestBody(contentType, content.toByteArray(contentType?.charset() ?: Charsets.UTF_8))
    @JvmStatic fun create(contentType: MediaType?, content: ByteArray): RequestBody =
      RequestBody(contentType, content.copyOf())
  }
}

class Request private constructor(b: Builder) {
  private val url: HttpUrl = b.url ?: throw IllegalStateException("url == null")
  private val method: String = b.method
  private val headers: Headers = b.headers
  private val body: RequestBody? = b.body

  fun url(): HttpUrl = url
  fun method(): String = method
  fun headers(): Headers = headers
  fun header(name: String): String? = headers[name]
  fun body(): RequestBody? = body
  fun newBuilder(): Builder = Builder().also {
    it.url = url; it.method = method; it.headers = headers; it.body = body
  }
  override fun toString(): String = "Request{method=$method, url=$url}"

  class Builder {
    internal var url: HttpUrl? = null
    internal var method = "GET"
    internal var headers = Headers(emptyList())
    internal var body: RequestBody? = null

    fun url(url: HttpUrl): Builder = apply { this.url = url }
    fun url(url: String): Builder = url(HttpUrl.get(url))
    /** Sets [name] to [value], replacing any values already set. */
    fun header(name: String, value: String): Builder = apply { headers = headers.with(name, value, true) }
    fun addHeader(name: String, value: String): Builder = apply { headers = headers.with(name, value, false) }
    fun removeHeader(name: String): Builder = apply { headers = headers.without(name) }
    fun get(): Builder = method("GET", null)
    fun post(body: RequestBody): Builder = method("POST", body)
    fun method(method: String, body: RequestBody?): Builder = apply {
      require(method.isNotEmpty()) { "method.isEmpty() == true" }
      // Only GET and HEAD are checked here, so POST or PUT with a null body is accepted, whereas
      // OkHttp throws for methods that must carry a body.
      require(body == null || method != "GET" && method != "HEAD") { "method $method must not have a request body." }
      this.method = method
      this.body = body
    }
    fun build(): Request = Request(this)
  }
}

/** A response body, read fully from the connection. */
class ResponseBody private constructor(private val type: MediaType?, private val bytes: ByteArray) : java.io.Closeable {
  fun contentType(): MediaType? = type
  fun contentLength(): Long = bytes.size.toLong()
  fun bytes(): ByteArray = bytes.copyOf()
  fun byteStream(): InputStream = bytes.inputStream()
  fun charStream(): Reader = byteStream().reader(type?.charset() ?: Charsets.UTF_8)
  fun string(): String = String(bytes, type?.charset() ?: Charsets.UTF_8)
  /**
   * Closing does nothing and the bytes stay readable any number of times, whereas an OkHttp
   * response body can be consumed only once.
   */
  override fun close() {}

  companion object {
    @JvmStatic fun create(contentType: MediaType?, content: ByteArray): ResponseBody = ResponseBody(contentType, content.copyOf())
    @JvmStatic fun create(contentType: MediaType?, content: String): ResponseBody =
      ResponseBody(contentType, content.toByteArray(contentType?.charset() ?: Charsets.UTF_8))
  }
}

class Response internal constructor(
  private val request: Request,
  private val code: Int,
  private val message: String,
  private val headers: Headers,
  private val body: ResponseBody?
) : java.io.Closeable {
  fun request(): Request = request
  fun code(): Int = code
  fun message(): String = message
  fun headers(): Headers = headers
  fun header(name: String): String? = headers[name]
  fun body(): ResponseBody? = body
  fun isSuccessful(): Boolean = code in 200..299
  override fun close() { body?.close() }
  override fun toString(): String = "Response{code=$code, message=$message, url=${request.url()}}"
}

object Credentials {
  /** The value of a Basic Authorization header for [username] and [password]. */
  @JvmStatic @JvmOverloads
  fun basic(username: String, password: String, charset: Charset = Charsets.ISO_8859_1): String =
    "Basic " + Base64.getEncoder().encodeToString("$username:$password".toByteArray(charset))
}
