// Stand-in for Google Play Integrity's standard API (a device service). A prepared provider hands out tokens that
// name the cloud project and the request hash they were made for: "integrity:<project>:<hash>".
package com.google.android.play.core.integrity

import android.content.Context
import com.google.android.gms.tasks.Task

object IntegrityManagerFactory {
  @JvmStatic fun createStandard(context: Context): StandardIntegrityManager = StandardIntegrityManager()
}

class StandardIntegrityManager {
  fun prepareIntegrityToken(request: PrepareIntegrityTokenRequest): Task<StandardIntegrityTokenProvider> =
    Task.forResult(StandardIntegrityTokenProvider(request.cloudProjectNumber))

  class PrepareIntegrityTokenRequest private constructor(val cloudProjectNumber: Long) {
    class Builder {
      private var cloudProjectNumber = 0L

      fun setCloudProjectNumber(number: Long) = apply { cloudProjectNumber = number }
      fun build() = PrepareIntegrityTokenRequest(cloudProjectNumber)
    }

    companion object {
      @JvmStatic fun builder() = Builder()
    }
  }

  class StandardIntegrityTokenRequest private constructor(val requestHash: String?) {
    class Builder {
      private var requestHash: String? = null

      fun setRequestHash(hash: String?) = apply { requestHash = hash }
      fun build() = StandardIntegrityTokenRequest(requestHash)
    }

    companion object {
      @JvmStatic fun builder() = Builder()
    }
  }

  class StandardIntegrityTokenProvider(private val cloudProjectNumber: Long) {
    fun request(request: StandardIntegrityTokenRequest): Task<StandardIntegrityToken> =
      Task.forResult(StandardIntegrityToken("integrity:$cloudProjectNumber:${request.requestHash}"))
  }

  class StandardIntegrityToken(private val token: String) {
    fun token() = token
  }
}
