package com.dranetec.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Represents the result of an operation.
 * Under the hood it either contains value, either error
 * <br/>
 * <br/>
 * Example of usage:
 * <pre>
 *     Result<Location, OutageReason> result = ...
 *     if (result.isSuccess()) {
 *         ...
 *         Location location = result.getValue();
 *     } else {
 *         ...
 *         OutageReason error = result.getError();
 *     }
 * </pre>
 */
public class Result<V, E> {

	public static <V, E> Result<V, E> success(@NonNull V value) {
		return new Result<>(value, null);
	}

	public static <V, E> Result<V, E> failure(@NonNull E error) {
		return new Result<>(null, error);
	}

	/**
	 * This throws on a failure, so check isSuccess first.
	 */
	@NonNull
	public V getValue() throws IllegalStateException {
		if (mValue != null) {
			return mValue;
		} else {
			throw new IllegalStateException("No result present");
		}
	}

	@NonNull
	public E getError() throws IllegalStateException {
		if (mError != null) {
			return mError;
		} else {
			throw new IllegalStateException("No error present");
		}
	}

	/**
	 * Results are built only through success and failure, so exactly one field is set and
	 * isSuccess and isFailure are opposites. Passing null to either factory breaks that rule.
	 */
	public boolean isSuccess() {
		return mError == null;
	}

	public boolean isFailure() {
		return mValue == null;
	}

	@Nullable
	private final V mValue;

	@Nullable
	private final E mError;

	private Result(@Nullable V value, @Nullable E error) {
		mValue = value;
		mError = error;
	}

}
