/*
 * Translates between the web-service model classes (the CCS and ECS types), the app's domain
 * objects, and the row holders used by list screens. Incoming data runs through fromClient
 * overloads that either fill a domain object passed in, creating one when it is null, or build a
 * fresh one per list element and link it to the owning user or operation. Each list converter
 * turns a null list into an empty one, and each enum mapper falls back to a fixed default for null
 * or unmapped values, so callers never get null from either. The toClient methods go the other
 * way, turning recorded statistics and the user's personal data into request objects. Converting
 * an operation leaves its opening hours unconverted, so fromClientCOpeningHours must run later
 * with the finished COperation as owner.
 */
package sk.fenvitix.medusa.model.converter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.joda.time.LocalDate;

import sk.fenvitix.medusa.model.domain.CAccountStatus;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CBadge;
import sk.fenvitix.medusa.model.domain.CContact;
import sk.fenvitix.medusa.model.domain.CDashboard;
import sk.fenvitix.medusa.model.domain.CEvent;
import sk.fenvitix.medusa.model.domain.CMedusaAccount;
import sk.fenvitix.medusa.model.domain.CMedusaCard;
import sk.fenvitix.medusa.model.domain.CMessage;
import sk.fenvitix.medusa.model.domain.COffer;
import sk.fenvitix.medusa.model.domain.COpeningHours;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.model.domain.CPrestoBenefit;
import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.model.domain.CStatisticLaunch;
import sk.fenvitix.medusa.model.domain.CStatisticSection;
import sk.fenvitix.medusa.model.domain.CStatisticTour;
import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.model.domain.CVoucher;
import sk.fenvitix.medusa.model.domain.EAccountStatusCode;
import sk.fenvitix.medusa.model.domain.EAccountType;
import sk.fenvitix.medusa.model.domain.EDays;
import sk.fenvitix.medusa.model.domain.EGender;
import sk.fenvitix.medusa.model.domain.ETourStatus;
import sk.fenvitix.medusa.model.domain.EVoucherType;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperation;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationDetail;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusacard.client.mobile.model.CCSAccountData;
import sk.fenvitix.medusacard.client.mobile.model.CCSAccountStatus;
import sk.fenvitix.medusacard.client.mobile.model.CCSAddress;
import sk.fenvitix.medusacard.client.mobile.model.CCSBadge;
import sk.fenvitix.medusacard.client.mobile.model.CCSCard;
import sk.fenvitix.medusacard.client.mobile.model.CCSContact;
import sk.fenvitix.medusacard.client.mobile.model.CCSDashboardPictures;
import sk.fenvitix.medusacard.client.mobile.model.CCSEvent;
import sk.fenvitix.medusacard.client.mobile.model.CCSLaunchStatisticsData;
import sk.fenvitix.medusacard.client.mobile.model.CCSMessage;
import sk.fenvitix.medusacard.client.mobile.model.CCSOffer;
import sk.fenvitix.medusacard.client.mobile.model.CCSOpeningHours;
import sk.fenvitix.medusacard.client.mobile.model.CCSOperation;
import sk.fenvitix.medusacard.client.mobile.model.CCSPersonalData;
import sk.fenvitix.medusacard.client.mobile.model.CCSPicture;
import sk.fenvitix.medusacard.client.mobile.model.CCSPrestoBenefit;
import sk.fenvitix.medusacard.client.mobile.model.CCSSectionStatisticsData;
import sk.fenvitix.medusacard.client.mobile.model.CCSTourDeMedusa;
import sk.fenvitix.medusacard.client.mobile.model.CCSTourDeMedusaStatisticsData;
import sk.fenvitix.medusacard.client.mobile.model.CCSUserData;
import sk.fenvitix.medusacard.client.mobile.model.CCSVisitedOperations;
import sk.fenvitix.medusacard.client.mobile.model.CCSVoucher;
import sk.fenvitix.medusacard.client.mobile.model.ECSAccountStatusCode;
import sk.fenvitix.medusacard.client.mobile.model.ECSAccountType;
import sk.fenvitix.medusacard.client.mobile.model.ECSDayOfWeek;
import sk.fenvitix.medusacard.client.mobile.model.ECSGender;
import sk.fenvitix.medusacard.client.mobile.model.ECSMobileSection;
import sk.fenvitix.medusacard.client.mobile.model.ECSTourDeMedusaStatus;
import sk.fenvitix.medusacard.client.mobile.model.ECSVoucherType;

