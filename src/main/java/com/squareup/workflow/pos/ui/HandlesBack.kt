package com.squareup.workflow.pos.ui

import android.view.View
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.sdk.mobilepayments.builder.R

/** A view that takes back presses through a [RealPosBackHandlerDispatcher]. */
interface HandlesBack {
  object Helper {
    /**
     * Makes [dispatcher] handle the back presses of [view]: while the view is attached and
     * [dispatcher] has handlers, the dispatcher that the view's nearest ancestor hands to its
     * children asks [dispatcher] first.
     */
    fun setBackHandler(view: View, dispatcher: RealPosBackHandlerDispatcher) {
      view.setTag(R.id.pos_back_handler, dispatcher)
      view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        private var unregister: (() -> Unit)? = null
        private var stopWatching: (() -> Unit)? = null

        override fun onViewAttachedToWindow(v: View) {
          val parent = v.parentDispatcher() ?: return
          stopWatching = dispatcher.watch { hasHandlers ->
            if (hasHandlers && unregister == null) {
              unregister = parent.addBackHandler { dispatcher.onBackPressed() }
            } else if (!hasHandlers) {
              unregister?.invoke()
              unregister = null
            }
          }
        }

        override fun onViewDetachedFromWindow(v: View) {
          stopWatching?.invoke()
          unregister?.invoke()
          stopWatching = null
          unregister = null
        }
      })
    }

    private fun View.parentDispatcher(): RealPosBackHandlerDispatcher? {
      var ancestor = parent as? View
      while (ancestor != null) {
        (ancestor.getTag(R.id.pos_back_handler_for_children) as? RealPosBackHandlerDispatcher)?.let { return it }
        ancestor = ancestor.parent as? View
      }
      return null
    }
  }
}

/** Makes [dispatcher] the one that the child views of this view register their back handlers with. */
fun View.setBackHandlerDispatcherForChildren(dispatcher: RealPosBackHandlerDispatcher) {
  setTag(R.id.pos_back_handler_for_children, dispatcher)
}
