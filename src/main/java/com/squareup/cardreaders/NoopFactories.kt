package com.squareup.cardreaders

/** Makes the connector of the app's internal (built-in) reader. */
interface InternalConnectorFactory {
  fun create(): InternalConnector
}

/** For apps without an internal reader: a connector that connects nothing. */
object NoopInternalConnectorFactory : InternalConnectorFactory {
  override fun create(): InternalConnector = NoopInternalConnectorWorkflow()
}

/** Builds firmware updates from files on the device instead of the server. */
interface LocalFirmwareUpdateBuilder

/** For apps that take firmware updates only from the server. */
object NoopLocalFirmwareUpdateBuilder : LocalFirmwareUpdateBuilder
