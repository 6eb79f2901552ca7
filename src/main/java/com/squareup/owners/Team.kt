package com.squareup.owners

/** The team that owns an event or error, by its name in the monitoring tools. */
enum class Team {
  ADD_ON_LIBRARY, CARTPLATFORMANDROID, MOBILE_PERFORMANCE, RESTAURANTS;

  /** e.g. "mobile-performance". */
  val teamName: String get() = name.lowercase().replace('_', '-')
}
