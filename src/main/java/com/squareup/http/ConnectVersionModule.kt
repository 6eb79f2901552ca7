package com.squareup.http

import dagger.Module
import dagger.Provides

/** The Connect API version the SDK's requests and stored payments are written against. */
@Module
object ConnectVersionModule {
  @Provides
  @ConnectVersion
  fun provideConnectVersion(): String = CONNECT_VERSION

  private const val CONNECT_VERSION = "2024-01-18"
}
