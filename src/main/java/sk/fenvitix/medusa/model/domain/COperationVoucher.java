package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * Model class for voucher in operation
 */

@DatabaseTable (tableName = COperationVoucher.TABLE_NAME)
public class COperationVoucher extends AHasLocalId  implements Serializable {

	// Join table linking vouchers to operations; each voucher–operation pair may occur only once.
	public static final String TABLE_NAME = "t_operation_voucher";

	// The column definitions cascade deletes from t_voucher and t_operation, so links never
	// outlive either side.
	public static final String COLUMN_VOUCHER = "c_voucher";
	public static final String COLUMN_OPERATION = "c_operation";

	private static final long serialVersionUID = 1L;

	/**
	 * The voucher.
	 */
	@DatabaseField (columnDefinition = "integer references t_voucher(_id) on delete cascade", columnName = COLUMN_VOUCHER, foreign = true, foreignAutoRefresh = true, uniqueCombo = true, useGetSet = true)
	private CVoucher voucher;

	/**
	 * The operation.
	 */
	@DatabaseField (columnDefinition = "integer references t_operation(_id) on delete cascade", columnName = COLUMN_OPERATION, foreign = true, foreignAutoRefresh = true, uniqueCombo = true, useGetSet = true)
	private COperation operation;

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
	 * Gets the voucher.
	 *
	 * @return the voucher
	 */
	public CVoucher getVoucher (){
		return voucher;
	}

	/**
	 * Sets the voucher.
	 *
	 * @param voucher
	 *          the new voucher
	 */
	public void setVoucher (CVoucher voucher){
		this.voucher = voucher;
	}

}
