package com.squareup.sdk.mobilepayments;
import com.squareup.analytics.StoreAndForwardAnalytics;
import com.squareup.analytics.StoreAndForwardAnalytics_Factory;
import com.squareup.android.util.ClockModule_ProvideClockFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_CardreaderNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_EcrFeatureNativeFactory;
import com.squareup.emoney.miryo.EmoneyMiryoModule_ProvideAtomicBooleanFactory;
import com.squareup.emoney.miryo.EmoneyMiryoModule_ProvideMiryoConnectionIdFactory;
import com.squareup.emoney.miryo.EmoneyMiryoModule_ProvideMiryoTransactionIdFactory;
import com.squareup.emoney.miryo.RealDanglingMiryo;
import com.squareup.emoney.miryo.RealDanglingMiryo_Factory;
import com.squareup.giftcard.GiftCards;
import com.squareup.giftcard.GiftCards_Factory;
import com.squareup.gson.GsonModule_ProvideGsonFactory;
import com.squareup.jvm.util.DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory;
import com.squareup.payment.QueueBertCardConverter;
import com.squareup.payment.QueueBertCardConverter_Factory;
import com.squareup.payment.offline.RealQueueBertPublicKeyManager;
import com.squareup.payment.offline.RealQueueBertPublicKeyManager_Factory;
import com.squareup.payment.offline.RealQueuebertPaymentEncrypter;
import com.squareup.payment.offline.RealQueuebertPaymentEncrypter_Factory;
import com.squareup.persistent.AtomicSyncedValue;
import com.squareup.qrpushpayments.PushPaymentTypePropertiesFactory;
import com.squareup.qrpushpayments.PushPaymentTypePropertiesFactory_Factory;
import com.squareup.qrpushpayments.buyerlink.RealQrCodeHelper;
import com.squareup.qrpushpayments.buyerlink.RealQrCodeHelper_Factory;
import com.squareup.qrpushpayments.qrcode.PushPaymentServiceRequestFactory;
import com.squareup.qrpushpayments.qrcode.PushPaymentServiceRequestFactory_Factory;
import com.squareup.qrpushpayments.service.RealPushPaymentServiceHelper;
import com.squareup.qrpushpayments.service.RealPushPaymentServiceHelper_Factory;
import com.squareup.qrpushpayments.state.FetchPushPaymentStatusRequester;
import com.squareup.qrpushpayments.state.FetchPushPaymentStatusRequester_Factory;
import com.squareup.qrpushpayments.state.PushPaymentStatusSettingsManager;
import com.squareup.qrpushpayments.state.PushPaymentStatusSettingsManager_Factory;
import com.squareup.qrpushpayments.state.RealPushPaymentBuyerLinkHelper;
import com.squareup.qrpushpayments.state.RealPushPaymentBuyerLinkHelper_Factory;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkStoreAndForwardKeyProvider;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkStoreAndForwardKeyProvider_Factory;
import com.squareup.sdk.mobilepayments.authorization.OfflineModeUnsupported_Factory;
import com.squareup.sdk.mobilepayments.authorization.RealMerchantAuthCodeManager;
import com.squareup.sdk.mobilepayments.authorization.RealMerchantAuthCodeManager_Factory;
import com.squareup.sdk.mobilepayments.cardreader.RealReadCardWorkflow;
import com.squareup.sdk.mobilepayments.cardreader.RealReadCardWorkflow_Factory;
import com.squareup.sdk.mobilepayments.payment.emoney.RealEmoneyWorkflow;
import com.squareup.sdk.mobilepayments.payment.emoney.RealEmoneyWorkflow_Factory;
import com.squareup.sdk.mobilepayments.payment.emoney.checkbalance.RealEmoneyCheckBalanceWorkflow;
import com.squareup.sdk.mobilepayments.payment.emoney.checkbalance.RealEmoneyCheckBalanceWorkflow_Factory;
import com.squareup.sdk.mobilepayments.payment.emoney.miryo.RealEmoneyMiryoWorkflow;
import com.squareup.sdk.mobilepayments.payment.emoney.miryo.RealEmoneyMiryoWorkflow_Factory;
import com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing.RealEmoneyPaymentProcessingWorkflow;
import com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing.RealEmoneyPaymentProcessingWorkflow_Factory;
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineActionFactory;
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineActionFactory_Factory;
import com.squareup.sdk.mobilepayments.payment.engine.RealPaymentEngine;
import com.squareup.sdk.mobilepayments.payment.engine.RealPaymentEngine_Factory;
import com.squareup.sdk.mobilepayments.payment.manager.RealPaymentWorkflowRunner;
import com.squareup.sdk.mobilepayments.payment.manager.RealPaymentWorkflowRunner_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.OfflineUiHelper;
import com.squareup.sdk.mobilepayments.payment.offline.OfflineUiHelper_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealDbTester;
import com.squareup.sdk.mobilepayments.payment.offline.RealDbTester_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentCreator;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentCreator_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentEligibilityChecker;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentEligibilityChecker_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealPayloadEncrypter;
import com.squareup.sdk.mobilepayments.payment.offline.RealPayloadEncrypter_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealPaymentPayloadToRequestConverter;
import com.squareup.sdk.mobilepayments.payment.offline.RealPaymentPayloadToRequestConverter_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealStorePaymentOfflineWorkflow;
import com.squareup.sdk.mobilepayments.payment.offline.RealStorePaymentOfflineWorkflow_Factory;
import com.squareup.sdk.mobilepayments.payment.orchestrator.RealPaymentOrchestratorWorkflow;
import com.squareup.sdk.mobilepayments.payment.orchestrator.RealPaymentOrchestratorWorkflow_Factory;
import com.squareup.sdk.mobilepayments.payment.ui.RealPaymentUiWorkflow;
import com.squareup.sdk.mobilepayments.payment.ui.RealPaymentUiWorkflow_Factory;
import com.squareup.sdk.mobilepayments.refund.engine.CreateRefundCallWorkflow;
import com.squareup.sdk.mobilepayments.refund.engine.CreateRefundCallWorkflow_Factory;
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationActionFactory;
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationActionFactory_Factory;
import com.squareup.sdk.mobilepayments.refund.engine.RealEbtDestinationWorkflow;
import com.squareup.sdk.mobilepayments.refund.engine.RealEbtDestinationWorkflow_Factory;
import com.squareup.sdk.mobilepayments.refund.engine.RealRefundEngine;
import com.squareup.sdk.mobilepayments.refund.engine.RealRefundEngine_Factory;
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngineActionFactory;
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngineActionFactory_Factory;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RealRefundWorkflowRunner;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RealRefundWorkflowRunner_Factory;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RefundActivityController;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RefundActivityController_Factory;
import com.squareup.sdk.mobilepayments.refund.ui.RealRefundUiWorkflow;
import com.squareup.sdk.mobilepayments.refund.ui.RealRefundUiWorkflow_Factory;
import com.squareup.sdk.mobilepayments.services.payment.RealBase64Encoder_Factory;
import com.squareup.thread.CoroutineContextModule_ProvideIoContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideMainContextFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideComputationSchedulerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideMainSchedulerFactory;
import com.squareup.util.bitmap.RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a_ProvideBitmapConverterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.io.File;

