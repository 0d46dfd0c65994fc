/*
 * Carries a numeric tracking error code with an optional message, classifies whether the code is
 * critical, and renders both as text. Codes 0 to 6 are the named constants; other values are
 * accepted but have no name.
 */
package com.dranetec.sdk;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public class TrackingError {

  public static final int
    UNKNOWN_ERROR = 0,
    // invalid publishable key
    INVALID_PUBLISHABLE_KEY_ERROR = 1,
    AUTHORIZATION_ERROR = 2,
    // when location permission is not enabled
    PERMISSION_DENIED_ERROR = 3,
    // when GPS provider is disabled
    GPS_PROVIDER_DISABLED_ERROR = 4,
    UNKNOWN_NETWORK_ERROR = 5,
    DATA_STORE_ERROR = 6
  ;

    public final int code;
  public final String message;

  /**
   * Defaults to UNKNOWN_ERROR with an empty message.
   */
  public TrackingError() {
    this(0);
  }

  public TrackingError(int code) {
    this(code, "");
  }

  public TrackingError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  /**
   * Only GPS_PROVIDER_DISABLED_ERROR and codes outside 0 to 6 count as non-critical.
   */
  public boolean isCritical() {
    switch (code) {
      case UNKNOWN_ERROR:
      case INVALID_PUBLISHABLE_KEY_ERROR:
      case AUTHORIZATION_ERROR:
      case PERMISSION_DENIED_ERROR:
      case UNKNOWN_NETWORK_ERROR:
      case DATA_STORE_ERROR:
        return true;
      default:
        return false;
    }
  }

  @NonNull
  @NotNull
  @Override
  public String toString() {
    String codeName = "";
    switch (code) {
      case 0:
        codeName = "UNKNOWN_ERROR";
        break;
      case 1:
        codeName = "INVALID_PUBLISHABLE_KEY_ERROR";
        break;
      case 2:
        codeName = "AUTHORIZATION_ERROR";
        break;
      case 3:
        codeName = "PERMISSION_DENIED_ERROR";
        break;
      case 4:
        codeName = "GPS_PROVIDER_DISABLED_ERROR";
        break;
      case 5:
        codeName = "UNKNOWN_NETWORK_ERROR";
        break;
      case 6:
        codeName = "DATA_STORE_ERROR";
        break;
      default:
        break;
    }
    // For new TrackingError(4) this gives "Tracking Error 4: GPS_PROVIDER_DISABLED_ERROR " with a
    // trailing space; an unnamed code such as 9 leaves a blank name between the colon and the
    // message.
    return "Tracking Error " + code + ": " + codeName + " " + message;
  }

}
