/*
 * Collects a keyed card for the running payment on a form built in code: a number field, a
 * four-digit expiry field and a pay button labelled with the amount, above the amount breakdown. A
 * valid submit builds a manual `Card`, passes it to the controller's `manualEntryResultHandler`
 * and finishes. The `submitted` flag separates finishes that must not cancel anything (submit,
 * `clearRunningActivity`) from the buyer backing out, which `onPause` reports through
 * `onCardEntryCanceled`. The static `runningActivity` lets `clearRunningActivity` close the open
 * instance without holding a reference elsewhere.
 */
package com.squareup.sdk.mobilepayments.payment.manager

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.Pan
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkLoggedInComponent
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.android.MobilePaymentsSdkBaseActivity
import java.util.Locale
import shadow.com.squareup.Card

/**
 * Keyed card entry: the buyer types the card number and expiry; the card goes to the running
 * payment's manual-entry handler. Backing out cancels the payment screen that opened it.
 */
class MobilePaymentsSdkCardEntryActivity : MobilePaymentsSdkBaseActivity() {
  /**
   * Taken from the payment workflow runner in `onCreate`, not injected, so it is the same
   * controller the runner uses.
   */
  private lateinit var activityController: PaymentActivityController
  /**
   * Must be true before any `finish()` that should not cancel the payment; `onPause` reads it once
   * the activity is finishing.
   */
  private var submitted = false

  companion object {
    private const val EXTRA_AMOUNT = "amount"
    private const val EXTRA_BREAKDOWN = "breakdown"
    private const val EXTRA_LOCALE = "locale"
    /**
     * Static, so it points at the most recently created instance until that instance is destroyed
     * or `clearRunningActivity` runs.
     */
    private var runningActivity: MobilePaymentsSdkCardEntryActivity? = null

    /**
     * `FLAG_ACTIVITY_NEW_TASK` lets this start from a non-activity context. The locale travels as
     * a language tag string and is read back with `Locale.forLanguageTag` in `onCreate`.
     */
    fun start(context: Context, amount: String, breakdown: CharSequence, locale: Locale) {
      context.startActivity(
        Intent(context, MobilePaymentsSdkCardEntryActivity::class.java)
          .setPackage(context.packageName)
          .putExtra(EXTRA_AMOUNT, amount)
          .putExtra(EXTRA_BREAKDOWN, breakdown)
          .putExtra(EXTRA_LOCALE, locale.toLanguageTag())
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      )
    }

    /** Closes card entry, if it is open, without canceling the payment. */
    fun clearRunningActivity() {
      // Setting `submitted` first keeps the `onPause` caused by this `finish()` from reporting a
      // cancel.
      runningActivity?.run {
        submitted = true
        finish()
      }
      runningActivity = null
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The cast ties this screen to `RealPaymentWorkflowRunner`; any other runner implementation
    // throws `ClassCastException` here.
    val runner = Components.component(AppDelegate.Locator.appDelegate.loggedInScope, MobilePaymentsSdkLoggedInComponent::class.java)
      .paymentWorkflowRunner()
    activityController = (runner as RealPaymentWorkflowRunner).activityController
    runningActivity = this
    // Works on a copy of the configuration, so only `texts` uses the payment's locale. The hints
    // come from `texts`; the button label and the breakdown come straight from the extras.
    val texts = createConfigurationContext(Configuration(resources.configuration).apply {
      setLocale(Locale.forLanguageTag(intent.getStringExtra(EXTRA_LOCALE).orEmpty()))
    })
    val number = EditText(this).apply { hint = texts.getString(R.string.mpsdk_card_number); inputType = InputType.TYPE_CLASS_NUMBER }
    val expiry = EditText(this).apply { hint = texts.getString(R.string.mpsdk_card_expiration); inputType = InputType.TYPE_CLASS_NUMBER }
    val pay = Button(this).apply {
      text = intent.getStringExtra(EXTRA_AMOUNT)
      setOnClickListener {
        // Non-digits are dropped, so "12/27" becomes "1227", giving month "12" and year "27"
        // below.
        val digits = expiry.text.filter(Char::isDigit)
        // Needs at least 12 characters in the number and exactly 4 expiry digits; otherwise the
        // tap does nothing and shows no message.
        if (number.text.length < 12 || digits.length != 4) return@setOnClickListener
        // Set before the handler and `finish()`, so `onPause` does not report a cancel for a
        // submitted card.
        submitted = true
        // When no handler is set, nothing is called, but the activity still finishes below.
        activityController.manualEntryResultHandler?.invoke(
          Card.Builder().inputType(Card.InputType.MANUAL).pan(Pan.fromUnmaskedDigits(number.text.toString()))
            .expirationMonth(digits.substring(0, 2)).expirationYear(digits.substring(2)).build(),
          false
        )
        finish()
      }
    }
    setContentView(LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      addView(TextView(this@MobilePaymentsSdkCardEntryActivity).apply { text = intent.getCharSequenceExtra(EXTRA_BREAKDOWN) })
      addView(number)
      addView(expiry)
      addView(pay)
    })
  }

  override fun onPause() {
    // `isFinishing` separates leaving the screen from a plain pause (another window, screen off).
    // Only an unsubmitted finish cancels the payment.
    if (isFinishing && !submitted) activityController.onCardEntryCanceled()
    super.onPause()
  }

  override fun onDestroy() {
    // Identity check, so a newer instance created before this one is destroyed stays registered.
    if (runningActivity === this) runningActivity = null
    super.onDestroy()
  }
}
