/*
 * Declares MarketScreen, a LayerRendering subtype with no members.
 */
package com.squareup.workflow.pos.legacy

interface MarketScreen : LayerRendering
