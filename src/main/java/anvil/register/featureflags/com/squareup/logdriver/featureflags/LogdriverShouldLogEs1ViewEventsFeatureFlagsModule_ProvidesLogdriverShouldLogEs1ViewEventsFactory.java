/*
 * Dagger factory for the LogdriverShouldLogEs1ViewEvents set contribution. The module is a Kotlin
 * object, so the factory needs no dependencies, reaches the module through its INSTANCE field, and
 * is itself shared through a lazily initialized holder.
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
public final class LogdriverShouldLogEs1ViewEventsFeatureFlagsModule_ProvidesLogdriverShouldLogEs1ViewEventsFactory implements Factory<FeatureFlag> {
  @Override
  public FeatureFlag get() {
    // Each get() runs the module method again. The module method returns the same flag object each
    // time.
    return providesLogdriverShouldLogEs1ViewEvents();
  }

  public static LogdriverShouldLogEs1ViewEventsFeatureFlagsModule_ProvidesLogdriverShouldLogEs1ViewEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlag providesLogdriverShouldLogEs1ViewEvents() {
    // If the module method returns null, the call throws NullPointerException instead of passing
    // null on into the set.
    return Preconditions.checkNotNullFromProvides(LogdriverShouldLogEs1ViewEventsFeatureFlagsModule.INSTANCE.providesLogdriverShouldLogEs1ViewEvents());
  }

  // The holder class is loaded only when create() first reads INSTANCE, which builds a single
  // factory shared by all callers.
  private static final class InstanceHolder {
    private static final LogdriverShouldLogEs1ViewEventsFeatureFlagsModule_ProvidesLogdriverShouldLogEs1ViewEventsFactory INSTANCE = new LogdriverShouldLogEs1ViewEventsFeatureFlagsModule_ProvidesLogdriverShouldLogEs1ViewEventsFactory();
  }
}
