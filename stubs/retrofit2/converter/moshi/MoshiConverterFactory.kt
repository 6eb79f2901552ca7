// Stand-in for the retrofit2 Moshi converter (not served): written from this project's callers.
package retrofit2.converter.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Reads and writes bodies as JSON with [moshi]'s adapters (qualifier annotations respected). */
class MoshiConverterFactory private constructor(private val moshi: Moshi) : Converter.Factory() {
  private fun adapter(type: Type, annotations: Array<Annotation>): JsonAdapter<Any?> =
    moshi.adapter(type, annotations.filter { it.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java) }.toSet(), null)

  override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
    val adapter = adapter(type, annotations)
    return Converter<ResponseBody, Any?> { adapter.fromJson(it.string()) }
  }

  override fun requestBodyConverter(
    type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
  ): Converter<*, RequestBody> {
    val adapter = adapter(type, parameterAnnotations)
    return Converter<Any?, RequestBody> { RequestBody.create(JSON, adapter.toJson(it)) }
  }

  companion object {
    private val JSON = MediaType.get("application/json; charset=UTF-8")
    @JvmStatic @JvmOverloads fun create(moshi: Moshi = Moshi.Builder().build()) = MoshiConverterFactory(moshi)
  }
}