/**
 * Entry point holding the SDK's object graph. The logged-in graph below reads all its app-wide
 * bindings from the parent component it keeps a reference to.
 */
@DaggerGenerated
public final class DaggerMobilePaymentsSdkComponent {

  /**
   * Graph for a signed-in merchant. Every provider wrapped in DoubleCheck yields one instance per
   * object of this class, so those instances last exactly as long as this component. Dropping the
   * component drops them, including the payment and refund engines.
   */
  private static final class MobilePaymentsSdkLoggedInComponentImpl implements MobilePaymentsSdkLoggedInComponent {
    /**
     * Parent graph. Every app-wide provider used in initialize() is read from here, so the parent
     * must be fully built before initialize() runs.
     */
    private final MobilePaymentsSdkComponentImpl mobilePaymentsSdkComponentImpl;
    private Provider<MobilePaymentsSdkStoreAndForwardKeyProvider> mobilePaymentsSdkStoreAndForwardKeyProvider;
    private Provider<StoreAndForwardAnalytics> storeAndForwardAnalyticsProvider;
    private Provider<RealQueueBertPublicKeyManager> realQueueBertPublicKeyManagerProvider;
    private Provider<GiftCards> giftCardsProvider;
    private Provider<PaymentEngineActionFactory> paymentEngineActionFactoryProvider;
    private Provider<RealEmoneyCheckBalanceWorkflow> realEmoneyCheckBalanceWorkflowProvider;
    private Provider<RealEmoneyMiryoWorkflow> realEmoneyMiryoWorkflowProvider;
    private Provider<String> provideMerchantTokenProvider;
    private Provider<File> provideUserDataDirectoryProvider;
    private Provider<AtomicSyncedValue<Boolean>> provideAtomicBooleanProvider;
    private Provider<AtomicSyncedValue<String>> provideMiryoConnectionIdProvider;
    private Provider<AtomicSyncedValue<String>> provideMiryoTransactionIdProvider;
    private Provider<RealDanglingMiryo> realDanglingMiryoProvider;
    private Provider<RealEmoneyPaymentProcessingWorkflow> realEmoneyPaymentProcessingWorkflowProvider;
    private Provider<RealEmoneyWorkflow> realEmoneyWorkflowProvider;
    private Provider<PushPaymentServiceRequestFactory> pushPaymentServiceRequestFactoryProvider;
    private Provider<PushPaymentTypePropertiesFactory> pushPaymentTypePropertiesFactoryProvider;
    private Provider<RealPushPaymentServiceHelper> realPushPaymentServiceHelperProvider;
    private Provider<RealQrCodeHelper> realQrCodeHelperProvider;
    private Provider<FetchPushPaymentStatusRequester> fetchPushPaymentStatusRequesterProvider;
    private Provider<PushPaymentStatusSettingsManager> pushPaymentStatusSettingsManagerProvider;
    private Provider<RealPushPaymentBuyerLinkHelper> realPushPaymentBuyerLinkHelperProvider;
    private Provider<QueueBertCardConverter> queueBertCardConverterProvider;
    private Provider<RealPaymentEngine> realPaymentEngineProvider;
    private Provider<RealPaymentUiWorkflow> realPaymentUiWorkflowProvider;
    private Provider<OfflineUiHelper> offlineUiHelperProvider;
    private Provider<RealPaymentPayloadToRequestConverter> realPaymentPayloadToRequestConverterProvider;
    private Provider<RealMerchantAuthCodeManager> realMerchantAuthCodeManagerProvider;
    private Provider<RealQueuebertPaymentEncrypter> realQueuebertPaymentEncrypterProvider;
    private Provider<RealPayloadEncrypter> realPayloadEncrypterProvider;
    private Provider<RealOfflinePaymentCreator> realOfflinePaymentCreatorProvider;
    private Provider<String> provideLocationIdProvider;
    private Provider<RealStorePaymentOfflineWorkflow> realStorePaymentOfflineWorkflowProvider;
    private Provider<RealOfflinePaymentEligibilityChecker> realOfflinePaymentEligibilityCheckerProvider;
    private Provider<RealPaymentOrchestratorWorkflow> realPaymentOrchestratorWorkflowProvider;
    private Provider<RealPaymentWorkflowRunner> realPaymentWorkflowRunnerProvider;
    private Provider<CreateRefundCallWorkflow> createRefundCallWorkflowProvider;
    private Provider<EbtDestinationActionFactory> ebtDestinationActionFactoryProvider;
    private Provider<RealReadCardWorkflow> realReadCardWorkflowProvider;
    private Provider<RealEbtDestinationWorkflow> realEbtDestinationWorkflowProvider;
    private Provider<RefundEngineActionFactory> refundEngineActionFactoryProvider;
    private Provider<RealRefundEngine> realRefundEngineProvider;
    private Provider<RealRefundUiWorkflow> realRefundUiWorkflowProvider;
    private Provider<RefundActivityController> refundActivityControllerProvider;
    private Provider<RealRefundWorkflowRunner> realRefundWorkflowRunnerProvider;
    private Provider<RealDbTester> realDbTesterProvider;

