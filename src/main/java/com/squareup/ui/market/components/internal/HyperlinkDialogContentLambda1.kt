/*
 * Renders HyperlinkDialogContent in its shown state for the four-character text "test", which
 * carries a single link element covering that text. The same Link object is passed as linkElement
 * and also placed in the RichText element list, so the dialog and the rich-text state refer to one
 * link. The style is the popover style of the rich-text area in the current market stylesheet. The
 * link click handler does nothing.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.text.richtext.RichText
import com.squareup.ui.market.text.richtext.rememberMarketRichTextState
import com.squareup.ui.market.theme.marketStylesheet
import kotlinx.collections.immutable.persistentListOf

@Suppress("ClassName")
internal object HyperlinkDialogContentLambda1 : Function2<Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(
        -1927003045,
        changed,
        -1,
        "com.squareup.ui.market.components.internal.ComposableSingletons\$HyperlinkDialogContentKt.lambda-1.<anonymous> (HyperlinkDialogContent.kt:136)",
      )
      // Start 0 and endExclusive 4 cover all four characters of "test", so the link spans the
      // whole text; if the text changes, this range must change with it.
      val linkElement = RichText.ElementRange.Link(
        start = 0,
        endExclusive = 4,
        linkTag = "a",
        href = "https://www.google.com",
      )
      HyperlinkDialogContent(
        linkElement = linkElement,
        state = rememberMarketRichTextState(
          richText = RichText(
            text = "test",
            elements = persistentListOf(linkElement),
          ),
          composer = composer,
          changed = 0,
          mask = 2,
        ),
        onLinkClick = { },
        show = true,
        offset = PaddingValues(),
        style = MarketContext.marketStylesheet(composer = composer, changed = 8).richTextAreaStyle.popoverStyle,
        composer = composer,
        changed = 28038,
      )
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
