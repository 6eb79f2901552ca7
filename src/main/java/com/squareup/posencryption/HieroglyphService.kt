package com.squareup.posencryption

import com.squareup.server.AcceptedResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** Hands this device the PIN (Hieroglyph) key, wrapped under a key pair the device made in its key store. */
interface HieroglyphService {
  @POST("/1.0/hieroglyph/keys")
  fun provisionKey(@Body request: ProvisionKeyRequest): AcceptedResponse<ProvisionKeyResponse>
}

/** [wrapping_public_key]: base64 X.509 key the server wraps the PIN key under; [minesweeper_ticket] base64. */
class ProvisionKeyRequest(
  val wrapping_public_key: String,
  val minesweeper_ticket: String?,
  val vwix_key_enabled: Boolean
)

/** [wrapped_key]: base64 ASN.1 SecureKeyWrapper (Android secure key import); [expires_at] epoch ms. */
class ProvisionKeyResponse(val key_id: String?, val wrapped_key: String?, val expires_at: Long?)
