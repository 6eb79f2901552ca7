/*
 * Builds a new BtPermissionHolder on every get() and newInstance call; the holder takes no
 * dependencies and starts without the permission.
 */
package com.squareup.btscan

import dagger.internal.Factory

public class BtPermissionHolder_Factory : Factory<BtPermissionHolder> {
  public override fun `get`(): BtPermissionHolder = newInstance()

  public companion object {
    @JvmStatic
    public fun create(): BtPermissionHolder_Factory = BtPermissionHolder_Factory()

    @JvmStatic
    public fun newInstance(): BtPermissionHolder = BtPermissionHolder()
  }
}
