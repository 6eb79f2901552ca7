// Stand-in for the payment processor and sign-in service (the connect and API hosts), which can't be had here.
// A plain HTTP server on 127.0.0.1 for the endpoints the SDK's service interfaces call: it keeps what it is sent
// (sellers, locations, sessions, payments, proposals, refunds, uploads) and answers from it, with only the fields the
// SDK reads. Not a rebuild of the real services.
package com.squareup.sdk.mobilepayments.testserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

class LocalPaymentServer : Closeable {
  class Seller(
    val accessToken: String,
    val locationId: String,
    val merchantToken: String,
    val name: String,
    val country: String,
    val currency: String,
  )

  private class Session(val token: String, val seller: Seller)

  private class Reply(val status: Int, val body: JsonElement)

  private class Failure(val status: Int, val category: String, val code: String, val detail: String, val field: String? = null) :
    RuntimeException(detail)

  private val gson = GsonBuilder().disableHtmlEscaping().create()
  private val lock = Any()
  private val sellers = mutableListOf<Seller>()
  private val authCodes = mutableMapOf<String, Pair<Seller, Instant>>()
  private val sessions = mutableMapOf<String, Session>()
  private val payments = linkedMapOf<String, JsonObject>()
  private val paymentSellers = mutableMapOf<String, Seller>()
  private val idempotency = mutableMapOf<String, String>()
  private val proposals = linkedMapOf<String, JsonObject>()
  private val refunds = linkedMapOf<String, JsonObject>()
  private val flags = mutableMapOf<String, Any>()
  private val uploadsByPath = mutableMapOf<String, MutableList<JsonElement>>()
  private val qrCodes = mutableMapOf<String, Pair<Seller?, JsonObject>>()
  private val pushPayments = linkedMapOf<String, JsonObject>()
  private val pushPaymentSellers = mutableMapOf<String, Seller>()
  private val ebtCards = EbtCards()
  private val felica = FelicaRoutes { seller, payment -> payment.str("id")!!.let { payments[it] = payment; paymentSellers[it] = seller } }
  private val random = SecureRandom()

  /** The readers' secure sessions (refused with HTTP 403 while set to refuse). */
  val secureSessions = SecureSessionRoutes()

  /** While set, PIN key requests are denied (HTTP 403), as for a device the server doesn't trust. */
  @Volatile var hieroglyphKeysDenied: Boolean = false
  private var server: HttpServer? = null

  private val storeAndForwardKeys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
  private val storeAndForwardExpiry: Instant = Instant.now().plus(30, ChronoUnit.DAYS)
  private val storeAndForwardCertificate: ByteArray = selfSignedCertificate(storeAndForwardKeys, storeAndForwardExpiry)

  /** The private half of the store-and-forward key the account status hands out (to read uploaded payloads). */
  val storeAndForwardPrivateKey: PrivateKey get() = storeAndForwardKeys.private

  /** Every call received, as "METHOD /path". */
  val requests: MutableList<String> = CopyOnWriteArrayList()

  /** The headers of each call in [requests] (names in lower case), in the same order. */
  val requestHeaders: MutableList<Map<String, String>> = CopyOnWriteArrayList()

  /** The seller every server knows from the start. */
  val defaultSeller: Seller = addSeller(DEFAULT_ACCESS_TOKEN, DEFAULT_LOCATION_ID, DEFAULT_MERCHANT_TOKEN, "Local Seller")

  fun addSeller(
    accessToken: String,
    locationId: String,
    merchantToken: String = "M-$locationId",
    name: String = "Seller $locationId",
    country: String = "US",
    currency: String = "USD",
  ): Seller = Seller(accessToken, locationId, merchantToken, name, country, currency).also { synchronized(lock) { sellers += it } }

  /** A session for [seller] as if it had signed in: its token is the bearer for the calls after sign-in. */
  fun sessionFor(seller: Seller = defaultSeller): String = synchronized(lock) {
    val token = "sess-" + UUID.randomUUID()
    sessions[token] = Session(token, seller)
    token
  }

  /** The PIN the server read from the block sent for the EBT payment or refund [id], or null. */
  fun ebtPin(id: String): String? = synchronized(lock) { ebtCards.pins[id] }

  fun pushPayment(id: String): JsonObject? = synchronized(lock) { pushPayments[id]?.deepCopy() }

  /**
   * The buyer acts on a shown QR code (by its transaction id) or a push payment request (by its id):
   * it is SCANNED, then paid with [wallet] or [cashtag] when [approve] is true, DECLINED when false,
   * left SCANNED when null. A paid one gets a COMPLETED payment (also in [payments]).
   */
  fun scanQr(id: String, wallet: String? = null, cashtag: String? = null, approve: Boolean? = true): JsonObject = synchronized(lock) {
    val push = pushPayments[id] ?: qrCodes[id]?.let { (seller, qr) -> newPushPayment(id, seller ?: defaultSeller, qr) }
      ?: throw IllegalArgumentException("No QR code or push payment $id")
    if (push.str("status") !in setOf("PENDING", "SCANNED")) return push.deepCopy()
    push.addProperty("status", "SCANNED")
    when (approve) {
      true -> {
        val seller = pushPaymentSellers.getValue(id)
        val paymentId = UUID.randomUUID().toString().replace("-", "").take(24)
        val payment = JsonObject().apply {
          addProperty("id", paymentId)
          addProperty("status", "COMPLETED")
          addProperty("location_id", seller.locationId)
          add("amount_money", push.get("amount_money"))
          addProperty("source_type", "WALLET")
          (wallet ?: push.str("buyer_wallet"))?.let { addProperty("wallet_brand", it) }
          (cashtag ?: push.str("buyer_cashtag"))?.let { addProperty("buyer_cashtag", it) }
          addProperty("created_at", Instant.now().toString())
          addProperty("updated_at", Instant.now().toString())
        }
        payments[paymentId] = payment
        paymentSellers[paymentId] = seller
        push.addProperty("status", "COMPLETED")
        push.add("payment", payment)
      }
      false -> push.addProperty("status", "DECLINED")
      null -> Unit
    }
    push.deepCopy()
  }

  fun setFlag(name: String, value: Any) {
    synchronized(lock) { flags[name] = value }
  }

