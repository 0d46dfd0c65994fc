/*
 * Lists the conditions that block tracking, each pairing user-facing text (a title, an explanation
 * of where to change the setting, and a call-to-action label) with a short code. Every constant
 * fetches a resolver from BlockerResolverFactory while the enum is initialized, and resolve()
 * hands the constant itself to that resolver.
 */
package com.dranetec.sdk;

import androidx.annotation.NonNull;

import com.dranetec.sdk.permissions.blockers.BlockerResolver;
import com.dranetec.sdk.permissions.blockers.BlockerResolverFactory;

import org.jetbrains.annotations.NotNull;

public enum Blocker {
	LOCATION_PERMISSION_DENIED(
		"Allow Location Access",
		"Change location permission to \"Allow\" in App Info > Permissions > Location",
		Constants.OPEN_SETTINGS,
		"OL1"
	),
	LOCATION_SERVICE_DISABLED(
		"Enable Location",
		"Turn location services on in Settings > Location > Use location",
		Constants.OPEN_SETTINGS,
		"OS1"
	),
	ACTIVITY_PERMISSION_DENIED(
		"Allow Activity Access",
		"Change physical activity to \"Allow...\" in App Info > Permissions > Physical activity",
		Constants.OPEN_SETTINGS,
		"OA1"
	),
	BACKGROUND_LOCATION_DENIED(
		"Allow All The Time Location Access",
		"Change location permission to \"Allow all the time\" in App Info > Permissions > Location",
		Constants.OPEN_SETTINGS,
		"OL2"
	),
	;

	@NonNull
	public final String userActionTitle;
	@NonNull
	public final String userActionExplanation;
	@NonNull
	public final String userActionCTA;
	@NonNull
	public final String code;
	@NonNull
	private final BlockerResolver mBlockerResolver;

	Blocker(
		@NonNull String userActionTitle,
		@NonNull String userActionExplanation,
		@NonNull String userActionCTA,
		@NonNull String code
	) {
		mBlockerResolver = BlockerResolverFactory.getResolver();
		this.userActionTitle = userActionTitle;
		this.userActionExplanation = userActionExplanation;
		this.userActionCTA = userActionCTA;
		this.code = code;
	}

	public void resolve() {
		mBlockerResolver.resolve(this);
	}

	@NonNull
	@NotNull
	@Override
	public String toString() {
		// Yields, for example, "LOCATION_SERVICE_DISABLED: Enable Location - Turn location
		// services on in Settings > Location > Use location"; the CTA and code are left out.
		return "" + name() +
			": " +
			userActionTitle +
			" - " +
			userActionExplanation;
	}

	private static class Constants {
		public static final String
			OPEN_SETTINGS = "Open Settings";
	}
}
