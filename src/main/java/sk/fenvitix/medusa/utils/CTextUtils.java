package sk.fenvitix.medusa.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Locale;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CContact;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.model.domain.EDays;
import sk.fenvitix.medusa.model.domain.EGender;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperation;

/**
 * The type C text utils.
 */
public class CTextUtils
{
	/**  The constant EMPTY_STRING. */
	private static final String EMPTY_STRING = "";

	/**
	 * Gets name full.
	 *
	 * @param user  the user
	 * @return the name full
	 */
	public static String getNameFull(CUser user)
	{
		if (user == null)
		{
			return EMPTY_STRING;
		}

		StringBuilder stringBuilder = new StringBuilder();
		String title = user.getTitle();
		String name = user.getName();
		String surname = user.getSurname();

		// Only present parts are joined with single spaces. If every part is null, the result is
		// an empty string.
		if (title != null)
		{
			stringBuilder.append(title);
		}
		if (name != null)
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append(" ");
			}
			stringBuilder.append(name);
		}
		if (surname != null)
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append(" ");
			}
			stringBuilder.append(surname);
		}


		return stringBuilder.toString();
	}

	/**
	 * Gets address street.
	 *
	 * @param address  the address
	 * @return the address street
	 */
	public static String getAddressStreet(CAddress address)
	{
		if (address == null)
		{
			return EMPTY_STRING;
		}

		StringBuilder stringBuilder = new StringBuilder();
		String street = address.getStreet();
		String housenumber = address.getHouseNumber();

		if (street != null)
		{
			stringBuilder.append(street);
		}
		if (housenumber != null)
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append(" ");
			}
			stringBuilder.append(housenumber);
		}

		return stringBuilder.toString();
	}

	/**
	 * Gets address town.
	 *
	 * @param address  the address
	 * @return the address town
	 */
	public static String getAddressTown(CAddress address)
	{
		if (address == null)
		{
			return EMPTY_STRING;
		}

		StringBuilder stringBuilder = new StringBuilder();
		String city = address.getCity();
		String zip = address.getZip();

		if (city != null)
		{
			stringBuilder.append(city);
		}

		if (zip != null)
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append(" ");
			}
			stringBuilder.append(zip);
		}


		return stringBuilder.toString();
	}

	/**
	 * Gets address full.
	 *
	 * @param rowHolderOperation the row holder operation
	 * @return the address full
	 */
	public static String getAddressFull(CRowHolderOperation rowHolderOperation)
	{
		CAddress address = CConverter.convertRowHolderToAddress(rowHolderOperation);

		return getAddressFull(address);
	}

	/**
	 * Gets address town street.
	 *
	 * @param rowHolderOperation the row holder operation
	 * @return the address town street
	 */
	public static String getAddressTownStreet(CRowHolderOperation rowHolderOperation)
	{
		CAddress address = CConverter.convertRowHolderToAddress(rowHolderOperation);

		return getAddressTownStreet(address);
	}

	/**
	 * Gets address town street.
	 *
	 * @param address the address
	 * @return the address town street
	 */
	public static String getAddressTownStreet(CAddress address)
	{
		if (address == null)
		{
			return EMPTY_STRING;
		}

		StringBuilder stringBuilder = new StringBuilder();
		String city = address.getCity();
		String zip = address.getZip();
		String street = address.getStreet();
		String houseNum = address.getHouseNumber();

		if (street != null)
		{
			stringBuilder.append(street);
		}
		if (houseNum != null)
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append(" ");
			}
			stringBuilder.append(houseNum);
		}
		// Format is "street number, zip city". When zip is missing, city follows the street after
		// ", " instead of a space.
		if (zip != null)
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append(", ");
			}
			stringBuilder.append(zip);
		}
		if (city != null)
		{
			if (stringBuilder.length() > 0)
			{
				if (zip == null)
				{
					stringBuilder.append(", ");
				}
				else
				{
					stringBuilder.append(" ");
				}
			}
			stringBuilder.append(city);
		}


		return stringBuilder.toString();
	}

	/**
	 * Sets image user.
	 *
	 * @param avatarUser  the avatar user
	 * @param gender  the gender
	 */
	public static void setImageUser(ImageView avatarUser, EGender gender)
	{

		if (avatarUser != null && gender != null)
		{
			avatarUser.setImageResource(gender.getResIcon());
			Context context = avatarUser.getContext();
			if (null != context)
			{
				avatarUser.setContentDescription(context.getString(gender.getResString()));
			}
		}
	}

	/**
	 * Gets email.
	 *
	 * @param user  the user
	 * @return the email
	 */
	public static String getEmail(CUser user)
	{
		String result = "";

		if (user != null)
		{
			// May return null if the user's email is null. The empty string is used only when the
			// user itself is null.
			result = user.getEmail();
		}

		return result;
	}

	/**
	 * Gets email.
	 *
	 * @param contact  the contact
	 * @return the email
	 */
	public static String getEmail(CContact contact)
	{
		String result = "";

		if (contact != null)
		{
			result = contact.getEmail();
		}

		return result;
	}

	/**
	 * Gets phone.
	 *
	 * @param user  the user
	 * @return the phone
	 */
	public static String getPhone(CUser user)
	{
		String result = "";

		if (user != null)
		{
			result = user.getPhone();
		}

		return result;
	}

	/**
	 * Gets phone.
	 *
	 * @param contact  the contact
	 * @return the phone
	 */
	public static String getPhone(CContact contact)
	{
		String result = "";

		if (contact != null)
		{
			result = contact.getPhone();
		}

		return result;
	}

	/**
	 * Gets address full.
	 *
	 * @param address  the address
	 * @return the address full
	 */
	public static String getAddressFull(CAddress address)
	{
		if (address == null)
		{
			return EMPTY_STRING;
		}

		StringBuilder stringBuilder = new StringBuilder();
		String street = address.getStreet();
		String housenumber = address.getHouseNumber();
		String zip = address.getZip();
		String city = address.getCity();
		String country = address.getCountry();

		if (street != null)
		{
			stringBuilder.append(street);
		}
		// Lines are street and number, then zip and city, then country. Empty fields are skipped
		// here, while street alone is appended even when empty.
		if (housenumber != null && !TextUtils.isEmpty(housenumber))
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append(" ");
			}
			stringBuilder.append(housenumber);
		}

		if (zip != null && !TextUtils.isEmpty(zip))
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append("\n");
			}
			stringBuilder.append(zip);
		}

		if (city != null && !TextUtils.isEmpty(city))
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append(" ");
			}
			stringBuilder.append(city);
		}

		if (country != null && !TextUtils.isEmpty(country))
		{
			if (stringBuilder.length() > 0)
			{
				stringBuilder.append("\n");
			}
			stringBuilder.append(country);
		}

		return stringBuilder.toString();
	}

	/**
	 * Sets texview big decimal.
	 *
	 * @param value     the value
	 * @param tvValue   the tv value
	 * @param rlPoints  the rl points
	 */
	public static void setTexViewBigDecimal(BigDecimal value, TextView tvValue, RelativeLayout rlPoints)
	{
		// Uses equals, so a value like 0.00 with scale 2 does not count as zero. It is shown with
		// the layout visible.
		if (value != null && !BigDecimal.ZERO.equals(value))
		{
			tvValue.setText(fmt(value.doubleValue()));
			rlPoints.setVisibility(View.VISIBLE);
		}
		else
		{
			tvValue.setText(fmt(BigDecimal.ZERO.doubleValue()));
			rlPoints.setVisibility(View.GONE);
		}
	}

	/**
	 * Method return string representation of number.   If double is round number then don't show decimal part (.00 for integer values)
	 *
	 * @param d  the d
	 * @return string
	 */
	@SuppressLint("DefaultLocale")
	public static String fmt(double d)
	{
		// Whole values print without a decimal part, for example 5.0 becomes "5" and 5.5 stays
		// "5.5". Values beyond the long range do not compare equal, so they are printed through
		// %s.
		if (d == (long) d)
			return String.format("%d", (long) d);
		else
			return String.format("%s", d);
	}

	/**
	 * Sets text view points.
	 *
	 * @param points    the points
	 * @param tvPoints  the tv points
	 * @param tvPoints5 the tv points 5
	 * @param rlPoints  the rl points
	 */
	public static void setTextViewPoints(Long points, TextView tvPoints, TextView tvPoints5, RelativeLayout rlPoints)
	{
		// Both branches set the same suffix text, and rlPoints is not changed in either branch.
		if (points != null && points != 0)
		{
			tvPoints.setText(String.valueOf(points));
			tvPoints5.setText(R.string.points_5_more);
		}
		else
		{
			tvPoints.setText(String.valueOf(0));
			tvPoints5.setText(R.string.points_5_more);
		}
	}

	/**
	 * Sets text view desc with points.
	 *
	 * @param desc     the desc
	 * @param points   the points
	 * @param price    the price
	 * @param tvDesc   the tv desc
	 */
	public static void setTextViewDescWithPoints(String desc, Long points, BigDecimal price, TextView tvDesc)
	{
		StringBuilder sb = new StringBuilder(4);

		Context context = tvDesc.getContext();

		//append description
		sb.append(desc);

		boolean needPlus = false;

		//append price
		if (price.doubleValue() > 0)
		{
			needPlus = true;
			// Non-breaking spaces keep the amount, the currency and the units on one line.
			sb.append("\u00A0");
			sb.append(price);
			sb.append("\u00A0");
			sb.append("€");
		}

		if (points > 0)
		{
			if (needPlus)
			{
				sb.append("\u00A0");
				sb.append("+");
			}

			sb.append("\u00A0");
			sb.append(points);
			sb.append("\u00A0");
			// The word form depends on the count: 1, then 2-4, then 5 or more.
			if (points == 1)
			{
				sb.append(context.getString(R.string.points_1));
			}
			else if (points == 2 || points == 3 || points == 4)
			{
				sb.append(context.getString(R.string.points_2_3_4));
			}
			else if (points >=5)
			{
				sb.append(context.getString(R.string.points_5_more));
			}
		}

		tvDesc.setText(sb.toString());
	}

	/**
	 * Sets the count of pubs with the matching word form for the given count.
	 * The resulting text is always set in upper case.
	 *
	 * @param tvPubs the tv pubs
	 * @param count  the count
	 * @param caps   the caps
	 */
	public static void setPubCount(TextView tvPubs, int count, boolean caps)
	{
		String pub = "";
		if (count == 0)
		{
			pub = "";
		}
		else if (count == 1)
		{
			if (caps)
			{
				pub = (String.valueOf(count) + " " + tvPubs.getContext().getText(R.string.pub)).toLowerCase(Locale.getDefault());
			}
			else
			{
				pub = (String.valueOf(count) + " " + tvPubs.getContext().getText(R.string.pub)).toUpperCase(Locale.getDefault());
			}
		}
		else if (count > 1 && count < 5)
		{
			if (caps)
			{
				pub = (String.valueOf(count) + " " + tvPubs.getContext().getText(R.string.pubs_2_4)).toLowerCase(Locale.getDefault());
			}
			else
			{
				pub = (String.valueOf(count) + " " + tvPubs.getContext().getText(R.string.pubs_2_4)).toUpperCase(Locale.getDefault());
			}
		}
		else if (count >= 5)
		{
			if (caps)
			{
				pub = (String.valueOf(count) + " " + tvPubs.getContext().getText(R.string.pubs_5)).toLowerCase(Locale.getDefault());
			}
			else
			{
				pub = (String.valueOf(count) + " " + tvPubs.getContext().getText(R.string.pubs_5)).toUpperCase(Locale.getDefault());
			}
		}
		// The final toUpperCase applies the default locale, so caps only chooses an intermediate
		// case. The shown text is always upper case, and a count of 0 or less gives an empty
		// string.
		tvPubs.setText(pub.toUpperCase());
	}

	/**
	 * Gets abbreviated day.
	 *
	 * @param dayEnum the day enum
	 * @param ctx     the ctx
	 * @return the abbreviated day
	 */
	@NonNull
	public static String getAbbreviatedDay(@NonNull EDays dayEnum, Context ctx)
	{
		String day = "";
		// Each EDays value maps to its abbreviation resource. Any other value yields an empty
		// string.
		switch (dayEnum)
		{
			case MON:
				day = ctx.getString(R.string.day_monday_abbr);
				break;
			case TUE:
				day = ctx.getString(R.string.day_tuesday_abbr);
				break;
			case WED:
				day = ctx.getString(R.string.day_wednesday_abbr);
				break;
			case THU:
				day = ctx.getString(R.string.day_thursday_abbr);
				break;
			case FRI:
				day = ctx.getString(R.string.day_friday_abbr);
				break;
			case SAT:
				day = ctx.getString(R.string.day_saturday_abbr);
				break;
			case SUN:
				day = ctx.getString(R.string.day_sunday_abbr);
				break;
		}

		return day;
	}

	/**
	 * Gets distance string.
	 *
	 * @param myLocation          the my location
	 * @param businessLocation    the business location
	 * @param distanceUnknownText the distance unknown text
	 * @return the distance string
	 */
	public static String getDistanceString(Location myLocation, Location businessLocation, String distanceUnknownText)
	{
		StringBuilder sbBuilder = new StringBuilder(4);
		if (null != myLocation && null != businessLocation)
		{
			float distance = myLocation.distanceTo(businessLocation);
			// Under 1 km the distance is truncated to whole meters. Up to 100 km it is rounded to
			// 0.1 km, for example 1549 m gives round(15.49) / 10 = 1.5 km.
			if (distance < 1000)
			{
				sbBuilder.append((int) distance);
				sbBuilder.append(" m");
			}
			else if (distance < 100000)
			{
				sbBuilder.append(Math.round(distance / 100f) / 10f);
				sbBuilder.append(" km");
			}
			else
			{
				sbBuilder.append(">100 km");
			}
		}
		else
		{
			sbBuilder.append(distanceUnknownText);
		}

		return sbBuilder.toString();
	}
}
