/*
 * Converts a received account-status response into a received AccountStatusInfo, running
 * AccountStatusInfoMapper only on accepted responses whose body reports success. Each error kind
 * is rebuilt for the new type, keeping its status code but not the original body, and anything
 * else becomes Rejected holding UNSET_ACCOUNT_STATUS.
 */
package com.squareup.sdk.mobilepayments.account.status

import com.squareup.receiving.ReceivedResponse

/**
 * Utility class for mapping [MobilePaymentsSdkAccountStatusResponse]s to
 * [AccountStatusInfo]s as part of a [ReceivedResponse].
 */
internal object ReceivedAccountStatusMapper :
    (ReceivedResponse<MobilePaymentsSdkAccountStatusResponse>) ->
    ReceivedResponse<AccountStatusInfo> {
  override fun invoke(
    response: ReceivedResponse<MobilePaymentsSdkAccountStatusResponse>
  ): ReceivedResponse<AccountStatusInfo> {
    return when {
      // Branches are checked in order, so an accepted response with success false falls through to
      // Rejected.
      response is ReceivedResponse.Okay.Accepted && response.response.success ->
        response.map(AccountStatusInfoMapper)
      response is ReceivedResponse.Error.ClientError ->
        ReceivedResponse.Error.ClientError<AccountStatusInfo>(null, response.statusCode)
      response is ReceivedResponse.Error.NetworkError -> ReceivedResponse.Error.NetworkError

      response is ReceivedResponse.Error.ServerError ->
        ReceivedResponse.Error.ServerError(statusCode = response.statusCode)
      response is ReceivedResponse.Error.SessionExpired -> ReceivedResponse.Error.SessionExpired(null)
      else -> ReceivedResponse.Okay.Rejected(UNSET_ACCOUNT_STATUS)
    }
  }
}
