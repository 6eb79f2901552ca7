// Stand-in for the workflow library (not served): written from this project's callers.
package com.squareup.workflow1.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Root view that shows each screen it is given, updating the view in place while screens stay compatible. */
class WorkflowLayout(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {
  private val switcher = ScreenSwitcher(this)

  /** Collects [renderings] while [lifecycle] is at least started, showing each one. */
  fun take(
    lifecycle: Lifecycle,
    renderings: Flow<Screen>,
    collectionContext: CoroutineContext = EmptyCoroutineContext
  ) {
    lifecycle.coroutineScope.launch(collectionContext) {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        renderings.collect { switcher.show(it, ViewEnvironment.EMPTY) }
      }
    }
  }
}
