// Stand-in for the AppSync client library's API-key authorization (not served here); see README "Stand-ins".
package com.amazonaws.mobileconnectors.appsync.sigv4;

/**
 * The API key that every request carries in its x-api-key header.
 */
public class BasicAPIKeyAuthProvider {
    private final String apiKey;

    public BasicAPIKeyAuthProvider(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getAPIKey() {
        return apiKey;
    }
}
