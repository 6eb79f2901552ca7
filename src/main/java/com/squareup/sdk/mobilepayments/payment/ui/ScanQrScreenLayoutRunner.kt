/*
 * Builds six plain views once per view and refills them on every screen update. The vertical,
 * centred column never changes, while all text, the image and the cancel action come from the
 * latest screen. Text models are evaluated with the view's context.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.ScanQrScreen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewHolder

/** Shows the QR code to scan with its title, amount, count-down and cancel button. */
internal object ScanQrScreenLayoutRunner : ScreenViewFactory<ScanQrScreen> by ScreenViewFactory.fromCode(
  { _, environment, context, _ ->
    val title = TextView(context)
    val image = ImageView(context)
    val amount = TextView(context)
    val breakdown = TextView(context)
    val countDown = TextView(context)
    val cancel = Button(context)
    val layout = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      gravity = Gravity.CENTER_HORIZONTAL
      // List order is the top-to-bottom order on screen.
      listOf(title, image, amount, breakdown, countDown, cancel).forEach(::addView)
    }
    ScreenViewHolder(environment, layout) { screen, _ ->
      title.text = screen.title.evaluate(context)
      image.setImageBitmap(screen.image)
      amount.text = screen.amount
      breakdown.text = screen.breakdown.evaluate(context)
      countDown.text = screen.countDownTimer.evaluate(context)
      cancel.text = screen.cancel.cancelLabel.evaluate(context)
      // The listener is set anew on each update, so a click calls the onCancel of the latest
      // screen rather than the first one.
      cancel.setOnClickListener { screen.cancel.onCancel() }
    }
  }
)