public class CConverter
{
    public static CContact fromClient(CCSContact contact, CContact contactDB)
    {
        // When no stored contact is passed, a new one is created with CContact.DEFAULT_ID. This
        // gives a single contact record that later calls overwrite in place instead of adding new
        // rows.
        if (contactDB == null)
        {
            contactDB = new CContact();
            contactDB.setId(CContact.DEFAULT_ID);
        }

        // The contact's existing address and picture are passed in, so their objects, and any ids
        // they carry, are reused rather than replaced. contact itself and its address must be
        // non-null, because they are dereferenced without checks.
        contactDB.setAddress(fromClient(contact.getAddress(), contactDB.getAddress()));
        contactDB.setPicture(fromClient(contact.getLogo(), contactDB.getPicture()));

        contactDB.setEmail(contact.getEmail());
        contactDB.setPhone(contact.getPhone());

        return contactDB;
    }

    /**
     * Base overload for pictures: every other picture converter here ends up setting only the
     * name, either on the given picture or on a new one.
     */
    public static CPicture fromClient(String pictureName, CPicture picture)
    {
        if (picture == null)
        {
            picture = new CPicture();
        }

        picture.setName(pictureName);
        return picture;
    }

    public static CPicture fromClient(CCSPicture picture, CPicture pictureDB)
    {
        // The URL becomes the picture's name, so this CPicture stores a URL here but a numeric id
        // in the Long overload.
        return fromClient(picture.getUrl(), pictureDB);
    }

    public static CPicture fromClient(Long pictureId, CPicture picture)
    {
        // String.valueOf on a Long picks the Object overload, so a null id becomes the text "null"
        // rather than throwing. An id of 42 becomes the name "42".
        return fromClient(String.valueOf(pictureId), picture);
    }

    /**
     * address must be non-null. addressDB is reused when given, so updating a stored address keeps
     * its identity and changes only the five copied fields.
     */
    public static CAddress fromClient(CCSAddress address, CAddress addressDB)
    {
        if (addressDB == null)
        {
            addressDB = new CAddress();
        }

        addressDB.setCity(address.getCity());
        addressDB.setCountry(address.getCountry());
        addressDB.setHouseNumber(address.getHouseNumber());
        addressDB.setStreet(address.getStreet());
        addressDB.setZip(address.getZip());

        return addressDB;
    }

    public static CUser fromClient(CCSUserData userData, CUser user)
    {
        if (user == null)
        {
            user = new CUser();
        }

        // userData.getPersonalData() is read once per field and must be non-null. The address is
        // read separately from userData.getAddress() below.
        user.setEmail(userData.getPersonalData().getEmail());
        // A null or unknown gender from the server becomes MALE through the ECSGender-to-EGender
        // mapper.
        user.setGender(parseEnum(userData.getPersonalData().getGender()));
        user.setName(userData.getPersonalData().getName());

        user.setPhone(userData.getPersonalData().getPhone());
        user.setSurname(userData.getPersonalData().getSurname());
        user.setTitle(userData.getPersonalData().getTitle());
        // The user's current address is passed back in, so it is updated in place rather than
        // swapped for a new object.
        user.setAddress(CConverter.fromClient(userData.getAddress(), user.getAddress()));

        return user;
    }

    public static CMedusaCard fromClient(CCSCard medusaCardData, @NonNull CMedusaAccount medusaAcc)
    {
        // The account's existing card is reused when present, so fields not copied from the server
        // keep their values. Only the number is refreshed.
        CMedusaCard card = medusaAcc.getMedusaCard();

        if (card == null)
        {
            card = new CMedusaCard();
        }

        card.setNumber(medusaCardData.getNumber());

        // Attaching the card back is what links a newly created card to the account. For an
        // existing card this reassigns the same object.
        medusaAcc.setMedusaCard(card);

        return card;
    }

    public static CPrestoBenefit fromClient(CCSPrestoBenefit prestoBenefitData, @NonNull CMedusaAccount medusaAcc)
    {
        // Same reuse-or-create pattern as the card: the account's existing benefit object is
        // updated and then reattached.
        CPrestoBenefit prestoBenefit = medusaAcc.getPrestoBenefit();

        if (prestoBenefit == null)
        {
            prestoBenefit = new CPrestoBenefit();
        }

        prestoBenefit.setCurrentMenuCount(prestoBenefitData.getCurrentMenuCount());
        prestoBenefit.setTargetMenuCount(prestoBenefitData.getTargetMenuCount());
        prestoBenefit.setEntitled(prestoBenefitData.getEntitled());

        medusaAcc.setPrestoBenefit(prestoBenefit);

        return prestoBenefit;
    }

