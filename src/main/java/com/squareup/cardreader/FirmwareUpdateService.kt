package com.squareup.cardreader

import com.squareup.server.AcceptedResponse
import okio.ByteString
import retrofit2.http.Body
import retrofit2.http.POST

/** The firmware server: the update a reader needs to go from the version it runs, if there is one. */
interface FirmwareUpdateService {
  @POST("/1.0/firmware/update")
  fun update(@Body request: FirmwareUpdateRequest): AcceptedResponse<FirmwareUpdateResponse>
}

/** The reader asking, by its serial number and the firmware version it runs. */
class FirmwareUpdateRequest(
  @JvmField val serial_number: String?,
  @JvmField val firmware_version: String,
)

/** The version to install and its image; both are absent when the reader needs nothing. */
class FirmwareUpdateResponse(
  @JvmField val firmware_version: String?,
  @JvmField val image: ByteString?,
)
