/*
 * Renders four payment screens through RealPaymentStatusViewRegistry inside a WorkflowLayout, once
 * for the US buyer locale and once for Japan, and checks that the visible text of each switches
 * language. screensFor localizes the text when it builds the screens, so the English list has to
 * be built before updateLocale is called. textsIn collects text from classic TextViews and from
 * Compose semantics, so the test reads screens built either way.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.squareup.giftcard.GiftCardSettings
import com.squareup.giftcard.GiftCards
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.AccountSelectionInProgress.AccountType
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ReadingCard
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.cardreader.CardEntryMethod
import com.squareup.settings.server.Features
import com.squareup.util.ResourcesRes
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.WorkflowLayout
import com.squareup.workflow1.ui.compose.withComposeInteropSupport
import com.squareup.workflow1.ui.plus
import com.squareup.workflow1.ui.withEnvironment
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The payment screens shown through RealPaymentStatusViewRegistry, in the
 * environment MobilePaymentsSdkPaymentActivity gives its WorkflowLayout, follow the buyer language.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  /**
   * Every feature flag reads false.
   */
  private val noFeatures = object : Features {
    override fun latest(feature: Features.Feature) = MutableStateFlow(false)
  }

  private fun screensFor(locale: Locale): List<MobilePaymentsSdkScreen> {
    val cancel = MobilePaymentsSdkScreen.Cancel(TextModel.empty) {}
    // Order matters here: index i of this list is checked against the i-th pair of expected texts.
    // The prompt screen gets an empty set of entry methods, and the expected text for it is the
    // connect-a-reader line.
    return listOf(
      ReadingCard.toMobilePaymentsSdkScreen(
        GiftCards(object : GiftCardSettings { override val giftCardNames = emptyList<String>() }),
        locale, locale, noFeatures, "$1.00", TextModel.empty, null, emptyList()
      ),
      MobilePaymentsSdkScreen.SelectionScreen(
        ResourceString(R.string.mpsdk_select_account).localized(locale),
        listOf(AccountType.DEBIT, AccountType.CREDIT).toLocaleTextModels(locale), {}, cancel, emptyList()
      ),
      MobilePaymentsSdkScreen.PaymentPromptScreen(
        "$1.00", flowOf(emptySet<CardEntryMethod>()).map { it.toPromptText(locale) }, flowOf(false), {},
        cancel, emptyList()
      ),
      MobilePaymentsSdkScreen.ScanQrScreen(
        ResourceString(R.string.mpsdk_processing).localized(locale),
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "$1.00", TextModel.empty, 0L,
        TextModel.empty, cancel
      ),
    )
  }

  @Test fun registryShowsEachScreenInTheBuyerLanguage() {
    // The buyer locale starts as Locale.US.
    val override = MobilePaymentsSdkBuyerLocaleOverride(ResourcesRes(app.resources), app, Locale.US) { "$it" }
    ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
      scenario.onActivity { activity ->
        val english = screensFor(override.buyerLocale)
        // Each list of screens keeps the language that was current when it was built, so switching
        // the locale here does not change the English list.
        override.updateLocale(Locale.JAPAN)
        val japanese = screensFor(override.buyerLocale)
        // Setting shown.value re-renders the layout with that screen.
        val shown = MutableStateFlow(english[0])
        val layout = WorkflowLayout(activity)
        // The registry supplies the views for the screens, and Compose interop support lets
        // Compose-based views sit inside the classic WorkflowLayout.
        val environment = (ViewEnvironment.EMPTY + RealPaymentStatusViewRegistry()).withComposeInteropSupport()
        // The layout follows the rendering flow for as long as the activity's lifecycle allows.
        layout.take(activity.lifecycle, shown.map { it.withEnvironment(environment) })
        activity.setContentView(layout)

        val expected = listOf(
          "Do not remove card" to "カードを抜かないでください",
          "Select account" to "口座を選択してください",
          "Connect a reader to take payments" to "リーダーを接続して支払いを受け付けてください",
          "Processing" to "処理中",
        )
        expected.forEachIndexed { i, (en, ja) ->
          shown.value = english[i]
          val englishTexts = textsIn(layout)
          assertTrue("$en in $englishTexts", en in englishTexts)
          shown.value = japanese[i]
          val japaneseTexts = textsIn(layout)
          assertTrue("$ja in $japaneseTexts", ja in japaneseTexts)
          // The English text must be gone, so a screen that kept stale text fails even if the
          // Japanese text also shows.
          assertTrue(en !in japaneseTexts)
        }
      }
    }
  }

  private fun textsIn(root: View): List<String> {
    // Idles the main looper first, so the latest rendering is laid out before its text is read.
    shadowOf(Looper.getMainLooper()).idle()
    val out = mutableListOf<String>()
    // Walks the unmerged semantics tree and collects each node's Text values.
    fun node(n: SemanticsNode) {
      n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
      n.children.forEach(::node)
    }
    fun view(v: View) {
      if (v is TextView) out += v.text.toString()
      // A Compose host exposes its semantics owner through ViewRootForTest; it is also a
      // ViewGroup, so its child views are walked as well.
      if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
      if (v is ViewGroup) (0 until v.childCount).forEach { view(v.getChildAt(it)) }
    }
    view(root)
    return out
  }
}
