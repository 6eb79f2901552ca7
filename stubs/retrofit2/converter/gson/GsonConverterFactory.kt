// Stand-in for the retrofit2 Gson converter (not served): written from this project's callers.
package retrofit2.converter.gson

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import java.io.StringWriter
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Reads and writes bodies as JSON with [gson]. */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
  override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
    val adapter = gson.getAdapter(TypeToken.get(type))
    return Converter<ResponseBody, Any?> { body ->
      body.charStream().use {
        val reader = gson.newJsonReader(it)
        adapter.read(reader).also { if (reader.peek() != JsonToken.END_DOCUMENT) throw JsonIOException("JSON document was not fully consumed.") }
      }
    }
  }

  override fun requestBodyConverter(
    type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
  ): Converter<*, RequestBody> {
    val adapter = gson.getAdapter(TypeToken.get(type)) as com.google.gson.TypeAdapter<Any?>
    return Converter<Any?, RequestBody> { value ->
      val out = StringWriter()
      gson.newJsonWriter(out).use { adapter.write(it, value) }
      RequestBody.create(JSON, out.toString())
    }
  }

  companion object {
    private val JSON = MediaType.get("application/json; charset=UTF-8")
    @JvmStatic @JvmOverloads fun create(gson: Gson = Gson()) = GsonConverterFactory(gson)
  }
}