    public static CAccountStatus fromClient(CCSAccountStatus accountStatusData, @NonNull CMedusaAccount medusaAcc)
    {
        // Reuses the account's status object. Each numeric and date field below goes through a
        // null-safe helper, so missing server values are stored as zero or as the epoch date
        // instead of null.
        CAccountStatus accountStatus = medusaAcc.getAccountStatus();

        if (accountStatus == null)
        {
            accountStatus = new CAccountStatus();
        }

        // A null or unlisted status code becomes BASIC. For example, if the server sends no
        // next-status target, parseBigDecimal stores BigDecimal.ZERO.
        accountStatus.setAccountStatusCode(parseEnum(accountStatusData.getCode()));
        accountStatus.setNextStatusCurrentValue(parseBigDecimal(accountStatusData.getNextStatusCurrentValue()));
        accountStatus.setNextStatusTargetValue(parseBigDecimal(accountStatusData.getNextStatusTargetValue()));
        accountStatus.setNextStatusDeadline(parseDate(accountStatusData.getNextStatusDeadline()));
        accountStatus.setTitle(accountStatusData.getTitle());

        medusaAcc.setAccountStatus(accountStatus);

        return accountStatus;
    }

    public static CMedusaAccount fromClient(CCSAccountData accountData, @NonNull CUser user)
    {
        // The user's existing account is reused, or a new one is created, and it is reattached to
        // the user at the end.
        CMedusaAccount acc = user.getMedusaAccount();

        if (acc == null)
        {
            acc = new CMedusaAccount();
        }

        acc.setPointsCount(accountData.getPointsCount());
        // accountData.getStatus() must be non-null. A null type inside it maps to PERSONAL.
        acc.setAccountType(parseEnum(accountData.getStatus().getType()));

        // TODO Add real identifier
        acc.setIdentifier("identifier");

        user.setMedusaAccount(acc);

        return acc;
    }

    /**
     * Maps the server account type to the domain type. Null and any unlisted value both yield
     * PERSONAL.
     */
    private static EAccountType parseEnum(ECSAccountType cstatus)
    {
        if (cstatus != null)
        {
            switch (cstatus)
            {
                case BUSINESS:
                    return EAccountType.BUSINESS;

                case PERSONAL:
                    return EAccountType.PERSONAL;
            }
        }

        return EAccountType.PERSONAL;
    }

    /**
     * Replaces a null amount with BigDecimal.ZERO so later arithmetic or display never sees null.
     * Non-null values are returned unchanged.
     */
    private static BigDecimal parseBigDecimal(BigDecimal value)
    {
        if (value == null)
        {
            return BigDecimal.ZERO;
        }

        return value;
    }

    /**
     * A null date becomes new Date(0), millisecond 0 of the epoch, rather than null. Callers that
     * need to tell "no date" apart must compare against that value.
     */
    public static Date parseDate(LocalDate date)
    {
        if (date != null)
        {
            return date.toDate();
        }

        return new Date(0);
    }

    /**
     * Maps domain gender to the client enum when sending personal data. Null or any unlisted value
     * gives MALE, matching the opposite mapper below.
     */
    private static ECSGender parseEnum(EGender gstatus)
    {
        if (gstatus != null)
        {
            switch (gstatus)
            {
                case FEMALE:
                    return ECSGender.FEMALE;
                case MALE:
                    return ECSGender.MALE;
            }
        }

        return ECSGender.MALE;
    }

    /**
     * Mirror of the mapper above for incoming data. It also defaults to MALE, so a round trip of a
     * null gender comes back as MALE.
     */
    private static EGender parseEnum(ECSGender gstatus)
    {
        if (gstatus != null)
        {
            switch (gstatus)
            {
                case FEMALE:
                    return EGender.FEMALE;
                case MALE:
                    return EGender.MALE;
            }
        }

        return EGender.MALE;
    }

    /**
     * Null or any code other than SILVER and GOLD yields BASIC, the lowest tier listed.
     */
    public static EAccountStatusCode parseEnum(ECSAccountStatusCode status)
    {
        if (status != null)
        {
            switch (status)
            {
                case BASIC:
                    return EAccountStatusCode.BASIC;
                case SILVER:
                    return EAccountStatusCode.SILVER;
                case GOLD:
                    return EAccountStatusCode.GOLD;
            }
        }

        return EAccountStatusCode.BASIC;
    }

    /**
     * Converts each badge independently and keeps server order. A null list yields an empty list.
     * Each badge gets a new object, so this does not merge with stored badges.
     */
    public static List<CBadge> fromClient(List<CCSBadge> clientlist, CUser user)
    {
        List<CBadge> list = new ArrayList<CBadge>();

        if (clientlist != null)
        {
            for (CCSBadge item : clientlist)
            {
              list.add(fromClient(item, user));
            }
        }

        return list;
    }

