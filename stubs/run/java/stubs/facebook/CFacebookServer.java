// Stand-in for Facebook's server (a sign-in service, not rebuilt): under a Robolectric run it
// answers the real SDK's login with an access token for a test user and answers the graph paths
// the app calls from the data in /stubs/facebook/data.json. The SDK itself stays real.
package stubs.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The test user's login and the graph answers.
 */
public final class CFacebookServer
{
	private static final String LOGIN_FRAGMENT = "com.facebook.login.LoginFragment";

	private CFacebookServer()
	{
	}

	/**
	 * The test user's data (token, me, friends).
	 */
	public static JSONObject data()
	{
		try (InputStream in = CFacebookServer.class.getResourceAsStream("/stubs/facebook/data.json"))
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
			{
				out.write(buffer, 0, n);
			}
			return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
		}
		catch (IOException | JSONException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Answers the login the activity (or one of its fragments) started through LoginManager, as
	 * Facebook's login screen does when the user accepts: the result carries a token for the test
	 * user with the permissions asked. Returns false when no login was started.
	 */
	public static boolean answerLogin(Activity activity)
	{
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		if (started == null || started.intent.getComponent() == null
				|| !"com.facebook.FacebookActivity".equals(started.intent.getComponent().getClassName()))
		{
			return false;
		}
		try
		{
			Class<?> fragment = Class.forName(LOGIN_FRAGMENT);
			Bundle bundle = started.intent.getBundleExtra(constant(fragment, "REQUEST_KEY"));
			Parcelable request = bundle.getParcelable(constant(fragment, "EXTRA_REQUEST"));
			Method getPermissions = request.getClass().getDeclaredMethod("getPermissions");
			getPermissions.setAccessible(true);
			@SuppressWarnings("unchecked")
			Collection<String> permissions = new ArrayList<>((Collection<String>) getPermissions.invoke(request));
			JSONObject data = data();
			AccessToken token = new AccessToken(data.getString("token"), FacebookSdk.getApplicationId(),
					data.getJSONObject("me").getString("id"), permissions, Collections.<String>emptyList(),
					AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)),
					new Date());
			Method create = null;
			for (Class<?> inner : request.getClass().getEnclosingClass().getDeclaredClasses())
			{
				if (inner.getSimpleName().equals("Result"))
				{
					create = inner.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
				}
			}
			create.setAccessible(true);
			Intent result = new Intent();
			result.putExtra(constant(fragment, "RESULT_KEY"), (Parcelable) create.invoke(null, request, token));
			shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
			return true;
		}
		catch (ReflectiveOperationException | JSONException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The JSON body Facebook's graph answers for a path, or an error object.
	 */
	static JSONObject answer(String path, Bundle parameters) throws JSONException
	{
		// The parameters are ignored, so every field of "me" comes back even when a fields
		// parameter asks for fewer, unlike the graph server.
		JSONObject data = data();
		JSONObject me = data.getJSONObject("me");
		String clean = path.startsWith("/") ? path.substring(1) : path;
		if (clean.equals("me") || clean.equals(me.getString("id")))
		{
			return me;
		}
		if (clean.equals("me/friends") || clean.equals(me.getString("id") + "/friends"))
		{
			return new JSONObject().put("data", data.getJSONArray("friends"));
		}
		if (clean.equals("me/permissions"))
		{
			// Every permission of the current token is listed as granted, while the graph server
			// also lists declined ones.
			JSONArray permissions = new JSONArray();
			AccessToken token = AccessToken.getCurrentAccessToken();
			if (token != null)
			{
				for (String permission : token.getPermissions())
				{
					permissions.put(new JSONObject().put("permission", permission).put("status", "granted"));
				}
			}
			return new JSONObject().put("data", permissions);
		}
		if (clean.equals("oauth/access_token"))
		{
			return new JSONObject().put("access_token", data.getString("token"))
					.put("expires_at", System.currentTimeMillis() / 1000 + TimeUnit.DAYS.toSeconds(60));
		}
		return new JSONObject().put("error", new JSONObject().put("message", "Unknown path " + path)
				.put("type", "GraphMethodException").put("code", 100));
	}

	private static String constant(Class<?> clazz, String name) throws ReflectiveOperationException
	{
		Field field = clazz.getDeclaredField(name);
		field.setAccessible(true);
		return (String) field.get(null);
	}
}
