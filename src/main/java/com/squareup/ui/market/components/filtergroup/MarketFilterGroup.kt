package com.squareup.ui.market.components.filtergroup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEach

import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.ExperimentalMarketApi
import com.squareup.ui.market.components.MarketDialogRunnerLink
import com.squareup.ui.market.components.MarketIconOnlyFilterButton
import com.squareup.ui.market.components.MarketAdditionalFiltersButton
import com.squareup.ui.market.components.MarketPopoverType
import com.squareup.ui.market.components.iconOnlyFilterButtonStyle
import com.squareup.ui.market.components.rememberMarketPopover
import com.squareup.ui.market.components.core.MarketAdditionalFiltersButtonId
import com.squareup.ui.market.components.core.MarketFilterButtonGroupId
import com.squareup.ui.market.components.core.MarketFilterGroupSearchBarId
import com.squareup.ui.market.components.core.MarketFilterGroupSearchButtonId
import com.squareup.ui.market.components.core.MarketFilterSettingsButtonId
import com.squareup.ui.market.core.collections.takeLast
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.mappings.mapFilterGroupStyle
import com.squareup.ui.market.core.theme.styles.MarketFilterGroupStyle
import com.squareup.ui.market.core.theme.styles.MarketIconOnlyFilterButtonStyle
import com.squareup.ui.market.dimension.roundToComposePx
import com.squareup.ui.market.dimension.toDpSize
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.layout.LineArranger
import com.squareup.ui.market.layout.Placer
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.modifiers.marketId
import com.squareup.ui.market.modifiers.topCornerBackground
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A filter group is a row of filter buttons, optionally headed by a search bar and
 * followed by a filter settings button. Filter buttons that don't fit on the line are
 * moved into an overflow menu, presented according to [overflowFilterButtonStrategy]
 * and filled by [overflowMenuContent].
 */
