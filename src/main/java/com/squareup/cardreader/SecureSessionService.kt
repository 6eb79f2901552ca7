package com.squareup.cardreader

import com.squareup.server.AcceptedResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's end of a reader's secure session: each message the reader sends is answered with one for the reader. */
interface SecureSessionService {
  @POST("/1.0/secure-session/exchange")
  fun exchange(@Body request: SecureSessionRequest): AcceptedResponse<SecureSessionResponse>
}

/** [reader_message]: the reader's message for the server, base64. */
class SecureSessionRequest(val reader_message: String)

/** [server_message]: the server's message for the reader, base64. */
class SecureSessionResponse(val server_message: String?)
