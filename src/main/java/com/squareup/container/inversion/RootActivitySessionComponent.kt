package com.squareup.container.inversion

/**
 * Component that scopes app level long-lived objects that require a logged-in employee.
 *
 * A logged out component does not have this component as a parent.
 */
interface RootActivitySessionComponent : RootSessionComponent
