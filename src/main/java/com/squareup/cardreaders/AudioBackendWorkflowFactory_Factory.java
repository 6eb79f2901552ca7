/*
 * Builds AudioBackendWorkflowFactory for Dagger from eight providers: the Squarewave library
 * factory, a state logger factory, the readers' lifecycle listener, the audio player, volume
 * control, two sample rates and an executor. get() reads every provider and hands the values to
 * newInstance in the constructor's order. Both sample rates come from Provider<Integer>, so only
 * their position tells input from output. The same order in the constructor, create, get and
 * newInstance is what keeps them from being swapped.
 */
package com.squareup.cardreaders;

import com.squareup.squarewave.library.RealSquarewaveLibraryFactory;
import com.squareup.wavpool.swipe.AudioPlayer;
import com.squareup.wavpool.swipe.RealVolumeControl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioBackendWorkflowFactory_Factory implements Factory<AudioBackendWorkflowFactory> {
  private final Provider<RealSquarewaveLibraryFactory> squarewaveLibraryFactoryProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<RealCardreadersLifecycleListener> lifecycleListenerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<RealVolumeControl> volumeControlProvider;

  // A boxed Integer provider. get() unboxes its value into newInstance's int parameter, so a null
  // from this provider throws NullPointerException there.
  private final Provider<Integer> inputSampleRateProvider;

  // Always comes right after the input rate. Swapping the two in a call to create would still
  // compile and feed the output rate to the input side.
  private final Provider<Integer> outputSampleRateProvider;

  // Passed unchanged as the constructor's last argument.
  private final Provider<Executor> serialAudioThreadExecutorProvider;

  public AudioBackendWorkflowFactory_Factory(Provider<RealSquarewaveLibraryFactory> squarewaveLibraryFactoryProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<RealCardreadersLifecycleListener> lifecycleListenerProvider, Provider<AudioPlayer> audioPlayerProvider, Provider<RealVolumeControl> volumeControlProvider, Provider<Integer> inputSampleRateProvider, Provider<Integer> outputSampleRateProvider, Provider<Executor> serialAudioThreadExecutorProvider) {
    this.squarewaveLibraryFactoryProvider = squarewaveLibraryFactoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.lifecycleListenerProvider = lifecycleListenerProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.volumeControlProvider = volumeControlProvider;
    this.inputSampleRateProvider = inputSampleRateProvider;
    this.outputSampleRateProvider = outputSampleRateProvider;
    this.serialAudioThreadExecutorProvider = serialAudioThreadExecutorProvider;
  }

  @Override
  public AudioBackendWorkflowFactory get() {
    // Calls each provider once per get(), so a provider that makes new values gives fresh ones to
    // every workflow factory built.
    return newInstance(squarewaveLibraryFactoryProvider.get(), loggerFactoryProvider.get(), lifecycleListenerProvider.get(), audioPlayerProvider.get(), volumeControlProvider.get(), inputSampleRateProvider.get(), outputSampleRateProvider.get(), serialAudioThreadExecutorProvider.get());
  }

  public static AudioBackendWorkflowFactory_Factory create(Provider<RealSquarewaveLibraryFactory> squarewaveLibraryFactoryProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<RealCardreadersLifecycleListener> lifecycleListenerProvider, Provider<AudioPlayer> audioPlayerProvider, Provider<RealVolumeControl> volumeControlProvider, Provider<Integer> inputSampleRateProvider, Provider<Integer> outputSampleRateProvider, Provider<Executor> serialAudioThreadExecutorProvider) {
    return new AudioBackendWorkflowFactory_Factory(squarewaveLibraryFactoryProvider, loggerFactoryProvider, lifecycleListenerProvider, audioPlayerProvider, volumeControlProvider, inputSampleRateProvider, outputSampleRateProvider, serialAudioThreadExecutorProvider);
  }

  // Public and static, so the workflow factory can be built from plain values, including primitive
  // sample rates, without providers.
  public static AudioBackendWorkflowFactory newInstance(RealSquarewaveLibraryFactory squarewaveLibraryFactory, StateLoggerFactory loggerFactory, RealCardreadersLifecycleListener lifecycleListener, AudioPlayer audioPlayer, RealVolumeControl volumeControl, int inputSampleRate, int outputSampleRate, Executor serialAudioThreadExecutor) {
    return new AudioBackendWorkflowFactory(squarewaveLibraryFactory, loggerFactory, lifecycleListener, audioPlayer, volumeControl, inputSampleRate, outputSampleRate, serialAudioThreadExecutor);
  }
}
