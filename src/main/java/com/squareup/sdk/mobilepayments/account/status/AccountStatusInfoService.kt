// Own missing code: the account-status service type, written from this project's callers.
package com.squareup.sdk.mobilepayments.account.status

/**
 * Fetches the seller's account status; an Environment may supply its own. Its call is added
 * with the authenticator that makes it (no caller in the tree names one yet).
 */
interface AccountStatusInfoService
