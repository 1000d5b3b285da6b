/*
 * Stand-in for the Medusa app's push-notification (PNP) server, written for this project so the
 * app can run without the real server; it is not the real push server. It is served by
 * CBackendServer under /pnp/ and keeps its state in memory.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Device registrations (GCM token to user e-mail), sent notifications with their delivery state,
 * and delivery of new pushes to an {@link IPushListener}.
 */
public class CPushServer {
	/** State of a notification, moved on by the app's markAsDelivered and markAsRed calls. */
	public enum ENotificationState {
		SENT, DELIVERED, READ
	}

	/** PNP error codes the app knows (EPnpOperationResult). */
	private static final String ERROR_BAD_PARAMS = "-2";
	private static final String ERROR_NOTIFICATION_NOT_FOUND = "-8";

	/**
	 * One device registered by registration/register.
	 */
	public static class CRegistration {
		String mDeviceId;
		String mUserToken;
		String mLocale;
		String mApplicationId;
		String mPlatform;

		/** The GCM token of the device. */
		public String getDeviceId() { return mDeviceId; }

		/** The user's e-mail, or null when the app registered before it knew it. */
		public String getUserToken() { return mUserToken; }

		public String getLocale() { return mLocale; }

		public String getApplicationId() { return mApplicationId; }
	}

	/**
	 * One push sent by {@link #push}.
	 */
	public static class CNotification {
		String mId;
		String mUserEmail;
		String mTitle;
		String mAlert;
		String mAppData;
		final List<String> mDeviceTokens = new ArrayList<>();
		ENotificationState mState = ENotificationState.SENT;

		/** The nID. */
		public String getId() { return mId; }

		/** The command: voucher, badge, message, offer or points. */
		public String getTitle() { return mTitle; }

		public String getAppData() { return mAppData; }

		public ENotificationState getState() { return mState; }
	}

	private final Map<String, CRegistration> mRegistrations = new LinkedHashMap<>();
	private final Map<String, CNotification> mNotifications = new LinkedHashMap<>();
	private int mNextId;
	private volatile IPushListener mListener;

	CPushServer() {
		reset();
	}

	/**
	 * Forgets all registrations and notifications.
	 */
	public synchronized void reset() {
		mRegistrations.clear();
		mNotifications.clear();
		mNextId = 1;
	}

	public void setPushListener(IPushListener pListener) {
		mListener = pListener;
	}

	/**
	 * Answers a PNP call; pPath is the part after /pnp/. Returns the reply {errorCode, content},
	 * or null for an unknown path.
	 */
	synchronized ObjectNode handle(String pPath, JsonNode pBody) {
		String error;
		if ("registration/register".equals(pPath)) {
			error = register(pBody);
		} else if ("notification/markAsDelivered".equals(pPath)) {
			error = mark(pBody, ENotificationState.DELIVERED);
		} else if ("notification/markAsRed".equals(pPath)) {
			error = mark(pBody, ENotificationState.READ);
		} else {
			return null;
		}
		ObjectNode reply = CBackendServer.MAPPER.createObjectNode();
		reply.put("errorCode", error);
		reply.putNull("content");
		return reply;
	}

	private String register(JsonNode pBody) {
		String deviceId = CBackendServer.text(pBody, "deviceId");
		if (deviceId == null || deviceId.isEmpty()) {
			return ERROR_BAD_PARAMS;
		}
		CRegistration registration = new CRegistration();
		registration.mDeviceId = deviceId;
		registration.mUserToken = CBackendServer.text(pBody, "userToken");
		registration.mLocale = CBackendServer.text(pBody, "applicationLocale");
		registration.mApplicationId = CBackendServer.text(pBody, "applicationId");
		registration.mPlatform = CBackendServer.text(pBody, "platform");
		// A new registration of the same token replaces the old one (e.g. another user logged in).
		mRegistrations.put(deviceId, registration);
		return null;
	}

	private String mark(JsonNode pBody, ENotificationState pState) {
		CNotification notification = mNotifications.get(CBackendServer.text(pBody, "notificationId"));
		if (notification == null) {
			return ERROR_NOTIFICATION_NOT_FOUND;
		}
		// A late markAsDelivered does not take a read notification back.
		if (pState.ordinal() > notification.mState.ordinal()) {
			notification.mState = pState;
		}
		return null;
	}

	/**
	 * Sends a push as the push server does: stores the notification under a new nID and hands the
	 * message Bundle contents to the listener once for each device registered for the user. The
	 * listener runs on the calling thread, outside this server's lock. Without a listener, or
	 * without a registered device, the notification is only stored.
	 *
	 * @param pUserEmail the user's e-mail, as the app registered it
	 * @param pTitle the command: voucher, badge, message, offer or points
	 * @param pAlert the notification text
	 * @param pAppDataJson appData, e.g. {"id":12} or {"name":"Jan Novak","pts":100}; may be null
	 * @return the nID
	 */
	public String push(String pUserEmail, String pTitle, String pAlert, String pAppDataJson) {
		CNotification notification = new CNotification();
		synchronized (this) {
			notification.mId = String.valueOf(mNextId++);
			notification.mUserEmail = pUserEmail;
			notification.mTitle = pTitle;
			notification.mAlert = pAlert;
			notification.mAppData = pAppDataJson;
			for (CRegistration registration : mRegistrations.values()) {
				if (pUserEmail != null && pUserEmail.equalsIgnoreCase(registration.mUserToken)) {
					notification.mDeviceTokens.add(registration.mDeviceId);
				}
			}
			mNotifications.put(notification.mId, notification);
		}
		IPushListener listener = mListener;
		if (listener != null) {
			for (String token : notification.mDeviceTokens) {
				Map<String, String> data = new LinkedHashMap<>();
				data.put("title", pTitle);
				data.put("nID", notification.mId);
				data.put("alert", pAlert);
				if (pAppDataJson != null) {
					data.put("appData", pAppDataJson);
				}
				listener.onPush(token, data);
			}
		}
		return notification.mId;
	}

	public synchronized List<CRegistration> getRegistrations() { return new ArrayList<>(mRegistrations.values()); }

	/** The notification with this nID, or null. */
	public synchronized CNotification getNotification(String pId) {
		return mNotifications.get(pId);
	}
}
