package com.dranetec.sdk.config;

/**
 * Base of the SDK's local config classes.
 */
public class BaseConfig {
}
