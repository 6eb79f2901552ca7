/*
 * Builds the RealCardreaderPayments object from six dependencies: the RealCardreaders, an
 * InteractionWorkflow, a MagSwipeFailureFilter, a main CoroutineContext, an RxJava computation
 * Scheduler and a SwipeBus. create() stores one provider per dependency. get() resolves them in
 * declaration order and hands them to the module companion's provideRealCardreaderPayments, whose
 * result must not be null. Each get() repeats both the resolution and the module call, and this
 * factory caches nothing.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.cardreader.MagSwipeFailureFilter;
import com.squareup.cardreaders.RealCardreaders;
import com.squareup.cdx.interactions.InteractionWorkflow;
import com.squareup.cdx.payment.RealCardreaderPayments;
import com.squareup.wavpool.swipe.SwipeBus;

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
public final class MobilePaymentsSdkCoreModule_Companion_ProvideRealCardreaderPaymentsFactory implements Factory<RealCardreaderPayments> {
  private final Provider<RealCardreaders> realCardreadersProvider;

  private final Provider<InteractionWorkflow> interactionWorkflowProvider;

  private final Provider<MagSwipeFailureFilter> magSwipeFailureFilterProvider;

  // The CoroutineContext and the Scheduler have different types, so their positions cannot be
  // swapped without a compile error. They are separate threading inputs, one for coroutines and
  // one for RxJava work.
  private final Provider<CoroutineContext> mainContextProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<SwipeBus> swipeBusProvider;

  // Only stores the providers; none is resolved until get().
  public MobilePaymentsSdkCoreModule_Companion_ProvideRealCardreaderPaymentsFactory(Provider<RealCardreaders> realCardreadersProvider, Provider<InteractionWorkflow> interactionWorkflowProvider, Provider<MagSwipeFailureFilter> magSwipeFailureFilterProvider, Provider<CoroutineContext> mainContextProvider, Provider<Scheduler> computationSchedulerProvider, Provider<SwipeBus> swipeBusProvider) {
    this.realCardreadersProvider = realCardreadersProvider;
    this.interactionWorkflowProvider = interactionWorkflowProvider;
    this.magSwipeFailureFilterProvider = magSwipeFailureFilterProvider;
    this.mainContextProvider = mainContextProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.swipeBusProvider = swipeBusProvider;
  }

  @Override
  public RealCardreaderPayments get() {
    // Java evaluates these arguments left to right, so if resolving one provider throws, the later
    // ones are never resolved and no RealCardreaderPayments is built.
    return provideRealCardreaderPayments(realCardreadersProvider.get(), interactionWorkflowProvider.get(), magSwipeFailureFilterProvider.get(), mainContextProvider.get(), computationSchedulerProvider.get(), swipeBusProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideRealCardreaderPaymentsFactory create(Provider<RealCardreaders> realCardreadersProvider, Provider<InteractionWorkflow> interactionWorkflowProvider, Provider<MagSwipeFailureFilter> magSwipeFailureFilterProvider, Provider<CoroutineContext> mainContextProvider, Provider<Scheduler> computationSchedulerProvider, Provider<SwipeBus> swipeBusProvider) {
    // Returns a new factory on every call, since each one carries provider state.
    return new MobilePaymentsSdkCoreModule_Companion_ProvideRealCardreaderPaymentsFactory(realCardreadersProvider, interactionWorkflowProvider, magSwipeFailureFilterProvider, mainContextProvider, computationSchedulerProvider, swipeBusProvider);
  }

  public static RealCardreaderPayments provideRealCardreaderPayments(RealCardreaders realCardreaders, InteractionWorkflow interactionWorkflow, MagSwipeFailureFilter magSwipeFailureFilter, CoroutineContext mainContext, Scheduler computationScheduler, SwipeBus swipeBus) {
    // Throws NullPointerException if the module method returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideRealCardreaderPayments(realCardreaders, interactionWorkflow, magSwipeFailureFilter, mainContext, computationScheduler, swipeBus));
  }
}
