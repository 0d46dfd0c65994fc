/*
 * Maps each account field to a fixed key in the injected DataStore and reads or writes it
 * directly, with no caching, so every getter reflects the last matching setter call. Defaults
 * differ by field: validity reads false; auth token, publishable key, device id and push token
 * read null; metadata reads "{}"; name reads an empty string; and the device data version reads 0.
 */
package com.dranetec.sdk.persistence.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.repositories.AccountRepository;

/**
 * Persists account data in a {@link DataStore}.
 */

public class AccountDataStore implements AccountRepository.AccountStorage {

    /**
     * These key strings address the stored entries, so changing one leaves data saved under the
     * old key unreachable through this class.
     */
    public static final String PUBLISHABLE_KEY = "publishable_key";
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String AUTH_TOKEN = "auth_token";
    public static final String IS_ACCOUNT_VALID = "is_account_valid";

    public static final String KEY_META_DATA = "key_meta_data";
    public static final String KEY_NAME = "key_name";
    public static final String PUSH_TOKEN = "push_token";
    public static final String DEVICE_INFO_VERSION = "device_info_version";

    private final DataStore dataStore;

    public AccountDataStore(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public boolean isValid() {
        // An account that was never marked reads as invalid, because the default is false.
        return dataStore.getBoolean(IS_ACCOUNT_VALID, false);
    }

    @Override
    public void setValid(boolean value) {
        dataStore.putBoolean(IS_ACCOUNT_VALID, value);
    }

    @Override
    public void setAuthToken(@Nullable String token) {
        // The parameter may be null; what storing null does depends on the DataStore
        // implementation.
        dataStore.putString(AUTH_TOKEN, token);
    }

    @Nullable
    @Override
    public String getAuthToken() {
        return dataStore.getString(AUTH_TOKEN, null);
    }

    @Nullable
    @Override
    public String getPublishableKey() {
        return dataStore.getString(PUBLISHABLE_KEY, null);
    }

    @Nullable
    @Override
    public String getDeviceId() {
        return dataStore.getString(DEVICE_ID_KEY, null);
    }

    @Override
    public void setPublishableKey(@Nullable String publishableKey) {
        dataStore.putString(PUBLISHABLE_KEY, publishableKey);
    }

    @Override
    public void setDeviceId(@Nullable String deviceId) {
        dataStore.putString(DEVICE_ID_KEY, deviceId);
    }

    @Override
    @NonNull
    public String getMetaData() {
        // Defaults to an empty JSON object, so the result parses as JSON even before any metadata
        // is saved.
        return dataStore.getString(KEY_META_DATA, "{}");
    }

    @NonNull
    @Override
    public String getName() {
        return dataStore.getString(KEY_NAME, "");
    }

    @Nullable
    @Override
    public String getPushToken() {
        return dataStore.getString(PUSH_TOKEN, null);
    }

    @Override
    public void saveMetaData(@Nullable String metaData) {
        dataStore.putString(KEY_META_DATA, metaData);
    }

    @Override
    public void saveName(@Nullable String name) {
        dataStore.putString(KEY_NAME, name);
    }

    @Override
    public void savePushToken(@Nullable String newToken) {
        dataStore.putString(PUSH_TOKEN, newToken);
    }

    @Override
    public void setDeviceDataVersion(int versionNumber) {
        dataStore.putInt(DEVICE_INFO_VERSION, versionNumber);
    }

    @Override
    public int getDeviceDataVersion() {
        return dataStore.getInt(DEVICE_INFO_VERSION, 0);
    }

}
