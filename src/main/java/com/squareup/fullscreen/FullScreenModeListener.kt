package com.squareup.fullscreen

/**
 * Receives updates when full screen mode is entered or exited.
 */
interface FullScreenModeListener {

  /**
   * Called when the full screen mode is entered or exited.
   *
   * @param isFullScreen Whether the full screen mode is enabled.
   */
  fun onFullScreenModeChanged(isFullScreen: Boolean)
}
