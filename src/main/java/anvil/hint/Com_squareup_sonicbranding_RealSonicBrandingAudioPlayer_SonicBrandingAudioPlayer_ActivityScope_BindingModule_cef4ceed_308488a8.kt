/*
 * Exposes two top-level class references that Anvil reads from the anvil.hint package to find a
 * contributed binding module and the scope that module belongs to.
 */
package anvil.hint

import com.squareup.dagger.ActivityScope
import com.squareup.sonicbranding.RealSonicBrandingAudioPlayer_SonicBrandingAudioPlayer_ActivityScope_BindingModule_cef4ceed
import kotlin.reflect.KClass

/**
 * Names the contributed binding module class itself, which is the class Anvil pulls in when it
 * merges contributions.
 */
public val com_squareup_sonicbranding_RealSonicBrandingAudioPlayer_SonicBrandingAudioPlayer_ActivityScope_BindingModule_cef4ceed_reference: KClass<RealSonicBrandingAudioPlayer_SonicBrandingAudioPlayer_ActivityScope_BindingModule_cef4ceed> =
  RealSonicBrandingAudioPlayer_SonicBrandingAudioPlayer_ActivityScope_BindingModule_cef4ceed::class

/**
 * Records ActivityScope as this module's first scope, so the module is merged only into components
 * for that scope.
 */
public val com_squareup_sonicbranding_RealSonicBrandingAudioPlayer_SonicBrandingAudioPlayer_ActivityScope_BindingModule_cef4ceed_scope0: KClass<ActivityScope> =
  ActivityScope::class
