/*
 * Part of the stand-in for the Medusa app's backend, written for this project so the app can run
 * without the real server; it is not the real backend. One user account as the stand-in keeps it
 * in memory.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A user of the stand-in backend: login, role, personal data, card, points and the per-user state
 * (achieved badges, joined tours, visited operations, messages). Fields are changed by
 * {@link CBackendServer} under its lock; the getters are for tests.
 */
public class CBackendUser {
	/** The role allowed to log in to the app. */
	public static final String ROLE_CARD_OWNER = "CARD_OWNER";

	long mId;
	String mEmail;
	String mPassword;
	String mRole;
	LocalDateTime mLastUpdate;
	ObjectNode mPersonalData;
	ObjectNode mAddress;
	ObjectNode mStatus;
	ObjectNode mPrestoBenefit;
	String mCard;
	long mPoints;
	final List<Long> mSegmentsIds = new ArrayList<>();
	final Set<String> mFacebookIds = new LinkedHashSet<>();
	/** Badge id to the time it was achieved. */
	final Map<Long, LocalDateTime> mBadges = new LinkedHashMap<>();
	/** Tour id to the time the user joined it. */
	final Map<Long, LocalDateTime> mJoinedTours = new LinkedHashMap<>();
	/** Tour id to the operations visited within it. */
	final Map<Long, Set<Long>> mVisitedOperations = new LinkedHashMap<>();
	/** The user's messages: {identifier, title, text, sent}. */
	final List<ObjectNode> mMessages = new ArrayList<>();
	final List<Long> mDeletedMessages = new ArrayList<>();

	/**
	 * Reads one entry of the data file's "users" list.
	 */
	static CBackendUser fromJson(JsonNode pNode) {
		CBackendUser user = new CBackendUser();
		user.mId = pNode.path("id").asLong();
		user.mEmail = pNode.path("email").asText();
		user.mPassword = pNode.path("password").asText();
		user.mRole = pNode.path("role").asText();
		user.mLastUpdate = CBackendServer.parseDate(pNode.path("lastUpdate").asText());
		user.mPersonalData = (ObjectNode) pNode.get("personalData").deepCopy();
		user.mAddress = (ObjectNode) pNode.get("address").deepCopy();
		user.mStatus = (ObjectNode) pNode.get("status").deepCopy();
		user.mPrestoBenefit = (ObjectNode) pNode.get("prestoBenefit").deepCopy();
		user.mCard = pNode.path("card").isTextual() ? pNode.get("card").asText() : null;
		user.mPoints = pNode.path("points").asLong();
		for (JsonNode id : pNode.path("segmentsIds")) {
			user.mSegmentsIds.add(id.asLong());
		}
		for (JsonNode id : pNode.path("facebookIds")) {
			user.mFacebookIds.add(id.asText());
		}
		for (Iterator<Map.Entry<String, JsonNode>> it = pNode.path("badges").fields(); it.hasNext(); ) {
			Map.Entry<String, JsonNode> e = it.next();
			user.mBadges.put(Long.valueOf(e.getKey()), CBackendServer.parseDate(e.getValue().asText()));
		}
		for (Iterator<Map.Entry<String, JsonNode>> it = pNode.path("joinedTours").fields(); it.hasNext(); ) {
			Map.Entry<String, JsonNode> e = it.next();
			user.mJoinedTours.put(Long.valueOf(e.getKey()), CBackendServer.parseDate(e.getValue().asText()));
		}
		for (Iterator<Map.Entry<String, JsonNode>> it = pNode.path("visitedOperations").fields(); it.hasNext(); ) {
			Map.Entry<String, JsonNode> e = it.next();
			Set<Long> visited = new LinkedHashSet<>();
			for (JsonNode id : e.getValue()) {
				visited.add(id.asLong());
			}
			user.mVisitedOperations.put(Long.valueOf(e.getKey()), visited);
		}
		for (JsonNode message : pNode.path("messages")) {
			user.mMessages.add((ObjectNode) message.deepCopy());
		}
		return user;
	}

	public long getId() { return mId; }

	/** The login e-mail (the personal data may carry another one after an edit). */
	public String getEmail() { return mEmail; }

	public long getPoints() { return mPoints; }

	public LocalDateTime getLastUpdate() { return mLastUpdate; }

	/** A copy of {email, name, surname, title, phone, gender}. */
	public ObjectNode getPersonalData() { return mPersonalData.deepCopy(); }

	/** A copy of {street, houseNumber, city, zip, country}. */
	public ObjectNode getAddress() { return mAddress.deepCopy(); }

	public Set<String> getFacebookIds() { return Collections.unmodifiableSet(new LinkedHashSet<>(mFacebookIds)); }

	public Set<Long> getJoinedTours() { return Collections.unmodifiableSet(new LinkedHashSet<>(mJoinedTours.keySet())); }

	public Set<Long> getVisitedOperations(long pTourId) {
		Set<Long> visited = mVisitedOperations.get(pTourId);
		return visited == null ? Collections.<Long>emptySet() : Collections.unmodifiableSet(new LinkedHashSet<>(visited));
	}

	/** Ids of the messages the user still has. */
	public List<Long> getMessageIds() {
		List<Long> ids = new ArrayList<>();
		for (ObjectNode message : mMessages) {
			ids.add(message.path("identifier").asLong());
		}
		return ids;
	}

	/** Ids of the messages the app deleted, in order. */
	public List<Long> getDeletedMessages() { return Collections.unmodifiableList(new ArrayList<>(mDeletedMessages)); }
}
