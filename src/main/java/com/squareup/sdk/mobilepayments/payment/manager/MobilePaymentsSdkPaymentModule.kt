package com.squareup.sdk.mobilepayments.payment.manager

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.pinpad.dialog.StarGroupMessagePresenter
import dagger.Module
import dagger.Provides

/** The payment screens' shared pieces; the component makes one instance of this module. */
@Module
class MobilePaymentsSdkPaymentModule {
  /** One presenter for the PIN pad's star-group message, shared by every view that shows it. */
  @Provides
  @SingleIn(AppScope::class)
  fun starGroupMessagePresenter(): StarGroupMessagePresenter = StarGroupMessagePresenter()
}
