/*
 * Drives the payments SDK from one screen. onCreate stacks one button per SDK action in a
 * scrolling column and puts a log view last. Every result goes through show, which prints the line
 * and appends it to that log; a result is either read directly or delivered by an SDK callback.
 * pay keeps a successful online payment in lastPayment, and the complete and refund handlers read
 * it, so those two need a pay first. authorize takes its credentials from the launching intent's
 * extras and only logs when either one is absent.
 */
package com.squareup.sdk.mobilepayments.example

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.cardreader.ReaderInfo
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.payment.AdditionalPaymentMethod
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.payment.PromptMode
import com.squareup.sdk.mobilepayments.payment.PromptParameters
import java.util.UUID

/**
 * The host's one screen: its buttons call the SDK's managers, and what the SDK answers is added to
 * the log at the bottom (and printed).
 */
class ExampleActivity : Activity() {
  /**
   * Assigned in onCreate before the first show call; show writes every line here, so it must not
   * run any earlier.
   */
  private lateinit var log: TextView
  /**
   * Replaced on each pay result: a failure, or a success whose value is not an OnlinePayment, sets
   * it to null.
   */
  private var lastPayment: Payment.OnlinePayment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    column.addButton("Authorize", ::authorize)
    column.addButton("Deauthorize") {
      MobilePaymentsSdk.authorizationManager().deauthorize()
      show("deauthorized: ${MobilePaymentsSdk.authorizationManager().authorizationState}")
    }
    column.addButton("Pay 1.00", ::pay)
    column.addButton("Complete the last payment", ::complete)
    column.addButton("Refund the last payment", ::refund)
    column.addButton("Pair a reader", ::pairReader)
    column.addButton("Blink the readers") { eachReader("blink", MobilePaymentsSdk.readerManager()::blink) }
    column.addButton("Forget the readers") { eachReader("forget", MobilePaymentsSdk.readerManager()::forget) }
    column.addButton("Settings", ::showSettings)
    // Added after all the buttons, so it is the last TextView in the tree; ExampleRun finds the
    // log that way, because Button is itself a TextView.
    log = TextView(this)
    column.addView(log)
    setContentView(ScrollView(this).apply { addView(column) })
    // Logs the state the SDK reports at start, before any button is pressed.
    show("authorization: ${MobilePaymentsSdk.authorizationManager().authorizationState}")
  }

  private fun authorize() {
    // show returns Unit, so each elvis logs the missing extra and returns before authorize is
    // reached.
    val accessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN) ?: return show("no access token given")
    val locationId = intent.getStringExtra(EXTRA_LOCATION_ID) ?: return show("no location id given")
    MobilePaymentsSdk.authorizationManager().authorize(accessToken, locationId) { result ->
      show("authorize: ${result.describe()}; ${MobilePaymentsSdk.authorizationManager().authorizationState}")
    }
  }

  /** A delayed payment: the seller completes it with the next button. */
  private fun pay() {
    // 100 with USD is the 1.00 of the button label; a fresh UUID on every press makes each press a
    // new payment rather than a repeat of the last one.
    val parameters = PaymentParameters.Builder(
      amountMoney = Money(100, CurrencyCode.USD),
      idempotencyKey = UUID.randomUUID().toString(),
    ).autocomplete(false).build()
    // Offers keyed card entry alongside the default prompt.
    val prompt = PromptParameters(PromptMode.DEFAULT, listOf(AdditionalPaymentMethod.Type.KEYED))
    MobilePaymentsSdk.paymentManager().startPaymentActivity(parameters, prompt) { result ->
      lastPayment = (result as? Result.Success)?.value as? Payment.OnlinePayment
      show("payment: ${result.describe()}")
    }
  }

  private fun complete() {
    val payment = lastPayment ?: return show("no payment to complete")
    MobilePaymentsSdk.paymentManager().completePayment(payment.id) { result -> show("complete: ${result.describe()}") }
  }

  private fun refund() {
    val payment = lastPayment ?: return show("no payment to refund")
    // When the payment has no amountMoney, the elvis returns without logging anything.
    MobilePaymentsSdk.rfTester().doR(this, payment.amountMoney ?: return, payment.id, isSnpr = false)
  }

  private fun pairReader() {
    show("readers: ${MobilePaymentsSdk.readerManager().readers}")
    MobilePaymentsSdk.readerManager().pairReader { result -> show("pair reader: ${result.describe()}") }
  }

  /**
   * With no readers, only the "no readers" line is logged. Otherwise each reader's line is written
   * after its action, so the state shown is the one read afterwards.
   */
  private fun eachReader(what: String, action: (ReaderInfo) -> Unit) {
    val readers = MobilePaymentsSdk.readerManager().readers
    if (readers.isEmpty()) show("$what: no readers")
    readers.forEach {
      action(it)
      show("$what: ${it.id} (${it.state})")
    }
  }

  private fun showSettings() {
    MobilePaymentsSdk.settingsManager().showSettings { result -> show("settings: ${result.describe()}") }
  }

  /**
   * Success shows its value; Failure shows its error code and message, with the debug message in
   * parentheses.
   */
  private fun Result<*, *>.describe(): String = when (this) {
    is Result.Success -> "success $value"
    is Result.Failure -> "failure $errorCode: $errorMessage ($debugMessage)"
  }

  private fun show(line: String) {
    println("[example] $line")
    log.append("$line\n")
  }

  private fun LinearLayout.addButton(label: String, onClick: () -> Unit) {
    addView(Button(context).apply {
      text = label
      setOnClickListener { onClick() }
    })
  }

  companion object {
    /** The seller's OAuth access token and location the host authorizes with. */
    const val EXTRA_ACCESS_TOKEN = "access_token"
    const val EXTRA_LOCATION_ID = "location_id"
  }
}
