package com.squareup.server

import com.squareup.receiving.ReceivedResponse
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts service methods that return a [StandardResponse] (or a subclass taking its [StandardResponse.Factory]).
 * Each subscription runs a fresh copy of the call (on [subscribeOn] when given) and maps what came back:
 * a 2xx body is accepted (the subclass's rule may then reject it), 401 is [ReceivedResponse.Error.SessionExpired]
 * (and calls [onSessionExpired]), another 4xx a [ReceivedResponse.Error.ClientError], 5xx a
 * [ReceivedResponse.Error.ServerError], no answer a [ReceivedResponse.Error.NetworkError]. Error bodies are read
 * with the service's converter when they parse, else left null.
 */
class StandardResponseCallAdapterFactory @JvmOverloads constructor(
  private val subscribeOn: Scheduler? = null,
  private val observeOn: Scheduler? = null,
  private val onSessionExpired: (() -> Unit)? = null,
) : CallAdapter.Factory() {
  override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
    val raw = getRawType(returnType)
    if (!StandardResponse::class.java.isAssignableFrom(raw)) return null
    val bodyType = if (raw == StandardResponse::class.java || raw == AcceptedResponse::class.java) {
      require(returnType is ParameterizedType) { "${raw.simpleName} must be parameterized" }
      getParameterUpperBound(0, returnType)
    } else {
      (raw.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }
    val create = raw.getConstructor(StandardResponse.Factory::class.java)
    return Adapter(bodyType, annotations, retrofit) { factory -> create.newInstance(factory) }
  }

  private inner class Adapter(
    private val bodyType: Type,
    private val annotations: Array<Annotation>,
    private val retrofit: Retrofit,
    private val make: (StandardResponse.Factory<Any>) -> Any,
  ) : CallAdapter<Any, Any> {
    override fun responseType(): Type = bodyType

    override fun adapt(call: Call<Any>): Any = make(StandardResponse.Factory { received(call) })

    private fun received(call: Call<Any>): Single<ReceivedResponse<Any>> {
      var single = Single.fromCallable<ReceivedResponse<Any>> {
        val response = try {
          call.clone().execute()
        } catch (e: IOException) {
          return@fromCallable ReceivedResponse.Error.NetworkError
        }
        val code = response.code()
        when {
          response.isSuccessful() -> ReceivedResponse.Okay.Accepted(response.body() ?: Unit)
          code == 401 -> {
            onSessionExpired?.invoke()
            ReceivedResponse.Error.SessionExpired(errorBody(response.errorBody()))
          }
          code in 400..499 -> ReceivedResponse.Error.ClientError(errorBody(response.errorBody()), code)
          else -> ReceivedResponse.Error.ServerError(code)
        }
      }
      subscribeOn?.let { single = single.subscribeOn(it) }
      observeOn?.let { single = single.observeOn(it) }
      return single
    }

    private fun errorBody(body: okhttp3.ResponseBody?): Any? = body?.let {
      try {
        retrofit.responseBodyConverter<Any>(bodyType, annotations).convert(it)
      } catch (e: Exception) {
        null
      }
    }
  }
}
