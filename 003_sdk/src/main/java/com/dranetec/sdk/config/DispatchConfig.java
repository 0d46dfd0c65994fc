/*
 * Dispatch settings with a public debounce value, which defaultConfig sets to 1.
 */
package com.dranetec.sdk.config;

public class DispatchConfig extends BaseConfig {
    public Integer debounce;

    static DispatchConfig defaultConfig() {
        DispatchConfig dispatchConfig = new DispatchConfig();
        dispatchConfig.debounce = 1;
        return dispatchConfig;
    }
}
