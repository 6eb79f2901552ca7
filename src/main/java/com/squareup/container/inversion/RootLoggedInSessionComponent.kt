package com.squareup.container.inversion

/**
 * Component that scopes long-lived objects that are only in scope during a logged in session.
 *
 * A logged in component does not have a logged out component as parent.
 */
interface RootLoggedInSessionComponent : RootScopeRunnerComponent {
  /**
   * Factory method to create a new [RootActivitySessionComponent].
   */
  fun activitySessionComponent(): RootActivitySessionComponent
}