@ExperimentalMarketApi
@Composable
public fun MarketFilterGroup(
  modifier: Modifier = Modifier,
  searchBar: MarketFilterGroupData.SearchBar? = null,
  filterButtons: ImmutableList<MarketFilterGroupData.FilterButton> = persistentListOf(),
  filterSettingsButton: MarketFilterGroupData.FilterSettingsButton? = null,
  overflowFilterButtonStrategy: OverflowFilterButtonStrategy = OverflowFilterButtonStrategy.Popover,
  style: MarketFilterGroupStyle = MarketContext.marketStylesheet().filterGroupStyle(),
  overflowMenuContent: @Composable (PaddingValues, MarketOverflowMenuState, onDismiss: () -> Unit) -> Unit =
    { _, _, _ -> }
) {
  val focusRequester = remember { FocusRequester() }
  var searchBarExpanded by remember { mutableStateOf(false) }

  // Number of trailing filter buttons that the measure policy could not fit on the line.
  var overflownButtonCount by remember { mutableIntStateOf(0) }
  // The measure policy calls this with the number of buttons that did not fit. Writing the state
  // recomposes, which rebuilds overflowMenuState.
  val onOverflowUpdated: (nowOverflownButtonCount: Int) -> Unit = {
    overflownButtonCount = it
  }

  var showingOverflow by remember { mutableStateOf(false) }
  // Reset to null on every composition. It is set only in the ModifierPresentation branch, which
  // must run before the Layout content that reads it in overflowModifier.
  var overflowDialogLink: MarketDialogRunnerLink? = null
  // Recomputed when the strategy, the buttons or the overflow count change, so the menu always
  // lists the current trailing overflown buttons.
  val overflowMenuState by remember(
    overflowFilterButtonStrategy,
    filterButtons,
    overflownButtonCount
  ) {
    val overflowFilterButtons = filterButtons.takeLast(overflownButtonCount)
    mutableStateOf(
      MarketOverflowMenuState(
        overflowFilterButtonStrategy = overflowFilterButtonStrategy,
        overflowFilterButtons = overflowFilterButtons,
        activeOverflowFilterCount = overflowFilterButtons.sumOf { it.overflowCount() }
      )
    )
  }

  // Rebuilt on each composition from the current arguments.
  val scope = MarketFilterGroupScope(
    style,
    searchBar,
    filterButtons,
    filterSettingsButton
  )

  // Only the presentation mode is read here. The modes not handled below present nothing from this
  // function.
  val colorResistor = overflowMenuState.overflowFilterButtonStrategy.presentationMode

  when (colorResistor) {
    PresentationMode.ComposablePresentation -> {
      OverflowMenu(
        showingOverflow,
        overflowMenuState,
        { showingOverflow = false }
      )
    }

    PresentationMode.ModifierPresentation -> {
      // The popover is attached to the overflow button through its modifier.
      val onDismiss = { showingOverflow = false }
      // The returned link is handed to the overflow button's modifier, so the popover anchors to
      // that button.
      overflowDialogLink = rememberMarketPopover(
        showingOverflow,
        onDismiss,
        MarketPopoverType.DROPDOWN
      ) {
        overflowMenuContent(it, overflowMenuState, onDismiss)
      }
    }

    else -> {}
  }

  // Padding comes before the background, so the background is drawn inside the padding.
  val initializedModifier = modifier
    .padding(style.padding.toComposePaddingValues())
    .topCornerBackground(style.background)

  Layout(
    content = {
      // Every child gets a layout ID so the measure policy can tell them apart.
      with(scope) {
        searchBar?.let {
          SearchButton(
            modifier = Modifier
              .layoutId("SearchButton")
              .marketId(MarketFilterGroupSearchButtonId),
            onClick = { searchBarExpanded = true }
          )

          it.run {
            Content(
              scope,
              Modifier
                .focusRequester(focusRequester)
                .layoutId("SearchBar")
                .marketId(MarketFilterGroupSearchBarId),
              {
                // The optional callback runs first, and the bar collapses whether or not it is
                // set.
                onBackArrowPress?.invoke()
                searchBarExpanded = false
              }
            )
          }
          // Keyed on the expanded flag. Focus is requested only after expanding, once the search
          // bar carries focusRequester.
          LaunchedEffect(searchBarExpanded) {
            if (searchBarExpanded.not()) return@LaunchedEffect
            focusRequester.requestFocus()
          }
        }

        // IDs are indexed in list order, so the measure policy can tell which trailing buttons
        // overflowed.
        filterButtons.forEachIndexed { index, button ->
          button.run {
            Content(
              scope = this@with,
              modifier = Modifier
                .layoutId(MarketFilterGroupLayoutId.FilterButton(index))
                .marketId(MarketFilterButtonGroupId)
            )
          }
        }

        // Shown only while some filter buttons are overflown.
        if (overflowMenuState.overflowFilterButtons.isNotEmpty()) {
          // The badge shows the count for overflown buttons, not all buttons.
          val count = overflowMenuState.activeOverflowFilterCount
          OverflowFilterButton(
            activeOverflowFilterCount = count,
            modifier =
              Modifier
                .layoutId("AdditionalFilterButton")
                .marketId(MarketAdditionalFiltersButtonId)
                .overflowModifier(
                  overflowMenuState,
                  overflowDialogLink
                )
          ) {
            // Opens whichever presentation the strategy selected, via the shared showingOverflow
            // flag.
            showingOverflow = true
          }
        }

        filterSettingsButton?.run {
          Content(
            this@with,
            Modifier
              .layoutId("FilterSettingsButton")
              .marketId(MarketFilterSettingsButtonId)
          )
        }
      }
    },
    modifier = initializedModifier,
    measurePolicy = rememberMeasurePolicy(
      searchBarExpanded,
      style.interItemSpacing.roundToComposePx(),
      onOverflowUpdated
    )
  )
}

/**
 * Remembers the filter group's measure policy, recreated when [searchBarExpanded]
 * or [spacingPx] change.
 */
@Composable
private fun rememberMeasurePolicy(
  searchBarExpanded: Boolean,
  spacingPx: Int,
  onOverflowUpdated: (Int) -> Unit
): MeasurePolicy {
  // onOverflowUpdated is not a key, so the policy keeps the first lambda. That lambda still writes
  // the same remembered state.
  return remember(searchBarExpanded, spacingPx) {
    MarketFilterGroupMeasurePolicy(
      searchBarExpanded,
      spacingPx,
      onOverflowUpdated
    )
  }
}

/**
 * Finds the greatest amount of [optionalPlaceables] that can be contained
 * within the max width of the provided [constraints].
 *
 * @return The placeables to place: all of the [requiredPlaceables], as many [optionalPlaceables]
 *  as will fit and the [overflowPlaceable] (left out when everything fits), together with the
 *  [optionalPlaceables] that did not fit.
 */
