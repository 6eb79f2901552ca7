/*
 * Wraps a body screen and a list of Market overlays into a workflow BodyAndOverlaysScreen, adding
 * navigation logging around the body and around each overlay's content except legacy dialogs and
 * smuggled non-Market overlays. The view is built from that converted screen's factory, and each
 * later rendering is rewritten before display: modal status goes into the environment, Marin
 * sheets and cards may become Market modals per their legacy screen hint, and off phones Marin
 * cards split into scrim and card overlays. A back handler dispatcher goes on the root view and is
 * handed to its children. mapBody and mapOverlays let addNavigationLogging descend into the stack.
 */
package com.squareup.container.inversion

import com.squareup.container.Loggable
import com.squareup.container.logString
import com.squareup.container.marketoverlay.DialogModal
import com.squareup.container.marketoverlay.FullModal
import com.squareup.container.marketoverlay.LegacyDialog
import com.squareup.container.marketoverlay.MarinCard
import com.squareup.container.marketoverlay.MarinCardLayer
import com.squareup.container.marketoverlay.MarinOuterCard
import com.squareup.container.marketoverlay.MarinSheet
import com.squareup.container.marketoverlay.MarinTabletCardOverlay
import com.squareup.container.marketoverlay.MarinTabletScrimOverlay
import com.squareup.container.marketoverlay.MarketOverlay
import com.squareup.container.marketoverlay.PartialModal
import com.squareup.container.marketoverlay.SheetModal
import com.squareup.container.marketoverlay.ViewBasedBladeOverlay
import com.squareup.container.marketoverlay.noOpOnCancel
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.workflow.pos.MarketModalStyle
import com.squareup.workflow.pos.legacy.LayerRendering
import com.squareup.workflow.pos.toLegacyScreenHint
import com.squareup.workflow.pos.ui.HandlesBack
import com.squareup.workflow.pos.ui.setBackHandlerDispatcherForChildren
import com.squareup.workflow1.ui.AndroidScreen
import com.squareup.workflow1.ui.Compatible
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.map
import com.squareup.workflow1.ui.navigation.BackStackScreen
import com.squareup.workflow1.ui.navigation.BodyAndOverlaysScreen
import com.squareup.workflow1.ui.navigation.ModalOverlay
import com.squareup.workflow1.ui.toViewFactory

/**
 * Displays [body] beneath [overlays] by way of a [BodyAndOverlaysScreen].
 *
 * When shown, [MarinSheet], [MarinCard] and [MarinOuterCard] overlays whose content carries a
 * legacy `ScreenHint` with `useMarketDesign` set are replaced by the Market overlay named by the
 * hint's `marketModalStyle`. On tablets, [MarinCard] and [MarinOuterCard] overlays are shown as a
 * scrim overlay plus a card overlay wrapping their content in a [BackStackScreen].
 *
 * [layerName] names the underlying [BodyAndOverlaysScreen] and is part of [compatibilityKey].
 *
 * When [reportModalStatus] is true and any overlay is a [ModalOverlay], a [PosModalConfig]
 * marking modal status is added to the environment.
 */
