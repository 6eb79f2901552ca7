/*
 * Turns PaymentService calls for creating, reading and completing payments, setting EMV data, and
 * creating and reading payment proposals into Rx Singles of typed result objects. Each operation
 * builds a request and calls the service. Every operation except complete then passes the Single
 * through retryExponentialBackoff with a one-second initial delay timed on the main scheduler.
 * Each ReceivedResponse variant is then mapped to a success or failure result. Failures that carry
 * a body go through getControllingError, which picks one error from the list to choose the failure
 * subtype, while paymentErrors converts the whole list into the PaymentError values attached to
 * that result. Transport failures are reported with the fixed PaymentError constants in the
 * companion object.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.dagger.AppScope
import com.squareup.protos.connect.v2.CompletePaymentRequest
import com.squareup.protos.connect.v2.CompletePaymentResponse
import com.squareup.protos.connect.v2.CreatePaymentProposalResponse
import com.squareup.protos.connect.v2.CreatePaymentResponse
import com.squareup.protos.connect.v2.GetPaymentProposalResponse
import com.squareup.protos.connect.v2.GetPaymentRequest
import com.squareup.protos.connect.v2.GetPaymentResponse
import com.squareup.protos.connect.v2.SetEmvDataRequest
import com.squareup.protos.connect.v2.resources.Error
import com.squareup.receiving.ReceivedResponse
import com.squareup.receiving.retryExponentialBackoff
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentAttribution
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment
import com.squareup.services.payment.PaymentService
import com.squareup.thread.Main
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit.SECONDS
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Bound as the PaymentServiceMessenger in AppScope through ContributesBinding. It keeps no mutable
 * state of its own; every field is an injected collaborator.
 */
