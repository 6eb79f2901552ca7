package com.squareup.accessibility

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import com.squareup.crm.settings.accessibilityapi.CrmPiiAccessibilitySettings
import javax.inject.Inject

/**
 * Unless the seller allowed accessibility services to read private data, the text of the events
 * that carry typed or selected text (card numbers, PINs, names) is removed before it leaves the
 * container; the events themselves still go out, so services still know that something changed.
 */
class RealAccessibilityScrubberSetup @Inject constructor(
  private val settings: CrmPiiAccessibilitySettings,
) : AccessibilityScrubberSetup {
  override fun takeView(view: View) {
    view.accessibilityDelegate = object : View.AccessibilityDelegate() {
      override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
        if (!settings.isPiiAccessibilityEnabled() && event.eventType in TEXT_EVENTS) {
          event.text.clear()
          event.beforeText = null
          event.contentDescription = null
        }
        return super.onRequestSendAccessibilityEvent(host, child, event)
      }
    }
  }

  private companion object {
    val TEXT_EVENTS = setOf(
      AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED,
      AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED,
      AccessibilityEvent.TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY,
    )
  }
}
