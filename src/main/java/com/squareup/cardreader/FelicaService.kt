package com.squareup.cardreader

import com.squareup.server.AcceptedResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The e-money (Felica) server: it answers the messages a reader's e-money transaction has for it. */
interface FelicaService {
  @POST("/1.0/felica/relay")
  fun relay(@Body request: FelicaRelayRequest): AcceptedResponse<FelicaRelayResponse>
}

/** [data]: the reader's message, base64. */
class FelicaRelayRequest(val transaction_id: String, val data: String)

/** [data]: the answer for the reader, base64; [payment_id]: the payment the server recorded once it approved one. */
class FelicaRelayResponse(val data: String?, val payment_id: String?)
