/*
 * Drives payments end to end from the public payment manager and, for the alternate tenders,
 * directly through the orchestrator taken out of the logged-in runner. Each test checks both the
 * returned Payment and the record the server kept. start() sets up the device, starts the entry,
 * authorizes a seller, waits for the logged-in component and then keeps screen updated from the
 * runner's renderings. The helpers share that state. await polls the main looper and builds a
 * failure description from the current orchestrator or runner screen and the last six
 * non-eventstream requests. startedActivity builds each activity the SDK launches, and click
 * presses composed nodes by their text.
 */
package com.squareup.sdk.mobilepayments.payment

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkLoggedInComponent
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.awaitOnMainLooper
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.manager.PaymentWorkflowRunner
import com.squareup.sdk.mobilepayments.payment.manager.RealPaymentWorkflowRunner
import com.squareup.sdk.mobilepayments.payment.orchestrator.PaymentOrchestratorWorkflow
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.PaymentPromptScreen
import com.squareup.workflow1.renderWorkflowIn
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Payments taken from the public entry (a keyed card, cash and the other tenders), through the
 * manager, runner, orchestrator, screens and engine the component joined, to the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentFromEntryTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  /**
   * Runs on the main dispatcher. It hosts both the runner collector and any orchestrator rendered
   * by pay(), and stop() cancels it so neither outlives the test.
   */
  private val scope = MainScope()
  private lateinit var entry: SdkEntry
  private val server get() = entry.server
  private lateinit var runner: PaymentWorkflowRunner
  private var screen: MobilePaymentsSdkScreen? = null
  /**
   * Payment manager callbacks append here, but result() and the failure awaits read only the first
   * entry, so a test clears the list before each new call.
   */
  private val results = mutableListOf<Result<Payment, PaymentErrorCode>>()
  /**
   * Returns null until pay() points it at its own renderings. Until then await's description falls
   * back to screen. It stays pointed at the last orchestrator after pay() returns.
   */
  private var orchestratorScreen: () -> MobilePaymentsSdkScreen? = { null }

  @Before fun start() {
    // The location permission, the location switch and the internet capability on the active
    // network are all set before SdkEntry.start runs below.
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(connectivity).setNetworkCapabilities(
      connectivity.activeNetwork,
      ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
    )
    entry = SdkEntry.start("sq0idp-payment-test", app)
    // Registers on the server the seller and location that the next line authorizes with.
    server.addSeller("EAAA-SECOND-SELLER", "L-SECOND-1")
    // The callback is ignored. Login is detected below by polling for the component.
    MobilePaymentsSdk.authorizationManager().authorize("EAAA-SECOND-SELLER", "L-SECOND-1") {}
    // Looking up the logged-in component fails until login completes. runCatching turns that
    // failure into null so await keeps polling instead of throwing.
    runner = await("logged in") {
      runCatching {
        Components.component<MobilePaymentsSdkLoggedInComponent>(AppDelegate.Locator.appDelegate.loggedInScope)
          .paymentWorkflowRunner()
      }.getOrNull()
    }
    // Keeps screen at the runner's latest rendering for every await and cast below.
    scope.launch { runner.renderings.collect { screen = it } }
  }

  @After fun stop() {
    // Cancelling first stops the collectors before the entry they read from is closed.
    scope.cancel()
    entry.close()
  }

  /** Keyed card through the payment and card-entry activities, delayed, then completed by id. */
  @Test fun keyedCardIsTakenDelayedAndCompletedById() {
    // autocomplete(false) leaves the payment APPROVED instead of COMPLETED, so the end of this
    // test can complete it by id.
    val parameters = PaymentParameters.Builder(Money(1_500, CurrencyCode.USD), "idem-keyed").autocomplete(false).build()
    MobilePaymentsSdk.paymentManager()
      .startPaymentActivity(parameters, PromptParameters(PromptMode.DEFAULT, listOf(AdditionalPaymentMethod.Type.KEYED))) {
        results += it
      }
    // The prompt rendering is awaited before the activity is built, so the intent the SDK starts
    // for it has been sent.
    await("prompt") { screen as? PaymentPromptScreen }
    val paymentActivity = startedActivity()
    click(paymentActivity, app.getString(com.squareup.sdk.mobilepayments.builder.R.string.mpsdk_pay_another_way))
    await("manual entry") { screen as? MobilePaymentsSdkScreen.ManualEntryScreen }
    val cardEntry = startedActivity()
    // allViews walks depth-first in child order, so the first two EditTexts are the number field
    // and then the expiry field.
    val (number, expiry) = views<EditText>(cardEntry.window.decorView)
    number.setText("4111111111111111")
    expiry.setText("1230")
    views<Button>(cardEntry.window.decorView).single().performClick()

    // result() throws with the failure in its message, so a declined payment fails here rather
    // than at the cast.
    val approved = result() as Payment.OnlinePayment
    assertEquals(Payment.Status.APPROVED, approved.status)
    assertEquals(CardPaymentDetails.EntryMethod.KEYED, approved.cardDetails!!.entryMethod)
    assertEquals(Card.Brand.VISA to "1111", approved.cardDetails!!.card.let { it.brand to it.lastFourDigits })
    assertEquals("APPROVED", server.payment(approved.id)!!["status"].asString)

    // Clearing makes firstOrNull see only the callback of the next call.
    results.clear()
    // An unknown id leads to a StatusScreen. Its cancel label has to be pressed before the
    // USAGE_ERROR callback is asserted.
    MobilePaymentsSdk.paymentManager().completePayment("no-such-payment-2") { results += it }
    val dismiss = await("error screen") { (screen as? MobilePaymentsSdkScreen.StatusScreen)?.cancel }
    click(startedActivity(), dismiss.cancelLabel.evaluate(app).toString())
    assertEquals(PaymentErrorCode.USAGE_ERROR, (await("failure") { results.firstOrNull() } as Result.Failure).errorCode)

    results.clear()
    // The same APPROVED payment from above, now completed by its id. Both the SDK result and the
    // server record must read COMPLETED.
    MobilePaymentsSdk.paymentManager().completePayment(approved.id) { results += it }
    assertEquals(Payment.Status.COMPLETED, (result() as Payment.OnlinePayment).status)
    assertEquals("COMPLETED", server.payment(approved.id)!!["status"].asString)
  }

  /** A payment asked for before authorizing is refused through the callback. */
  @Test fun paymentBeforeAuthorizingIsRefused() {
    // Deauthorizing before the start makes the manager answer NOT_AUTHORIZED through the callback.
    MobilePaymentsSdk.authorizationManager().deauthorize()
    val parameters = PaymentParameters.Builder(Money(100, CurrencyCode.USD), "idem-unauthorized").build()
    MobilePaymentsSdk.paymentManager().startPaymentActivity(parameters, PromptParameters(PromptMode.DEFAULT, emptyList())) {
      results += it
    }
    assertEquals(PaymentErrorCode.NOT_AUTHORIZED, (await("failure") { results.firstOrNull() } as Result.Failure).errorCode)
  }

  /** The host-facing runner offers only keyed entry; the other ways are chosen on the orchestrator's own screen. */
  @Test fun cashAndExternalTenderArePaid() {
    // 2,000 cents owed with 2,500 tendered gives 500 in change, checked on cashDetails.
    val cash = pay<InternalAlternatePaymentMethod.CashEntryMethod>(2_000) { it.trigger(Money(2_500, CurrencyCode.USD)) }
    assertEquals(Payment.SourceType.CASH, cash.sourceType)
    assertEquals(Money(500, CurrencyCode.USD), cash.cashDetails!!.changeBackMoney)
    assertEquals("CASH", server.payment(cash.id)!!["source_type"].asString)

    val details = ExternalPaymentDetails.Builder("CHECK", "Check #12").build()
    // The same details object is expected back on the payment.
    val external = pay<InternalAlternatePaymentMethod.ExternalEntryMethod>(700) { it.trigger(details) }
    assertEquals(Payment.SourceType.EXTERNAL, external.sourceType)
    assertEquals(details, external.externalDetails)
    assertEquals("COMPLETED", server.payment(external.id)!!["status"].asString)
  }

  @Test fun cardOnFileAndHouseAccountChargeTheCustomersSource() {
    // The customer passed to the parameters and the one given to trigger match, so the charge goes
    // through. The mismatched case is covered in RealPaymentEngineTest.
    val onFile = pay<InternalAlternatePaymentMethod.CardOnFileEntryMethod>(900, customerId = "cust-1") {
      it.trigger("cust-1", "ccof:card-9")
    }
    assertEquals("ON_FILE", server.payment(onFile.id)!!.getAsJsonObject("card_details")["entry_method"].asString)

    val house = pay<InternalAlternatePaymentMethod.HouseAccountEntryMethod>(400, customerId = "cust-2") {
      it.trigger("cust-2", "saof:acct-3")
    }
    assertEquals(Payment.SourceType.SQUARE_ACCOUNT, house.sourceType)
    assertEquals("COMPLETED", server.payment(house.id)!!["status"].asString)
  }

  @Test fun qrCodeIsPaidWhenTheBuyerScansIt() {
    var scanned = false
    // meanwhile runs on every poll of the result await. It scans only once, and only after the
    // orchestrator has made a push-payments GET and is showing ScanQrScreen.
    val paid = pay<InternalAlternatePaymentMethod.QrScanMethod>(1_200, meanwhile = {
      val request = server.requests.lastOrNull { "GET /v2/push-payments/" in it }
      if (!scanned && request != null && orchestratorScreen() is MobilePaymentsSdkScreen.ScanQrScreen) {
        // The last path segment of the request is used as the id. For example, "GET
        // /v2/push-payments/abc" gives "abc".
        server.scanQr(request.substringAfterLast('/'), wallet = "PAYPAY")
        scanned = true
      }
    }) { it.trigger(AdditionalPaymentMethod.Type.PAYPAY_QR) }
    assertEquals(Payment.SourceType.WALLET, paid.sourceType)
    assertEquals("COMPLETED", server.payment(paid.id)!!["status"].asString)
  }

  /**
   * Runs the orchestrator the runner was given (the component's) on the props the manager builds,
   * presses the [M] method on its prompt, and returns the payment it finishes with.
   */
  private inline fun <reified M : InternalAlternatePaymentMethod> pay(
    amount: Long,
    customerId: String? = null,
    crossinline meanwhile: () -> Unit = {},
    press: (M) -> Unit,
  ): Payment.OnlinePayment {
    // Reads the private paymentOrchestrator field. get(runner) throws if the runner is not a
    // RealPaymentWorkflowRunner.
    val orchestrator = RealPaymentWorkflowRunner::class.java.getDeclaredField("paymentOrchestrator")
      .apply { isAccessible = true }.get(runner) as PaymentOrchestratorWorkflow
    // The idempotency key comes from the amount, for example "idem-900", so amounts differ between
    // pays in one test.
    val parameters = PaymentParameters.Builder(Money(amount, CurrencyCode.USD), "idem-$amount").customerId(customerId).build()
    // The props never change after this, so the orchestrator sees a single
    // CreatePaymentProperties.
    val props = MutableStateFlow(CreatePaymentProperties(parameters, buyerLocale = Locale.US))
    val outputs = mutableListOf<PaymentEngineOutput>()
    // Outputs are appended as they arrive, and the result await below scans them.
    val renderings = renderWorkflowIn(orchestrator, scope, props) { outputs += it }
    orchestratorScreen = { renderings.value.rendering }
    // Waits for a prompt that offers a method of type M, then passes the first one found to press.
    press(await("prompt") { (renderings.value.rendering as? PaymentPromptScreen)?.alternateMethods?.filterIsInstance<M>()?.firstOrNull() })
    // meanwhile runs before each check, so test-side actions such as the QR scan happen while the
    // payment waits.
    val result = await("result") { meanwhile(); outputs.filterIsInstance<PaymentEngineOutput.Result>().firstOrNull() }
    // Any other Result subtype fails with a ClassCastException here.
    return (result as PaymentEngineOutput.Result.Finished).payment as Payment.OnlinePayment
  }

  private fun result(): Payment = when (val result = await("result") { results.firstOrNull() }) {
    is Result.Success -> result.value
    is Result.Failure -> throw AssertionError("payment failed: $result")
  }

  /** Builds the activity the SDK started last, as the system would. */
  private fun startedActivity(): Activity {
    // nextStartedActivity removes the intent it returns, so each call gets the next launch in
    // order.
    val intent = await("started activity") { shadowOf(app).nextStartedActivity }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // Idling after setup runs the work posted while the activity was created before the caller
    // looks at its views.
    return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
  }

  /** Presses the composed element showing [label]. */
  private fun click(activity: Activity, label: String) {
    // Searches the semantics trees of every composed root under the decor view, with merging on,
    // for a node whose text equals label exactly.
    val node = await("\"$label\" on screen") {
      views<View>(activity.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
    }
    // Invokes the node's click action directly. It throws if the node has no action.
    node.config[SemanticsActions.OnClick].action!!.invoke()
  }

  private inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

  /**
   * Pre-order traversal: the view comes first, then each child's subtree in index order.
   */
  private fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

  private fun <T : Any> await(what: String, value: () -> T?): T = awaitOnMainLooper({
    // The orchestrator screen wins over the runner's when pay() has set one. The subtitle is shown
    // only for status screens.
    val status = (orchestratorScreen() ?: screen) as? MobilePaymentsSdkScreen.StatusScreen
    "$what on ${(orchestratorScreen() ?: screen)?.javaClass?.simpleName} ${status?.subtitle?.evaluate(app)}; " +
      "requests ${server.requests.filter { "eventstream" !in it }.takeLast(6)}"
  }, value = value)
}
