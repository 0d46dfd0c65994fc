// Stand-in for the AppSync client library's fetch policies (not served here); see README "Stand-ins".
package com.amazonaws.mobileconnectors.appsync.fetcher;

/**
 * Where a query's answer comes from. This client keeps no cache, so the only policy is the network.
 */
public enum AppSyncResponseFetchers {
    NETWORK_ONLY
}
