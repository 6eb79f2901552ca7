package com.squareup.container.inversion

/**
 * Component that scopes long-lived objects that are only in scope when there's no logged in
 * employee session.
 *
 * A logged out component does not have a logged in component as parent.
 */
interface RootLoggedOutSessionComponent : RootSessionComponent
