package com.squareup.container.inversion

/**
 * Interface that extracts common logic between two distinct types of
 * RootSessionComponents:
 * - [RootLoggedInSessionComponent]: Component that is scoped to the lifetime of a logged in
 *   session. Create this component via [loggedInComponent].
 * - [RootLoggedOutSessionComponent]: Component that is scoped to the lifetime of a logged out
 *   session. Create this component via [loggedOutComponent].
 */
interface RootSessionComponentParent : RootScopeRunnerComponent {
  /**
   * Factory method to create a new [RootLoggedOutSessionComponent].
   */
  fun loggedOutComponent(): RootLoggedOutSessionComponent

  /**
   * Factory method to create a new [RootLoggedInSessionComponent].
   */
  fun loggedInComponent(): RootLoggedInSessionComponent
}
