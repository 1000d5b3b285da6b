/*
 * Checks that the app's REST adapter decodes the backend server's replies and that CConverter
 * turns them into domain objects holding the values the server has for the test user. Before each
 * test, logIn authenticates through the adapter's API and sets the returned token on the adapter
 * for the calls that follow. The main test fetches every list and the user, account, status and
 * card replies, and converts each. It then compares expected and actual values in one table, whose
 * first column becomes the failure message. A second test checks how CErrorUtils reads error
 * bodies.
 */
package sk.fenvitix.medusa.model.converter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.model.domain.CBadge;
import sk.fenvitix.medusa.model.domain.CContact;
import sk.fenvitix.medusa.model.domain.CEvent;
import sk.fenvitix.medusa.model.domain.CMedusaAccount;
import sk.fenvitix.medusa.model.domain.CMessage;
import sk.fenvitix.medusa.model.domain.COffer;
import sk.fenvitix.medusa.model.domain.COpeningHours;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.model.domain.CVoucher;
import sk.fenvitix.medusa.model.domain.EAccountStatusCode;
import sk.fenvitix.medusa.model.domain.EAccountType;
import sk.fenvitix.medusa.model.domain.EDays;
import sk.fenvitix.medusa.model.domain.ETourStatus;
import sk.fenvitix.medusa.model.domain.EVoucherType;
import sk.fenvitix.medusa.service.integration.CErrorUtils;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusacard.base.model.exception.EErrorResponse;
import sk.fenvitix.medusacard.client.mobile.model.CCSAccountData;
import sk.fenvitix.medusacard.client.mobile.model.CCSOperations;
import sk.fenvitix.medusacard.client.mobile.model.CCSToursDeMedusa;
import sk.fenvitix.medusacard.client.mobile.model.CCSVoucher;
import sk.fenvitix.medusacard.client.mobile.model.CCSVouchers;
import sk.fenvitix.medusacard.client.mobile.model.request.CAuthenticateRequest;
import sk.fenvitix.sequoia.database.ormlite.model.AHasServerId;

import static org.junit.Assert.assertEquals;

/**
 * The backend's replies, read by the app's REST adapter (its Jackson converter factory), become
 * the domain objects the syncs store.
 */
public class CConverterTest extends AAppTest
{
	/**
	 * Passed as the user id argument of the user-scoped calls. CLoginTest finds 1001 as the stored
	 * user server id after logging in with the same credentials.
	 */
	private static final long JAN = 1001;

	private CRestAdapterMc mRestAdapter;
	private CRestAdapterMc.IMedusaApi mApi;

	@Before
	public void logIn() throws Exception
	{
		// The adapter comes from the application's component, so replies go through the same
		// converter factory and error utils as in the app.
		mRestAdapter = ((CApplication) RuntimeEnvironment.getApplication()).getComponent().restAdapterMc();
		mApi = mRestAdapter.getMedusaApi();
		CAuthenticateRequest request = new CAuthenticateRequest();
		request.setEmail("jan@example.com");
		request.setPassword("secret1");
		// A failed authentication gives a null body here, and the resulting NullPointerException
		// fails each test before it starts.
		mRestAdapter.setToken(mApi.authenticate(request).execute().body().getData().getAuthenticationToken());
	}

