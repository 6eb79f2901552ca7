package com.squareup.thread.enforcer

/** Checks that code runs on the one thread it is confined to. */
interface ThreadEnforcer {
  fun isTargetThread(): Boolean

  fun confine() {
    check(isTargetThread()) { "Expected to run on the confined thread, but was on ${Thread.currentThread().name}" }
  }
}
