package com.squareup.sdk.mobilepayments;

import android.app.Application;
import com.squareup.analytics.StoreAndForwardAnalytics;
import com.squareup.crash.CrashReporter;
import com.squareup.emoney.miryo.RealDanglingMiryo;
import com.squareup.featureflags.analytics.FeatureFlagsTimeModule;
import com.squareup.giftcard.GiftCards;
import com.squareup.mortar.AppServiceProvider;
import com.squareup.payment.QueueBertCardConverter;
import com.squareup.payment.offline.QueueBertPublicKeyManager;
import com.squareup.payment.offline.RealQueueBertPublicKeyManager;
import com.squareup.payment.offline.RealQueuebertPaymentEncrypter;
import com.squareup.persistent.AtomicSyncedValue;
import com.squareup.posencryption.HieroglyphKeyEncryptorModule;
import com.squareup.posencryption.HieroglyphKeyProviderModule;
import com.squareup.qrpushpayments.PushPaymentTypePropertiesFactory;
import com.squareup.qrpushpayments.buyerlink.RealQrCodeHelper;
import com.squareup.qrpushpayments.qrcode.PushPaymentServiceRequestFactory;
import com.squareup.qrpushpayments.service.RealPushPaymentServiceHelper;
import com.squareup.qrpushpayments.state.FetchPushPaymentStatusRequester;
import com.squareup.qrpushpayments.state.PushPaymentStatusSettingsManager;
import com.squareup.qrpushpayments.state.RealPushPaymentBuyerLinkHelper;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkStoreAndForwardKeyProvider;
import com.squareup.sdk.mobilepayments.authorization.RealMerchantAuthCodeManager;
import com.squareup.sdk.mobilepayments.cardreader.RealReadCardWorkflow;
import com.squareup.sdk.mobilepayments.payment.emoney.RealEmoneyWorkflow;
import com.squareup.sdk.mobilepayments.payment.emoney.checkbalance.RealEmoneyCheckBalanceWorkflow;
import com.squareup.sdk.mobilepayments.payment.emoney.miryo.RealEmoneyMiryoWorkflow;
import com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing.RealEmoneyPaymentProcessingWorkflow;
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineActionFactory;
import com.squareup.sdk.mobilepayments.payment.engine.RealPaymentEngine;
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentModule;
import com.squareup.sdk.mobilepayments.payment.manager.RealPaymentWorkflowRunner;
import com.squareup.sdk.mobilepayments.payment.offline.OfflineUiHelper;
import com.squareup.sdk.mobilepayments.payment.offline.RealDbTester;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentCreator;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentEligibilityChecker;
import com.squareup.sdk.mobilepayments.payment.offline.RealPayloadEncrypter;
import com.squareup.sdk.mobilepayments.payment.offline.RealPaymentPayloadToRequestConverter;
import com.squareup.sdk.mobilepayments.payment.offline.RealStorePaymentOfflineWorkflow;
import com.squareup.sdk.mobilepayments.payment.orchestrator.RealPaymentOrchestratorWorkflow;
import com.squareup.sdk.mobilepayments.payment.ui.RealPaymentUiWorkflow;
import com.squareup.sdk.mobilepayments.refund.engine.CreateRefundCallWorkflow;
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationActionFactory;
import com.squareup.sdk.mobilepayments.refund.engine.RealEbtDestinationWorkflow;
import com.squareup.sdk.mobilepayments.refund.engine.RealRefundEngine;
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngineActionFactory;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RealRefundWorkflowRunner;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RefundActivityController;
import com.squareup.sdk.mobilepayments.refund.ui.RealRefundUiWorkflow;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;
import java.util.Optional;

@DaggerGenerated
public final class DaggerMobilePaymentsSdkComponent {
    /**
     * One shared provider of Optional.empty() serves every absent optional binding. It is held as
     * a raw type so that a single instance can be handed out for any element type.
     */
    private static final Provider ABSENT_JDK_OPTIONAL_PROVIDER = InstanceFactory.create(Optional.empty());

    /**
     * Never instantiated; components are built only through factory().
     */
    private DaggerMobilePaymentsSdkComponent() {}

    /**
     * The returned factory keeps no state, so each call is independent and a fresh one is made
     * every time.
     */
    public static MobilePaymentsSdkComponent.Factory factory() {
        return new Factory();
    }

    /**
     * The unchecked assignment is sound because an empty Optional holds no value, so no caller can
     * ever read a T of the wrong type from it.
     */
    private static <T> Provider<Optional<T>> absentJdkOptionalProvider() {
        Provider<Optional<T>> provider = ABSENT_JDK_OPTIONAL_PROVIDER;
        return provider;
    }

    private static final class Factory implements MobilePaymentsSdkComponent.Factory {
        @Override
        public MobilePaymentsSdkComponent create(Application application, String applicationId, CrashReporter crashReporter, AppServiceProvider appServiceProvider) {
            // Each argument is checked with checkNotNull, which throws NullPointerException for a
            // null. This fails fast before any module or component is built.
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(applicationId);
            Preconditions.checkNotNull(crashReporter);
            Preconditions.checkNotNull(appServiceProvider);
            // Every create() call builds new module instances and a separate component, so no
            // bindings are shared between two components made this way.
            return new DaggerMobilePaymentsSdkComponent.MobilePaymentsSdkComponentImpl(new HieroglyphKeyEncryptorModule(), new HieroglyphKeyProviderModule(), new FeatureFlagsTimeModule(), new MobilePaymentsSdkPaymentModule(), application, applicationId, crashReporter, appServiceProvider);
        }
    }

    /**
     * Logged-in component. It keeps a reference to the parent component so it can reach bindings
     * held there.
     */
    private static final class MobilePaymentsSdkLoggedInComponentImpl implements MobilePaymentsSdkLoggedInComponent {
        private final DaggerMobilePaymentsSdkComponent.MobilePaymentsSdkComponentImpl mobilePaymentsSdkComponentImpl;
        private final DaggerMobilePaymentsSdkComponent.MobilePaymentsSdkLoggedInComponentImpl mobilePaymentsSdkLoggedInComponentImpl;
        /**
         * These provider fields are left non-final and stay null until assigned. Nothing may call
         * get() on them before initialize() has run.
         */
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

        private MobilePaymentsSdkLoggedInComponentImpl(DaggerMobilePaymentsSdkComponent.MobilePaymentsSdkComponentImpl mobilePaymentsSdkComponentImpl) {
            // The self reference and the parent reference are both set before initialize(), so
            // neither is null while it runs.
            this.mobilePaymentsSdkLoggedInComponentImpl = this;
            this.mobilePaymentsSdkComponentImpl = mobilePaymentsSdkComponentImpl;
            this.initialize();
        }

        /**
         * Builds a new converter on every call rather than caching one. The key manager is fetched
         * from its provider each time and passed in as the QueueBertPublicKeyManager interface.
         */
        private QueueBertCardConverter queueBertCardConverter() {
            return new QueueBertCardConverter((QueueBertPublicKeyManager)this.realQueueBertPublicKeyManagerProvider.get());
        }
    }
}
