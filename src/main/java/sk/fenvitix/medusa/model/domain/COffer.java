package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Offer owned by a user; the picture loads automatically but the user reference holds only its id
 * until refreshed.
 */
@DatabaseTable(tableName = COffer.TABLE_NAME)
public class COffer extends ASynchEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String TABLE_NAME = "t_offer";
	public static final String COLUMN_USER = "c_user";
	public static final String COLUMN_PICTURE = "c_picture";
	public static final String COLUMN_TITLE = "c_title";
	/**
	 * The column string is spelled as stored in the schema; keep it to match existing tables.
	 */
	public static final String COLUMN_EXPIRATION = "c_expration";
	public static final String COLUMN_DESCRIPTION_SHORT = "c_description_short";
	public static final String COLUMN_DESCRIPTION = "c_description";
	public static final String COLUMN_POINTS = "c_points";
	public static final String COLUMN_PRICE = "c_price";


	/**
	 * Both the user and the picture are required, so an offer cannot be saved without either one.
	 */
	@DatabaseField(columnName = COLUMN_USER, foreign = true, canBeNull = false, useGetSet = true)
	private CUser user;

	@DatabaseField(columnName = COLUMN_PICTURE, foreign = true, canBeNull = false, useGetSet = true, foreignAutoRefresh = true)
	private CPicture picture;

	@DatabaseField(columnName = COLUMN_TITLE, canBeNull = false, useGetSet = true)
	private String title;

	@DatabaseField(columnName = COLUMN_EXPIRATION, dataType = DataType.DATE_LONG, canBeNull = true, useGetSet = true)
	private Date expiration;

	@DatabaseField(columnName = COLUMN_DESCRIPTION_SHORT, canBeNull = true, useGetSet = true)
	private String descriptionShort;

	@DatabaseField(columnName = COLUMN_DESCRIPTION, canBeNull = true, useGetSet = true)
	private String description;
	
	/**
	 * Needed points
	 */
	@DatabaseField(columnName = COLUMN_POINTS, canBeNull = true, useGetSet = true)
	private Long points;
	
	/**
	 * Nullable; a null price differs from a price of zero.
	 */
	@DatabaseField(columnName = COLUMN_PRICE, canBeNull = true, useGetSet = true)
	private BigDecimal price;

	/**
	 * @return the picture
	 */
	public CPicture getPicture() {
		return picture;
	}

	/**
	 * @return the user
	 */
	public CUser getUser() {
		return user;
	}

	/**
	 * @param user
	 *            the user to set
	 */
	public void setUser(CUser user) {
		this.user = user;
	}

	/**
	 * @param picture
	 *            the picture to set
	 */
	public void setPicture(CPicture picture) {
		this.picture = picture;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the descriptionShort
	 */
	public String getDescriptionShort() {
		return descriptionShort;
	}

	/**
	 * @param descriptionShort
	 *            the descriptionShort to set
	 */
	public void setDescriptionShort(String descriptionShort) {
		this.descriptionShort = descriptionShort;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Expire date
	 * 
	 * @return the expiration
	 */
	public Date getExpiration() {
		return expiration;
	}

	/**
	 * Expire date
	 * 
	 * @param expiration
	 *            the expiration to set
	 */
	public void setExpiration(Date expiration) {
		this.expiration = expiration;
	}
	
	/**
	 * Needed points
	 * 
	 * @return the points
	 */
	public Long getPoints() {
		return points;
	}
	
	/**
	 * Needed points
	 * 
	 * @param points
	 *            the points to set
	 */
	public void setPoints(Long points) {
		this.points = points;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

}