public data class MarketStackScreen<B : Screen, O : Screen>(
  public val body: B,
  public val overlays: List<MarketOverlay<O>> = listOf(),
  public val layerName: String = "MarketStack-unnamed",
  public val reportModalStatus: Boolean = true
) : AndroidScreen<MarketStackScreen<B, O>>, Loggable, Compatible {

  /**
   * Null entries are dropped, so arrayOf(a, null, b) gives overlays [a, b] and callers can pass
   * optional overlays by position.
   */
  public constructor(
    body: B,
    overlays: Array<out MarketOverlay<O>?>,
    layerName: String = "MarketStack-unnamed",
    reportModalStatus: Boolean = true
  ) : this(body, overlays.filterNotNull().toList(), layerName, reportModalStatus)

  /**
   * Computed eagerly in every instance, including each copy, mapBody and mapOverlays result;
   * addNavigationLogging returns a LogsNavigation unchanged, so content already wrapped is not
   * wrapped twice.
   */
  private val converted: BodyAndOverlaysScreen<*, *> = BodyAndOverlaysScreen(
      addNavigationLogging(body),
      overlays
          // Legacy dialogs and smuggled non-Market overlays are passed through unchanged.
          .map { overlay ->
            overlay.takeUnless { it is LegacyDialog || it is NonMarketOverlaySmuggler }
                ?.map { content -> addNavigationLogging(content) }
                ?: overlay
          },
      layerName
  )

  /**
   * The inner factory is picked from the first rendering's converted screen; every later rendering
   * goes through showWrapperScreen, which builds the screen to display and hands it to
   * showTransformed along with the adjusted environment.
   */
  override val viewFactory: ScreenViewFactory<MarketStackScreen<B, O>> =
    ScreenViewFactory.fromCode<MarketStackScreen<B, O>> { initialRendering, initialEnvironment, context, container ->
      // Display is delegated to the converted BodyAndOverlaysScreen's factory.
      initialRendering.converted.toViewFactory(initialEnvironment)
          .map(
              transform = { stack: MarketStackScreen<B, O> -> stack.converted },
              showWrapperScreen = { _, newStack: MarketStackScreen<B, O>, newEnv, showTransformed ->
                val fixedEnv =
                  if (newStack.reportModalStatus && newStack.overlays.any { it is ModalOverlay }) {
                    // Only when reportModalStatus is true and at least one overlay is a
                    // ModalOverlay; e.g. a stack holding just a MarinSheet and no ModalOverlay
                    // leaves the environment as it was.
                    newEnv + (PosModalConfig to PosModalConfig(true))
                  } else {
                    newEnv
                  }

                val swizzledOverlays = newStack.overlays.map { overlay ->
                  overlay.takeUnless { it is MarinSheet || it is MarinCard || it is MarinOuterCard }
                      ?: replacePerLegacyScreenHint(overlay, newEnv)
                      ?: overlay
                }
                val swizzled = newStack.copy(overlays = swizzledOverlays)

                val asBodyAndOverlays: BodyAndOverlaysScreen<*, *> =
                  if (fixedEnv[ScreenSizeKey].isPhone()) {
                    // swizzled is a copy, so its converted screen is rebuilt from the replaced
                    // overlays, with navigation logging applied to them.
                    swizzled.converted
                  } else {
                    // Off phones each MarinCard or MarinOuterCard expands into a scrim followed by
                    // a card overlay, e.g. [sheet, card] becomes [sheet, scrim(INNER),
                    // card(INNER)]; other overlays stay as they are.
                    BodyAndOverlaysScreen(
                        swizzled.body,
                        swizzled.overlays.flatMap { overlay ->
                          (overlay as? MarinCard)?.let {
                            // MarinCard uses the INNER layer for both its scrim and its card.
                            listOf(
                                MarinTabletScrimOverlay(overlay.name, MarinCardLayer.INNER),
                                MarinTabletCardOverlay(
                                    asBackStack(overlay.content),
                                    MarinCardLayer.INNER,
                                    overlay.name
                                )
                            )
                          } ?: (overlay as? MarinOuterCard)?.let {
                            // MarinOuterCard is handled the same way but on the OUTER layer.
                            listOf(
                                MarinTabletScrimOverlay(overlay.name, MarinCardLayer.OUTER),
                                MarinTabletCardOverlay(
                                    asBackStack(overlay.content),
                                    MarinCardLayer.OUTER,
                                    overlay.name
                                )
                            )
                          } ?: listOf(overlay)
                        },
                        swizzled.layerName
                    )
                  }

                showTransformed(asBodyAndOverlays, fixedEnv)
              }
          )
          .buildView(initialRendering, initialEnvironment, context, container)
          .also { holder ->
            // Back handler setup.
            val dispatcher = RealPosBackHandlerDispatcher().apply {
              // The name identifies this dispatcher among other back handler dispatchers.
              setName { "MarketStackScreen" }
            }
            // Set only after buildView returns, since it needs the finished root view.
            HandlesBack.Helper.setBackHandler(holder.view, dispatcher)
            // Children of the root view are given the same dispatcher, so back presses inside the
            // stack route through it.
            holder.view.setBackHandlerDispatcherForChildren(dispatcher)
          }
    }

  /**
   * Stacks with different layerName values are not compatible, so changing the name replaces the
   * view instead of updating it.
   */
  override val compatibilityKey: String
    get() = this::class.qualifiedName + '+' + layerName

  /**
   * overlays, layerName and reportModalStatus carry over; the new instance rebuilds converted from
   * the transformed body.
   */
  public fun <C : Screen> mapBody(transform: (B) -> C): MarketStackScreen<C, O> =
    MarketStackScreen(
        body = transform(body),
        overlays = overlays,
        layerName = layerName,
        reportModalStatus = reportModalStatus
    )

  /**
   * Every overlay, legacy dialogs included, has its content transformed through MarketOverlay.map,
   * keeping order and count.
   */
  public fun <N : Screen> mapOverlays(transform: (O) -> N): MarketStackScreen<B, N> =
    MarketStackScreen(
        body = body,
        overlays = overlays.map { it.map(transform) },
        layerName = layerName,
        reportModalStatus = reportModalStatus
    )

  /**
   * Uses the log string of the topmost overlay's content, or of [body] when there are no overlays.
   */
  override fun toLogString(): String =
    overlays.lastOrNull()?.content?.logString ?: body.logString

  /**
   * Returns null when the content has no legacy hint or its hint does not set useMarketDesign; the
   * caller then keeps the original overlay.
   */
  private fun replacePerLegacyScreenHint(
    overlay: MarketOverlay<O>,
    env: ViewEnvironment
  ): MarketOverlay<O>? {
    // The hint is read with the environment given by the caller, which does not yet contain the
    // PosModalConfig entry.
    val marketScreenHint = overlay.content.toLegacyScreenHint(env)
        ?.takeIf { it.useMarketDesign }

    return if (marketScreenHint != null) {
      // Each style yields a Market overlay holding the same content and name; the blade and sheet
      // variants get noOpOnCancel.
      when (marketScreenHint.marketModalStyle) {
        MarketModalStyle.BLADE_MODAL ->
          ViewBasedBladeOverlay(overlay.content, overlay.name, noOpOnCancel)

        MarketModalStyle.SHEET_MODAL ->
          SheetModal(overlay.content, overlay.name, noOpOnCancel)

        MarketModalStyle.COMPOSE_SHEET_MODAL ->
          SheetModal(overlay.content, overlay.name, noOpOnCancel)

        MarketModalStyle.PARTIAL_MODAL ->
          PartialModal(overlay.content, name = overlay.name)

        // Differs from PARTIAL_MODAL only in the extra true argument.
        MarketModalStyle.PARTIAL_MODAL_FULL_HEIGHT ->
          PartialModal(overlay.content, true, name = overlay.name)

        MarketModalStyle.FULL_MODAL ->
          FullModal(overlay.content, name = overlay.name)

        MarketModalStyle.DIALOG_MODAL ->
          DialogModal(overlay.content, overlay.name)

        // This style depends on the overlay kind: a sheet becomes a SheetModal, an outer card a
        // DialogModal, and a MarinCard throws IllegalStateException through error.
        MarketModalStyle.DO_NOT_USE_SLOT_DEPENDENT -> when (overlay) {
          is MarinSheet ->
            SheetModal(overlay.content, overlay.name, noOpOnCancel)

          is MarinOuterCard ->
            DialogModal(overlay.content, overlay.name)

          else ->
            error(
                "Body of $overlay has a legacy ScreenHint(useMarketDesign = true) but did not " +
                  "specify a marketLayer value."
            )
        }
      }
    } else null
  }

  /**
   * A screen that already is a BackStackScreen is returned as it is, so no back stack ends up
   * nested directly in another.
   */
  private fun asBackStack(screen: Screen): BackStackScreen<*> =
    if (screen is BackStackScreen<*>) {
      screen
    } else {
      BackStackScreen(screen)
    }

  /**
   * forStack keeps the non-null overlays in order and puts any legacy dialog last, above them;
   * reportModalStatus keeps its default of true.
   */
  public companion object {
    /**
     * Exists to bridge LayerRendering code to [MarketOverlay]s.
     */
    @Deprecated("Use MarketStackScreen constructor directly")
    public fun forStack(
      body: Screen,
      overlay1: MarketOverlay<*>? = null,
      overlay2: MarketOverlay<*>? = null,
      overlay3: MarketOverlay<*>? = null,
      dialogFactoryStyleRendering: LayerRendering? = null,
      layerName: String = "MarketStack-unnamed"
    ): MarketStackScreen<*, *> = MarketStackScreen<Screen, Screen>(
        body = body,
        overlays = listOfNotNull(overlay1, overlay2, overlay3) +
            listOfNotNull(dialogFactoryStyleRendering?.let { LegacyDialog(it) }),
        layerName = layerName
    )
  }
}
