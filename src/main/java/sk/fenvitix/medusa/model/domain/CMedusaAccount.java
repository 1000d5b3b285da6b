/*
 * Maps an account row in t_medusa_account with ORMLite: a required identifier, points count and
 * account type, plus links to a status, a presto benefit and an optional card. Each link is stored
 * as the target row's _id. Because foreignAutoRefresh is on, each non-null link is loaded in full
 * whenever an account is read, at the cost of one extra query per link.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

@DatabaseTable(tableName = CMedusaAccount.TABLE_NAME)
public class CMedusaAccount extends AHasLocalId implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final String TABLE_NAME = "t_medusa_account";
	public static final String COLUMN_POINTS_COUNT = "c_points_count";
	public static final String COLUMN_ACCOUNT_TYPE = "c_account_type";
	public static final String COLUMN_ACCOUNT_STATUS = "c_account_status";
	public static final String COLUMN_MEDUSA_CARD = "c_medusa_card";
	public static final String COLUMN_IDENTIFIER = "c_identifier";
	public static final String COLUMN_PRESTO_BENEFIT = "c_presto_benefit";
	
	@DatabaseField(columnName = COLUMN_IDENTIFIER, canBeNull = false, useGetSet = true)
	private String identifier;

	/**
	 * The field is a boxed Long, but the column is NOT NULL, so a null here is rejected when the
	 * row is written.
	 */
	@DatabaseField(columnName = COLUMN_POINTS_COUNT, canBeNull = false, useGetSet = true)
	private Long pointsCount;

	/**
	 * The column holds the enum constant's name, so renaming a constant of EAccountType stops
	 * existing rows from mapping back to it.
	 */
	@DatabaseField(columnName = COLUMN_ACCOUNT_TYPE, canBeNull = false, useGetSet=true, dataType=DataType.ENUM_STRING)
	private EAccountType accountType;

	/**
	 * This column definition replaces the one ORMLite would generate. It asks the database to
	 * delete this account when its t_account_status row is deleted.
	 */
	@DatabaseField(columnName = COLUMN_ACCOUNT_STATUS,
			useGetSet = true, canBeNull = false, foreign = true,
			foreignAutoRefresh = true,
			columnDefinition = "integer references t_account_status(_id) on delete cascade")
	private CAccountStatus accountStatus;

	/**
	 * Only this link may be null; an account without a card keeps a null medusaCard, and nothing
	 * is loaded for it.
	 */
	@DatabaseField(columnName = COLUMN_MEDUSA_CARD,
			useGetSet = true, canBeNull = true, foreign = true,
			foreignAutoRefresh = true,
			columnDefinition = "integer references t_medusa_card(_id) on delete cascade")
	private CMedusaCard medusaCard;

	@DatabaseField(columnName = COLUMN_PRESTO_BENEFIT,
			useGetSet = true, canBeNull = false, foreign = true,
			foreignAutoRefresh = true,
			columnDefinition = "integer references t_presto_benefit(_id) on delete cascade")
	private CPrestoBenefit prestoBenefit;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public Long getPointsCount() {
		return pointsCount;
	}

	public void setPointsCount(Long pointsCount) {
		this.pointsCount = pointsCount;
	}

	public EAccountType getAccountType() {
		return accountType;
	}

	public void setAccountType(EAccountType accountType) {
		this.accountType = accountType;
	}

	public CAccountStatus getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(CAccountStatus accountStatus) {
		this.accountStatus = accountStatus;
	}

	public CMedusaCard getMedusaCard() {
		return medusaCard;
	}

	public void setMedusaCard(CMedusaCard medusaCard) {
		this.medusaCard = medusaCard;
	}

	public CPrestoBenefit getPrestoBenefit() {
		return prestoBenefit;
	}

	public void setPrestoBenefit(CPrestoBenefit prestoBenefit) {
		this.prestoBenefit = prestoBenefit;
	}

}
