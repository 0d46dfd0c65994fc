/*
 * Event that carries a message string over the event bus, with one predefined message constant.
 */
package com.dranetec.sdk.models;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class SdkStateChanged extends BaseMessageEvent {
  public final static String ACTIVITY_CHANGED = "activity_changed";

  public SdkStateChanged(String message) {
    super(message);
  }
}
