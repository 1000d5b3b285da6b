package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * Model class for offer and operation connector
 */
@DatabaseTable (tableName = COperationOffer.TABLE_NAME)
public class COperationOffer extends AHasLocalId implements Serializable {

	// Join table linking offers to operations; each offer–operation pair is unique through
	// uniqueCombo.
	public static final String TABLE_NAME = "t_operation_offer";

	// Both columns declare on delete cascade, so deleting either the offer or the operation
	// removes the link row.
	public static final String COLUMN_OFFER = "c_offer";
	public static final String COLUMN_OPERATION = "c_operation";

	private static final long serialVersionUID = 1L;

	/**
	 * The offer.
	 */
	@DatabaseField (columnDefinition = "integer references t_offer(_id) on delete cascade", columnName = COLUMN_OFFER, foreign = true, foreignAutoRefresh = true, uniqueCombo = true, useGetSet = true)
	private COffer offer;

	/**
	 * The operation.
	 */
	@DatabaseField (columnDefinition = "integer references t_operation(_id) on delete cascade", columnName = COLUMN_OPERATION, foreign = true, foreignAutoRefresh = true, uniqueCombo = true, useGetSet = true)
	private COperation operation;

	// No-argument constructor required by ORMLite.
	public COperationOffer ()
	{

	}

	/**
	 * Gets the operation.
	 *
	 * @return the operation
	 */
	public COperation getOperation (){
		return this.operation;
	}

	/**
	 * Sets the operation.
	 *
	 * @param operation
	 *          the new operation
	 */
	public void setOperation (COperation operation){
		this.operation = operation;
	}

	/**
	 * Gets the offer.
	 *
	 * @return the offer
	 */
	public COffer getOffer (){
		return offer;
	}

	/**
	 * Sets the offer.
	 *
	 * @param offer
	 *          the new offer
	 */
	public void setOffer (COffer offer){
		this.offer = offer;
	}



}
