package com.dranetec.sdk.android.location_services_google;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dranetec.sdk.android.location_services_google";
  public static final String BUILD_TYPE = "release";
  public static final String MAVEN_ARTIFACT_ID = "location-services-google";
  public static final String PLUGIN_METADATA = "{\"play_services_location_version\":\"21.0.1\"}";
  public static final String VERSION_NAME = "7.8.2";
}