  fun payment(id: String): JsonObject? = synchronized(lock) { payments[id]?.deepCopy() }

  fun payments(): List<JsonObject> = synchronized(lock) { payments.values.map { it.deepCopy() } }

  fun refundsOf(paymentId: String): List<JsonObject> =
    synchronized(lock) { refunds.values.filter { it.str("payment_id") == paymentId }.map { it.deepCopy() } }

  fun uploads(path: String): List<JsonElement> = synchronized(lock) { uploadsByPath[path].orEmpty().toList() }

  fun start(): LocalPaymentServer {
    val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    http.createContext("/") { exchange -> handle(exchange) }
    // A daemon thread, so that a server a test forgets to close doesn't keep the JVM alive.
    http.executor = Executors.newSingleThreadExecutor { Thread(it, "LocalPaymentServer").apply { isDaemon = true } }
    http.start()
    server = http
    return this
  }

  val port: Int get() = checkNotNull(server) { "not started" }.address.port

  /** The base URL for both the connect and the API host, with a trailing slash. */
  val baseUrl: String get() = "http://127.0.0.1:$port/"

  override fun close() {
    server?.stop(0)
    server = null
  }

  private fun handle(exchange: HttpExchange) {
    exchange.use {
      val method = it.requestMethod
      val path = it.requestURI.path
      requestHeaders += it.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.last() }
      requests += "$method $path"
      val raw = it.requestBody.readBytes()
      val gzipped = it.requestHeaders.getFirst("Content-Encoding").equals("gzip", ignoreCase = true)
      val text = (if (gzipped) GZIPInputStream(raw.inputStream()).readBytes() else raw).toString(Charsets.UTF_8)
      val reply = try {
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text)
        synchronized(lock) { route(method, path, it.requestHeaders.getFirst("Authorization"), body) }
      } catch (f: Failure) {
        Reply(f.status, errors(f))
      } catch (e: com.google.gson.JsonParseException) {
        Reply(400, errors(Failure(400, INVALID_REQUEST, BAD_REQUEST, "Malformed JSON: ${e.message}")))
      } catch (e: RuntimeException) {
        // A body of the wrong shape (e.g. a string where a number belongs) is the caller's fault.
        Reply(400, errors(Failure(400, INVALID_REQUEST, BAD_REQUEST, "Unreadable request: $e")))
      }
      val bytes = gson.toJson(reply.body).toByteArray()
      it.responseHeaders.add("Content-Type", "application/json")
      it.sendResponseHeaders(reply.status, bytes.size.toLong())
      it.responseBody.write(bytes)
    }
  }

  private fun route(method: String, path: String, auth: String?, body: JsonElement): Reply {
    val parts = path.trim('/').split('/')
    val obj = body as? JsonObject ?: JsonObject()
    return when {
      method == "POST" && path == "/mobile/authorization-code" -> createAuthorizationCode(sellerByAccessToken(auth), obj)
      method == "POST" && path == "/mobile/authorize" -> authorize(obj)
      method == "POST" && path == "/mobile/deauthorize" -> {
        sessions.remove(session(auth).token)
        ok(JsonObject())
      }
      method == "GET" && parts.size == 3 && path.startsWith("/v2/locations/") -> getLocation(auth, parts[2])
      path == "/1.0/account/status" -> ok(accountStatus(session(auth).seller))
      path.startsWith("/services/squareup.feature.relay.flags.service.FlagsService/GetFlags") -> ok(getFlags(obj, sessionOrNull(auth)?.seller))
      method == "POST" && path == "/1.0/interpol/challenge" -> interpolChallenge(path, obj)
      // The SDK asks for QR images over its unauthenticated client: a session names the seller when given,
      // else the first signed-in seller to follow the code claims it.
      method == "POST" && path == "/1.0/qr-codes" -> qrCode(sessionOrNull(auth)?.seller, obj)
      path.startsWith("/v2/push-payments") -> pushPaymentRoute(method, parts, session(auth).seller, obj)
      method == "POST" && path == "/1.0/hieroglyph/keys" -> hieroglyphKey(session(auth).seller, obj)
      method == "POST" && path == DAMAGED_READER_PATH -> reportDamagedReader(session(auth).seller, obj)
      method == "POST" && path == SecureSessionRoutes.PATH -> {
        session(auth)
        secureSessions.exchange(obj)?.let(::ok) ?: throw Failure(403, "AUTHENTICATION_ERROR", "FORBIDDEN", "Session refused")
      }
      method == "POST" && path == FirmwareUpdateRoutes.PATH -> session(auth).let { ok(FirmwareUpdateRoutes.update(obj)) }
      method == "POST" && path == OFFLINE_PATH -> uploadOffline(session(auth).seller, obj)
      method == "POST" && path in UPLOAD_PATHS -> {
        uploadsByPath.getOrPut(path) { mutableListOf() } += body
        ok(JsonObject())
      }
      method == "POST" && path == FelicaRoutes.PATH -> ok(felica.relay(session(auth).seller, obj))
      path.startsWith("/v2/payments/proposals") -> proposalRoute(method, parts, session(auth).seller, obj)
      path.startsWith("/v2/payments") -> paymentRoute(method, parts, session(auth).seller, obj)
      path.startsWith("/v2/refunds") -> refundRoute(method, parts, session(auth).seller, obj)
      else -> throw Failure(404, INVALID_REQUEST, NOT_FOUND, "No endpoint $method $path")
    }
  }

  // Sign-in.

  /** The token of a "Bearer" or "Session" authorization header. */
  private fun bearer(auth: String?): String =
    listOf("Bearer ", "Session ").firstOrNull { auth?.startsWith(it) == true }
      ?.let { auth!!.removePrefix(it).trim() }?.takeIf { it.isNotEmpty() }
      ?: throw unauthorized("Missing bearer token")

  private fun sellerByAccessToken(auth: String?): Seller {
    val token = bearer(auth)
    return sellers.firstOrNull { it.accessToken == token } ?: throw unauthorized("Unknown access token")
  }

  /** The signed-in session the header names, for calls that are also made signed out. */
  private fun sessionOrNull(auth: String?): Session? = runCatching { session(auth) }.getOrNull()

  private fun session(auth: String?): Session {
    val token = bearer(auth)
    return sessions[token] ?: throw unauthorized("Unknown or expired session")
  }

  /**
   * Any known access token can create a code here. Square's mobile authorization endpoint also
   * requires the token to carry the PAYMENTS_WRITE_IN_PERSON permission.
   */
  private fun createAuthorizationCode(seller: Seller, body: JsonObject): Reply {
    val locationId = body.str("location_id") ?: throw badRequest("location_id is required", "location_id")
    val located = sellers.firstOrNull { it.accessToken == seller.accessToken && it.locationId == locationId }
      ?: throw Failure(404, INVALID_REQUEST, NOT_FOUND, "Location $locationId not found", "location_id")
    val code = "sq0acp-" + UUID.randomUUID()
    val expiresAt = Instant.now().plus(1, ChronoUnit.HOURS)
    authCodes[code] = located to expiresAt
    return ok(JsonObject().apply {
      addProperty("authorization_code", code)
      addProperty("expires_at", expiresAt.toString())
    })
  }

  private fun authorize(body: JsonObject): Reply {
    val code = body.str("authorization_code") ?: body.str("code") ?: throw badRequest("authorization_code is required", "authorization_code")
    val (seller, expiresAt) = authCodes.remove(code) ?: throw unauthorized("Unknown or used authorization code")
    if (Instant.now().isAfter(expiresAt)) throw unauthorized("Authorization code expired")
    val token = "sess-" + UUID.randomUUID()
    sessions[token] = Session(token, seller)
    return ok(JsonObject().apply {
      addProperty("session_token", token)
      addProperty("merchant_token", seller.merchantToken)
      addProperty("location_token", seller.locationId)
      addProperty("expires_at", Instant.now().plus(30, ChronoUnit.DAYS).toString())
    })
  }

  private fun getLocation(auth: String?, locationId: String): Reply {
    val token = bearer(auth)
    val caller = sessions[token]?.seller ?: sellers.firstOrNull { it.accessToken == token } ?: throw unauthorized("Unknown token")
    // The location id must match literally, so "main" has no special meaning here. Square's
    // RetrieveLocation accepts "main" for the seller's main location.
    val seller = sellers.firstOrNull { it.locationId == locationId && it.merchantToken == caller.merchantToken }
      ?: throw Failure(404, INVALID_REQUEST, NOT_FOUND, "Location $locationId not found")
    return ok(JsonObject().apply {
      add("location", JsonObject().apply {
        addProperty("id", seller.locationId)
        addProperty("name", seller.name)
        addProperty("merchant_id", seller.merchantToken)
        addProperty("country", seller.country)
        addProperty("currency", seller.currency)
        addProperty("status", "ACTIVE")
      })
    })
  }

  private fun accountStatus(seller: Seller): JsonObject = JsonObject().apply {
    addProperty("success", true)
    addProperty("server_time", Instant.now().toString())
    add("user", JsonObject().apply {
      addProperty("token", seller.locationId)
      addProperty("merchant_token", seller.merchantToken)
      addProperty("name", seller.name)
      addProperty("subunit_name", seller.name)
      addProperty("mcc", 5999)
      addProperty("eligible_for_square_card_processing", true)
      add("merchant_key", JsonObject().apply {
        addProperty("master_key_id", 1)
        addProperty("timestamp", 0L)
        addProperty("key", seller.merchantToken.toByteArray().joinToString("") { "%02x".format(it) })
      })
      add("locale", JsonObject().apply { addProperty("country_code", seller.country) })
    })
    add("store_and_forward_key", JsonObject().apply {
      addProperty("bletchley_key_id", STORE_AND_FORWARD_KEY_ID)
      addProperty("expiration", storeAndForwardExpiry.toString())
      addProperty("raw_certificate", Base64.getEncoder().encodeToString(storeAndForwardCertificate))
    })
    add("store_and_forward_user_credential", JsonObject().apply {
      addProperty("version", "1")
      addProperty("signed_logged_in_user", Base64.getEncoder().encodeToString("${seller.merchantToken}/${seller.locationId}".toByteArray()))
    })
    add("limits", JsonObject().apply { addProperty("currency_code", seller.currency) })
    add("preferences", JsonObject().apply { addProperty("ebt_enabled_for_unit", seller.country == "US") })
    add("features", JsonObject().apply {
      addProperty("eligible_for_square_card_processing", true)
      addProperty("use_r12", true)
      addProperty("use_r6", true)
      add("cardreaders", JsonObject().apply { addProperty("can_use_ecr", true) })
      add("paymentflow", JsonObject().apply {
        addProperty("accept_ebt_payments_rsdk2", seller.country == "US")
        addProperty("enable_offline_payments_rsdk2", true)
        addProperty("accept_qr_payments_rsdk2", true)
        addProperty("accept_house_account_payments_rsdk2", true)
        addProperty("accept_tap_to_pay_payments_rsdk2", true)
        addProperty("emv_store_and_forward", true)
      })
      // The reader-library and firmware flags the seller's readers start with.
      add("libcardreader", JsonObject().apply { addProperty("cvm_limits_${seller.country.lowercase()}", true) })
      add("readerfw", JsonObject().apply { addProperty("store_and_forward", true) })
    })
  }

  // Feature flags: each requested flag answered from setFlag.

  /** Flag values; a signed-in session's request leaves its own targets out, and they are the session's seller. */
  private fun getFlags(body: JsonObject, seller: Seller?): JsonObject {
    val answers = JsonArray()
    for (request in body.getAsJsonArray("flag_requests") ?: JsonArray()) {
      val name = request.asJsonObject.str("flag_name") ?: continue
      answers.add(JsonObject().apply {
        addProperty("flag_name", name)
        val userToken = request.asJsonObject.get("user_token")?.asJsonObject?.deepCopy()
        if (userToken != null && userToken.str("token") == null && seller != null) {
          userToken.addProperty("token", if (userToken.str("type") == "UNIT") seller.locationId else seller.merchantToken)
        }
        userToken?.let { add("user_token", it) }
        when (val value = flags[name]) {
          null -> addProperty("status", "NOT_FOUND")
          is Boolean -> { addProperty("status", "SUCCESS"); addProperty("flag_type", "BOOLEAN"); addProperty("bool_value", value) }
          is Int, is Long -> { addProperty("status", "SUCCESS"); addProperty("flag_type", "INTEGER"); addProperty("int_value", (value as Number).toInt()) }
          is Number -> { addProperty("status", "SUCCESS"); addProperty("flag_type", "DOUBLE"); addProperty("double_value", value.toDouble()) }
          else -> { addProperty("status", "SUCCESS"); addProperty("flag_type", "STRING"); addProperty("string_value", value.toString()) }
        }
      })
    }
    return JsonObject().apply { add("flag_responses", answers) }
  }

  /** A Play Integrity challenge: a fresh nonce for the device to attest with (the request is kept). */
  private fun interpolChallenge(path: String, body: JsonObject): Reply {
    body.str("device_id") ?: throw badRequest("device_id is required", "device_id")
    uploadsByPath.getOrPut(path) { mutableListOf() } += body
    return ok(JsonObject().apply {
      addProperty("play_integrity_cloud_project", PLAY_INTEGRITY_CLOUD_PROJECT)
      addProperty("nonce", Base64.getEncoder().encodeToString(ByteArray(24).also(random::nextBytes)))
      addProperty("nonce_created_at_ms", System.currentTimeMillis())
    })
  }

  // QR codes and push payments.

  /** A PNG of the QR code for `data`; a buyer link names the transaction a wallet may later pay (see [scanQr]). */
  private fun qrCode(seller: Seller?, body: JsonObject): Reply {
    val data = body.str("data") ?: throw badRequest("data is required", "data")
    val size = (body.get("size_px")?.asInt ?: 256).coerceIn(21, 1024)
    val link = URI(data)
    val transactionId = link.path?.substringAfter("/pay/qr/", "")?.takeIf { it.isNotEmpty() && !it.contains('/') }
    if (transactionId != null) {
      val query = link.rawQuery.orEmpty().split('&').mapNotNull { p -> p.split('=', limit = 2).takeIf { it.size == 2 } }
        .associate { (k, v) -> k to v }
      val qr = JsonObject().apply {
        addProperty("type", query["type"] ?: "MULTI_QR")
        val amount = query["amount"]?.toLongOrNull() ?: throw badRequest("The buyer link names no amount", "data")
        add("amount_money", moneyJson(amount, query["currency"] ?: (seller ?: defaultSeller).currency))
      }
      qrCodes[transactionId] = seller to qr
    }
    val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
    val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    return ok(JsonObject().apply { addProperty("png", Base64.getEncoder().encodeToString(png)) })
  }

  private fun newPushPayment(id: String, seller: Seller, request: JsonObject): JsonObject {
    val push = JsonObject().apply {
      addProperty("id", id)
      addProperty("status", "PENDING")
      addProperty("expires_at", Instant.now().plus(PUSH_PAYMENT_MINUTES, ChronoUnit.MINUTES).toEpochMilli())
      add("amount_money", request.get("amount_money"))
      addProperty("type", request.str("type"))
      request.str("buyer_cashtag")?.let { addProperty("buyer_cashtag", it) }
      request.str("buyer_wallet")?.let { addProperty("buyer_wallet", it) }
    }
    pushPayments[id] = push
    pushPaymentSellers[id] = seller
    return push
  }

  private fun pushPaymentRoute(method: String, parts: List<String>, seller: Seller, body: JsonObject): Reply {
    if (method == "POST" && parts.size == 2) {
      val key = body.str("idempotency_key") ?: throw badRequest("idempotency_key is required", "idempotency_key")
      idempotency["push/${seller.merchantToken}/$key"]?.let { id -> return ok(JsonObject().apply { add("push_payment", pushPayments.getValue(id)) }) }
      if ((money(body, "amount_money", seller) ?: throw badRequest("amount_money is required", "amount_money")) <= 0) {
        throw badRequest("amount_money must be positive", "amount_money")
      }
      if (body.str("type") !in setOf("CASH_APP", "MULTI_QR")) throw badRequest("type must be CASH_APP or MULTI_QR", "type")
      val push = newPushPayment("push-" + UUID.randomUUID(), seller, body)
      idempotency["push/${seller.merchantToken}/$key"] = push.str("id")!!
      return ok(JsonObject().apply { add("push_payment", push) })
    }
    val id = parts.getOrNull(2).takeIf { method == "GET" && parts.size == 3 }
    val push = id?.let { pushPayments[it] ?: qrCodes[it]?.let { (s, qr) -> newPushPayment(it, s ?: seller, qr) } }
      ?.takeIf { pushPaymentSellers[id]?.merchantToken == seller.merchantToken }
      ?: throw Failure(404, INVALID_REQUEST, NOT_FOUND, "Push payment $id not found")
    if (push.str("status") in setOf("PENDING", "SCANNED") && System.currentTimeMillis() >= push.get("expires_at").asLong) {
      push.addProperty("status", "EXPIRED")
    }
    return ok(JsonObject().apply { add("push_payment", push) })
  }

  // PIN keys: an AES-256 key per request, wrapped for Android's secure key import under the caller's RSA key.

  private fun hieroglyphKey(seller: Seller, body: JsonObject): Reply {
    if (hieroglyphKeysDenied) throw Failure(403, "AUTHENTICATION_ERROR", "INSUFFICIENT_PERMISSIONS", "This device may not receive PIN keys")
    val wrapping = try {
      KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(body.str("wrapping_public_key"))))
    } catch (e: Exception) {
      throw badRequest("wrapping_public_key is not a base64 X.509 RSA key", "wrapping_public_key")
    }
    val pinKey = ByteArray(32).also(random::nextBytes)
    val transportKey = ByteArray(32).also(random::nextBytes)
    val iv = ByteArray(12).also(random::nextBytes)
    val encryptedTransportKey = Cipher.getInstance("RSA/ECB/OAEPPadding").run {
      init(Cipher.ENCRYPT_MODE, wrapping, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT))
      doFinal(transportKey)
    }
    // KeyDescription: RAW key format; AES-256 for encrypt/decrypt, ECB/CBC, no padding or PKCS7, no user auth.
    val ints = { values: IntArray -> der(0x31, values.fold(ByteArray(0)) { acc, v -> acc + der(0x02, byteArrayOf(v.toByte())) }) }
    val authorizations = der(0xa1, ints(intArrayOf(0, 1))) + der(0xa2, der(0x02, byteArrayOf(32))) +
      der(0xa3, der(0x02, byteArrayOf(0x01, 0x00))) + der(0xa4, ints(intArrayOf(1, 2))) + der(0xa6, ints(intArrayOf(1, 64))) +
      byteArrayOf(0xbf.toByte(), 0x83.toByte(), 0x77, 0x02, 0x05, 0x00)
    val keyDescription = der(0x30, der(0x02, byteArrayOf(3)) + der(0x30, authorizations))
    val sealed = Cipher.getInstance("AES/GCM/NoPadding").run {
      init(Cipher.ENCRYPT_MODE, SecretKeySpec(transportKey, "AES"), GCMParameterSpec(128, iv))
      updateAAD(keyDescription)
      doFinal(pinKey)
    }
    val wrapper = der(0x30, der(0x02, byteArrayOf(0)) + der(0x04, encryptedTransportKey) + der(0x04, iv) + keyDescription +
      der(0x04, sealed.copyOfRange(0, sealed.size - 16)) + der(0x04, sealed.copyOfRange(sealed.size - 16, sealed.size)))
    val keyId = "pin-key-" + UUID.randomUUID()
    ebtCards.keyIssued(pinKey, body.str("minesweeper_ticket")?.let(Base64.getDecoder()::decode))
    return ok(JsonObject().apply {
      addProperty("key_id", keyId)
      addProperty("wrapped_key", Base64.getEncoder().encodeToString(wrapper))
      addProperty("expires_at", Instant.now().plus(1, ChronoUnit.DAYS).toEpochMilli())
    })
  }

  /** A reader's tamper report: kept, and answered with what the seller should do with the reader. */
  private fun reportDamagedReader(seller: Seller, body: JsonObject): Reply {
    if (body.str("tamper_data_message_bytes").isNullOrEmpty()) throw badRequest("tamper_data_message_bytes is required", "tamper_data_message_bytes")
    uploadsByPath.getOrPut(DAMAGED_READER_PATH) { mutableListOf() } += body.deepCopy().apply { addProperty("merchant_token", seller.merchantToken) }
    return ok(JsonObject().apply {
      add("status", JsonObject().apply {
        addProperty("localized_title", "Reader damaged")
        addProperty("localized_description", "This reader can no longer take payments. Contact support for a replacement.")
      })
      addProperty("warranty_url", "${baseUrl}warranty")
    })
  }

  /** Store-and-forward uploads: each payment is kept once per payment_id (a repeat is reported again as uploaded). */
  private fun uploadOffline(seller: Seller, body: JsonObject): Reply {
    val results = JsonArray()
    for (entry in body.getAsJsonArray("payments") ?: throw badRequest("payments is required", "payments")) {
      val payment = entry as? JsonObject ?: throw badRequest("payments holds objects", "payments")
      val id = payment.str("payment_id") ?: throw badRequest("payment_id is required", "payments.payment_id")
      if (payment.str("encrypted_payload").isNullOrEmpty()) throw badRequest("encrypted_payload is required", "payments.encrypted_payload")
      val kept = uploadsByPath.getOrPut(OFFLINE_PATH) { mutableListOf() }
      if (kept.none { (it as JsonObject).str("payment_id") == id }) {
        kept += payment.deepCopy().apply { addProperty("merchant_token", seller.merchantToken) }
      }
      results.add(JsonObject().apply { addProperty("payment_id", id); addProperty("status", "UPLOADED") })
    }
    return ok(JsonObject().apply { add("results", results) })
  }

  // Payments.

  private fun paymentRoute(method: String, parts: List<String>, seller: Seller, body: JsonObject): Reply {
    if (parts.size == 2 && method == "POST") return createPayment(seller, body)
    val payment = parts.getOrNull(2)?.let { id -> payments[id]?.takeIf { paymentSellers[id]?.merchantToken == seller.merchantToken } }
      ?: throw Failure(404, INVALID_REQUEST, NOT_FOUND, "Payment ${parts.getOrNull(2)} not found")
    return when {
      parts.size == 3 && method == "GET" -> ok(JsonObject().apply { add("payment", payment) })
      parts.size == 4 && method == "POST" && parts[3] == "emv_data" -> {
        if (payment.str("status") != "APPROVED") throw badRequest("Payment is ${payment.str("status")}, not APPROVED")
        val emv = body.str("encrypted_emv_data") ?: throw badRequest("encrypted_emv_data is required", "encrypted_emv_data")
        touch(payment)
        ok(JsonObject().apply { add("payment", payment); addProperty("encrypted_emv_data", emv) })
      }
      parts.size == 4 && method == "POST" && parts[3] == "complete" -> {
        when (payment.str("status")) {
          "APPROVED" -> setStatus(payment, "COMPLETED", "CAPTURED")
          "COMPLETED" -> Unit
          else -> throw badRequest("Payment is ${payment.str("status")} and can't be completed")
        }
        ok(JsonObject().apply { add("payment", payment) })
      }
      parts.size == 4 && method == "POST" && parts[3] == "cancel" -> {
        if (payment.str("status") != "APPROVED") throw badRequest("Payment is ${payment.str("status")} and can't be canceled")
        setStatus(payment, "CANCELED", "VOIDED")
        ok(JsonObject().apply { add("payment", payment) })
      }
      else -> throw Failure(404, INVALID_REQUEST, NOT_FOUND, "No endpoint $method /${parts.joinToString("/")}")
    }
  }

  private fun createPayment(seller: Seller, body: JsonObject): Reply {
    val key = body.str("idempotency_key") ?: throw badRequest("idempotency_key is required", "idempotency_key")
    // A repeated idempotency key returns the stored payment whatever the rest of the body says.
    // Square's Payments API instead refuses a key reused with different parameters, with the
    // IDEMPOTENCY_KEY_REUSED error.
    idempotency["${seller.merchantToken}/$key"]?.let { id -> return ok(JsonObject().apply { add("payment", payments.getValue(id)) }) }
    val sourceId = body.str("source_id") ?: throw badRequest("source_id is required", "source_id")
    val amount = money(body, "amount_money", seller) ?: throw badRequest("amount_money is required", "amount_money")
    if (amount < 0) throw badRequest("amount_money must not be negative", "amount_money")
    val tip = money(body, "tip_money", seller) ?: 0
    val locationId = body.str("location_id") ?: seller.locationId
    if (sellers.none { it.merchantToken == seller.merchantToken && it.locationId == locationId }) {
      throw Failure(400, INVALID_REQUEST, "INVALID_LOCATION", "Location $locationId is not the seller's", "location_id")
    }
    val id = UUID.randomUUID().toString().replace("-", "").take(24)
    val ebt = ebtCards.read(sourceId, id) { throw missingPin("source_id") }
    val now = Instant.now().toString()
    val payment = JsonObject().apply {
      addProperty("id", id)
      addProperty("created_at", now)
      addProperty("updated_at", now)
      add("amount_money", body.get("amount_money"))
      body.get("tip_money")?.let { add("tip_money", it) }
      body.get("app_fee_money")?.let { add("app_fee_money", it) }
      addProperty("location_id", locationId)
      body.str("order_id")?.let { addProperty("order_id", it) }
      body.str("reference_id")?.let { addProperty("reference_id", it) }
    }
    val autocomplete = body.get("autocomplete")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
    var declined = false
    when (sourceId) {
      "CASH" -> {
        val cash = body.getAsJsonObject("cash_details") ?: throw badRequest("cash_details is required for CASH", "cash_details")
        val supplied = money(cash, "buyer_supplied_money", seller) ?: throw badRequest("buyer_supplied_money is required", "cash_details.buyer_supplied_money")
        if (supplied < amount + tip) throw badRequest("buyer_supplied_money is less than the total", "cash_details.buyer_supplied_money")
        payment.addProperty("source_type", "CASH")
        payment.add("cash_details", JsonObject().apply {
          add("buyer_supplied_money", cash.get("buyer_supplied_money"))
          add("change_back_money", moneyJson(supplied - amount - tip, seller.currency))
        })
      }
      "EXTERNAL" -> {
        val external = body.getAsJsonObject("external_details") ?: throw badRequest("external_details is required for EXTERNAL", "external_details")
        if (external.str("type") == null || external.str("source") == null) throw badRequest("external_details needs type and source", "external_details")
        payment.addProperty("source_type", "EXTERNAL")
        payment.add("external_details", external)
      }
      else -> {
        val card = cardOf(sourceId)
        // A card that asks for its PIN is declined when its authorization carries no PIN block.
        val pinBlock = card?.remove("pin_block")?.asString
        declined = sourceId == DECLINED_NONCE || pinBlock == ""
        payment.addProperty("source_type", when {
          sourceId.startsWith("qr:") || sourceId.startsWith("wallet:") -> "WALLET"
          sourceId.startsWith("saof:") -> "SQUARE_ACCOUNT"
          else -> "CARD"
        })
        payment.add("card_details", JsonObject().apply {
          card?.let { add("card", it) }
          addProperty("status", if (declined) "FAILED" else if (autocomplete) "CAPTURED" else "AUTHORIZED")
          addProperty("entry_method", when {
            sourceId.startsWith("emv:") -> "EMV"
            sourceId.startsWith("contactless:") -> "CONTACTLESS"
            sourceId.startsWith("swipe:") -> "SWIPED"
            sourceId.startsWith("ccof:") -> "ON_FILE"
            else -> "KEYED"
          })
          addProperty("verification_method", if (!pinBlock.isNullOrEmpty() || ebt != null) "PIN" else "NONE")
          ebt?.let { addProperty("account_type", it.accountType) }
          addProperty("auth_result_code", if (declined) "" else id.take(6).uppercase())
        })
      }
    }
    // An APPROVED payment stays APPROVED here until the complete or cancel route is called,
    // because delay_duration and delay_action in the body are never read. Square, by contrast,
    // cancels an approved payment on its own once its delay runs out, or completes it when
    // delay_action is COMPLETE.
    payment.addProperty("status", if (declined) "FAILED" else if (autocomplete) "COMPLETED" else "APPROVED")
    payments[id] = payment
    paymentSellers[id] = seller
    idempotency["${seller.merchantToken}/$key"] = id
    proposals.values.firstOrNull { it.str("id") == body.str("reference_id") }?.let { proposal ->
      proposal.addProperty("payment_id", id)
      proposal.addProperty("status", "COMPLETED")
    }
    if (declined) {
      return Reply(400, errors(Failure(400, "PAYMENT_METHOD_ERROR", "GENERIC_DECLINE", "The card was declined")).apply { add("payment", payment) })
    }
    return ok(JsonObject().apply {
      add("payment", payment)
      // A card read on the reader gets the issuer's answer back for the reader: "00" approves.
      if (sourceId.startsWith("emv:") || sourceId.startsWith("contactless:")) {
        addProperty("encrypted_emv_data", Base64.getEncoder().encodeToString("00|${id.take(6).uppercase()}".toByteArray()))
      }
    })
  }

  /**
   * The card a read or keyed source describes: the source is a prefix and base64 of JSON whose card_data is base64 of
   * the reader's bytes: "ARQC|amount|last 4|BRAND" for a dip or tap (with "|PIN|<PIN block>" for a card that asks for
   * its PIN, or "|PIN|" and the source's pin_data for one typed on the phone), a track "%B<PAN>^<NAME>^<YYMM>?" for a
   * swipe, the encrypted "pan|mm|yy|name" for a keyed card.
   */
  private fun cardOf(sourceId: String): JsonObject? {
    val prefix = listOf("emv:", "contactless:", "swipe:", "keyed:").firstOrNull { sourceId.startsWith(it) } ?: return null
    var pinData: String? = null
    val data = runCatching {
      val json = JsonParser.parseString(String(Base64.getDecoder().decode(sourceId.removePrefix(prefix)))).asJsonObject
      pinData = json.str("pin_data")
      val bytes = Base64.getDecoder().decode(json.str("card_data"))
      if (prefix != "keyed:") return@runCatching String(bytes)
      // "<key id>:" and the card "pan|mm|yy|name" encrypted under the seller's store-and-forward key.
      val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
      cipher.init(Cipher.DECRYPT_MODE, storeAndForwardPrivateKey)
      val start = bytes.indexOf(':'.code.toByte()) + 1
      String(cipher.doFinal(bytes, start, bytes.size - start))
    }.getOrNull() ?: return null
    return JsonObject().apply {
      if (prefix == "emv:" || prefix == "contactless:") {
        val fields = data.split('|')
        fields.getOrNull(2)?.let { addProperty("last_4", it) }
        fields.getOrNull(3)?.let { addProperty("card_brand", it) }
        // A PIN typed on the phone comes as the source's pin_data, beside a cryptogram that asks for it.
        if (fields.getOrNull(4) == "PIN") addProperty("pin_block", fields.getOrNull(5).orEmpty().ifEmpty { pinData.orEmpty() })
        return@apply
      }
      val pan = if (prefix == "swipe:") data.removePrefix("%B").substringBefore('^') else data.substringBefore('|')
      if (pan.length < 12) return null
      addProperty("last_4", pan.takeLast(4))
      addProperty("card_brand", when {
        EbtCards.isEbtNumber(pan) -> "EBT"
        pan.startsWith("4") -> "VISA"
        pan.take(2) in listOf("51", "52", "53", "54", "55") || pan.startsWith("2") -> "MASTERCARD"
        pan.startsWith("34") || pan.startsWith("37") -> "AMERICAN_EXPRESS"
        pan.startsWith("6") -> "DISCOVER"
        else -> "OTHER_BRAND"
      })
      if (prefix == "keyed:") {
        val fields = data.split('|')
        fields.getOrNull(1)?.toIntOrNull()?.let { addProperty("exp_month", it) }
        fields.getOrNull(2)?.toIntOrNull()?.let { addProperty("exp_year", if (it < 100) 2000 + it else it) }
        fields.getOrNull(3)?.takeIf { it.isNotEmpty() }?.let { addProperty("cardholder_name", it) }
      }
      if (prefix == "swipe:") {
        val (name, expiry) = data.split('^').let { it.getOrElse(1) { "" } to it.getOrElse(2) { "" } }
        addProperty("cardholder_name", name)
        expiry.take(4).takeIf { it.length == 4 }?.let {
          addProperty("exp_year", 2000 + it.take(2).toInt())
          addProperty("exp_month", it.drop(2).toInt())
        }
      }
    }
  }

  private fun setStatus(payment: JsonObject, status: String, cardStatus: String) {
    payment.addProperty("status", status)
    payment.getAsJsonObject("card_details")?.addProperty("status", cardStatus)
    touch(payment)
  }

  private fun touch(payment: JsonObject) = payment.addProperty("updated_at", Instant.now().toString())

  // Proposals (QR and other buyer-side payments): READY until a payment names the proposal as its reference_id.

  private fun proposalRoute(method: String, parts: List<String>, seller: Seller, body: JsonObject): Reply {
    if (parts.size == 3 && method == "POST") {
      if (money(body, "amount_money", seller) == null) throw badRequest("amount_money is required", "amount_money")
      val id = "prop-" + UUID.randomUUID()
      val proposal = JsonObject().apply {
        addProperty("id", id)
        addProperty("status", "READY")
        addProperty("location_id", body.str("location_id") ?: seller.locationId)
        add("amount_money", body.get("amount_money"))
      }
      proposals[id] = proposal
      return ok(JsonObject().apply { add("payment_proposal", proposal) })
    }
    val proposal = parts.getOrNull(3)?.let { proposals[it] }.takeIf { method == "GET" && parts.size == 4 }
      ?: throw Failure(404, INVALID_REQUEST, NOT_FOUND, "Payment proposal ${parts.getOrNull(3)} not found")
    return ok(JsonObject().apply { add("payment_proposal", proposal) })
  }

  // Refunds: only of completed payments, never more than was paid.

  private fun refundRoute(method: String, parts: List<String>, seller: Seller, body: JsonObject): Reply {
    if (parts.size == 3 && method == "GET") {
      // Square's Refunds API moves a refund out of PENDING as it is processed, to COMPLETED,
      // FAILED or REJECTED, whatever the caller does. Here a refund leaves PENDING only when it is
      // fetched, and always as COMPLETED, so the FAILED filter in the refunded total below never
      // matches.
      val refund = refunds[parts[2]]?.takeIf { it.str("location_id") in sellers.filter { s -> s.merchantToken == seller.merchantToken }.map { s -> s.locationId } }
        ?: throw Failure(404, INVALID_REQUEST, NOT_FOUND, "Refund ${parts[2]} not found")
      // A refund is settled once it has been read back.
      refund.addProperty("status", "COMPLETED")
      return ok(JsonObject().apply { add("refund", refund) })
    }
    if (parts.size != 2 || method != "POST") throw Failure(404, INVALID_REQUEST, NOT_FOUND, "No endpoint $method /${parts.joinToString("/")}")
    val key = body.str("idempotency_key") ?: throw badRequest("idempotency_key is required", "idempotency_key")
    // As with payments, a reused key returns the stored refund even when the body differs.
    // Square's Refunds API answers a reused key with different parameters with
    // IDEMPOTENCY_KEY_REUSED.
    idempotency["refund/${seller.merchantToken}/$key"]?.let { id -> return ok(JsonObject().apply { add("refund", refunds.getValue(id)) }) }
    val paymentId = body.str("payment_id") ?: throw badRequest("payment_id is required", "payment_id")
    val payment = payments[paymentId]?.takeIf { paymentSellers[paymentId]?.merchantToken == seller.merchantToken }
      ?: throw Failure(404, INVALID_REQUEST, NOT_FOUND, "Payment $paymentId not found", "payment_id")
    if (payment.str("status") != "COMPLETED") {
      throw Failure(400, "REFUND_ERROR", codeOr("PAYMENT_NOT_REFUNDABLE"), "Payment is ${payment.str("status")}, not COMPLETED", "payment_id")
    }
    val amount = money(body, "amount_money", seller) ?: throw badRequest("amount_money is required", "amount_money")
    val paid = (money(payment, "amount_money", seller) ?: 0) + (money(payment, "tip_money", seller) ?: 0)
    val refunded = refunds.values.filter { it.str("payment_id") == paymentId && it.str("status") != "FAILED" }
      .sumOf { money(it, "amount_money", seller) ?: 0 }
    if (amount <= 0 || refunded + amount > paid) {
      throw Failure(400, "REFUND_ERROR", codeOr("REFUND_AMOUNT_INVALID"), "Refund of $amount exceeds the ${paid - refunded} left of the payment", "amount_money")
    }
    val id = "refund-" + UUID.randomUUID()
    body.str("destination_id")?.let { ebtCards.read(it, id) { throw missingPin("destination_id") } }
    val now = Instant.now().toString()
    val refund = JsonObject().apply {
      addProperty("id", id)
      addProperty("status", "PENDING")
      addProperty("created_at", now)
      addProperty("updated_at", now)
      addProperty("payment_id", paymentId)
      add("amount_money", body.get("amount_money"))
      body.get("app_fee_money")?.let { add("app_fee_money", it) }
      addProperty("location_id", payment.str("location_id"))
      payment.str("order_id")?.let { addProperty("order_id", it) }
      body.str("team_member_id")?.let { addProperty("team_member_id", it) }
      body.str("reason")?.let { addProperty("reason", it) }
      body.str("destination_id")?.let { addProperty("destination_id", it) }
    }
    refunds[id] = refund
    idempotency["refund/${seller.merchantToken}/$key"] = id
    return ok(JsonObject().apply { add("refund", refund) })
  }

  // Helpers.

  /** The amount of [name] in [obj]; a currency other than the seller's is a bad request. */
  private fun money(obj: JsonObject, name: String, seller: Seller): Long? {
    val money = obj.get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    val currency = money.str("currency")
    if (currency != null && currency != seller.currency) throw badRequest("Currency $currency is not ${seller.currency}", name)
    return money.get("amount")?.takeIf { it.isJsonPrimitive }?.asLong ?: throw badRequest("$name.amount is required", name)
  }

  private fun moneyJson(amount: Long, currency: String) = JsonObject().apply {
    addProperty("amount", amount)
    addProperty("currency", currency)
  }

  private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

  /** [code] when the SDK's error model knows it (the client reads codes by name), else BAD_REQUEST. */
  private fun codeOr(code: String): String = try {
    val codes = Class.forName("com.squareup.protos.connect.v2.resources.Error\$Code").enumConstants
    if (codes.any { (it as Enum<*>).name == code }) code else BAD_REQUEST
  } catch (e: ClassNotFoundException) {
    BAD_REQUEST
  }

  private fun ok(body: JsonElement) = Reply(200, body)

  private fun unauthorized(detail: String) = Failure(401, "AUTHENTICATION_ERROR", "UNAUTHORIZED", detail)

  private fun missingPin(field: String) = Failure(400, "PAYMENT_METHOD_ERROR", codeOr("MISSING_PIN"), "The EBT card's PIN is needed", field)

  private fun badRequest(detail: String, field: String? = null) = Failure(400, INVALID_REQUEST, BAD_REQUEST, detail, field)

  private fun errors(f: Failure) = JsonObject().apply {
    add("errors", JsonArray().apply {
      add(JsonObject().apply {
        addProperty("category", f.category)
        addProperty("code", f.code)
        addProperty("detail", f.detail)
        f.field?.let { addProperty("field", it) }
      })
    })
  }

  // A minimal self-signed X.509 v3 certificate (DER) for the store-and-forward key.

  private fun selfSignedCertificate(keys: KeyPair, notAfter: Instant): ByteArray {
    val sha256WithRsa = der(0x30, der(0x06, byteArrayOf(0x2a, 0x86.toByte(), 0x48, 0x86.toByte(), 0xf7.toByte(), 0x0d, 0x01, 0x01, 0x0b)) + der(0x05))
    val name = der(0x30, der(0x31, der(0x30, der(0x06, byteArrayOf(0x55, 0x04, 0x03)) + der(0x0c, "Local store-and-forward".toByteArray()))))
    val time = DateTimeFormatter.ofPattern("yyMMddHHmmss'Z'").withZone(ZoneOffset.UTC)
    val validity = der(0x30, der(0x17, time.format(Instant.now().minus(1, ChronoUnit.DAYS)).toByteArray()) + der(0x17, time.format(notAfter).toByteArray()))
    val tbs = der(0x30, der(0xa0, der(0x02, byteArrayOf(2))) + der(0x02, byteArrayOf(1)) + sha256WithRsa + name + validity + name + keys.public.encoded)
    val signature = Signature.getInstance("SHA256withRSA").run { initSign(keys.private); update(tbs); sign() }
    return der(0x30, tbs + sha256WithRsa + der(0x03, byteArrayOf(0) + signature))
  }

  private fun der(tag: Int, content: ByteArray = ByteArray(0)): ByteArray {
    val n = content.size
    val length = when {
      n < 0x80 -> byteArrayOf(n.toByte())
      n < 0x100 -> byteArrayOf(0x81.toByte(), n.toByte())
      else -> byteArrayOf(0x82.toByte(), (n shr 8).toByte(), n.toByte())
    }
    return byteArrayOf(tag.toByte()) + length + content
  }

  companion object {
    const val STORE_AND_FORWARD_KEY_ID = "sf-key-1"
    const val PLAY_INTEGRITY_CLOUD_PROJECT = 123456789L
    private const val PUSH_PAYMENT_MINUTES = 5L
    const val DEFAULT_ACCESS_TOKEN = "EAAA-LOCAL-ACCESS-TOKEN"
    const val DEFAULT_LOCATION_ID = "L-LOCAL-1"
    const val DEFAULT_MERCHANT_TOKEN = "M-LOCAL-1"

    /** A card source the processor declines. */
    const val DECLINED_NONCE = "cnon:card-nonce-declined"

    private const val INVALID_REQUEST = "INVALID_REQUEST_ERROR"
    private const val BAD_REQUEST = "BAD_REQUEST"
    private const val NOT_FOUND = "NOT_FOUND"
    private const val OFFLINE_PATH = "/v2/payments/offline"
    private const val DAMAGED_READER_PATH = "/1.0/tarkin/report-damaged-reader"
    private val UPLOAD_PATHS = setOf("/v1/batch", "/1.0/log/eventstream", "/2.0/log/eventstream")
  }
}