    /**
     * Wires every provider field. Each factory receives the current value of the fields passed to
     * it. A provider must therefore be assigned on an earlier line than any factory that takes it.
     * Moving a line above its dependencies would hand that factory null and fail only when the
     * object is first requested. DoubleCheck.provider caches the first instance it creates and
     * returns it on every later get(), with locking, so concurrent first calls still produce one
     * instance. Bare factories build a new object on each get().
     */
    private void initialize() {
      this.mobilePaymentsSdkStoreAndForwardKeyProvider = MobilePaymentsSdkStoreAndForwardKeyProvider_Factory.create(this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAuthenticationHolderProvider);
      this.storeAndForwardAnalyticsProvider = StoreAndForwardAnalytics_Factory.create(this.mobilePaymentsSdkComponentImpl.eventStreamAnalyticsProvider);
      // Cached, so the card converter and the Queuebert payment encrypter further down both use
      // this one key manager rather than separate copies.
      this.realQueueBertPublicKeyManagerProvider = DoubleCheck.provider(RealQueueBertPublicKeyManager_Factory.create(this.mobilePaymentsSdkStoreAndForwardKeyProvider, this.storeAndForwardAnalyticsProvider, this.mobilePaymentsSdkComponentImpl.provideAndroidMainThreadProvider, OfflineModeUnsupported_Factory.create(), ClockModule_ProvideClockFactory.create()));
      // Not cached. The payment action factory and the payment UI workflow can each obtain their
      // own GiftCards.
      this.giftCardsProvider = GiftCards_Factory.create(this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkGiftCardSettingsProvider);
      this.paymentEngineActionFactoryProvider = PaymentEngineActionFactory_Factory.create(this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAnalyticsProvider, giftCardsProvider, this.mobilePaymentsSdkComponentImpl.hieroglyphKeyEncryptorProvider, RealHardwareCardreadersModule_Companion_CardreaderNativeFactory.create(), this.mobilePaymentsSdkComponentImpl.createPaymentRequestFactoryProvider, this.mobilePaymentsSdkComponentImpl.provideCardreaderPaymentsProvider);
      this.realEmoneyCheckBalanceWorkflowProvider = DoubleCheck.provider(RealEmoneyCheckBalanceWorkflow_Factory.create());
      this.realEmoneyMiryoWorkflowProvider = DoubleCheck.provider(RealEmoneyMiryoWorkflow_Factory.create());
      // Not cached, so each get() reads the merchant token again through the parent's
      // optional-token provider.
      this.provideMerchantTokenProvider = MobilePaymentsSdkLoggedInModule_Companion_ProvideMerchantTokenFactory.create(this.mobilePaymentsSdkComponentImpl.provideMaybeMerchantTokenProvider);
      // Cached, unlike the token it is built from. The directory is fixed by whatever token is
      // current at first use and does not follow later token changes while this component lives.
      this.provideUserDataDirectoryProvider = DoubleCheck.provider(MobilePaymentsSdkLoggedInModule_Companion_ProvideUserDataDirectoryFactory.create(this.mobilePaymentsSdkComponentImpl.provideFilesDirectoryProvider, provideMerchantTokenProvider));
      // This value and the next two are all rooted in the same per-merchant data directory. Each
      // is cached, so every reader in this component sees one shared synced value.
      this.provideAtomicBooleanProvider = DoubleCheck.provider(EmoneyMiryoModule_ProvideAtomicBooleanFactory.create(GsonModule_ProvideGsonFactory.create(), this.provideUserDataDirectoryProvider));
      this.provideMiryoConnectionIdProvider = DoubleCheck.provider(EmoneyMiryoModule_ProvideMiryoConnectionIdFactory.create(GsonModule_ProvideGsonFactory.create(), this.provideUserDataDirectoryProvider));
      this.provideMiryoTransactionIdProvider = DoubleCheck.provider(EmoneyMiryoModule_ProvideMiryoTransactionIdFactory.create(GsonModule_ProvideGsonFactory.create(), this.provideUserDataDirectoryProvider));
      // Built from the three synced values just above. It therefore reads and writes the same
      // stored state as anything else holding those providers.
      this.realDanglingMiryoProvider = DoubleCheck.provider(RealDanglingMiryo_Factory.create(provideAtomicBooleanProvider, provideMiryoConnectionIdProvider, provideMiryoTransactionIdProvider));
      // Needs both the Miryo workflow and the dangling-Miryo state, so both must be assigned
      // before this line.
      this.realEmoneyPaymentProcessingWorkflowProvider = DoubleCheck.provider(RealEmoneyPaymentProcessingWorkflow_Factory.create(this.realEmoneyMiryoWorkflowProvider, this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAnalyticsProvider, this.mobilePaymentsSdkComponentImpl.connectPaymentServiceMessengerProvider, this.realDanglingMiryoProvider));
      // The e-money entry point. It composes check-balance with payment processing, both of which
      // must already be set.
      this.realEmoneyWorkflowProvider = DoubleCheck.provider(RealEmoneyWorkflow_Factory.create(this.realEmoneyCheckBalanceWorkflowProvider, this.realEmoneyPaymentProcessingWorkflowProvider, this.mobilePaymentsSdkComponentImpl.provideCardreaderPaymentsProvider, this.mobilePaymentsSdkComponentImpl.connectPaymentServiceMessengerProvider));
      this.pushPaymentServiceRequestFactoryProvider = PushPaymentServiceRequestFactory_Factory.create(this.mobilePaymentsSdkComponentImpl.providePushPaymentServiceProvider);
      this.pushPaymentTypePropertiesFactoryProvider = PushPaymentTypePropertiesFactory_Factory.create(this.mobilePaymentsSdkComponentImpl.provideResourcesProvider);
      // Not cached. The settings manager, the buyer link helper and the payment engine each hold
      // this provider and may each get a different helper instance.
      this.realPushPaymentServiceHelperProvider = RealPushPaymentServiceHelper_Factory.create(this.mobilePaymentsSdkComponentImpl.providePushPaymentServiceProvider, pushPaymentServiceRequestFactoryProvider, pushPaymentTypePropertiesFactoryProvider);
      this.realQrCodeHelperProvider = RealQrCodeHelper_Factory.create(this.mobilePaymentsSdkComponentImpl.realQrCodeGeneratorProvider, pushPaymentTypePropertiesFactoryProvider);
      this.fetchPushPaymentStatusRequesterProvider = DoubleCheck.provider(FetchPushPaymentStatusRequester_Factory.create());
      this.pushPaymentStatusSettingsManagerProvider = DoubleCheck.provider(PushPaymentStatusSettingsManager_Factory.create(realPushPaymentServiceHelperProvider));
      this.realPushPaymentBuyerLinkHelperProvider = DoubleCheck.provider(RealPushPaymentBuyerLinkHelper_Factory.create(realPushPaymentServiceHelperProvider, fetchPushPaymentStatusRequesterProvider, pushPaymentStatusSettingsManagerProvider, this.mobilePaymentsSdkComponentImpl.provideFailureMessageFactoryProvider, Rx2SchedulerModule_ProvideComputationSchedulerFactory.create()));
      this.queueBertCardConverterProvider = QueueBertCardConverter_Factory.create(realQueueBertPublicKeyManagerProvider);
      // The payment engine sees most of the graph assigned so far: e-money, push-payment helpers,
      // the QR helper and the card converter. Any provider it takes that is moved below this line
      // would reach it as null. It is cached, so the payment UI workflow always drives this one
      // engine.
      this.realPaymentEngineProvider = DoubleCheck.provider(RealPaymentEngine_Factory.create(this.mobilePaymentsSdkComponentImpl.provideCardreaderPaymentsProvider, this.mobilePaymentsSdkComponentImpl.connectPaymentServiceMessengerProvider, this.mobilePaymentsSdkComponentImpl.applicationStateObserverProvider, Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAnalyticsProvider, this.mobilePaymentsSdkComponentImpl.provideCardReadersProvider, this.mobilePaymentsSdkComponentImpl.provideBooleanFeaturesProvider, paymentEngineActionFactoryProvider, this.mobilePaymentsSdkComponentImpl.createPaymentRequestFactoryProvider, realEmoneyWorkflowProvider, this.mobilePaymentsSdkComponentImpl.realHieroglyphKeyWorkflowProvider, this.mobilePaymentsSdkComponentImpl.realHieroglyphKeyProviderRequirementCheckerProvider, realPushPaymentServiceHelperProvider, realQrCodeHelperProvider, RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a_ProvideBitmapConverterFactory.create(), realPushPaymentBuyerLinkHelperProvider, queueBertCardConverterProvider, RealHardwareCardreadersModule_Companion_EcrFeatureNativeFactory.create(), this.mobilePaymentsSdkComponentImpl.hieroglyphKeyEncryptorProvider, RealBase64Encoder_Factory.create()));
      // Wraps the single cached engine, so UI state and engine state belong to the same instance.
      this.realPaymentUiWorkflowProvider = DoubleCheck.provider(RealPaymentUiWorkflow_Factory.create(realPaymentEngineProvider, this.mobilePaymentsSdkComponentImpl.moneyFormatterProvider, this.mobilePaymentsSdkComponentImpl.realSonicBrandingAudioPlayerProvider, this.mobilePaymentsSdkComponentImpl.realPinPadWorkflowProvider, giftCardsProvider, this.mobilePaymentsSdkComponentImpl.provideLocaleProvider, this.mobilePaymentsSdkComponentImpl.provideBooleanFeaturesProvider, this.mobilePaymentsSdkComponentImpl.provideMerchantCountryProvider));
      // Not cached. The store-offline workflow and the orchestrator each receive this provider
      // separately.
      this.offlineUiHelperProvider = OfflineUiHelper_Factory.create(this.mobilePaymentsSdkComponentImpl.moneyFormatterProvider, this.mobilePaymentsSdkComponentImpl.provideLocaleProvider);
      this.realPaymentPayloadToRequestConverterProvider = RealPaymentPayloadToRequestConverter_Factory.create(this.mobilePaymentsSdkComponentImpl.oAuthTokenProvider, this.mobilePaymentsSdkComponentImpl.provideStoreAndForwardUserCredentialProvider, this.mobilePaymentsSdkComponentImpl.realSquareHeadersProvider);
      this.realMerchantAuthCodeManagerProvider = DoubleCheck.provider(RealMerchantAuthCodeManager_Factory.create(this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAnalyticsProvider, this.mobilePaymentsSdkComponentImpl.provideMerchantKeyProvider));
      this.realQueuebertPaymentEncrypterProvider = RealQueuebertPaymentEncrypter_Factory.create(realQueueBertPublicKeyManagerProvider);
      // Joins the payload-to-request converter, the merchant auth code manager and the Queuebert
      // encrypter. All three must be assigned on earlier lines.
      this.realPayloadEncrypterProvider = RealPayloadEncrypter_Factory.create(realPaymentPayloadToRequestConverterProvider, realMerchantAuthCodeManagerProvider, realQueuebertPaymentEncrypterProvider, this.mobilePaymentsSdkComponentImpl.provideManualEntryEncryptionKeyProvider);
      // Each offline payment gets its identifier and timestamp from the unique-id and clock
      // providers passed here.
      this.realOfflinePaymentCreatorProvider = DoubleCheck.provider(RealOfflinePaymentCreator_Factory.create(DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory.create(), ClockModule_ProvideClockFactory.create()));
      // Cached, unlike the merchant token. The location id is read once at first use and kept for
      // the life of this component.
      this.provideLocationIdProvider = DoubleCheck.provider(MobilePaymentsSdkLoggedInModule_Companion_ProvideLocationIdFactory.create(this.mobilePaymentsSdkComponentImpl.provideMaybeLocationIdProvider));
      // Takes both the cached location id and the uncached merchant token. The token is looked up
      // again on each get() of its provider, while the location stays fixed.
      this.realStorePaymentOfflineWorkflowProvider = DoubleCheck.provider(RealStorePaymentOfflineWorkflow_Factory.create(this.mobilePaymentsSdkComponentImpl.realOfflineStorageProvider, offlineUiHelperProvider, realPayloadEncrypterProvider, realOfflinePaymentCreatorProvider, provideLocationIdProvider, this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAnalyticsProvider, provideMerchantTokenProvider));
      // Reads the same offline storage provider as the store-offline workflow. The eligibility
      // check and the store step therefore see one store, provided the parent caches it.
      this.realOfflinePaymentEligibilityCheckerProvider = DoubleCheck.provider(RealOfflinePaymentEligibilityChecker_Factory.create(this.mobilePaymentsSdkComponentImpl.realOfflineStorageProvider, this.mobilePaymentsSdkComponentImpl.provideNumericFeaturesProvider));
      // Sits above both the online UI workflow and the offline store workflow, plus the
      // connectivity and health monitors. All of these must be assigned above this line.
      this.realPaymentOrchestratorWorkflowProvider = DoubleCheck.provider(RealPaymentOrchestratorWorkflow_Factory.create(realPaymentUiWorkflowProvider, realStorePaymentOfflineWorkflowProvider, this.mobilePaymentsSdkComponentImpl.realNetworkAndSystemHealthMonitorProvider, realOfflinePaymentEligibilityCheckerProvider, offlineUiHelperProvider, this.mobilePaymentsSdkComponentImpl.provideBooleanFeaturesProvider, this.mobilePaymentsSdkComponentImpl.realConnectivityMonitorProvider));
      // Runs the orchestrator with the main coroutine context. It is cached, so there is one
      // runner per signed-in component.
      this.realPaymentWorkflowRunnerProvider = DoubleCheck.provider(RealPaymentWorkflowRunner_Factory.create(realPaymentOrchestratorWorkflowProvider, this.mobilePaymentsSdkComponentImpl.paymentActivityControllerProvider, CoroutineContextModule_ProvideMainContextFactory.create()));
      this.createRefundCallWorkflowProvider = CreateRefundCallWorkflow_Factory.create(this.mobilePaymentsSdkComponentImpl.simpleRefundServiceProvider);
      this.ebtDestinationActionFactoryProvider = EbtDestinationActionFactory_Factory.create(this.mobilePaymentsSdkComponentImpl.hieroglyphKeyEncryptorProvider, RealHardwareCardreadersModule_Companion_CardreaderNativeFactory.create());
      // Not cached. The EBT destination workflow gets its own card-read workflow instances from
      // this provider.
      this.realReadCardWorkflowProvider = RealReadCardWorkflow_Factory.create(this.mobilePaymentsSdkComponentImpl.provideCardreaderPaymentsProvider, this.mobilePaymentsSdkComponentImpl.realCurrentTimeProvider);
      // Needs the EBT action factory and card-read workflow from the two lines above. The key
      // workflow comes from the parent.
      this.realEbtDestinationWorkflowProvider = DoubleCheck.provider(RealEbtDestinationWorkflow_Factory.create(ebtDestinationActionFactoryProvider, this.mobilePaymentsSdkComponentImpl.realHieroglyphKeyWorkflowProvider, realReadCardWorkflowProvider, this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAnalyticsProvider));
      this.refundEngineActionFactoryProvider = RefundEngineActionFactory_Factory.create(this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAnalyticsProvider);
      // The refund engine is independent of the payment engine. It only shares analytics and
      // Base64 encoding with the payment side.
      this.realRefundEngineProvider = DoubleCheck.provider(RealRefundEngine_Factory.create(createRefundCallWorkflowProvider, realEbtDestinationWorkflowProvider, RealBase64Encoder_Factory.create(), this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAnalyticsProvider, refundEngineActionFactoryProvider));
      // Wraps the single cached refund engine, as the payment UI workflow does for the payment
      // engine.
      this.realRefundUiWorkflowProvider = DoubleCheck.provider(RealRefundUiWorkflow_Factory.create(realRefundEngineProvider, this.mobilePaymentsSdkComponentImpl.moneyFormatterProvider, this.mobilePaymentsSdkComponentImpl.realPinPadWorkflowProvider, this.mobilePaymentsSdkComponentImpl.mobilePaymentsSdkAnalyticsProvider));
      this.refundActivityControllerProvider = DoubleCheck.provider(RefundActivityController_Factory.create());
      this.realRefundWorkflowRunnerProvider = DoubleCheck.provider(RealRefundWorkflowRunner_Factory.create(realRefundUiWorkflowProvider, CoroutineContextModule_ProvideMainContextFactory.create(), refundActivityControllerProvider));
      // Works on the same offline storage provider as the offline payment workflows, but with the
      // IO coroutine context rather than the main one.
      this.realDbTesterProvider = DoubleCheck.provider(RealDbTester_Factory.create(this.mobilePaymentsSdkComponentImpl.realOfflineStorageProvider, this.mobilePaymentsSdkComponentImpl.provideMerchantLocationProvider, this.mobilePaymentsSdkComponentImpl.applicationIdProvider, CoroutineContextModule_ProvideIoContextFactory.create()));
    }

  }
}
