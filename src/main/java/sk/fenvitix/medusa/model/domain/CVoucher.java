package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;

import sk.fenvitix.medusa.utils.CUtils;

/**
 * The table {@link CVoucher}.
 */
@DatabaseTable(tableName = CVoucher.TABLE_NAME)
public class CVoucher extends ASynchEntity implements Serializable
{

    /**
     * The table name.
     */
    public static final String TABLE_NAME = "t_voucher";

    /**
     * The column c_picture name.
     */
    public static final String COLUMN_PICTURE = "c_picture";

    /**
     * The column c_title name.
     */
    public static final String COLUMN_TITLE = "c_title";

    /**
     * The column c_title_norm name.
     */
    public static final String COLUMN_TITLE_NORM = "c_title_norm";

    /**
     * The column c_type name.
     */
    public static final String COLUMN_TYPE = "c_type";

    /**
     * The column c_description_short name.
     */
    public static final String COLUMN_DESCRIPTION_SHORT = "c_description_short";

    /**
     * The column c_description name.
     */
    public static final String COLUMN_DESCRIPTION = "c_description";

    /**
     * The column c_points name.
     */
    public static final String COLUMN_POINTS = "c_points";

    /**
     * The column c_price name.
     */
    public static final String COLUMN_PRICE = "c_price";

    private static final long serialVersionUID = 1L;

    @DatabaseField(columnName = CVoucher.COLUMN_PICTURE, canBeNull = false, foreign = true, useGetSet = true, foreignAutoRefresh = true)
    private CPicture picture;

    @DatabaseField(columnName = CVoucher.COLUMN_TITLE, canBeNull = true, useGetSet = true)
    private String title;

    @DatabaseField(columnName = CVoucher.COLUMN_TITLE_NORM, canBeNull = true, useGetSet = true)
    private String titleNorm;

    /**
     * Stored by enum constant name; renaming an EVoucherType constant breaks rows already saved.
     */
    @DatabaseField(columnName = CVoucher.COLUMN_TYPE, canBeNull = true, useGetSet = true, dataType = DataType.ENUM_STRING)
    private EVoucherType type;

    @DatabaseField(columnName = CVoucher.COLUMN_DESCRIPTION_SHORT, canBeNull = true, useGetSet = true)
    private String descriptionShort;

    @DatabaseField(columnName = CVoucher.COLUMN_DESCRIPTION, canBeNull = true, useGetSet = true)
    private String description;

    /**
     * Nullable wrapper type, so a missing point value stays null instead of reading as 0.
     */
    @DatabaseField(columnName = CVoucher.COLUMN_POINTS, canBeNull = true, useGetSet = true)
    private Long points;

    /**
     * Kept as BigDecimal so the price does not take binary floating-point rounding.
     */
    @DatabaseField(columnName = CVoucher.COLUMN_PRICE, canBeNull = true, useGetSet = true)
    private BigDecimal price;

    /**
     * Gets the picture.
     *
     * @return the picture
     */
    public CPicture getPicture()
    {
        return picture;
    }

    /**
     * Sets the picture.
     *
     * @param picture the new picture
     */
    public void setPicture(CPicture picture)
    {
        this.picture = picture;
    }

    /**
     * {@link #title}.
     *
     * @return the title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * {@link #title}.
     *
     * @param title the title new value
     */
    public void setTitle(String title)
    {
        this.title = title;
        // Keeps the normalized copy in step with the title; any write to the title also rewrites
        // titleNorm, so the two cannot drift through this setter.
        this.setTitleNorm(title);
    }

    
    /**
     * {@link #titleNorm}.
     *
     * @return the titleNorm
     */
    public String getTitleNorm()
    {
        return titleNorm;
    }

    
    /**
     * {@link #titleNorm}.
     *
     * @param text the titleNorm new value
     */
    public void setTitleNorm(String text)
    {
        // The stored value is always the diacritics-free form of the argument, never the raw text,
        // so searches can match without accents.
        this.titleNorm = CUtils.removeDiacriticsText(text);
    }

    /**
     * {@link #descriptionShort}.
     *
     * @return the descriptionShort
     */
    public String getDescriptionShort()
    {
        return descriptionShort;
    }

    /**
     * {@link #descriptionShort}.
     *
     * @param descriptionShort the descriptionShort new value
     */
    public void setDescriptionShort(String descriptionShort)
    {
        this.descriptionShort = descriptionShort;
    }

    /**
     * {@link #description}.
     *
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * {@link #description}.
     *
     * @param description the description new value
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * {@link #points}.
     *
     * @return the points
     */
    public Long getPoints()
    {
        return points;
    }

    /**
     * {@link #points}.
     *
     * @param points the points new value
     */
    public void setPoints(Long points)
    {
        this.points = points;
    }

    /**
     * {@link #price}.
     *
     * @return the price
     */
    public BigDecimal getPrice()
    {
        return price;
    }

    /**
     * {@link #price}.
     *
     * @param price the price new value
     */
    public void setPrice(BigDecimal price)
    {
        this.price = price;
    }

    /**
     * {@link #type}.
     *
     * @return the type
     */
    public EVoucherType getType()
    {
        return type;
    }

    /**
     * {@link #type}.
     *
     * @param type the type new value
     */
    public void setType(EVoucherType type)
    {
        this.type = type;
    }
}
