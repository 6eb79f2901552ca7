// Stand-in for the retrofit2 RxJava 2 call adapter (not served): written from this project's callers.
package retrofit2.adapter.rxjava2

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.exceptions.Exceptions
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts service methods returning Single<T>, Observable<T> or Completable (T may be Response<X>
 * to get the response itself). Each subscription runs a fresh copy of the call, synchronously or
 * on the given scheduler; disposing cancels it. Non-2xx responses fail with [HttpException].
 */
class RxJava2CallAdapterFactory private constructor(private val scheduler: Scheduler?) : CallAdapter.Factory() {
  override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
    val raw = getRawType(returnType)
    if (raw == Completable::class.java) return Adapter(Void::class.java, raw, false)
    if (raw != Single::class.java && raw != Observable::class.java) return null
    require(returnType is ParameterizedType) { "${raw.simpleName} return type must be parameterized" }
    val inner = getParameterUpperBound(0, returnType)
    if (getRawType(inner) != Response::class.java) return Adapter(inner, raw, false)
    require(inner is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
    return Adapter(getParameterUpperBound(0, inner), raw, true)
  }

  private inner class Adapter(
    private val responseType: Type,
    private val kind: Class<*>,
    private val wantsResponse: Boolean
  ) : CallAdapter<Any?, Any> {
    override fun responseType() = responseType

    override fun adapt(call: Call<Any?>): Any {
      var single = Single.create<Any> { emitter ->
        val c = call.clone()
        emitter.setCancellable { c.cancel() }
        try {
          val response = c.execute()
          when {
            wantsResponse -> emitter.onSuccess(response)
            !response.isSuccessful() -> emitter.tryOnError(HttpException(response))
            else -> emitter.onSuccess(response.body() ?: Unit)
          }
        } catch (t: Throwable) {
          Exceptions.throwIfFatal(t)
          emitter.tryOnError(t)
        }
      }
      scheduler?.let { single = single.subscribeOn(it) }
      return when (kind) {
        Completable::class.java -> single.ignoreElement()
        Observable::class.java -> single.toObservable()
        else -> single
      }
    }
  }

  companion object {
    @JvmStatic fun create() = RxJava2CallAdapterFactory(null)
    @JvmStatic fun createWithScheduler(scheduler: Scheduler) = RxJava2CallAdapterFactory(scheduler)
  }
}
