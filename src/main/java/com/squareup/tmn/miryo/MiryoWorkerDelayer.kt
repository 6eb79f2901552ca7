package com.squareup.tmn.miryo

import javax.inject.Inject

/** Waits before the miryo (unresolved e-money transaction) worker tries [attempt] again. */
interface MiryoWorkerDelayer {
  suspend fun delayBeforeRetry(attempt: Int)
}

/** Retries at once. */
class NoOpMiryoWorkerDelayer @Inject constructor() : MiryoWorkerDelayer {
  override suspend fun delayBeforeRetry(attempt: Int) = Unit
}
