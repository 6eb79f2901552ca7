/*
 * Factory for the LogdriverInMemoryStorageSizeBytes element. create returns one shared instance
 * kept in InstanceHolder, and get calls the static provides method. That method calls the Kotlin
 * module object through its INSTANCE field and passes the result through checkNotNullFromProvides,
 * which throws on null.
 */
package anvil.register.featureflags.com.squareup.logdriver.featureflags;

import com.squareup.featureflags.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogdriverInMemoryStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverInMemoryStorageSizeBytesFactory implements Factory<FeatureFlag> {
  @Override
  public FeatureFlag get() {
    return providesLogdriverInMemoryStorageSizeBytes();
  }

  public static LogdriverInMemoryStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverInMemoryStorageSizeBytesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlag providesLogdriverInMemoryStorageSizeBytes() {
    return Preconditions.checkNotNullFromProvides(LogdriverInMemoryStorageSizeBytesFeatureFlagsModule.INSTANCE.providesLogdriverInMemoryStorageSizeBytes());
  }

  // The holder class is initialized on the first create call, and the JVM does that once, so every
  // create returns this same factory.
  private static final class InstanceHolder {
    private static final LogdriverInMemoryStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverInMemoryStorageSizeBytesFactory INSTANCE = new LogdriverInMemoryStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverInMemoryStorageSizeBytesFactory();
  }
}