public fun fitMax(
  placer: Placer<*, *>,
  constraints: Constraints,
  requiredPlaceables: List<Placeable>,
  overflowPlaceable: Placeable? = null,
  optionalPlaceables: List<Placeable>
): FitMaxResult {
  // if all our placeables fit in the available space, return them
  if (placer.totalWidth(requiredPlaceables + optionalPlaceables) <= constraints.maxWidth) {
    // When everything fits, the overflow placeable is left out and nothing is reported as not
    // fitting.
    return FitMaxResult(requiredPlaceables + optionalPlaceables, emptyList())
  }

  // determine the width taken up by our required placeables
  // and the overflow button, and the space left for optional placeables
  val requiredWidth = placer.totalWidth(requiredPlaceables)
  // A null overflow placeable is passed as an empty list, so its width is never subtracted as a
  // real item.
  val overflowButtonWidth = placer.totalWidth(listOfNotNull(overflowPlaceable))
  val totalDynamicSpace = constraints.maxWidth - overflowButtonWidth
  val availableSpace = totalDynamicSpace - requiredWidth

  // keep track of the optional placeables that have fit within the available space
  val placedPlaceables = requiredPlaceables.toMutableList()
  // Holds the space still free. It counts down from availableSpace. For example, with maxWidth
  // 300, required width 100, overflow width 40 and spacing 8, it starts at 160. Optional widths
  // 70, 70 and 20 leave 82, then 4, and the third (28) does not fit.
  var currentlyFilledSpace = availableSpace

  // Once one optional placeable fails to fit, later ones are skipped even if they are narrower.
  // The placed ones therefore always form a prefix, and the rest are the trailing buttons that
  // takeLast picks out.
  var filledOut = false
  // Throws ClassCastException unless the placer's horizontal arrangement is a LineArranger. Each
  // optional placeable is charged its width plus this spacing.
  val itemSpacing = (placer.horizontal as LineArranger<*>).spacing
  // Attempt to add each of our optional placeables, one at a time,
  // until all available space is filled
  optionalPlaceables.fastForEach { placeable ->
    // if we still have space, add our current placeable, along with its spacing
    if (currentlyFilledSpace >= placeable.width + itemSpacing && filledOut.not())  {
      placedPlaceables.add(placeable)
      currentlyFilledSpace -= placeable.width + itemSpacing
    } else {
      // once a placeable does not fit, stop adding any further ones
      filledOut = true
    }
  }

  // return the placed placeables and the optional placeables that did not fit
  return FitMaxResult(
    listOfNotNull(*placedPlaceables.toTypedArray(), overflowPlaceable),
    optionalPlaceables - placedPlaceables
  )
}

/**
 * Icon-only filter button used to expand the search bar.
 */
@Composable
public fun MarketFilterGroupScope.SearchButton(
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {}
) {
  // The label string is the button's accessible description. The content lambda draws nothing
  // extra.
  MarketIconOnlyFilterButton(
    stringResource(R.string.market_search_label),
    onClick,
    modifier.size(style.iconButtonSize.toDpSize()),
    painter = { MarketIcons.magnifyingGlass() }
  )
}


/**
 * Icon-only button that opens filter settings. It is sized from the group style like the search
 * button.
 */
@Composable
public fun MarketFilterGroupScope.FilterSettingsButton(
  modifier: Modifier = Modifier,
  filterSettingsButtonStyle: MarketIconOnlyFilterButtonStyle = MarketContext.marketStylesheet().iconOnlyFilterButtonStyle(),
  onClick: () -> Unit
) {
  MarketIconOnlyFilterButton(
    stringResource(R.string.market_filter_settings_description),
    onClick,
    modifier.size(style.iconButtonSize.toDpSize()),
    style = filterSettingsButtonStyle,
    painter = { MarketIcons.filter() }
  )
}

/**
 * Button that opens the overflow menu and shows the active overflow filter count as text.
 */
@Composable
public fun MarketFilterGroupScope.OverflowFilterButton(
  activeOverflowFilterCount: Int,
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {}
) {
  MarketAdditionalFiltersButton(
    TextValue(activeOverflowFilterCount.toString()),
    onClick,
    modifier
  )
}

/**
 * Maps the stylesheet to the filter group's style. This is the default for MarketFilterGroup's
 * style argument.
 */
public fun MarketStylesheet.filterGroupStyle(): MarketFilterGroupStyle = mapFilterGroupStyle()

@Preview(
  name = "2 Filter Buttons, Search and Settings",
  group = "MarketFilterGroup",
  showBackground = true
)
@Composable
public fun MarketFilterGroupPreview() = PreviewMarketThemes {
}

@Preview(
  name = "Search Bar with Single Filter Button",
  group = "MarketFilterGroup",
  showBackground = true,
)
@Composable
public fun MarketFilterGroupSearchBarPreview() = PreviewMarketThemes {
}

@Preview(
  name = "Large Device, 3 Filter Buttons and Settings",
  group = "MarketFilterGroup",
  showBackground = true,
  device = "id:pixel_c"
)
@Composable
public fun MarketFilterGroupLargeDevicePreview() = PreviewMarketThemes {
}
