/*
 * Declares static native methods whose bodies are supplied by native code through JNI. Each takes
 * a long as its first argument, and most return an int result.
 */
package com.squareup.cardreader.lcr;

public class SystemFeatureNativeJNI {

  public static final native int cr_system_term(long jarg1);

  public static final native int cr_system_free(long jarg1);

  public static final native int cr_system_read_system_info(long jarg1);

  public static final native int cr_system_set_hardware_platform_feature(long jarg1,
      int jarg2);

  public static final native int cr_system_send_external_charging_state(long jarg1,
      boolean jarg2);

  public static final native int cr_system_send_disconnect_notification_and_pend_response(
      long jarg1, long jarg2);

  public static final native int cr_system_mark_feature_flags_ready_to_send(long jarg1);

  /**
   * The only method here that returns a long rather than an int or nothing. Its context argument
   * is typed as a plain Object, so the Java side does no type checking on it.
   */
  public static final native long system_initialize(long device_id, Object sys_context);

  public static final native void cleanup_jni_resources_system(long jarg1);

  /**
   * Unlike the other calls, the feature is named by a string and its on or off value is passed as
   * a short rather than a boolean.
   */
  public static final native int system_set_reader_feature_flag(long sys, String feature_string,
      short enabled);
}
