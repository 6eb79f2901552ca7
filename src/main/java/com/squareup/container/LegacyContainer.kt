package com.squareup.container

import android.content.pm.ActivityInfo
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.squareup.util.ScreenSize
import com.squareup.workflow.pos.Orientation
import mortar.MortarScope
import shadow.flow.path.Path

/** A key of the legacy navigation tree: names a screen and the Mortar scope its view lives in. */
abstract class ContainerTreeKey : Path() {
  /** Name of the key's Mortar scope, a child of the workflow's scope. */
  open val scopeName: String get() = javaClass.name

  override fun toString(): String = javaClass.simpleName
}

/** A key whose screen wants the activity held in one orientation while it shows. */
interface LocksOrientation {
  val orientationForPhone: Orientation
  val orientationForTablet: Orientation
}

/** Tells the Mortar scope of a legacy view whether that view is on screen. */
object MortarScopeContainer {
  private val visibleScopes = mutableSetOf<String>()

  fun reportVisibilityToMortar(view: View) {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) { visibleScopes += scopePath(v) }
      override fun onViewDetachedFromWindow(v: View) { visibleScopes -= scopePath(v) }
    })
  }

  /** True while a view of [scope] is attached to a window. */
  fun isVisible(scope: MortarScope): Boolean = scope.path in visibleScopes

  private fun scopePath(view: View) = MortarScope.getScope(view.context).path
}

/** Holds [activity] in [orientation]; unlocked leaves it to the sensor and the user's setting. */
fun requestOrientation(screenSize: ScreenSize, orientation: Orientation, activity: AppCompatActivity) {
  activity.requestedOrientation = when (orientation) {
    Orientation.UNLOCKED -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    Orientation.PORTRAIT ->
      if (screenSize.isPhone()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    Orientation.LANDSCAPE ->
      if (screenSize.isPhone()) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
  }
}