    private static CBadge fromClient(CCSBadge item, CUser user)
    {
        // Always a new CBadge with no local id set. Only the server identifier links it to stored
        // data.
        final CBadge newItem = new CBadge();

        newItem.setServerId(item.getIdentifier());
        newItem.setAchieved(item.getAchieved());
        newItem.setAchievedDate(CConverterDateTime.fromDateTime(item.getAchievedDate()));
        newItem.setDescription(item.getDescription());
        newItem.setTitle(item.getTitle());
        // dateCreated is the time of conversion on this device, while dateUpdated comes from the
        // server's lastUpdate. The two can differ widely.
        newItem.setDateCreated(Calendar.getInstance().getTime());
        newItem.setDateUpdated(CConverterDateTime.fromDateTime(item.getLastUpdate()));
        // Passing null makes the picture converter create a fresh CPicture for each badge.
        newItem.setPicture(fromClient(item.getPicture(), null));

        newItem.setUser(user);

        return newItem;
    }

    /**
     * Converts the list of operation from the webservice's format to the internal format.
     *
     * @param clientlist list of operations from the webservice
     * @param user current user
     * @return list of converted operations
     */
    public static List<COperation> fromClientCOperations(List<CCSOperation> clientlist, CUser user)
    {
        // Each operation is built new and linked to no prior row. Its opening hours need a second
        // pass through fromClientCOpeningHours.
        List<COperation> list = new ArrayList<COperation>();

        if (clientlist != null)
        {
            for (CCSOperation item : clientlist)
            {
              list.add(fromClient(item, user));
            }
        }

        return list;
    }

    private static COperation fromClient(CCSOperation item, CUser user)
    {
        final COperation newItem = new COperation();

        // Null is passed as the target, so a new CAddress is created. item.getAddress() must be
        // non-null for that overload.
        newItem.setAddress(fromClient(item.getAddress(), null));
        newItem.setCode(item.getCode());
        newItem.setColorIdentity(item.getColorIdentity());
        newItem.setEmail(item.getEmail());
        newItem.setPhone(item.getPhone());
        newItem.setServerId(item.getIdentifier());
        newItem.setDescription(item.getDescription());
        newItem.setTitle(item.getTitle());
        newItem.setWeb(item.getWeb());

        // item.getCoordinates() must be non-null; both values are read from the same coordinates
        // object.
        newItem.setLatitude(item.getCoordinates().getLatitude());
        newItem.setLongitude(item.getCoordinates().getLongitude());

        newItem.setLogo(fromClient(item.getLogo(), null));
        newItem.setPicture(fromClient(item.getPicture(), null));

        newItem.setDateCreated(Calendar.getInstance().getTime());
        newItem.setDateUpdated(CConverterDateTime.fromDateTime(item.getLastUpdate()));

        newItem.setActive(item.isActive());

        // Opening hours are kept in their client form. Converting them needs this COperation as
        // owner, which fromClientCOpeningHours takes as a parameter, so that step runs separately.
        newItem.setTempOpeningHours(item.getOpeningHours());

        return newItem;
    }

    public static List<COpeningHours> fromClientCOpeningHours(List<CCSOpeningHours> clientlist, COperation operation)
    {
        // operation must be non-null. Every converted entry references it, and the per-item
        // converter logs its title.
        List<COpeningHours> list = new ArrayList<COpeningHours>();

        if (clientlist != null)
        {
            for (CCSOpeningHours item : clientlist)
            {
              list.add(fromClient(item, operation));
            }
        }

        return list;
    }

    private static COpeningHours fromClient(CCSOpeningHours item, COperation operation)
    {
        final COpeningHours newItem = new COpeningHours();

        // Entries without a single day leave the day unset instead of taking the MON fallback the
        // day mapper would give for null.
        if (item.getDay() != null)
        {
            newItem.setDay(fromClient(item.getDay()));
        }

        // toDateTimeToday attaches today's date to the time of day, so only the time part of the
        // stored Date is meaningful. For example, a from of 09:00 converted today is stored as
        // today at 09:00. getFrom and getTo must be non-null.
        newItem.setFromDate(item.getFrom().toDateTimeToday().toDate());
        newItem.setToDate(item.getTo().toDateTimeToday().toDate());

        // A day interval, when present, sets both ends. Each end goes through the day mapper,
        // where null becomes MON.
        if (item.getDayInterval() != null)
        {
            newItem.setIntervalDayFrom(fromClient(item.getDayInterval().getFrom()));
            newItem.setIntervalDayTo(fromClient(item.getDayInterval().getTo()));
        }

        newItem.setOperation(operation);

        Log.d("CConvertor", "" + operation.getTitle()+ " From: "+ newItem.getFromDate() + " To: " + newItem.getToDate());

        return newItem;
    }

