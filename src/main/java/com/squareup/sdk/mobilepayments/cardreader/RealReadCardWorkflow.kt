package com.squareup.sdk.mobilepayments.cardreader

import com.squareup.cardreader.CardreaderType
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.payment.SwipeEvent
import com.squareup.cdx.payment.toCardReaderType
import com.squareup.time.RealCurrentTime
import com.squareup.workflow1.StatelessWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker
import com.squareup.workflow1.rx2.asWorker
import javax.inject.Inject

/** What a swipe gave. */
sealed class ReadCardOutput {
  class CardSwiped(val cardBytes: ByteArray, val cardReaderType: CardreaderType) : ReadCardOutput()

  /** The swipe could not be read; the buyer may swipe again. */
  data object FailedSwipe : ReadCardOutput()

  /** A chip card was swiped, or the swipe came from a reader that can't take one here. */
  data object IllegalCardEntry : ReadCardOutput()
}

/** Emits the outcome of each swipe made while it runs. */
class RealReadCardWorkflow @Inject constructor(
  cardreaderPayments: CardreaderPayments,
  currentTime: RealCurrentTime,
) : StatelessWorkflow<Unit, ReadCardOutput, Unit>() {
  private val swipes = cardreaderPayments.swipes.asWorker()

  override fun render(renderProps: Unit, context: RenderContext) {
    context.runningWorker(swipes) { swipe -> action("swipe") { setOutput(swipe.toOutput()) } }
  }

  private fun SwipeEvent.toOutput(): ReadCardOutput = when (this) {
    is SwipeEvent.SuccessfulSwipe -> cardSwipeData.card.inputType?.toCardReaderType()
      ?.let { ReadCardOutput.CardSwiped(cardData.toByteArray(), it) }
      ?: ReadCardOutput.IllegalCardEntry
    SwipeEvent.FailedSwipe -> ReadCardOutput.FailedSwipe
    SwipeEvent.ChipCardSwiped -> ReadCardOutput.IllegalCardEntry
  }
}
