package sk.fenvitix.medusa.model.converter;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Converts {@link DateTime} object to {@link Date} with or without {@link CConverterDateTime#TIME_OFFSET_SLOVAKIA}.
 */
public class CConverterDateTime
{
    /**
     * This field is computed once at class load and can be null if both zone lookups fail. Every
     * use must handle a null value.
     */
    public static final DateTimeZone TIME_OFFSET_SLOVAKIA = getDateTimeFromTimeZone();

    /**
     * Gets instance of {@link DateTimeZone} object from default {@link DateTimeZone} ID
     * 
     * @return instance of {@link DateTimeZone}
     */
    private static DateTimeZone getDateTimeFromTimeZone()
    {
        // The order of attempts is: the named zone first (which follows daylight saving), then a
        // fixed +02:00 offset, then null.
        DateTimeZone retval = null;
        try
        {
            retval = DateTimeZone.forTimeZone(TimeZone.getTimeZone("Europe/Bratislava"));
        }
        catch (IllegalArgumentException e1)
        {
            // create default with "manual" timezone string
            try
            {
                // A fixed offset ignores daylight saving, so in winter results shift by an hour
                // compared with the named zone.
                retval = DateTimeZone.forID("+02:00");
            }
            catch (IllegalArgumentException e2)
            {
                retval = null;
            }
        }

        return retval;
    }

    /**
     * Converts {@link DateTime} to {@link Date} object with {@link CConverterDateTime#TIME_OFFSET_SLOVAKIA} applied to value of time.
     * 
     * @param dateTime date time object to convert
     * @return converted {@link Date} object with {@link CConverterDateTime#TIME_OFFSET_SLOVAKIA} applied to value of time.
     */
    public static Date fromDateTime(final DateTime dateTime)
    {
        return fromDateTime(dateTime, true);
    }

    /**
     * Converts {@link DateTime} to {@link Date} object with or without {@link CConverterDateTime#TIME_OFFSET_SLOVAKIA} applied to
     * value of time.
     * 
     * @param dateTime date time object to convert
     * @param withOffsets if <code>true</code>, {@link CConverterDateTime#TIME_OFFSET_SLOVAKIA} is applied to value of time
     * @return converted {@link Date} object with or without {@link CConverterDateTime#TIME_OFFSET_SLOVAKIA} applied.
     */
    public static Date fromDateTime(final DateTime dateTime, final boolean withOffsets)
    {
        // A null input maps to the epoch, Date(0), not to null. Callers cannot tell this apart
        // from a real epoch value.
        if (dateTime == null)
        {
            return new Date(0);
        }
        else if (withOffsets)
        {
            // The zone offset at that instant is subtracted. For example, a summer offset of +2h
            // turns 12:00Z into 10:00Z. The method returns null only when the zone could not be
            // resolved.
            return TIME_OFFSET_SLOVAKIA != null ? dateTime.minus(TIME_OFFSET_SLOVAKIA.getOffset(dateTime))
                    .toDate() : null;
        }
        else
        {
            return dateTime.toDate();
        }
    }

    /**
     * Converts {@link Date} object to {@link DateTime} object instance.
     * 
     * @param date date time object to convert
     * @return converted {@link DateTime} from given {@link Date} object instance
     */
    public static DateTime toDateTime(final Date date)
    {
        // A null input likewise gives the epoch rather than null, so toDateTime never returns
        // null.
        if (date != null)
        {
            return new DateTime(date);
        }
        else
        {
            return new DateTime(0l);
        }
    }
}
