package com.squareup.cardreaders

import com.squareup.cardreader.Lifecycle
import com.squareup.workflow1.Workflow

/** Backend workflow of a reader inside the device; says which features to create for it. */
interface InternalBackendWorkflow : Workflow<Unit, Nothing, Unit> {
  fun featureCreationMessage(): Lifecycle.CreateFeatures
}

/** Backend workflow of a reader reached remotely; says which features to create for it. */
interface RemoteBackendWorkflow : Workflow<Unit, Nothing, Unit> {
  fun featureCreationMessage(): Lifecycle.CreateFeatures
}

/** Props of a connector workflow. */
class CardreaderConnectorProps

/** Connects the device's internal reader. */
interface InternalConnector : Workflow<CardreaderConnectorProps, Nothing, Unit>
