package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.medusa.utils.CUtils;

/**
 * Synchronised message whose normalised title is kept in step with the title.
 */
@DatabaseTable(tableName = CMessage.TABLE_NAME)
public class CMessage extends ASynchEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Marker value meaning the message has no server id.
	 */
	public static final long SERVER_ID_NOT_USED = -1;
	public static final String COLUMN_TITLE = "c_title";
	public static final String COLUMN_TITLE_NORM = "c_title_norm";
	public static final String COLUMN_DESCRIPTION = "c_description";
	public static final String TABLE_NAME = "t_message";

	/** nazov */
	@DatabaseField(columnName = COLUMN_TITLE, canBeNull = true, useGetSet = true)
	private String title;

	/** normovana hodnota nazvu */
	@DatabaseField(columnName = COLUMN_TITLE_NORM, canBeNull = true, useGetSet = true)
	private String titleNorm;

	/** popis */
	@DatabaseField(columnName = COLUMN_DESCRIPTION, canBeNull = true, useGetSet = true)
	private String description;

	/**
	 * popis
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * popis
	 * 
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * nazov
	 * 
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * nazov
	 * 
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
		// Every title change also rewrites the normalised copy, so the two columns cannot drift
		// apart.
		this.setTitleNorm(title);
	}

	/**
	 * normovana hodnota nazvu
	 * 
	 * @return the titleNorm
	 */
	public String getTitleNorm() {
		return titleNorm;
	}

	/**
	 * normovana hodnota nazvu
	 * 
	 * @param str the titleNorm to set
	 */
	public void setTitleNorm(String str) {
		// Stores the title with diacritics removed, for example "Čaj" becomes "Caj", giving
		// searches a comparable column.
		this.titleNorm = CUtils.removeDiacriticsText(str);
	}
        
}
