/*
 * A Dagger factory for the CardreaderPayments binding, which takes seven inputs. Each get()
 * resolves every provider in constructor order and hands the values to the companion's
 * provideCardreaderPayments. That function returns the app-scoped RealCardreaderPayments when the
 * environment has no readers. Otherwise it builds a new RealCardreaderPayments over the
 * Cardreaders binding, the interaction workflow and the remaining inputs. All seven inputs are
 * resolved whichever branch is taken.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.cardreader.MagSwipeFailureFilter;
import com.squareup.cardreaders.Cardreaders;
import com.squareup.cdx.interactions.InteractionWorkflow;
import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.cdx.payment.RealCardreaderPayments;
import com.squareup.sdk.mobilepayments.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkCoreModule_Companion_ProvideCardreaderPaymentsFactory implements Factory<CardreaderPayments> {
  // The app-scoped real payments object, returned as is when the environment supplies no readers.
  private final Provider<RealCardreaderPayments> realCardreaderPaymentsProvider;

  // Read only in the environment branch, where this binding is the environment's own readers.
  private final Provider<Cardreaders> cardreadersProvider;

  private final Provider<InteractionWorkflow> paymentworkflowProvider;

  private final Provider<MagSwipeFailureFilter> magSwipeFailureFilterProvider;

  // The component must wire the @Main coroutine context to this provider and the @Computation
  // scheduler to the next one.
  private final Provider<CoroutineContext> mainContextProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  // provideCardReaders also asks the environment for readers. Both answers must agree for the
  // Cardreaders binding and these payments to use the same readers.
  private final Provider<Environment> environmentProvider;

  public MobilePaymentsSdkCoreModule_Companion_ProvideCardreaderPaymentsFactory(Provider<RealCardreaderPayments> realCardreaderPaymentsProvider, Provider<Cardreaders> cardreadersProvider, Provider<InteractionWorkflow> paymentworkflowProvider, Provider<MagSwipeFailureFilter> magSwipeFailureFilterProvider, Provider<CoroutineContext> mainContextProvider, Provider<Scheduler> computationSchedulerProvider, Provider<Environment> environmentProvider) {
    this.realCardreaderPaymentsProvider = realCardreaderPaymentsProvider;
    this.cardreadersProvider = cardreadersProvider;
    this.paymentworkflowProvider = paymentworkflowProvider;
    this.magSwipeFailureFilterProvider = magSwipeFailureFilterProvider;
    this.mainContextProvider = mainContextProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CardreaderPayments get() {
    // Every provider is asked on each call, but the module's @SingleIn app scope, applied by the
    // component, keeps the first result.
    return provideCardreaderPayments(realCardreaderPaymentsProvider.get(), cardreadersProvider.get(), paymentworkflowProvider.get(), magSwipeFailureFilterProvider.get(), mainContextProvider.get(), computationSchedulerProvider.get(), environmentProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideCardreaderPaymentsFactory create(Provider<RealCardreaderPayments> realCardreaderPaymentsProvider, Provider<Cardreaders> cardreadersProvider, Provider<InteractionWorkflow> paymentworkflowProvider, Provider<MagSwipeFailureFilter> magSwipeFailureFilterProvider, Provider<CoroutineContext> mainContextProvider, Provider<Scheduler> computationSchedulerProvider, Provider<Environment> environmentProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvideCardreaderPaymentsFactory(realCardreaderPaymentsProvider, cardreadersProvider, paymentworkflowProvider, magSwipeFailureFilterProvider, mainContextProvider, computationSchedulerProvider, environmentProvider);
  }

  // Example: with an environment whose provideCardreaders() returns null, the result is
  // realCardreaderPayments itself. Otherwise it is a fresh object using the environment's swipe
  // bus or a new one.
  public static CardreaderPayments provideCardreaderPayments(RealCardreaderPayments realCardreaderPayments, Cardreaders cardreaders, InteractionWorkflow paymentworkflow, MagSwipeFailureFilter magSwipeFailureFilter, CoroutineContext mainContext, Scheduler computationScheduler, Environment environment) {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideCardreaderPayments(realCardreaderPayments, cardreaders, paymentworkflow, magSwipeFailureFilter, mainContext, computationScheduler, environment));
  }
}
