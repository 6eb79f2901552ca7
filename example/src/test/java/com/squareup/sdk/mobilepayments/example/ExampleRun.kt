package com.squareup.sdk.mobilepayments.example

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs the example host under Robolectric against the local server stand-in: the host app starts
 * the SDK, its buttons are pressed in turn, and what the SDK answers and the screens it opens are
 * printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApplication::class)
class ExampleRun {
  @Test fun run() {
    val app = ApplicationProvider.getApplicationContext<ExampleApplication>()
    val intent = Intent(app, ExampleActivity::class.java)
      .putExtra(ExampleActivity.EXTRA_ACCESS_TOKEN, "EAAA-LOCAL-ACCESS-TOKEN")
      .putExtra(ExampleActivity.EXTRA_LOCATION_ID, "L-LOCAL-1")
    val activity = Robolectric.buildActivity(ExampleActivity::class.java, intent).setup().get()

    activity.press("Authorize", until = "authorize:")
    for (label in listOf("Pay 1.00", "Pair a reader", "Settings")) {
      activity.press(label)
      showStartedScreen()
    }
    activity.press("Deauthorize")
  }

  private fun Activity.press(label: String, until: String? = null) {
    println("[example] press \"$label\"")
    findAll<Button>(window.decorView).first { it.text == label }.performClick()
    val log = findAll<TextView>(window.decorView).last()
    val deadline = System.currentTimeMillis() + 10_000
    do {
      shadowOf(Looper.getMainLooper()).idle()
      if (until == null || until in log.text) break
      Thread.sleep(20)
    } while (System.currentTimeMillis() < deadline)
  }

  /** Opens the screen the SDK started (if any) and prints its texts. */
  private fun showStartedScreen() {
    val started = shadowOf(ApplicationProvider.getApplicationContext<ExampleApplication>()).nextStartedActivity ?: return
    @Suppress("UNCHECKED_CAST")
    val screenClass = Class.forName(started.component!!.className) as Class<Activity>
    val screen = Robolectric.buildActivity(screenClass, started).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    println("[example] screen ${screenClass.simpleName}: ${texts(screen.window.decorView)}")
  }

  private fun texts(root: View): List<String> {
    val viewTexts = findAll<TextView>(root).map { it.text.toString() }
    val composeTexts = findAll<View>(root).filterIsInstance<ViewRootForTest>().flatMap { compose ->
      compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
      }
    }
    return (viewTexts + composeTexts).filter { it.isNotBlank() }
  }

  private inline fun <reified T : View> findAll(root: View): List<T> = allViews(root).filterIsInstance<T>()

  private fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

  companion object {
    private const val ENVIRONMENT_URL = "com.squareup.sdk.mobilepayments.ENVIRONMENT_URL"
    private lateinit var server: LocalPaymentServer

    /** Points the SDK at the local server before the host app (and so the SDK) starts. */
    @BeforeClass @JvmStatic fun startServer() {
      server = LocalPaymentServer().start()
      System.setProperty(ENVIRONMENT_URL, server.baseUrl)
    }

    @AfterClass @JvmStatic fun stopServer() {
      System.clearProperty(ENVIRONMENT_URL)
      server.close()
    }
  }
}