	@Test
	public void listRepliesBecomeTheDomainObjectsTheSyncsStore() throws Exception
	{
		// One CUser is the owner for all converted lists. The offer row checks that the converter
		// keeps exactly this user on the offer.
		CUser user = new CUser();

		CCSOperations operations = mApi.getOperations(null, false).execute().body().getData();
		// byServerId picks one item by server id, so the order of most converted lists is not
		// relied on.
		COperation river = byServerId(CConverter.fromClientCOperations(operations.getUpdatedOperations(), user), 1);
		// The opening hours are converted from the operation's temporary hours with the operation
		// as parent. The table reads entries 0 and 1 by position, so the order of this list does
		// matter.
		List<COpeningHours> hours = CConverter.fromClientCOpeningHours(river.getTempOpeningHours(), river);
		CCSVouchers vouchers = mApi.getVouchers(null, false, "EN").execute().body().getData();
		CVoucher beer = byServerId(CConverter.fromClientCVouchers(vouchers.getUpdatedVouchers(), user), 12);
		// The voucher's operation and segment ids are checked on this client reply, not on the
		// converted voucher.
		CCSVoucher beerReply = vouchers.getUpdatedVouchers().stream().filter(voucher -> voucher.getIdentifier() == 12).findFirst().get();
		COffer menu = byServerId(CConverter.fromClientCOffers(mApi.getOffers(JAN, null, false, "EN").execute().body().getData().getUpdatedOffers(), user), 21);
		List<CBadge> badges = CConverter.fromClient(mApi.getBadges(JAN, null, false, "EN").execute().body().getData().getUpdatedBadges(), user);
		CEvent quiz = byServerId(CConverter.fromClientCEvents(mApi.getEvents(null, "EN").execute().body().getData().getUpdatedEvents(), user), 41);
		CMessage welcome = byServerId(CConverter.fromClientCMessages(mApi.getMessages(JAN, null, false).execute().body().getData().getUpdatedMessages()), 61);
		CCSToursDeMedusa tours = mApi.getTours(JAN, null, false, "EN").execute().body().getData();
		List<CTour> domainTours = CConverter.fromClientCTours(tours.getUpdatedToursDeMedusa(), user);
		// The contact and the user are converted with a null second argument. The converted user
		// then owns the account data, and the account row reads points through
		// jan.getMedusaAccount(), so that conversion must link the account to the user.
		CContact contact = CConverter.fromClient(mApi.getContact(null).execute().body().getData(), null);
		CUser jan = CConverter.fromClient(mApi.getUserData(JAN, null).execute().body().getData(), null);
		CCSAccountData accountData = mApi.getAccountData(JAN, null, "EN").execute().body().getData();
		CMedusaAccount account = CConverter.fromClient(accountData, jan);
		// The status and the card are converted into the existing account and read back from it,
		// so these calls must come after the account conversion.
		CConverter.fromClient(accountData.getStatus(), account);
		CConverter.fromClient(mApi.getCard(JAN, null).execute().body().getData(), account);

		// Formats in the JVM default zone. The expected opening time has a closing hour (02:00)
		// below the opening hour (11:00), and the conversion must keep both as given.
		SimpleDateFormat time = new SimpleDateFormat("HH:mm");
		// Each row is name, expected, actual. assertEquals on objects uses equals, so the boxed
		// types must match the getters exactly: list ids are written 1L, 3000 is compared through
		// intValue(), and 48.1405 is a Double. The contact logo's name is a full pictures URL on
		// the backend server, while the other picture names are plain keys.
		Object[][] table = {
				{ "all operations", Arrays.asList(1L, 2L, 3L, 4L, 5L), operations.getAllOperations() },
				{ "operation title", "Medusa River", river.getTitle() },
				{ "operation active", true, river.getActive() },
				{ "operation street", "Razusovo nabrezie", river.getAddress().getStreet() },
				{ "operation latitude", 48.1405, river.getLatitude() },
				{ "operation logo", "pub-river-logo", river.getLogo().getName() },
				{ "operation picture", "pub-river", river.getPicture().getName() },
				{ "operation updated", bratislava("2026-10-01T12:00:00"), river.getDateUpdated() },
				{ "opening hours count", 3, hours.size() },
				{ "opening interval", Arrays.asList(null, EDays.MON, EDays.THU), Arrays.asList(hours.get(0).getDay(), hours.get(0).getIntervalDayFrom(), hours.get(0).getIntervalDayTo()) },
				{ "opening day", EDays.FRI, hours.get(1).getDay() },
				{ "opening time", "11:00-02:00", time.format(hours.get(1).getFromDate()) + "-" + time.format(hours.get(1).getToDate()) },
				{ "all vouchers", Arrays.asList(11L, 12L, 13L, 14L), vouchers.getAllVouchers() },
				{ "voucher texts", "Beer for points / Draught beer", beer.getTitle() + " / " + beer.getDescriptionShort() },
				{ "voucher type", EVoucherType.DRINK, beer.getType() },
				{ "voucher points and price", "100 2.20", beer.getPoints() + " " + beer.getPrice().toPlainString() },
				{ "voucher picture", "voucher-beer", beer.getPicture().getName() },
				{ "voucher operations", Arrays.asList(1L, 2L, 3L), beerReply.getOperations() },
				{ "voucher segments", Arrays.asList(1L), beerReply.getSegmentsIds() },
				{ "offer expiration", bratislava("2027-06-30T23:59:59"), menu.getExpiration() },
				{ "offer points and price", "50 6.50", menu.getPoints() + " " + menu.getPrice().toPlainString() },
				{ "offer user", user, menu.getUser() },
				{ "badge achieved", true, byServerId(badges, 31).getAchieved() },
				{ "badge achieved date", bratislava("2026-10-05T18:30:00"), byServerId(badges, 31).getAchievedDate() },
				{ "badge not achieved", false, byServerId(badges, 32).getAchieved() },
				{ "badge picture", "badge-tour", byServerId(badges, 32).getPicture().getName() },
				{ "event title", "Quiz night", quiz.getTitle() },
				{ "event picture", 1L, quiz.getPhotoId() },
				{ "event valid", bratislava("2026-11-01T00:00:00") + " " + bratislava("2027-03-31T23:59:59"), quiz.getDateValidFrom() + " " + quiz.getDateValidTo() },
				{ "message text", "Welcome / Welcome to Medusa, Jan!", welcome.getTitle() + " / " + welcome.getDescription() },
				{ "message sent", bratislava("2026-11-11T10:05:00"), welcome.getDateUpdated() },
				{ "joined tour", ETourStatus.JOINED, byServerId(domainTours, 51).getStatus() },
				{ "available tour", ETourStatus.AVAILABLE, byServerId(domainTours, 52).getStatus() },
				{ "tour reward and picture", "500 1", byServerId(domainTours, 51).getReward() + " " + byServerId(domainTours, 51).getPicture().getName() },
				{ "tour operations", Arrays.asList(1L, 3L), tours.getUpdatedToursDeMedusa().stream().filter(tour -> tour.getId() == 52).findFirst().get().getOperationsIds() },
				{ "contact", "info@medusa.example Obchodna 12", contact.getEmail() + " " + contact.getAddress().getStreet() + " " + contact.getAddress().getHouseNumber() },
				{ "contact logo", "http://127.0.0.1:18080/api/rest/mobile/pictures?url=contact-logo", contact.getPicture().getName() },
				{ "user", "Ing. Jan Novak MALE", jan.getTitle() + " " + jan.getName() + " " + jan.getSurname() + " " + jan.getGender() },
				{ "user address", "Dunajska 5 81108", jan.getAddress().getStreet() + " " + jan.getAddress().getHouseNumber() + " " + jan.getAddress().getZip() },
				{ "account", 1250L, jan.getMedusaAccount().getPointsCount() },
				{ "account type", EAccountType.PERSONAL, account.getAccountType() },
				{ "account status", EAccountStatusCode.SILVER, account.getAccountStatus().getAccountStatusCode() },
				{ "account next status", 3000, account.getAccountStatus().getNextStatusTargetValue().intValue() },
				{ "card", "8581000001010", account.getMedusaCard().getNumber() },
		};
		// The first failing row stops the test, with its name as the message, so later rows are
		// not reported.
		for (Object[] row : table)
		{
			assertEquals((String) row[0], row[1], row[2]);
		}
	}

