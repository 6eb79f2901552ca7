package com.squareup.playintegritywrapper

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.protobuf.ByteString
import com.squareup.protos.interpol.service.Service
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The device id attestation is asked for. */
interface DeviceIdProvider {
  fun getID(): String
}

/** Interpol, the server side of device attestation. */
interface InterpolService {
  @POST("/1.0/interpol/challenge")
  suspend fun challenge(@Body request: Service.ChallengeRequest): Response<Service.ChallengeResponse>
}

/** A Retrofit for Interpol at [url]; bytes travel as base64. */
fun defaultRetrofit(url: String = "https://api.squareup.com/"): Retrofit = Retrofit.Builder()
  .baseUrl(url)
  .addConverterFactory(
    GsonConverterFactory.create(
      GsonBuilder().registerTypeAdapter(ByteString::class.java, object : TypeAdapter<ByteString>() {
        override fun write(out: JsonWriter, value: ByteString?) {
          out.value(value?.let { java.util.Base64.getEncoder().encodeToString(it.toByteArray()) })
        }

        override fun read(reader: JsonReader): ByteString = ByteString.copyFrom(java.util.Base64.getDecoder().decode(reader.nextString()))
      }).create()
    )
  )
  .build()

/** Holds what attestation learned, for whoever reports it (the latest token, when its nonce was made, Play services' status). */
class PlayIntegrityWrapper(val runner: PlayIntegrityRunner) {
  companion object {
    @Volatile var gmsApiStatus: Int? = null
      private set
    @Volatile var attestTimestamp: Long? = null
      private set
    @Volatile var latestIntegrityToken: String? = null
      private set

    @JvmStatic fun setGmsApiStatus(status: Int) {
      gmsApiStatus = status
    }

    @JvmStatic fun setAttestTimestamp(timestamp: Long) {
      attestTimestamp = timestamp
    }

    @JvmStatic fun setLatestIntegrityToken(token: String?) {
      latestIntegrityToken = token
    }
  }
}