@ContributesBinding(AppScope::class)
class ConnectPaymentServiceMessenger @Inject constructor(
  @BasedOnEnvironment private val paymentService: PaymentService,
  private val base64Encoder: Base64Encoder,
  private val requestFactory: CreatePaymentRequestFactory,
  @Main private val mainScheduler: Scheduler
) : PaymentServiceMessenger {

  /**
   * Holds the fixed errors and the mappers that need no injected field, since companion members
   * cannot reach the constructor properties.
   */
  companion object {

    /**
     * Retry count given to retryExponentialBackoff by get, createProposal, getProposal and
     * setEmvData, and by create unless the attribution is tagged REGISTER_POS.
     */
    private const val MAX_RETRIES = 4
    /**
     * Used by create instead of MAX_RETRIES when the attribution's revenueAssociationTags contain
     * REGISTER_POS; see getMaxRetriesForPaymentCreation.
     */
    private const val MAX_RETRIES_FIRST_PARTY_CREATION = 1
    /**
     * The unit comes from the SECONDS argument at each call site, so changing that argument
     * changes what this number means.
     */
    private const val INITIAL_RETRY_DELAY = 1L // second

    /**
     * Create and get use this when a session-expired response has no errors, so their
     * AuthenticationError list is never empty; detail and field are empty strings.
     */
    internal val authenticationError = PaymentError(
        Error.Category.AUTHENTICATION_ERROR.toString(),
        Error.Code.UNAUTHORIZED.toString(),
        "",
        ""
    )

    /**
     * Sole entry of every NetworkError result built from a ReceivedResponse.Error.NetworkError;
     * nothing from the transport failure itself is copied in.
     */
    internal val networkError = PaymentError(
        Error.Category.API_ERROR.toString(),
        Error.Code.REQUEST_TIMEOUT.toString(),
        "",
        ""
    )

    /**
     * Sole entry of every ServerError result built from a ReceivedResponse.Error.ServerError; the
     * response of such an error is not read.
     */
    internal val serverError = PaymentError(
        Error.Category.API_ERROR.toString(),
        Error.Code.INTERNAL_SERVER_ERROR.toString(),
        "",
        ""
    )

    /**
     * Used when a failure response has no body, and by create when the controlling category has no
     * create mapping.
     */
    private val clientError = PaymentError(
        Error.Category.INVALID_REQUEST_ERROR.toString(),
        Error.Code.BAD_REQUEST.toString(),
        "",
        ""
    )

    /**
     * A null body becomes SdkInternalError with clientError; otherwise the controlling error's
     * category picks the subtype and the full error list is attached. Example: errors
     * [RATE_LIMIT_ERROR, API_ERROR] give controlling RATE_LIMIT_ERROR, so the result is
     * NetworkError with both converted errors.
     */
    internal fun toGetPaymentFailureResult(
      response: GetPaymentResponse?
    ): GetPaymentResult {
      if (response == null) {
        return GetPaymentResult.GetPaymentFailure.SdkInternalError(listOf(clientError))
      }
      val controllingError = getControllingError(response.errors)
      return when (controllingError.category) {
        Error.Category.AUTHENTICATION_ERROR -> {
          // Among authentication errors, only INSUFFICIENT_SCOPES becomes
          // PaymentAccountAuthorizationFailure; every other code is a plain AuthenticationError.
          if (controllingError.code == Error.Code.INSUFFICIENT_SCOPES) {
            GetPaymentResult.GetPaymentFailure.PaymentAccountAuthorizationFailure(
                paymentErrors(response.errors)
            )
          } else {
            GetPaymentResult.GetPaymentFailure.AuthenticationError(paymentErrors(response.errors))
          }
        }
        Error.Category.RATE_LIMIT_ERROR -> {
          GetPaymentResult.GetPaymentFailure.NetworkError(paymentErrors(response.errors))
        }
        Error.Category.INVALID_REQUEST_ERROR -> {
          GetPaymentResult.GetPaymentFailure.SdkInternalError(paymentErrors(response.errors))
        }
        else -> {
          GetPaymentResult.GetPaymentFailure.ServerError(paymentErrors(response.errors))
        }
      }
    }

    /**
     * Mirrors the get mapping with complete's own subtypes; a null body gives SdkInternalError
     * with clientError.
     */
    internal fun toCompletePaymentFailureResult(
      response: CompletePaymentResponse?
    ): CompletePaymentResult {
      if (response == null) {
        return CompletePaymentResult.PaymentFailure.SdkInternalError(listOf(clientError))
      }
      val controllingError = getControllingError(response.errors)
      // The when has no else and is used as a value, so it must name every Error.Category plus
      // null to compile; a new enum value needs a branch here.
      return when (controllingError.category) {
        // These categories have no complete result and throw IllegalStateException, which reaches
        // the subscriber as an error of the Single returned by complete.
        null, Error.Category.REFUND_ERROR, Error.Category.MERCHANT_SUBSCRIPTION_ERROR,
        Error.Category.EXTERNAL_VENDOR_ERROR -> {
          throw(IllegalStateException())
        }
        Error.Category.AUTHENTICATION_ERROR -> {
          CompletePaymentResult.PaymentFailure.AuthorizationFailure(paymentErrors(response.errors))
        }
        Error.Category.RATE_LIMIT_ERROR -> {
          CompletePaymentResult.PaymentFailure.NetworkError(paymentErrors(response.errors))
        }
        Error.Category.INVALID_REQUEST_ERROR -> {
          CompletePaymentResult.PaymentFailure.SdkInternalError(paymentErrors(response.errors))
        }
        // Payment method errors are reported the same way as invalid requests, as
        // SdkInternalError.
        Error.Category.PAYMENT_METHOD_ERROR -> {
          CompletePaymentResult.PaymentFailure.SdkInternalError(paymentErrors(response.errors))
        }
        Error.Category.API_ERROR -> {
          CompletePaymentResult.PaymentFailure.ServerError(paymentErrors(response.errors))
        }
      }
    }

    /**
     * An accepted body without a payment throws IllegalArgumentException, which the map in get
     * turns into an error of the Single.
     */
    internal fun toGetPaymentSuccessResult(
      response: ReceivedResponse.Okay.Accepted<GetPaymentResponse>
    ): GetPaymentResult {
      val payment = response.response.payment ?: throw IllegalArgumentException(
          "Accepted response ${response.response} must have a non-null payment."
      )
      return GetPaymentResult.SuccessfulGetPayment(toPayment(payment))
    }

    /**
     * Same contract as toGetPaymentSuccessResult, for complete.
     */
    internal fun toCompletePaymentSuccessResult(
      response: ReceivedResponse.Okay.Accepted<CompletePaymentResponse>
    ): CompletePaymentResult {
      val payment = response.response.payment ?: throw IllegalArgumentException(
          "Accepted response ${response.response} must have a non-null payment."
      )
      return CompletePaymentResult.SuccessfulPayment(toPayment(payment))
    }

    /**
     * Determines which error will control the error behaviour of the request.
     * The rules are:
     *  - The error must not be a refund category error (or have no category); those throw.
     *  - An authentication error takes precedence over all other errors.
     *  - A rate limit error takes precedence over any body validation or api failure errors
     *  - An external vendor error replaces the current choice, like a rate limit error.
     *  - A body validation error takes precedence over an API failure error
     *  - If there are no errors for the response, an API_ERROR with INTERNAL_SERVER_ERROR
     *  is returned.
     */
    private fun getControllingError(errors: List<Error>): Error {
      // A single error is returned directly and skips the loop.
      if (errors.size == 1) {
        return errors[0]
      }
      if (errors.isEmpty()) {
        // No errors at all: fall back to a general server error.
        return Error.Builder()
            .category(Error.Category.API_ERROR)
            .code(Error.Code.INTERNAL_SERVER_ERROR)
            .detail("A general server error occurred")
            .field("")
            .build()
      }
      // The choice is seeded with the first error, and the loop also visits errors[0] again. A
      // list whose errors all hit the ignored branch yields its first element:
      // [PAYMENT_METHOD_ERROR, MERCHANT_SUBSCRIPTION_ERROR] returns the PAYMENT_METHOD_ERROR.
      var bestSoFar = errors[0]
      errors.forEach { error ->
        when (error.category) {
          null, Error.Category.REFUND_ERROR -> {
            throw(IllegalStateException(error.toString()))
          }
          Error.Category.AUTHENTICATION_ERROR -> {
            // forEach is inline, so this return leaves getControllingError itself; later errors
            // are not examined, so a null or REFUND_ERROR category after it does not throw.
            return error
          }
          // These categories overwrite the choice unconditionally, so the last of them wins. Only
          // RATE_LIMIT_ERROR is protected below, so a later INVALID_REQUEST_ERROR or API_ERROR can
          // still replace an EXTERNAL_VENDOR_ERROR choice.
          Error.Category.RATE_LIMIT_ERROR, Error.Category.EXTERNAL_VENDOR_ERROR -> {
            bestSoFar = error
          }
          // Example [API_ERROR, INVALID_REQUEST_ERROR, API_ERROR]: the seed is reassigned to
          // itself, INVALID_REQUEST_ERROR replaces it, and the last API_ERROR is blocked, giving
          // INVALID_REQUEST_ERROR. Among equal ranks the later error wins.
          Error.Category.INVALID_REQUEST_ERROR, Error.Category.API_ERROR -> {
            // Here we need to respect the rate limiting superiority.
            if (bestSoFar.category != Error.Category.RATE_LIMIT_ERROR &&
                !(error.category == Error.Category.API_ERROR &&
                    bestSoFar.category == Error.Category.INVALID_REQUEST_ERROR)
            ) {
              bestSoFar = error
            }
          }
          else -> {
            // If it's not one of the above, we don't care.
          }
        }
      }
      return bestSoFar
    }

    /**
     * Keeps list order and copies each error's detail and field. Category and code are stored by
     * their enum names. A null or empty input gives an empty list.
     */
    internal fun paymentErrors(errors: List<Error>?): List<PaymentError> {
      return when {
        errors == null || errors.isEmpty() -> emptyList()
        else -> {
          val result = mutableListOf<PaymentError>()
          for (error in errors) {
            val detail = error.detail
            result.add(
                PaymentError(error.category.name, error.code.name, detail, error.field)
            )
          }
          result
        }
      }
    }

    /**
     * The controlling error chooses the Failure subtype, while every error in the list is
     * attached.
     */
    internal fun toEmvDataResult(errors: List<Error>): SetEmvDataResult.Failure {
      val controllingError = getControllingError(errors)
      val paymentErrors = paymentErrors(errors)
      // This when must also stay exhaustive. Unlike the complete mapping, PAYMENT_METHOD_ERROR
      // throws IllegalStateException here.
      return when (controllingError.category) {
        null, Error.Category.PAYMENT_METHOD_ERROR, Error.Category.REFUND_ERROR,
        Error.Category.MERCHANT_SUBSCRIPTION_ERROR, Error.Category.EXTERNAL_VENDOR_ERROR -> {
          throw(IllegalStateException(controllingError.toString()))
        }
        Error.Category.AUTHENTICATION_ERROR -> {
          SetEmvDataResult.Failure.AuthorizationError(paymentErrors)
        }
        Error.Category.RATE_LIMIT_ERROR -> {
          SetEmvDataResult.Failure.NetworkError(paymentErrors)
        }
        Error.Category.INVALID_REQUEST_ERROR -> {
          SetEmvDataResult.Failure.SdkInternalError(paymentErrors)
        }
        Error.Category.API_ERROR -> {
          SetEmvDataResult.Failure.ServerError(paymentErrors)
        }
      }
    }
  }

  /**
   * requestFactory builds the request and the attribution sets the retry count. Non-accepted Okay
   * responses and client errors share toCreatePaymentFailureResult, which also needs the input
   * method from the source data.
   */
  override fun create(parameters: CreatePaymentParameters): Single<CreatePaymentResult> {
    // The request is built when create is called, before the returned Single is subscribed.
    return paymentService
        .createPayment(requestFactory.createPaymentRequest(parameters))
        .retryExponentialBackoff(
            getMaxRetriesForPaymentCreation(parameters.attribution),
            INITIAL_RETRY_DELAY,
            SECONDS,
            mainScheduler
        )
        .map { response ->
          when (response) {
            is ReceivedResponse.Okay.Accepted -> {
              toCreatePaymentSuccessResult(response)
            }
            is ReceivedResponse.Okay -> {
              // Matches every Okay that is not Accepted, because Accepted is tested first;
              // swapping these two branches would send successes to the failure mapper.
              toCreatePaymentFailureResult(response.response, parameters.sourceDataParameters.inputMethod)
            }
            is ReceivedResponse.Error.SessionExpired -> {
              val errors: MutableList<PaymentError> =
                paymentErrors(response.response?.errors).toMutableList()
              if (errors.isEmpty()) {
                errors.add(authenticationError)
              }
              CreatePaymentResult.PaymentFailure.AuthenticationError(errors)
            }
            is ReceivedResponse.Error.ClientError -> {
              // A client error without a body makes toCreatePaymentFailureResult return
              // SdkInternalError with clientError.
              toCreatePaymentFailureResult(response.response, parameters.sourceDataParameters.inputMethod)
            }
            is ReceivedResponse.Error.NetworkError -> {
              CreatePaymentResult.PaymentFailure.NetworkError(listOf(networkError))
            }
            is ReceivedResponse.Error.ServerError -> {
              CreatePaymentResult.PaymentFailure.ServerError(listOf(serverError))
            }
          }
        }
  }

  /**
   * Failures are mapped with toGetPaymentFailureResult, which needs no input method. A
   * session-expired body without errors gets authenticationError, as in create.
   */
  override fun get(paymentId: String): Single<GetPaymentResult> {
    val get = GetPaymentRequest.Builder()
        .payment_id(paymentId)
        .build()
    // The id is sent both as a call argument and inside the request body.
    return paymentService.getPayment(paymentId, get)
        .retryExponentialBackoff(
            MAX_RETRIES,
            INITIAL_RETRY_DELAY,
            SECONDS,
            mainScheduler
        )
        .map { response ->
          when (response) {
            is ReceivedResponse.Okay.Accepted -> {
              toGetPaymentSuccessResult(response)
            }
            is ReceivedResponse.Okay -> {
              toGetPaymentFailureResult(response.response)
            }
            is ReceivedResponse.Error.SessionExpired -> {
              val errors: MutableList<PaymentError> =
                paymentErrors(response.response?.errors).toMutableList()
              if (errors.isEmpty()) {
                errors.add(authenticationError)
              }
              GetPaymentResult.GetPaymentFailure.AuthenticationError(errors)
            }
            is ReceivedResponse.Error.ClientError -> {
              toGetPaymentFailureResult(response.response)
            }
            is ReceivedResponse.Error.NetworkError -> {
              GetPaymentResult.GetPaymentFailure.NetworkError(listOf(networkError))
            }
            is ReceivedResponse.Error.ServerError -> {
              GetPaymentResult.GetPaymentFailure.ServerError(listOf(serverError))
            }
          }
        }
  }

  override fun complete(parameters: CompletePaymentParameters): Single<CompletePaymentResult> {
    // This Single is not passed through retryExponentialBackoff, so one failed attempt is reported
    // as is. When emv_data is null, encrypted_emv_data is passed as null; otherwise its bytes are
    // encoded with base64Encoder.
    return paymentService
        .completePayment(
            parameters.payment_id,
            CompletePaymentRequest
                .Builder()
                .payment_id(parameters.payment_id)
                .encrypted_emv_data(
                    parameters.emv_data?.let { base64Encoder.encode(it.toByteArray()) }
                )
                .build()
        )
        .map { response ->
          when (response) {
            is ReceivedResponse.Okay.Accepted -> {
              toCompletePaymentSuccessResult(response)
            }
            is ReceivedResponse.Okay.Rejected -> {
              toCompletePaymentFailureResult(response.response)
            }
            is ReceivedResponse.Error.SessionExpired -> {
              // Unlike create and get, a session-expired body without errors yields
              // AuthorizationFailure with an empty list.
              val errors = paymentErrors(response.response?.errors)
              CompletePaymentResult.PaymentFailure.AuthorizationFailure(errors)
            }
            is ReceivedResponse.Error.ClientError -> {
              toCompletePaymentFailureResult(response.response)
            }
            is ReceivedResponse.Error.NetworkError -> {
              CompletePaymentResult.PaymentFailure.NetworkError(listOf(networkError))
            }
            is ReceivedResponse.Error.ServerError -> {
              CompletePaymentResult.PaymentFailure.ServerError(listOf(serverError))
            }
          }
        }
  }

  override fun createProposal(
    props: PaymentEngineProperties.CreatePaymentProperties
  ): Single<CreatePaymentProposalResult> {
    // The request comes from requestFactory.createPaymentProposalRequest. Rejected and ClientError
    // responses both go through toCreatePaymentProposalFailureResult.
    return paymentService
        .createPaymentProposal(requestFactory.createPaymentProposalRequest(props))
        .retryExponentialBackoff(
            MAX_RETRIES,
            INITIAL_RETRY_DELAY,
            SECONDS,
            mainScheduler
        )
        .map { response ->
          when (response) {
            is ReceivedResponse.Okay.Accepted -> {
              toCreatePaymentProposalSuccessResult(response)
            }
            is ReceivedResponse.Okay.Rejected -> {
              toCreatePaymentProposalFailureResult(response.response)
            }
            is ReceivedResponse.Error.SessionExpired -> {
              // No default error is added, so this list can be empty.
              val errors = paymentErrors(response.response?.errors)
              CreatePaymentProposalResult.PaymentProposalFailure.AuthenticationError(errors)
            }
            is ReceivedResponse.Error.ClientError -> {
              toCreatePaymentProposalFailureResult(response.response)
            }
            is ReceivedResponse.Error.NetworkError -> {
              CreatePaymentProposalResult.PaymentProposalFailure.NetworkError(listOf(networkError))
            }
            is ReceivedResponse.Error.ServerError -> {
              CreatePaymentProposalResult.PaymentProposalFailure.ServerError(listOf(serverError))
            }
          }
        }
  }

  override fun getProposal(proposalId: String): Single<GetPaymentProposalResult> {
    // Same retry and mapping shape as createProposal; failures go through
    // toGetPaymentProposalFailureResult, which singles out NOT_FOUND.
    return paymentService
        .getPaymentProposal(proposalId)
        .retryExponentialBackoff(
            MAX_RETRIES,
            INITIAL_RETRY_DELAY,
            SECONDS,
            mainScheduler
        )
        .map { response ->
          when (response) {
            is ReceivedResponse.Okay.Accepted -> {
              toGetPaymentProposalSuccessResult(response)
            }
            is ReceivedResponse.Okay.Rejected -> {
              toGetPaymentProposalFailureResult(response.response)
            }
            is ReceivedResponse.Error.SessionExpired -> {
              val errors = paymentErrors(response.response?.errors)
              GetPaymentProposalResult.PaymentProposalFailure.AuthenticationError(errors)
            }
            is ReceivedResponse.Error.ClientError -> {
              toGetPaymentProposalFailureResult(response.response)
            }
            is ReceivedResponse.Error.NetworkError -> {
              GetPaymentProposalResult.PaymentProposalFailure.NetworkError(listOf(networkError))
            }
            is ReceivedResponse.Error.ServerError -> {
              GetPaymentProposalResult.PaymentProposalFailure.ServerError(listOf(serverError))
            }
          }
        }
  }

  override fun setEmvData(parameters: SetEmvDataParameters): Single<SetEmvDataResult> {
    // Unlike complete, emv_data is passed straight to base64Encoder without a null check.
    return paymentService.setEmvData(
        parameters.payment_id,
        SetEmvDataRequest(
            payment_id = parameters.payment_id,
            encrypted_emv_data = base64Encoder.encode(parameters.emv_data)
        )
    ).retryExponentialBackoff(
        MAX_RETRIES,
        INITIAL_RETRY_DELAY,
        SECONDS,
        mainScheduler
    ).map { response ->
      when (response) {
        is ReceivedResponse.Okay.Accepted -> {
          // An accepted body lacking a payment throws IllegalArgumentException, surfacing as an
          // error of the returned Single.
          val payment = response.response.payment
              ?: throw IllegalArgumentException(
                  "Accepted response $response must be non-null."
              )
          SetEmvDataResult.Success(toPayment(payment))
        }
        is ReceivedResponse.Okay.Rejected -> {
          // An empty error list here becomes ServerError, through the API_ERROR that
          // getControllingError builds.
          toEmvDataResult(response.response.errors)
        }
        is ReceivedResponse.Error.ClientError -> {
          // A client error without a body falls back to SdkInternalError with clientError. A body
          // whose list is empty still goes through toEmvDataResult.
          response.response?.errors?.let { errors ->
            toEmvDataResult(errors)
          } ?: SetEmvDataResult.Failure.SdkInternalError(listOf(clientError))
        }
        is ReceivedResponse.Error.NetworkError -> {
          SetEmvDataResult.Failure.NetworkError(listOf(networkError))
        }
        is ReceivedResponse.Error.ServerError -> {
          SetEmvDataResult.Failure.ServerError(listOf(serverError))
        }
        is ReceivedResponse.Error.SessionExpired -> {
          // Session expiry maps to AuthorizationError, with an empty list when the body has no
          // errors.
          SetEmvDataResult.Failure.AuthorizationError(paymentErrors(response.response?.errors))
        }
      }
    }
  }

  private fun toCreatePaymentSuccessResult(
    response: ReceivedResponse.Okay.Accepted<CreatePaymentResponse>
  ): CreatePaymentResult {
    val payment = response.response.payment ?: throw IllegalArgumentException(
        "Accepted response ${response.response} must have a non-null payment."
    )
    // Carries the decoded encrypted_emv_data when the response has it and null otherwise, along
    // with issuerRequestsSignature(payment).
    return CreatePaymentResult.SuccessfulPayment(
        toPayment(payment),
        response.response.encrypted_emv_data?.let { encryptedEmvData ->
          base64Encoder.decode(encryptedEmvData)
        },
        issuerRequestsSignature(payment)
    )
  }

  private fun toCreatePaymentProposalSuccessResult(
    response: ReceivedResponse.Okay.Accepted<CreatePaymentProposalResponse>
  ): CreatePaymentProposalResult {
    // The accepted body must hold a payment_proposal, otherwise IllegalArgumentException is thrown
    // before toRsdk2PaymentProposal runs.
    val proposal = response.response.payment_proposal ?: throw IllegalArgumentException(
        "Accepted response ${response.response} must have a non-null payment proposal."
    )
    return CreatePaymentProposalResult.SuccessfulPaymentProposal(toRsdk2PaymentProposal(proposal))
  }

  private fun toGetPaymentProposalSuccessResult(
    response: ReceivedResponse.Okay.Accepted<GetPaymentProposalResponse>
  ): GetPaymentProposalResult {
    // Same requirement as in toCreatePaymentProposalSuccessResult, for proposal reads.
    val proposal = response.response.payment_proposal ?: throw IllegalArgumentException(
        "Accepted response ${response.response} must have a non-null payment proposal."
    )
    return GetPaymentProposalResult.SuccessfulGetPaymentProposal(toRsdk2PaymentProposal(proposal))
  }

  /**
   * A null body gives SdkInternalError with clientError. Example: a single INVALID_REQUEST_ERROR
   * with code NOT_FOUND gives SdkInternalError, while the same category with BAD_REQUEST gives
   * BadRequestError.
   */
  private fun toCreatePaymentProposalFailureResult(
    response: CreatePaymentProposalResponse?
  ): CreatePaymentProposalResult {
    if (response == null) {
      return CreatePaymentProposalResult.PaymentProposalFailure.SdkInternalError(listOf(clientError))
    }
    val controllingError = getControllingError(response.errors)
    return when (controllingError.category) {
      Error.Category.AUTHENTICATION_ERROR -> {
        CreatePaymentProposalResult.PaymentProposalFailure.AuthenticationError(paymentErrors(response.errors))
      }

      Error.Category.RATE_LIMIT_ERROR -> {
        CreatePaymentProposalResult.PaymentProposalFailure.NetworkError(paymentErrors(response.errors))
      }

      // Only the BAD_REQUEST code is singled out, for either category.
      Error.Category.API_ERROR, Error.Category.INVALID_REQUEST_ERROR -> {
        if (controllingError.code == Error.Code.BAD_REQUEST) {
          CreatePaymentProposalResult.PaymentProposalFailure.BadRequestError(paymentErrors(response.errors))
        } else {
          CreatePaymentProposalResult.PaymentProposalFailure.SdkInternalError(paymentErrors(response.errors))
        }
      }

      else -> {
        CreatePaymentProposalResult.PaymentProposalFailure.SdkInternalError(paymentErrors(response.errors))
      }
    }
  }

  /**
   * Example: a single API_ERROR with NOT_FOUND becomes NotFound, while one with BAD_REQUEST
   * becomes SdkInternalError, the reverse of proposal creation.
   */
  private fun toGetPaymentProposalFailureResult(
    response: GetPaymentProposalResponse?
  ): GetPaymentProposalResult {
    if (response == null) {
      return GetPaymentProposalResult.PaymentProposalFailure.SdkInternalError(listOf(clientError))
    }
    val controllingError = getControllingError(response.errors)
    return when (controllingError.category) {
      Error.Category.AUTHENTICATION_ERROR -> {
        GetPaymentProposalResult.PaymentProposalFailure.AuthenticationError(paymentErrors(response.errors))
      }

      Error.Category.RATE_LIMIT_ERROR -> {
        GetPaymentProposalResult.PaymentProposalFailure.NetworkError(paymentErrors(response.errors))
      }

      Error.Category.API_ERROR, Error.Category.INVALID_REQUEST_ERROR -> {
        if (controllingError.code == Error.Code.NOT_FOUND) {
          GetPaymentProposalResult.PaymentProposalFailure.NotFound(paymentErrors(response.errors))
        } else {
          GetPaymentProposalResult.PaymentProposalFailure.SdkInternalError(paymentErrors(response.errors))
        }
      }

      else -> {
        GetPaymentProposalResult.PaymentProposalFailure.SdkInternalError(paymentErrors(response.errors))
      }
    }
  }

  /**
   * The tag must equal REGISTER_POS exactly; an empty tag list gives 4.
   */
  private fun getMaxRetriesForPaymentCreation(paymentAttribution: PaymentAttribution): Int =
    if (paymentAttribution.revenueAssociationTags.any { it == "REGISTER_POS" })
      MAX_RETRIES_FIRST_PARTY_CREATION
    else MAX_RETRIES

  /**
   * A null body gives SdkInternalError with clientError. Authentication errors split on
   * INSUFFICIENT_SCOPES as in get, API_ERROR and INVALID_REQUEST_ERROR split on BAD_REQUEST, and
   * PAYMENT_METHOD_ERROR is split further by code.
   */
  private fun toCreatePaymentFailureResult(
    response: CreatePaymentResponse?,
    inputMethod: InputMethod
  )
    : CreatePaymentResult {
    if (response == null) {
      return CreatePaymentResult.PaymentFailure.SdkInternalError(listOf(clientError))
    }
    val controllingError = getControllingError(response.errors)
    return when (controllingError.category) {
      // Unlike the complete mapping, these categories return SdkInternalError with clientError
      // instead of throwing. getControllingError can still throw earlier for null or REFUND_ERROR
      // when the list has several errors.
      null, Error.Category.REFUND_ERROR, Error.Category.MERCHANT_SUBSCRIPTION_ERROR,
      Error.Category.EXTERNAL_VENDOR_ERROR -> {
        CreatePaymentResult.PaymentFailure.SdkInternalError(listOf(clientError))
      }
      Error.Category.AUTHENTICATION_ERROR -> {
        if (controllingError.code == Error.Code.INSUFFICIENT_SCOPES) {
          CreatePaymentResult.PaymentFailure
              .PaymentAccountAuthorizationFailure(paymentErrors(response.errors))
        } else {
          CreatePaymentResult.PaymentFailure.AuthenticationError(paymentErrors(response.errors))
        }
      }
      Error.Category.RATE_LIMIT_ERROR -> {
        CreatePaymentResult.PaymentFailure.NetworkError(paymentErrors(response.errors))
      }
      Error.Category.API_ERROR, Error.Category.INVALID_REQUEST_ERROR -> {
        if (controllingError.code == Error.Code.BAD_REQUEST) {
          CreatePaymentResult.PaymentFailure.BadRequestError(paymentErrors(response.errors))
        } else {
          CreatePaymentResult.PaymentFailure.SdkInternalError(paymentErrors(response.errors))
        }
      }
      // The code picks a specific failure, and any code not listed falls through to Declined.
      Error.Category.PAYMENT_METHOD_ERROR -> {
        when (controllingError.code) {
          // If encrypted_emv_data is present it is decoded and returned with the errors. If it is
          // absent, CHIP and CONTACTLESS inputs become BadRequestError and every other input
          // method still gets VerificationRequired.
          Error.Code.CARD_DECLINED_VERIFICATION_REQUIRED -> {
            response.encrypted_emv_data?.let {
              CreatePaymentResult.PaymentFailure.ActionRequired.VerificationRequired(
                  paymentErrors(response.errors),
                  base64Encoder.decode(it)
              )
            } ?: if (inputMethod == InputMethod.CHIP || inputMethod == InputMethod.CONTACTLESS) {
              CreatePaymentResult.PaymentFailure
                  .BadRequestError(paymentErrors(response.errors))
            } else {
              // Without encrypted EMV data, a zero-filled ByteArray(20) stands in for the
              // next action.
              CreatePaymentResult.PaymentFailure.ActionRequired.VerificationRequired(
                  paymentErrors(response.errors),
                  ByteArray(20)
              )
            }
          }
          // Same three-way choice as the verification case above, producing MissingPinError.
          Error.Code.MISSING_PIN -> {
            response.encrypted_emv_data?.let {
              CreatePaymentResult.PaymentFailure.ActionRequired.MissingPinError(
                  paymentErrors(response.errors),
                  base64Encoder.decode(it)
              )
            } ?: if (inputMethod == InputMethod.CHIP || inputMethod == InputMethod.CONTACTLESS) {
              CreatePaymentResult.PaymentFailure
                  .BadRequestError(paymentErrors(response.errors))
            } else {
              // Without encrypted EMV data, a zero-filled ByteArray(20) stands in for the
              // next action.
              CreatePaymentResult.PaymentFailure.ActionRequired.MissingPinError(
                  paymentErrors(response.errors),
                  ByteArray(20)
              )
            }
          }
          Error.Code.MISSING_ACCOUNT_TYPE -> {
            CreatePaymentResult.PaymentFailure.MissingAccountTypeError(
                paymentErrors(response.errors)
            )
          }
          Error.Code.INSUFFICIENT_PERMISSIONS -> {
            CreatePaymentResult.PaymentFailure.InsufficientPermissionsError(
                paymentErrors(response.errors)
            )
          }
          Error.Code.INSUFFICIENT_FUNDS -> {
            CreatePaymentResult.PaymentFailure.InsufficientFundsError(
                paymentErrors(response.errors)
            )
          }
          Error.Code.CHIP_INSERTION_REQUIRED -> {
            CreatePaymentResult.PaymentFailure.InsertionRequired(paymentErrors(response.errors))
          }
          Error.Code.INVALID_LOCATION -> {
            CreatePaymentResult.PaymentFailure.InvalidLocation(paymentErrors(response.errors))
          }
          else -> {
            // Every PAYMENT_METHOD_ERROR code not named above ends here as Declined, carrying all
            // the response's errors.
            CreatePaymentResult.PaymentFailure.Declined(paymentErrors(response.errors))
          }
        }
      }
    }
  }
}
