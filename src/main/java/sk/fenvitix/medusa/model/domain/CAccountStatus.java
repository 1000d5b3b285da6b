/*
 * ORMLite row describing an account's status and its progress toward the next one: points reached,
 * points required, an optional deadline, a status code and a title. It takes a local ID from
 * AHasLocalId rather than a server ID. ORMLite reaches every field through its getter and setter.
 * Every column except the deadline is NOT NULL, so the two amounts, the code and the title must be
 * set before the row is saved.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

@DatabaseTable(tableName = CAccountStatus.TABLE_NAME)
public class CAccountStatus extends AHasLocalId implements Serializable
{
    /**
     * Name of table of {@link CAccountStatus} object.
     */
    public final static String TABLE_NAME = "t_account_status";

    /**
     * The field annotations reuse these column name constants, so queries that name columns
     * through them stay in step if a name changes.
     */
    public final static String COLUMN_NS_CURRENT_VALUE = "c_ns_current_value";

    /**
     * Both amounts are BigDecimal, which ORMLite's default mapping stores as text, so point values
     * keep their exact scale.
     */
    public final static String COLUMN_NS_TARGET_VALUE = "c_ns_target_value";

    /**
     * The deadline is stored as epoch milliseconds and is the only nullable column here; null
     * means no deadline was stored.
     */
    public final static String COLUMN_NS_DEADLINE = "c_ns_deadline";

    /**
     * ENUM_STRING stores the constant's name. Renaming a constant of EAccountStatusCode leaves
     * existing rows holding a name that no longer maps.
     */
    public final static String COLUMN_STATUS_CODE = "c_status_code";

    public final static String COLUMN_TITLE = "c_title";

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Points from that time, when points for next status was set (in last operation).
     */
    @DatabaseField(
        columnName = COLUMN_NS_CURRENT_VALUE,
        canBeNull = false,
        useGetSet = true
    )
    private BigDecimal nextStatusCurrentValue;

    /**
     * Points needed for next status for reaching.
     */
    @DatabaseField(
        columnName = COLUMN_NS_TARGET_VALUE,
        canBeNull = false,
        useGetSet = true
    )
    private BigDecimal nextStatusTargetValue;

    /**
     * Date when next status expire.
     */
    @DatabaseField(
        columnName = COLUMN_NS_DEADLINE,
        dataType = DataType.DATE_LONG,
        useGetSet = true,
        canBeNull = true
    )
    private Date nextStatusDeadline;

    /**
     * Status code.
     */
    @DatabaseField(
        columnName = COLUMN_STATUS_CODE,
        dataType = DataType.ENUM_STRING,
        useGetSet = true,
        canBeNull = false
    )
    private EAccountStatusCode accountStatusCode;

    /**
     * Account status title.
     */
    @DatabaseField(
        columnName = COLUMN_TITLE,
        useGetSet = true,
        canBeNull = false
    )
    private String title;

    public BigDecimal getNextStatusCurrentValue()
    {
        return nextStatusCurrentValue;
    }

    public void setNextStatusCurrentValue(BigDecimal nextStatusCurrentValue)
    {
        this.nextStatusCurrentValue = nextStatusCurrentValue;
    }

    public BigDecimal getNextStatusTargetValue()
    {
        return nextStatusTargetValue;
    }

    public void setNextStatusTargetValue(BigDecimal nextStatusTargetValue)
    {
        this.nextStatusTargetValue = nextStatusTargetValue;
    }

    public Date getNextStatusDeadline()
    {
        return nextStatusDeadline;
    }

    public void setNextStatusDeadline(Date nextStatusDeadline)
    {
        this.nextStatusDeadline = nextStatusDeadline;
    }

    public EAccountStatusCode getAccountStatusCode()
    {
        return accountStatusCode;
    }

    public void setAccountStatusCode(EAccountStatusCode accountStatusCode)
    {
        this.accountStatusCode = accountStatusCode;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
