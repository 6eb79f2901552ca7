package com.squareup.qrpushpayments.state

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.qrpushpayments.service.RealPushPaymentServiceHelper
import javax.inject.Inject

// No caller in the tree uses a member of these two yet; RealPushPaymentBuyerLinkHelper takes them.
@SingleIn(AppScope::class)
class FetchPushPaymentStatusRequester @Inject constructor()

@SingleIn(AppScope::class)
class PushPaymentStatusSettingsManager @Inject constructor(serviceHelper: RealPushPaymentServiceHelper)
