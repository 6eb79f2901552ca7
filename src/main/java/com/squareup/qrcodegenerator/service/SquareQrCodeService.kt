package com.squareup.qrcodegenerator.service

import com.squareup.server.AcceptedResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's QR code image service: renders [QrCodeRequest.data] as a PNG. */
interface SquareQrCodeService {
  @POST("/1.0/qr-codes")
  fun generateQrCode(@Body request: QrCodeRequest): AcceptedResponse<QrCodeResponse>
}

class QrCodeRequest(val data: String, val size_px: Int)

/** [png]: the image, base64. */
class QrCodeResponse(val png: String?)
