package com.squareup.sdk.mobilepayments.payment.ui

import android.view.Gravity
import android.widget.TextView
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.TapToPayAnimatingScreen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewHolder

/** How long the card-read mark takes to appear after a card is tapped on the phone. */
internal const val TAP_TO_PAY_ANIMATION_MILLIS = 600L

/** The card tapped on the phone was read: a mark fades in, then the screen's animation is complete. */
internal object TapToPayAnimatingScreenLayoutRunner : ScreenViewFactory<TapToPayAnimatingScreen> by ScreenViewFactory.fromCode(
  { _, environment, context, _ ->
    val read = TextView(context).apply {
      gravity = Gravity.CENTER
      setText(R.string.mpsdk_tap_to_pay_card_read)
      alpha = 0f
    }
    var latest: TapToPayAnimatingScreen? = null
    ScreenViewHolder(environment, read) { screen, _ ->
      if (latest == null) {
        read.animate().alpha(1f).setDuration(TAP_TO_PAY_ANIMATION_MILLIS).withEndAction { latest?.onAnimationComplete?.invoke() }
      }
      latest = screen
    }
  }
)
