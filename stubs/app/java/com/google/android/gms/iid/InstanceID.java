// Stand-in for Google's play-services-iid InstanceID, written for this project (not the real
// library). It gives each (authorized entity, scope) a random token made once per install and kept
// in the app's SharedPreferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * Instance id of this app install. Tokens are generated on first request and stored, so the same
 * token comes back on every call and after a process restart, until the app data is cleared.
 */
public class InstanceID {

	/**
	 * Name of the SharedPreferences file holding the id and the tokens.
	 */
	static final String PREFERENCES_NAME = "com.google.android.gms.iid.stand-in";

	private static final String KEY_ID = "id";
	private static final String KEY_TOKEN_PREFIX = "token|";

	private static InstanceID sInstance;

	private final SharedPreferences mPreferences;

	private InstanceID(Context context) {
		mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @param context any context of the app; its application context is kept
	 * @return the instance id of this app install
	 */
	public static synchronized InstanceID getInstance(Context context) {
		if (sInstance == null) {
			final Context appContext = context.getApplicationContext();
			sInstance = new InstanceID(appContext != null ? appContext : context);
		}
		return sInstance;
	}

	/**
	 * Returns the token that lets {@code authorizedEntity} (e.g. a GCM sender id) send to this
	 * install for {@code scope} (e.g. "GCM").
	 *
	 * @param extras unused options, may be null
	 * @throws IOException when the entity or scope is empty, or the token cannot be stored
	 */
	public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
		if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
			throw new IOException("INVALID_PARAMETERS");
		}
		final String key = KEY_TOKEN_PREFIX + authorizedEntity + '|' + scope;
		synchronized (this) {
			String token = mPreferences.getString(key, null);
			if (token == null) {
				// Made locally without any server request, unlike play-services-iid, which fetches
				// the token from Google's servers.
				token = getId() + ':' + newRandomString();
				if (!mPreferences.edit().putString(key, token).commit()) {
					throw new IOException("Cannot store the token");
				}
			}
			return token;
		}
	}

	/**
	 * Revokes the token of {@code authorizedEntity} for {@code scope}: the next
	 * {@link #getToken} makes a new one.
	 *
	 * @throws IOException when the entity or scope is empty, or the change cannot be stored
	 */
	public void deleteToken(String authorizedEntity, String scope) throws IOException {
		if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
			throw new IOException("INVALID_PARAMETERS");
		}
		synchronized (this) {
			if (!mPreferences.edit().remove(KEY_TOKEN_PREFIX + authorizedEntity + '|' + scope).commit()) {
				throw new IOException("Cannot store the change");
			}
		}
	}

	/**
	 * The id of this install, the first part of every token; made on first use.
	 */
	private String getId() throws IOException {
		String id = mPreferences.getString(KEY_ID, null);
		if (id == null) {
			id = newRandomString().substring(0, 11);
			if (!mPreferences.edit().putString(KEY_ID, id).commit()) {
				throw new IOException("Cannot store the instance id");
			}
		}
		return id;
	}

	private static String newRandomString() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
