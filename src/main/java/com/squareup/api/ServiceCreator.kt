package com.squareup.api

/** Makes implementations of HTTP service interfaces, each bound to one server and client. */
interface ServiceCreator {
  fun <T> create(service: Class<T>): T
}
