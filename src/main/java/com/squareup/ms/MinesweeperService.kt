package com.squareup.ms

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Exchanges the security library's device data for a ticket that vouches for this device. */
interface MinesweeperService {
  @POST("1.0/minesweeper/ticket")
  fun ticket(@Body request: TicketRequest): Call<TicketResponse>

  /** The library's data, base64. */
  data class TicketRequest(val data: String)

  /** The ticket, base64; null when the server issued none. */
  data class TicketResponse(val ticket: String?)
}
