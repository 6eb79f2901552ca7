/*
 * Dagger factory for WorkflowInterceptors, which has no dependencies. Both get and newInstance
 * call the no-argument constructor and return a new object on each call.
 */
package com.squareup.container;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WorkflowInterceptors_Factory implements Factory<WorkflowInterceptors> {
  @Override
  public WorkflowInterceptors get() {
    return newInstance();
  }

  public static WorkflowInterceptors_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WorkflowInterceptors newInstance() {
    return new WorkflowInterceptors();
  }

  /**
   * The holder class defers building the shared factory until create is first called. The factory
   * holds no state, so that one instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final WorkflowInterceptors_Factory INSTANCE = new WorkflowInterceptors_Factory();
  }
}
