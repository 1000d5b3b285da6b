package sk.fenvitix.medusa.service.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CFbFriend;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.COperationFbFriend;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.integration.NoSSLv3Factory;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetFbFriends;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdPostCreateFbUser;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetCardResponse;

/**
 * Manager for Facebook SDK.
 * 
 */
public class CFacebookManager {
	/**
	 * logger name
	 */
	protected static final String TAG;

	static {
		TAG = "CFacebookManager";

		// use a socket factory without SSLv3 for all HTTPS connections
		HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3Factory());
	}

	/**
	 * Callback
	 */
	private FacebookCallback<LoginResult> mFacebookCallback;

	/**
	 * Permissions
	 */
	private final Collection<String> mPermissions = new ArrayList<String>();

	/**
	 * Facebook callback manager
	 */
	private CallbackManager mCallbackManager;

	/**
	 * Facebook callback manager for fragment
	 */
	private CallbackManager mCallbackManagerFragment;

	/**
	 * Logger
	 */
	private AppEventsLogger mLogger;

	/**
	 * User to proxy to login UI
	 */
	private FacebookCallback<LoginResult> mCallbackUI;

	/**
	 * Fragment for fb manager
	 */
	private Fragment mFragment;

	/**
	 * Activity for fb manager
	 */
	private Activity activity;

	/**
	 * Application context
	 */
	private Context mAppContext;

	/**
	 * Facebook profile tracker
	 */
	private ProfileTracker mProfileTracker;

	/**
	 * Facebook token tracker
	 */
	private AccessTokenTracker mAccessTokenTracker;

	/**
	 * Creates the manager and initializes the Facebook SDK
	 */
	public CFacebookManager(Context appContext) {
		mAppContext = appContext;

		// Init facebook
		initManager();

		initPermisions();
	}

	/**
	 * Init permisions
	 */
	private void initPermisions() {
		// get user email
		mPermissions.add("email");

		// get permision to read friends
		mPermissions.add("user_friends");

		// get permision for public profile
		mPermissions.add("public_profile");
	}

	/**
	 * Register callback for UI login
	 * 
	 * @param callback
	 */
	public void registerCallback(FacebookCallback<LoginResult> callback) {
		// if manager is created
		if (mCallbackManagerFragment != null) {
			// Replaces the global callback on the same manager, so login results go only to the UI
			// callback until onDetach removes it.
			mCallbackUI = callback;

			// all events go to user else handle it here how needed instead of
			// onCallback
			LoginManager.getInstance().registerCallback(mCallbackManagerFragment, callback);
		}
	}

	/**
	 * Call on attach
	 */
	public void onAttach(Fragment fragment) {
		// Attaching a new fragment first tears down the previous fragment or activity, which flushes
		// its logger, clears the UI callback and stops the profile tracker.
		if (mFragment != null || activity != null) {
			onDetach();
		}

		mFragment = fragment;

		mLogger = AppEventsLogger.newLogger(mFragment.getActivity(), AccessToken.getCurrentAccessToken());
	}

	/**
	 * Call on attach
	 */
	public void onStart(Activity invokedActivity) {
		// Same teardown as onAttach.
		if (mFragment != null || activity != null) {
			onDetach();
		}

		activity = invokedActivity;

		mLogger = AppEventsLogger.newLogger(activity, AccessToken.getCurrentAccessToken());
	}

	/**
	 * Call on detach
	 */
	public void onDetach() {
		// stop logging
		if (mLogger != null) {
			mLogger.flush();
			mLogger = null;
		}

		// remove UI callback
		LoginManager.getInstance().registerCallback(mCallbackManagerFragment, null);
		mCallbackUI = null;

		// onDestroy stops the profile tracker created in initManager; it is not restarted when a
		// new fragment or activity attaches.
		onPause();
		onDestroy();
		
		mFragment = null;
		activity = null;
	}

	/**
	 * Facebook app events
	 */
	public void onResume() {
	}

	/**
	 * Facebook app events
	 */
	public void onPause() {
	}

	/**
	 * Facebook init manager
	 */
	public void initManager() {
		Log.d(TAG, "FB initManager()");
		if (!FacebookSdk.isInitialized()) {
			FacebookSdk.sdkInitialize(mAppContext);
		}

		AccessToken token = AccessToken.getCurrentAccessToken();
		Log.d(TAG, "FB initialize AccessToken: " + token);

		mProfileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
				Log.d(TAG, "FB onCurrentProfileChanged() oldProfile " + oldProfile + " ,currentProfile " + currentProfile);
			}
		};

		// handle global callback
		mFacebookCallback = new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Log.i(TAG, "FB onSuccess() loginResult " + (loginResult == null ? null : loginResult.getAccessToken().toString()));

				// loginResult will be null if this callback is called from SyncCmd because that recreate callback routine and set current token
				if (AccessToken.getCurrentAccessToken() == null) {
					if (loginResult != null && loginResult.getAccessToken() != null){
						AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
					}
				}
			}

			@Override
			public void onCancel() {
				Log.i(TAG, "FB onCancel()");
			}

			@Override
			public void onError(FacebookException exception) {
				Log.i(TAG, "FB onError() exception: " + exception);
			}
		};

		// create callback manager for access from anywhere
		mCallbackManager = CallbackManager.Factory.create();
		mCallbackManagerFragment = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(mCallbackManagerFragment, mFacebookCallback);

		mAccessTokenTracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken newAccessToken) {
				AccessToken currentToken = AccessToken.getCurrentAccessToken();
				Log.d(TAG, "FB onCurrentAccessTokenChanged() oldToken: " + oldAccessToken + " newToken: " + newAccessToken + " currentToken: " + currentToken);

				boolean isChanged = false;
				// A token counts as changed only when both old and new are present and their token
				// strings differ; a refresh that keeps the same string does not trigger a sync.
				if (newAccessToken != null && newAccessToken.getToken() != null && oldAccessToken != null && !newAccessToken.getToken().equals(oldAccessToken.getToken())) {
					isChanged = true;
				}

				// A null old token is the first login or the restore of a cached token, so friends
				// and the Facebook user are synced on every such transition.
				if (oldAccessToken == null) {
					isChanged = true;
				}

				// newAccessToken is dereferenced here; if the tracker reports a change from null
				// to null, getUserId() throws a NullPointerException.
				if (isChanged) {
					// request sync friends
					CSyncHelperMedusa.requestManualSync(mAppContext, new CSyncCmdGetFbFriends());
					// request creation of fb user
					CSyncHelperMedusa.requestManualSync(mAppContext, new CSyncCmdPostCreateFbUser(newAccessToken.getUserId()));

					// set the global token if it isnot
					if (currentToken == null) {
						AccessToken.setCurrentAccessToken(newAccessToken);
					}
				}
			}
		};
	}

	/**
	 * Get token from saved json
	 * 
	 * @param jsonObject
	 * @return AccessToken
	 */
	public static AccessToken getToken(JSONObject jsonObject) throws JSONException {
		// Only serialization versions 0 and 1 are accepted; anything newer is rejected rather than
		// parsed with possibly different fields.
		int version = jsonObject.getInt("version");
		if (version > 1) {
			throw new FacebookException("Unknown AccessToken serialization format.");
		}

		final String token = jsonObject.getString("token");
		// expires_at and last_refresh are stored as epoch milliseconds, so they go straight into
		// Date.
		final Date expiresAt = new Date(jsonObject.getLong("expires_at"));
		final JSONArray permissionsArray = jsonObject.getJSONArray("permissions");
		final JSONArray declinedPermissionsArray = jsonObject.getJSONArray("declined_permissions");
		final Date lastRefresh = new Date(jsonObject.getLong("last_refresh"));
		final AccessTokenSource source = AccessTokenSource.valueOf(jsonObject.getString("source"));
		final String accessTokenAppId = jsonObject.getString("application_id");
		final String userId = jsonObject.getString("user_id");

		return new AccessToken(token, accessTokenAppId, userId, Utility.jsonArrayToStringList(permissionsArray), Utility.jsonArrayToStringList(declinedPermissionsArray), source,
				expiresAt, lastRefresh);
	}

	/**
	 * Ask if user is logged in
	 * 
	 * @return boolean
	 */
	public boolean isLoggedUser() {
		AccessToken token = AccessToken.getCurrentAccessToken();

		boolean isLoggedin = false;
		// token is null
		if (token != null) {
			// token is expired
			if (token.isExpired()) {
				// An expired token is never treated as logged in, even if all permissions were
				// granted.
				return isLoggedin;
			}

			Set<String> grantedPermissions = token.getPermissions();

			// if token will not equal and count will not match then user is not
			// logged sufficiently (more permisions)
			isLoggedin = true;
			for (String string : mPermissions) {
				if (!grantedPermissions.contains(string)) {
					isLoggedin = false;
					break;
				}
			}
		}

		Log.d(TAG, "FB isLoggedUser() " + isLoggedin);
		return isLoggedin;
	}

	/**
	 * ask if user is logged in and if not and token is saved then request refresh of token
	 * 
	 * @return
	 */
	public boolean isLoggedUserWithTokenRefresh() throws JSONException {
		boolean isLoggedUser = isLoggedUser();

		// if user is not logged, but there is some token saved load it into fb for next request
		if (!isLoggedUser) {
			// get current or request new one
			AccessToken.refreshCurrentAccessTokenAsync();

			// get token from shared preferences on the time user come only to this part of app
			Context fbContext = FacebookSdk.getApplicationContext();

			// Reads the SDK's own token cache directly so a token saved by an earlier session can
			// be restored before the asynchronous refresh above completes. An empty string means
			// nothing is cached.
			String tokenString = fbContext.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_MULTI_PROCESS).getString(
					"com.facebook.AccessTokenManager.CachedAccessToken", "");

			Log.d(TAG, "FB SyncCmd Token present: " + !TextUtils.isEmpty(tokenString));

			if (!TextUtils.isEmpty(tokenString)) {
				// getToken throws JSONException for a malformed cache and FacebookException for a
				// version above 1; both propagate to the caller.
				AccessToken.setCurrentAccessToken(getToken(new JSONObject(tokenString)));
			}

			// Rechecked because the restored token may be expired or lack one of the required
			// permissions, in which case the user still counts as not logged in.
			isLoggedUser = isLoggedUser();
		}

		return isLoggedUser;
	}

	/**
	 * Login user
	 */
	public void loginUser() {
		if (activity != null){
			LoginManager.getInstance().logInWithReadPermissions(activity, mPermissions);
		}
		if (mFragment != null) {
			LoginManager.getInstance().logInWithReadPermissions(mFragment, mPermissions);
		}
	}

	/**
	 * logout user
	 */
	public void logoutUser() {
		LoginManager.getInstance().logOut();
	}

	/**
	 * Activity result
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are routed only to the fragment callback manager, which is where both the global
		// and the UI callbacks are registered.
		mCallbackManagerFragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Everything needed to do for fb on destroy
	 */
	public void onDestroy() {
		// Stops tracking profile changes.
		mProfileTracker.stopTracking();
	}

	/**
	 * Perform request asynchronous
	 * 
	 * @param request
	 */
	public void requestAsync(GraphRequest request) {
		// Execute the request asynchronously.
		new GraphRequestAsyncTask(request).execute();
	}

	/**
	 * Request all friends
	 */
	public void requestAsyncFriends() {
		requestAsync(requestFriends());
	}

	/**
	 * @param fbFriendsCommonWithUs
	 */
	public void requestAsyncFriendsInPubsList(List<CFbFriend> fbFriendsCommonWithUs) {
		requestAsync(createRequestFriendsInPubsList(fbFriendsCommonWithUs));
	}

	/**
	 * Request friends
	 * 
	 * @return
	 */
	public GraphRequest requestFriends() {
		// fields are handled before make request
		return createRequestFriendsList("me", null);
	}

	/**
	 * Prepare request friends
	 * 
	 * @return
	 */
	public GraphRequest createRequestFriendsList(String userId, Set<String> additionalFields) {
		// Launch request on the friends list
		GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), userId + "/friends", new GraphRequest.Callback() {

			@Override
			public void onCompleted(GraphResponse response) {
				Log.d(TAG, "FB friend response + " + response.getRawResponse());
			}
		});

		Set<String> friendFields = null;

		// merge required and additional fields
		if (additionalFields != null) {
			friendFields = new HashSet<String>(additionalFields);
		} else {
			friendFields = new HashSet<String>();
		}

		// require this field
		String friendFieldsArray[] = { "id", "name", "email" };
		// These fields are always requested. The set removes duplicates with additionalFields, and
		// the HashSet makes their order in the joined string unspecified.
		friendFields.addAll(Arrays.asList(friendFieldsArray));

		// fields that we need from response
		Bundle parameters = request.getParameters();

		// friends info
		parameters.putString("fields", TextUtils.join(",", friendFields));

		request.setParameters(parameters);

		return request;
	}

	/**
	 * Store all friend to db
	 * 
	 * @param fbFriendsRespons
	 * @param restAdapter
	 * @return
	 */
	public List<CFbFriend> storeFbUsers(GraphResponse fbFriendsRespons, CDatabaseHelper helper, CRestAdapterMc restAdapter) {
		Log.d(TAG, "response: " + fbFriendsRespons);

		if (fbFriendsRespons != null) {
			try {
				JSONObject jsonObject = fbFriendsRespons.getJSONObject();
				if (jsonObject != null) {
					JSONArray jarray = jsonObject.getJSONArray("data");
					if (jarray != null) {
						List<CFbFriend> fbFriends = new ArrayList<CFbFriend>(jarray.length());

						for (int i = 0; i < jarray.length(); i++) {
							JSONObject object = (JSONObject) jarray.get(i);

							// format from fb
							Long serverId = object.getLong("id");
							String fbId = object.getString("id");
							String name = object.getString("name");

							// transform data
							CFbFriend fbFriend = new CFbFriend();
							fbFriend.setServerId(serverId);
							fbFriend.setFbId(fbId);
							fbFriend.setName(name);

							// set email to this friend
							fbFriend.setEmail("");

							String number = null;
							// A synchronous network call per friend. This method must run off the
							// main thread, and the time it takes grows with the number of friends.
							Response<CGetCardResponse> response = restAdapter.getMedusaApi().getFacebookUserCard(fbId).execute();
							if (response != null && response.body() != null) {
								// A friend with no card response, or with a null number, gets an
								// empty number rather than null.
								number = response.body().getData().getNumber();
							}
							
							if (number != null) {
								fbFriend.setNumber(number);
							} else {
								fbFriend.setNumber("");
							}

							fbFriends.add(fbFriend);

						}
						// save friends to database
						try {
							// The table is cleared before inserting, so friends missing from this
							// response are removed. If saving fails, the list is still returned.
							helper.clearTable(CFbFriend.class);
							helper.callInTransactionCreateOrUpdateListByServerId(fbFriends);
							helper.notifyChange(CFbFriend.class);
						} catch (SQLException e) {
							Log.e(TAG, "Error while save fb user: " + e.getMessage());
						}

						// return response with all ids of friends inside
						return fbFriends;
					}
				}
			} catch (JSONException e) {
				Log.e(TAG, "", e);
			} catch (IOException e) {
				Log.e(TAG, "", e);
			}
		}
		// Null is returned for a null response, a missing JSON body or a parse or network error;
		// an empty data array returns an empty list.
		return null;
	}

	/**
	 * @param fbFriendsCommonWithUs
	 * @return
	 */
	public GraphRequest createRequestFriendsInPubsList(List<CFbFriend> fbFriendsCommonWithUs) {
		// Launch request on the friends list
		GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/posts", new GraphRequest.Callback() {

			@Override
			public void onCompleted(GraphResponse response) {
				Log.d(TAG, "FB friend response + " + response.getRawResponse());
			}
		});

		// fields to receive
		Set<String> fields = new HashSet<String>();
		// specific fields that we need in response
		String fieldsArray[] = { "place{id}", "created_time" };
		fields.addAll(Arrays.asList(fieldsArray));

		// fields to receive
		Set<String> withs = new HashSet<String>();
		// specific fields that we need in response
		String withArray[] = { "location" };
		withs.addAll(Arrays.asList(withArray));

		// field to send
		Set<String> ids = new HashSet<String>();
		// A null list sends an empty "ids" parameter.
		if (fbFriendsCommonWithUs != null) {
			for (CFbFriend fbFriend : fbFriendsCommonWithUs) {
				// add its id
				ids.add(fbFriend.getFbId());
			}
		}

		// fields that we need from response
		Bundle parameters = request.getParameters();

		// places info
		parameters.putString("fields", TextUtils.join(",", fields));
		// location info
		parameters.putString("with", TextUtils.join(",", withs));
		// this put array of ids
		parameters.putString("ids", TextUtils.join(",", ids));

		request.setParameters(parameters);

		return request;
	}

	/**
	 * @param fbFriendsPostsRespons
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void storeFbUsersPlaces(GraphResponse fbFriendsPostsRespons, List<CFbFriend> fbFriendsCommonWithUs, CDatabaseHelper helper) {
		Log.d(TAG, "response: " + fbFriendsPostsRespons);

		if (fbFriendsPostsRespons != null) {
			try {
				JSONObject jsonObject = fbFriendsPostsRespons.getJSONObject();
				if (jsonObject != null) {

					List<CFbFriendPlaces> friendPlacesList = new ArrayList<CFbFriendPlaces>();
					
					// fbFriendsCommonWithUs must not be null. Each friend must have an entry in
					// the response, or getJSONObject throws and no places are stored at all.
					for (int i = 0, count = fbFriendsCommonWithUs.size(); i < count; i++) {
						String fbId = fbFriendsCommonWithUs.get(i).getFbId();

						CFbFriendPlaces facebookFriendAccount = new CFbFriendPlaces();

						facebookFriendAccount.fbUserId = fbId;

						// get data array
						JSONArray jarray = jsonObject.getJSONObject(fbId).getJSONArray("data");
						if (jarray != null) {
							// for current user put places into array
							for (int ii = 0, length = jarray.length(); ii < length; ii++) {
								JSONObject objectPlace = (JSONObject) jarray.get(ii);

								// store place
								CFbFriendPlace facebookFriendPlace = new CFbFriendPlace();

								// format from fb
								String fbPlaceId = objectPlace.getString("id");

								String fbPostCreated = objectPlace.getString("created_time");

								facebookFriendPlace.id = fbPlaceId;
								facebookFriendPlace.created_time = DateTime.parse(fbPostCreated);

								// place object
								JSONObject objectPlaceInfo = objectPlace.getJSONObject("place");

								// getJSONObject throws instead of returning null, so a post
								// without "place" aborts parsing. The later lookup of
								// fbPlace.place.id relies on place being set.
								if (objectPlaceInfo != null) {
									facebookFriendPlace.place = new CPlace();
									// place id for evaluating
									facebookFriendPlace.place.id = objectPlaceInfo.getString("id");
								}

								facebookFriendAccount.data.add(facebookFriendPlace);
							}

							friendPlacesList.add(facebookFriendAccount);
						}
					}

					// save friends to database

					try {
						// all fb friends
						List<CFbFriend> fbFriends = helper.queryForAll(CFbFriend.class);
						Map<String, CFbFriend> fbFriendsMap = new HashMap<String, CFbFriend>();
						for (CFbFriend fbFriend : fbFriends) {
							fbFriendsMap.put(fbFriend.getFbId(), fbFriend);
						}
						
						// all operations
						List<COperation> operations = helper.queryForAll(COperation.class);
						Map<String, COperation> operationsMap = new HashMap<String, COperation>();
						for (COperation operation : operations) {
							operationsMap.put(operation.getCode(), operation);
						}

						// prepare join
						List<COperationFbFriend> operFbFriends = new ArrayList<>();

						for (CFbFriendPlaces friendPlaces : friendPlacesList) {
							CFbFriend fbFriend = fbFriendsMap.get(friendPlaces.fbUserId);
							if (fbFriend == null) {
								continue;
							}

							for (CFbFriendPlace fbPlace : friendPlaces.data) {
								// iterate places and get operations relations
								COperation operation = operationsMap.get(fbPlace.place.id);
								if (operation == null) {
									continue;
								}

								COperationFbFriend operFbFriend = new COperationFbFriend();
								operFbFriend.setFbFriend(fbFriend);
								operFbFriend.setOperation(operation);
								operFbFriends.add(operFbFriend);
							}
						}

						// Values are flattened as operation id, friend id pairs in the column
						// order given to insertOrIgnore.
						List<String> values = new ArrayList<>();
						
						for (COperationFbFriend operFbFriend : operFbFriends) {
							String operationId = operFbFriend.getOperation().getId().toString();
							String fbFriendId = operFbFriend.getFbFriend().getId().toString();
							values.add(operationId);
							values.add(fbFriendId);
							Log.d(TAG, "Create COperationFbFriend for operationID: " + operationId + ", fbFriendID: " + fbFriendId);
						}
						// insertOrIgnore skips rows that already exist, so repeated syncs do not
						// duplicate links. Links from earlier syncs are not removed.
						int count = helper.insertOrIgnore(COperationFbFriend.class, new String[] { "c_operation", "c_fb_friend" }, values);
						helper.notifyChange(COperationFbFriend.class);
						Log.d(TAG, "Inserted COperationFbFriend count: " + count);
					} catch (SQLException e) {
						Log.e(TAG, "SQLException while save operation fb friend: " + e.getMessage() );
					} catch (Exception e) {
						Log.e(TAG, "Exception while save operation fb friend: " + e.getMessage() );
					}

				}
			} catch (JSONException e) {
				Log.e(TAG, String.valueOf(e.getMessage()), e);
			}
		}
	}

	/**
	 * Wrapper class to friend and its places
	 */
	public static class CFbFriendPlaces {
		/**
		 * Id of friend
		 */
		String fbUserId;

		/**
		 * Its place
		 */
		List<CFbFriendPlace> data = new ArrayList<CFbFriendPlace>();
	}

	/**
	 * @param fbId
	 * @return
	 */
	public static String getUserPhoto(String fbId) {
		// Requests a 150×150 profile picture; fbId is inserted without encoding.
		return "https://graph.facebook.com/" + fbId + "/picture?width=150&height=150";
	}

	/**
	 * Place of a post
	 */
	public static class CPlace {
		String id;

	}

	/**
	 * Fb friend place
	 */
	public static class CFbFriendPlace {

		/**
		 * metadata
		 */
		String id;
		/**
		 * CPlace object
		 */
		CPlace place;

		/**
		 * Time created
		 */
		DateTime created_time;
	}

}