    /**
     * MON has no case of its own: MON, null and any unlisted value all reach the fallback. SUN
     * maps to SUN, but a null day becomes MON.
     */
    private static EDays fromClient(ECSDayOfWeek day)
    {
        if (day != null)
        {
            switch (day)
            {
                case TUE:
                    return EDays.TUE;
                case WED:
                    return EDays.WED;
                case THU:
                    return EDays.THU;
                case FRI:
                    return EDays.FRI;
                case SAT:
                    return EDays.SAT;
                case SUN:
                    return EDays.SUN;
            }
        }

        return EDays.MON;
    }

    /**
     * Vouchers are built new for each element and keep server order. A null list yields an empty
     * list.
     */
    public static List<CVoucher> fromClientCVouchers(List<CCSVoucher> clientlist, CUser user)
    {
        List<CVoucher> list = new ArrayList<CVoucher>();

        if (clientlist != null)
        {
            for (CCSVoucher item : clientlist)
            {
              list.add(fromClient(item, user));
            }
        }

        return list;
    }

    private static CVoucher fromClient(CCSVoucher item, CUser user)
    {
        // The user argument is not used in this converter. Vouchers only get server fields and
        // timestamps.
        final CVoucher newItem = new CVoucher();

        newItem.setServerId(item.getIdentifier());
        newItem.setDescription(item.getDescription());
        newItem.setDescriptionShort(item.getShortDescription());
        newItem.setTitle(item.getTitle());

        newItem.setPoints(item.getPoints());
        newItem.setPrice(item.getPrice());

        // The type mapper keeps UNDEFINED, a value the server can send, separate from UNKNOWN,
        // which marks a null or unlisted type.
        newItem.setType(parseEnum(item.getType()));

        newItem.setPicture(fromClient(item.getPicture(), null));

        newItem.setDateCreated(Calendar.getInstance().getTime());
        newItem.setDateUpdated(CConverterDateTime.fromDateTime(item.getLastUpdate()));

        return newItem;
    }

    /**
     * FOOD, DRINK, GENERAL, PARTY and UNDEFINED map one to one. Anything else, including null,
     * becomes UNKNOWN.
     */
    private static EVoucherType parseEnum(ECSVoucherType vstatus)
    {
        if (vstatus != null)
        {
            switch (vstatus)
            {
                case FOOD:
                    return EVoucherType.FOOD;

                case DRINK:
                    return EVoucherType.DRINK;

                case GENERAL:
                    return EVoucherType.GENERAL;

                case PARTY:
                    return EVoucherType.PARTY;

                case UNDEFINED:
                    return EVoucherType.UNDEFINED;
            }
        }

        return EVoucherType.UNKNOWN;
    }

    /**
     * A null list yields an empty list. Each event is converted on its own.
     */
    public static List<CEvent> fromClientCEvents(List<CCSEvent> clientlist, CUser user)
    {
        List<CEvent> list = new ArrayList<CEvent>();

        if (clientlist != null)
        {
            for (CCSEvent item : clientlist)
            {
              list.add(fromClient(item, user));
            }
        }

        return list;
    }

    private static CEvent fromClient(CCSEvent item, CUser user)
    {
        final CEvent newItem = new CEvent();

        // Events use getId and getPictureId instead of getIdentifier and a picture object. The
        // picture id is stored as-is in photoId rather than wrapped in a CPicture.
        newItem.setServerId(item.getId());
        newItem.setTitle(item.getTitle());
        newItem.setDescription(item.getDescription());
        newItem.setPhotoId(item.getPictureId());

        newItem.setDateValidTo(CConverterDateTime.fromDateTime(item.getValidTo()));
        newItem.setDateValidFrom(CConverterDateTime.fromDateTime(item.getValidFrom()));
        // The server's last update is stored as the last synch time. No local creation date is set
        // here, unlike badges or offers.
        newItem.setDateLastSynch(CConverterDateTime.fromDateTime(item.getLastUpdate()));

        return newItem;
    }

    /**
     * A null list yields an empty list, and each offer is linked to the given user.
     */
    public static List<COffer> fromClientCOffers(List<CCSOffer> clientlist, CUser user)
    {
        List<COffer> list = new ArrayList<COffer>();

        if (clientlist != null)
        {
            for (CCSOffer item : clientlist)
            {
              list.add(fromClient(item, user));
            }
        }

        return list;
    }

