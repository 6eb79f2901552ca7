package com.squareup.sdk.mobilepayments.shared.service

import com.squareup.workflow1.renderWorkflowIn
import io.reactivex.Single
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class ServiceCallWorkflowTest {
  private class Call(private val result: Single<String>) : ServiceCallWorkflow<Int, String>() {
    var calls = 0
    override val callKey = "call"
    override fun doCall(params: Int): Single<String> = result.doOnSubscribe { calls++ }.map { "$it:$params" }
  }

  @Test fun succeedingCallIsMadeOnceAndItsResultIsTheOutput() = runBlocking {
    val outputs = CompletableDeferred<String>()
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val props = MutableStateFlow(1)
    val call = Call(Single.just("paid"))
    renderWorkflowIn(call, scope, props) { outputs.complete(it) }
    props.value = 2 // same call key: the running call is kept, not started again
    assertEquals("paid:1", withTimeout(5_000) { outputs.await() })
    assertEquals(1, call.calls)
    scope.cancel()
  }

  @Test fun failingCallErrorReachesTheRuntimeScope() = runBlocking {
    val error = CompletableDeferred<Throwable>()
    val scope = CoroutineScope(
      Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, e -> error.complete(e) }
    )
    renderWorkflowIn(Call(Single.error(IllegalStateException("server down"))), scope, MutableStateFlow(1)) {
      error.completeExceptionally(AssertionError("unexpected output $it"))
    }
    assertEquals("server down", withTimeout(5_000) { error.await() }.message)
    scope.cancel()
  }
}
