package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.workflow1.Workflow

/** Collects what a refund needs, creates it on the server and reports how it ended. */
internal interface RefundEngine :
  Workflow<InternalRefundParameters, RefundEngineOutput, RefundEngineRendering>