    private static COffer fromClient(CCSOffer item, CUser user)
    {
        final COffer newItem = new COffer();

        newItem.setServerId(item.getIdentifier());
        newItem.setTitle(item.getTitle());
        newItem.setDescription(item.getDescription());
        newItem.setDescriptionShort(item.getShortDescription());

        newItem.setPoints(item.getPoints());
        newItem.setPrice(item.getPrice());

        // Null target, so each offer gets its own new CPicture.
        newItem.setPicture(fromClient(item.getPicture(), null));

        newItem.setUser(user);

        newItem.setDateCreated(Calendar.getInstance().getTime());
        newItem.setDateUpdated(CConverterDateTime.fromDateTime(item.getLastUpdate()));

        // Expiration goes through the same one-argument date-time conversion as the update time.
        newItem.setExpiration(CConverterDateTime.fromDateTime(item.getExpiration()));

        return newItem;
    }

    /**
     * The server sends segments as bare ids. Each id becomes a CSegment linked to the user, and a
     * null list yields an empty list.
     */
    public static List<CSegment> fromClientUserSegments(List<Long> clientlist, CUser user)
    {
        List<CSegment> list = new ArrayList<CSegment>();

        if (clientlist != null)
        {
            for (Long item : clientlist)
            {
                list.add(fromClientUserSegment(item, user));
            }
        }

        return list;
    }

    /**
     * Only the server id and the user are set. Duplicate ids in the input produce duplicate
     * segments.
     */
    private static CSegment fromClientUserSegment(Long segmentId, CUser user)
    {
        final CSegment newItem = new CSegment();

        newItem.setServerId(segmentId);
        newItem.setUser(user);

        return newItem;
    }

    /**
     * Messages take no user. A null list yields an empty list.
     */
    public static List<CMessage> fromClientCMessages(List<CCSMessage> clientlist)
    {
        List<CMessage> list = new ArrayList<CMessage>();

        if (clientlist != null)
        {
            for (CCSMessage item : clientlist)
            {
              list.add(fromClient(item));
            }
        }

        return list;
    }

    private static CMessage fromClient(CCSMessage item)
    {
        final CMessage newItem = new CMessage();

        newItem.setServerId(item.getIdentifier());

        newItem.setTitle(item.getTitle());
        // The server's text field is stored as the domain description.
        newItem.setDescription(item.getText());

        newItem.setDateCreated(Calendar.getInstance().getTime());
        // The sent time becomes dateUpdated, while dateCreated is the moment of conversion.
        newItem.setDateUpdated(CConverterDateTime.fromDateTime(item.getSent()));

        return newItem;
    }

    /**
     * Maps a navigation item to the section reported to the server. MY_CARD becomes CARD, and null
     * or any unlisted item falls back to MENU.
     */
    public static ECSMobileSection fromNavItem(ENavItem type)
    {
        if (type != null)
        {
            switch (type)
            {
                case BADGES:
                    return ECSMobileSection.BADGES;
                case EVENTS:
                    return ECSMobileSection.EVENTS;
                case MESSAGES:
                    return ECSMobileSection.MESSAGES;
                case MY_CARD:
                    return ECSMobileSection.CARD;
                case OFFERS:
                    return ECSMobileSection.OFFERS;
                case POINTS:
                    return ECSMobileSection.POINTS;

                case OPERATIONS:
                    return ECSMobileSection.OPERATIONS;

                case OPERATIONS_MAP:
                    return ECSMobileSection.OPERATIONS_MAP;

                case TOURS:
                    return ECSMobileSection.TOURS;

                case VOUCHERS:
                    return ECSMobileSection.VOUCHERS;
            }
        }

        return ECSMobileSection.MENU;
    }

    /**
     * Reverse direction: stored launch records become request objects in the same order. A null
     * list gives an empty list.
     */
    public static List<CCSLaunchStatisticsData> toClientCStatisticLaunch(List<CStatisticLaunch> list)
    {
        List<CCSLaunchStatisticsData> clientlist = new ArrayList<CCSLaunchStatisticsData>();

        if (list != null)
        {
            for (CStatisticLaunch item : list)
            {
                CCSLaunchStatisticsData newItem = new CCSLaunchStatisticsData();

                newItem.setPushActive(item.getIsPushActive());
                // Recording times go from the domain date to the client date-time through
                // CConverterDateTime.toDateTime.
                newItem.setRecorded(CConverterDateTime.toDateTime(item.getDateRecord()));

                clientlist.add(newItem);
            }
        }

        return clientlist;
    }

    /**
     * Same shape as the launch statistics, but carries the section value. A null list gives an
     * empty list.
     */
    public static List<CCSSectionStatisticsData> toClientCStatisticSection(List<CStatisticSection> list)
    {
        List<CCSSectionStatisticsData> clientlist = new ArrayList<CCSSectionStatisticsData>();

        if (list != null)
        {
            for (CStatisticSection item : list)
            {
                CCSSectionStatisticsData newItem = new CCSSectionStatisticsData();

                newItem.setSection(item.getSection());
                newItem.setRecorded(CConverterDateTime.toDateTime(item.getDateRecord()));

                clientlist.add(newItem);
            }
        }

        return clientlist;
    }

