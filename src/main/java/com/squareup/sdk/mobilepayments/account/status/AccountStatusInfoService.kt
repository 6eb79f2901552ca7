package com.squareup.sdk.mobilepayments.account.status

import com.squareup.receiving.ReceivedResponse
import io.reactivex.Single

/** Fetches the signed-in seller's account status; an Environment may supply its own. */
interface AccountStatusInfoService {
  fun accountStatus(): Single<ReceivedResponse<AccountStatusInfo>>
}