	@Test
	public void errorBodyGivesItsCode() throws Exception
	{
		// The error utils come from the same adapter, so they parse error bodies with the app's
		// converter.
		CErrorUtils errorUtils = mRestAdapter.getErrorUtils();

		// Tour 51 is already JOINED for the test user, as the table checks. Joining again must
		// fail with status 500 and a body whose code maps to CARD_OWNER_ALREADY_JOINED_TOUR.
		Response<?> joinedAgain = mApi.joinTour(JAN, 51, CRestAdapterMc.EMPTY_POST).execute();
		assertEquals(500, joinedAgain.code());
		assertEquals(EErrorResponse.CARD_OWNER_ALREADY_JOINED_TOUR,
				EErrorResponse.getByCode(errorUtils.parseError(joinedAgain).getError().getCode()));

		// A hand-built 502 reply with an HTML body cannot be read as an error object. parseError
		// must still return an error carrying UNKNOWN_ERROR's code.
		Response<?> unreadable = Response.<Object>error(502, ResponseBody.create(MediaType.parse("text/html"), "<html>Bad gateway</html>"));
		assertEquals(EErrorResponse.UNKNOWN_ERROR.getCode(), errorUtils.parseError(unreadable).getError().getCode());
	}

	/**
	 * Linear scan: the first item with the id wins, and a missing id fails the test with that id
	 * in the message.
	 */
	private static <T extends AHasServerId> T byServerId(List<T> items, long serverId)
	{
		for (T item : items)
		{
			if (item.getServerId() == serverId)
			{
				return item;
			}
		}
		throw new AssertionError("no item " + serverId);
	}

	/**
	 * The instant of a Bratislava wall-clock time, as the backend writes its dates.
	 */
	private static Date bratislava(String dateTime)
	{
		// LocalDateTime.parse reads ISO text without an offset. atZone then applies the offset the
		// zone has on that date, so winter and summer times get different offsets, as the
		// backend's dates do.
		return Date.from(LocalDateTime.parse(dateTime).atZone(ZoneId.of("Europe/Bratislava")).toInstant());
	}
}