    /**
     * Same shape again, carrying the tour id with its recording time.
     */
    public static List<CCSTourDeMedusaStatisticsData> toClientCStatisticTour(List<CStatisticTour> list)
    {
        List<CCSTourDeMedusaStatisticsData> clientlist = new ArrayList<CCSTourDeMedusaStatisticsData>();

        if (list != null)
        {
            for (CStatisticTour item : list)
            {
                CCSTourDeMedusaStatisticsData newItem = new CCSTourDeMedusaStatisticsData();

                newItem.setTourId(item.getTourId());
                newItem.setRecorded(CConverterDateTime.toDateTime(item.getDateRecord()));

                clientlist.add(newItem);
            }
        }

        return clientlist;
    }

    /**
     * source must be non-null. A new client address is built each time, with the same five fields
     * that the incoming address converter copies.
     */
    public static CCSAddress toClientAddress(CAddress source)
    {
        CCSAddress target = new CCSAddress();

        target.setCity(source.getCity());
        target.setCountry(source.getCountry());
        target.setHouseNumber(source.getHouseNumber());
        target.setStreet(source.getStreet());
        target.setZip(source.getZip());

        return target;
    }

    /**
     * Only personal fields are copied. The address is converted separately through
     * toClientAddress.
     */
    public static CCSPersonalData toClientUser(CUser source)
    {
        CCSPersonalData target = new CCSPersonalData();

        target.setEmail(source.getEmail());
        // Gender goes through the domain-to-client mapper, so a null gender is sent as MALE.
        target.setGender(parseEnum(source.getGender()));
        target.setName(source.getName());

        target.setPhone(source.getPhone());
        target.setSurname(source.getSurname());
        target.setTitle(source.getTitle());

        return target;
    }

    /**
     * Each tour is built new, linked to the user and kept in server order. A null list yields an
     * empty list.
     */
    public static List<CTour> fromClientCTours(List<CCSTourDeMedusa> clientlist, CUser user)
    {
        List<CTour> list = new ArrayList<CTour>();

        if (clientlist != null)
        {
            for (CCSTourDeMedusa item : clientlist)
            {
                list.add(fromClient(item, user));
            }
        }

        return list;
    }

    private static CTour fromClient(CCSTourDeMedusa item, CUser user)
    {
        final CTour newItem = new CTour();

        newItem.setServerId(item.getId());
        newItem.setUser(user);

        newItem.setTitle(item.getTitle());
        newItem.setDescription(item.getDescription());

        newItem.setDateCreated(Calendar.getInstance().getTime());
        newItem.setDateUpdated(CConverterDateTime.fromDateTime(item.getLastUpdate()));

        // Start and stop use the two-argument fromDateTime with false, unlike the one-argument
        // call used for lastUpdate above.
        newItem.setStartDate(CConverterDateTime.fromDateTime(item.getStart(), false));
        newItem.setStopDate(CConverterDateTime.fromDateTime(item.getStop(), false));

        // The status mapper keeps only JOINED. Every other status, and null, is stored as
        // AVAILABLE.
        newItem.setStatus(fromClient(item.getStatus()));
        newItem.setPicture(fromClientPictureID(item.getPictureId()));
        newItem.setReward(item.getReward());

        return newItem;
    }

    /**
     * Always creates a new picture named after the id. A null id becomes the name "null", as with
     * String.valueOf on any null object.
     */
    private static CPicture fromClientPictureID(Long pictureId)
    {
        final CPicture newItem = new CPicture();
        newItem.setName(String.valueOf(pictureId));

        return newItem;
    }

    /**
     * Any status other than JOINED, including null, yields AVAILABLE.
     */
    private static ETourStatus fromClient(ECSTourDeMedusaStatus status)
    {
        if (status != null)
        {
            switch (status)
            {
                case JOINED:
                    return ETourStatus.JOINED;
            }
        }

        return ETourStatus.AVAILABLE;
    }

