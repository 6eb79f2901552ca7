package com.squareup.protos.interpol.service

import com.google.gson.annotations.SerializedName
import com.google.protobuf.ByteString
import com.squareup.protos.interpol.Interpol

/** Interpol's attestation service messages. */
object Service {
  /** Asks for a nonce to attest [device_id] with. */
  class ChallengeRequest private constructor(
    @SerializedName("platform") val platform: Interpol.Platform?,
    @SerializedName("device_id") val deviceId: String?,
  ) {
    class Builder {
      private var platform: Interpol.Platform? = null
      private var deviceId: String? = null

      fun setPlatform(value: Interpol.Platform) = apply { platform = value }
      fun setDeviceId(value: String) = apply { deviceId = value }
      fun build() = ChallengeRequest(platform, deviceId)
    }

    companion object {
      @JvmStatic fun newBuilder() = Builder()
    }
  }

  /** The nonce to attest with, the cloud project to attest to, and when the nonce was made. */
  class ChallengeResponse(
    @SerializedName("play_integrity_cloud_project") val playIntegrityCloudProject: Long,
    @SerializedName("nonce") val nonce: ByteString?,
    @SerializedName("nonce_created_at_ms") val nonceCreatedAtMs: Long,
  )
}
