package com.squareup.ui.market.components.filtergroup

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.window.Popup
import com.squareup.ui.market.ExperimentalMarketApi
import com.squareup.ui.market.components.MarketDialogRunnerLink
import com.squareup.ui.market.components.anchorMarketPopover
import com.squareup.ui.market.core.theme.styles.MarketFilterGroupStyle
import com.squareup.ui.market.layout.LineArranger
import com.squareup.ui.market.layout.Placer
import kotlinx.collections.immutable.ImmutableList

/** The parts a filter group can show; each draws itself in the group's scope. */
sealed class MarketFilterGroupData {
  class SearchBar(
    val onBackArrowPress: (() -> Unit)? = null,
    private val content: @Composable MarketFilterGroupScope.(modifier: Modifier, onBack: () -> Unit) -> Unit,
  ) : MarketFilterGroupData() {
    @Composable
    fun Content(scope: MarketFilterGroupScope, modifier: Modifier, onBack: () -> Unit) = scope.content(modifier, onBack)
  }

  /** A filter; [activeCount] is how many of its values are on (shown on the overflow button). */
  class FilterButton(
    private val activeCount: () -> Int = { 0 },
    private val content: @Composable MarketFilterGroupScope.(modifier: Modifier) -> Unit,
  ) : MarketFilterGroupData() {
    fun overflowCount(): Int = activeCount()

    @Composable
    fun Content(scope: MarketFilterGroupScope, modifier: Modifier) = scope.content(modifier)
  }

  class FilterSettingsButton(
    private val content: @Composable MarketFilterGroupScope.(modifier: Modifier) -> Unit,
  ) : MarketFilterGroupData() {
    @Composable
    fun Content(scope: MarketFilterGroupScope, modifier: Modifier) = scope.content(modifier)
  }
}

class MarketFilterGroupScope(
  val style: MarketFilterGroupStyle,
  val searchBar: MarketFilterGroupData.SearchBar?,
  val filterButtons: ImmutableList<MarketFilterGroupData.FilterButton>,
  val filterSettingsButton: MarketFilterGroupData.FilterSettingsButton?,
)

enum class PresentationMode { ComposablePresentation, ModifierPresentation }

/** How filters that do not fit are offered. */
sealed class OverflowFilterButtonStrategy(val presentationMode: PresentationMode) {
  /** In a popover under the overflow button, drawn by the group's overflow menu content. */
  object Popover : OverflowFilterButtonStrategy(PresentationMode.ModifierPresentation)

  /** In a menu the group draws itself. */
  object Menu : OverflowFilterButtonStrategy(PresentationMode.ComposablePresentation)
}

@Immutable
data class MarketOverflowMenuState(
  val overflowFilterButtonStrategy: OverflowFilterButtonStrategy,
  val overflowFilterButtons: ImmutableList<MarketFilterGroupData.FilterButton>,
  val activeOverflowFilterCount: Int,
)

/** The menu of a [OverflowFilterButtonStrategy.Menu] group: the filters that did not fit. */
@OptIn(ExperimentalMarketApi::class)
@Composable
internal fun OverflowMenu(showing: Boolean, state: MarketOverflowMenuState, onDismiss: () -> Unit) {
  if (!showing) return
  Popup(onDismissRequest = onDismiss) {
    Column {
      val scope = MarketFilterGroupScope(
        com.squareup.ui.market.core.theme.MarketContext.stylesheet(com.squareup.ui.market.core.theme.MarketStylesheet::class).standardFilterGroupStyle,
        null, state.overflowFilterButtons, null
      )
      state.overflowFilterButtons.forEach { it.Content(scope, Modifier) }
    }
  }
}

/** Anchors the overflow popover to this button when the group presents it that way. */
internal fun Modifier.overflowModifier(state: MarketOverflowMenuState, link: MarketDialogRunnerLink?): Modifier =
  if (state.overflowFilterButtonStrategy.presentationMode == PresentationMode.ModifierPresentation && link != null) {
    anchorMarketPopover(link)
  } else this

object MarketFilterGroupLayoutId {
  data class FilterButton(val index: Int)
}

data class FitMaxResult(val placed: List<Placeable>, val notFitting: List<Placeable>)

/**
 * One line: the search button, as many filter buttons as fit, the overflow button, the settings
 * button. With [searchBarExpanded] only the search bar shows, full width. Reports how many filter
 * buttons did not fit through [onOverflowUpdated].
 */
class MarketFilterGroupMeasurePolicy(
  private val searchBarExpanded: Boolean,
  private val spacingPx: Int,
  private val onOverflowUpdated: (Int) -> Unit,
) : MeasurePolicy {
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    val loose = constraints.copy(minWidth = 0, minHeight = 0)
    fun find(id: Any) = measurables.firstOrNull { it.layoutId == id }
    if (searchBarExpanded) {
      val bar = find("SearchBar")?.measure(loose.copy(minWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else 0))
      return layout(constraints.constrainWidth(bar?.width ?: 0), constraints.constrainHeight(bar?.height ?: 0)) { bar?.place(0, 0) }
    }
    val searchButton = find("SearchButton")?.measure(loose)
    val settings = find("FilterSettingsButton")?.measure(loose)
    val overflow = find("AdditionalFilterButton")?.measure(loose)
    val filters = measurables.filter { it.layoutId is MarketFilterGroupLayoutId.FilterButton }.map { it.measure(loose) }
    val placer = Placer(LineArranger<Placeable>(spacingPx), Unit)
    val required = listOfNotNull(searchButton, settings)
    val result = if (constraints.hasBoundedWidth) {
      fitMax(placer, constraints, required, overflow, filters)
    } else {
      FitMaxResult(required + filters, emptyList())
    }
    onOverflowUpdated(result.notFitting.size)
    // Search first, settings last, the rest in between in their given order.
    val ordered = listOfNotNull(searchButton) + result.placed.filter { it !== searchButton && it !== settings } + listOfNotNull(settings)
    val height = ordered.maxOfOrNull { it.height } ?: 0
    return layout(constraints.constrainWidth(placer.totalWidth(ordered)), constraints.constrainHeight(height)) {
      var x = 0
      ordered.forEach {
        it.placeRelative(x, (height - it.height) / 2)
        x += it.width + spacingPx
      }
    }
  }
}
