package com.squareup.container.inversion

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import com.squareup.container.requestOrientation
import com.squareup.workflow.pos.Orientation
import com.squareup.workflow.pos.Orientation.UNLOCKED
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.ViewEnvironmentKey

/**
 * Collects orientation lock votes from renderings and applies the result to the activity.
 *
 * A fresh instance is offered through the [ViewEnvironment] each time an
 * [OrientationLockWrapper] is shown. If the renderings inside it do not vote,
 * the orientation falls back to [OrientationLockDefaults].
 */
internal class OrientationLockRequest {
  /**
   * UNLOCKED means no vote yet; a fresh instance per show starts with no votes.
   */
  private var requestForPhone = UNLOCKED
  private var requestForTablet = UNLOCKED

  /**
   * Used by renderings with [LocksOrientation] to cast their preferences into the voting box.
   */
  fun request(forPhone: Orientation, forTablet: Orientation) {
    // Votes conflict only when both are locked and differ: a locked value followed by UNLOCKED
    // passes, two different locked values throw IllegalArgumentException.
    require(requestForPhone.isCompatibleWith(forPhone)) {
      "Phone votes must be consistent, got $forPhone after $requestForPhone"
    }

    require(requestForTablet.isCompatibleWith(forTablet)) {
      "Tablet votes must be consistent, got $forTablet after $requestForTablet"
    }

    // UNLOCKED never overwrites an earlier vote, so one locked vote survives later abstentions.
    if (forPhone != UNLOCKED) requestForPhone = forPhone
    if (forTablet != UNLOCKED) requestForTablet = forTablet
  }

  /**
   * Applies the result of [resolve].
   */
  internal fun updateOrientation(
    environment: ViewEnvironment,
    activity: AppCompatActivity
  ) {
    val screenSize = environment[ScreenSizeKey]
    val isPhone = screenSize.isPhone()

    requestOrientation(screenSize, resolve(isPhone, environment), activity)
  }

  /**
   * Returns [defaultForPhone][OrientationLockDefaults.defaultForPhone]
   * or [defaultForTablet][OrientationLockDefaults.defaultForTablet] if
   * [requestForPhone] or [requestForTablet] is [UNLOCKED], respectively.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  internal fun resolve(
    isPhone: Boolean,
    environment: ViewEnvironment
  ): Orientation {
    val requestedOrientation = if (isPhone) requestForPhone else requestForTablet
    // A locked vote wins over the defaults; with no vote the environment's defaults apply.
    return if (requestedOrientation != UNLOCKED) {
      requestedOrientation
    } else {
      val defaults = environment[OrientationLockDefaults]
      return if (isPhone) defaults.defaultForPhone else defaults.defaultForTablet
    }
  }

  private fun Orientation.isCompatibleWith(
    next: Orientation
  ) = this == UNLOCKED || next == UNLOCKED || this == next

  companion object : ViewEnvironmentKey<OrientationLockRequest>() {
    /**
     * Reading this key without providing it throws, so a missing voting box fails loudly instead
     * of silently ignoring votes.
     */
    override val default: OrientationLockRequest
      get() = error("${OrientationLockRequest::class} should have been provided by container.")
  }
}