    public static CDashboard fromClient(CCSDashboardPictures dashboardPictures, CDashboard dashboardDB)
    {
        // As with the contact, a missing dashboard is created with CDashboard.DEFAULT_ID so there
        // is one record that each sync overwrites.
        if (dashboardDB == null)
        {
            dashboardDB = new CDashboard();
            dashboardDB.setId(CDashboard.DEFAULT_ID);
        }

        // Each section picture id is copied unchanged into its own field. dashboardPictures must
        // be non-null.
        dashboardDB.setPictureEvents(dashboardPictures.getEventsSectionPictureId());
        dashboardDB.setPictureMenu(dashboardPictures.getMenuSectionPictureId());
        dashboardDB.setPictureOffers(dashboardPictures.getOffersSectionPictureId());
        dashboardDB.setPictureOperations(dashboardPictures.getOperationsSectionPictureId());
        dashboardDB.setPictureVouchers(dashboardPictures.getVouchersSectionPictureId());
        dashboardDB.setPictureOperationMap(dashboardPictures.getOperationsMapSectionPictureId());
        dashboardDB.setPictureBadges(dashboardPictures.getBadgesSectionPictureId());
        dashboardDB.setPictureMessages(dashboardPictures.getMessagesSectionPictureId());
        dashboardDB.setPictureTours(dashboardPictures.getTourSectionPictureId());
        dashboardDB.setPicturePoints(dashboardPictures.getPointsSectionPictureId());

        return dashboardDB;
    }

    /**
     * A null wrapper or a null inner list both give an empty set. Repeated ids collapse, so ids 5,
     * 5 and 7 produce a set of two.
     */
    public static HashSet<Long> fromClientVisitedOperation(CCSVisitedOperations ids)
    {
        HashSet<Long> visitedIds = new HashSet<Long>();

        if (ids != null)
        {
            List<Long> listIds = ids.getVisitedOperations();

            if (listIds != null)
            {
                for (Long id : listIds)
                {
                    visitedIds.add(id);
                }
            }
        }

        return visitedIds;
    }

    /**
     * Replaces null with 0.0 and returns non-null values unchanged.
     */
    public static Double fromDouble(Double source)
    {
        if (source != null)
        {
            return source;
        }

        return 0.0;
    }

    /**
     * Converts data from the holder to the domain object
     * @param holderOperation holder from the list showing in the fragment
     * @return domain object CAddress
     */
    public static CAddress convertRowHolderToAddress(CRowHolderOperation holderOperation)
    {
        // Builds a new address from the holder's public fields. Nothing is shared with the holder.
        CAddress address = new CAddress();

        address.setCity(holderOperation.valueAddressCity);
        address.setCountry(holderOperation.valueAddressCountry);
        address.setHouseNumber(holderOperation.valueAddressHouseNumber);
        address.setStreet(holderOperation.valueAddressStreet);
        address.setZip(holderOperation.valueAddressZip);

        return address;

    }

    /**
     * Converts data from the holder to the domain object
     * @param holderOperation holder from the list showing in the fragment
     * @return domain object COperation
     */
    public static COperation convertRowHolderToOperation(CRowHolderOperation holderOperation)
    {
        // Carries both the local id and the server id, so the result can refer to an existing row.
        COperation operation = new COperation();

        operation.setId(holderOperation.valueId);
        operation.setServerId(holderOperation.valueServerId);
        operation.setTitle(holderOperation.valueTitle);
        operation.setDescription(holderOperation.valueDescription);
        operation.setColorIdentity(holderOperation.valueColorIdentity);
        // Coordinates go through setLatitudeOnly and setLongitudeOnly, not the setLatitude and
        // setLongitude used when converting server data.
        operation.setLatitudeOnly(holderOperation.valueLatitude);
        operation.setLongitudeOnly(holderOperation.valueLongitude);

        // The address is rebuilt from the same holder through the address converter above.
        operation.setAddress(convertRowHolderToAddress(holderOperation));

        return operation;

    }

    /**
     * Converts data from the holder of the extended details of the operation to the domain object
     * @param holderOperation holder with the extended details of the operation
     * @return domain object COperation
     */
    public static COperation convertRowHolderToOperationDetail(CRowHolderOperationDetail holderOperation)
    {
        // The detail holder is passed where a CRowHolderOperation is expected, so the base fields
        // come from the shared converter and only the extra detail fields are added here.
        COperation operation = convertRowHolderToOperation(holderOperation);

        // New picture and logo objects hold only names taken from the holder. They carry no ids
        // from any stored picture.
        CPicture pictureDetail = new CPicture();
        CPicture logoDetail = new CPicture();

        pictureDetail.setName(holderOperation.valuePictureName);
        logoDetail.setName(holderOperation.valueLogoName);

        operation.setLogo(logoDetail);
        operation.setPicture(pictureDetail);

        // Email, web and phone are set only for the detail conversion. The plain row conversion
        // leaves them unset.
        operation.setEmail(holderOperation.valueEmail);
        operation.setWeb(holderOperation.valueWeb);
        operation.setPhone(holderOperation.valuePhone);

        return operation;

    }

}
