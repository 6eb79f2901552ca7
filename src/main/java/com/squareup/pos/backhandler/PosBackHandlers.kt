package com.squareup.pos.backhandler

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.ViewEnvironmentKey

/**
 * Routes a back press to the handlers registered with it, newest first, until one takes it.
 * [name] says whose dispatcher this is in logs.
 */
class RealPosBackHandlerDispatcher {
  @set:JvmName("assignName")
  var name: () -> String = { "RealPosBackHandlerDispatcher" }

  private val handlers = mutableListOf<() -> Boolean>()
  private val watchers = mutableListOf<(hasHandlers: Boolean) -> Unit>()

  fun setName(name: () -> String) {
    this.name = name
  }

  /** [handler] returns true when it took the press; the returned function removes it. */
  fun addBackHandler(handler: () -> Boolean): () -> Unit {
    handlers += handler
    changed()
    return { handlers.remove(handler); changed() }
  }

  /** Tells [watcher] now and on each change whether there are handlers; the result stops it. */
  internal fun watch(watcher: (hasHandlers: Boolean) -> Unit): () -> Unit {
    watchers += watcher
    watcher(handlers.isNotEmpty())
    return { watchers.remove(watcher) }
  }

  private fun changed() = watchers.toList().forEach { it(handlers.isNotEmpty()) }

  /** True when a handler took the press. */
  fun onBackPressed(): Boolean = handlers.asReversed().toList().any { it() }

  override fun toString() = "RealPosBackHandlerDispatcher(${name()})"
}

/**
 * Takes the activity's back presses for [dispatcher] while it has handlers; a press that none of them
 * takes goes on to the callbacks of [onBackPressedDispatcher] added before this one.
 */
class JetpackBackHandlerAdapter(
  private val dispatcher: RealPosBackHandlerDispatcher,
  private val onBackPressedDispatcher: OnBackPressedDispatcher,
) : OnBackPressedCallback(false) {
  private var hasHandlers = false

  init {
    dispatcher.watch { hasHandlers = it; isEnabled = it }
  }

  override fun handleOnBackPressed() {
    if (dispatcher.onBackPressed()) return
    isEnabled = false
    onBackPressedDispatcher.onBackPressed()
    isEnabled = hasHandlers
  }
}

internal object PosBackHandlerKey : ViewEnvironmentKey<RealPosBackHandlerDispatcher>() {
  override val default: RealPosBackHandlerDispatcher by lazy { RealPosBackHandlerDispatcher() }
}

/** The environment renderings below read their back-handler dispatcher from. */
fun ViewEnvironment.withPosBackHandler(dispatcher: RealPosBackHandlerDispatcher): ViewEnvironment =
  this + (PosBackHandlerKey to dispatcher)
