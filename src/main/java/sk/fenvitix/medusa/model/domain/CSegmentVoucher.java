package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * Model class for segment and voucher connector
 */
@DatabaseTable (tableName = CSegmentVoucher.TABLE_NAME)
public class CSegmentVoucher extends AHasLocalId implements Serializable {
	
	
    // Join table linking segments and vouchers; each pair is unique through uniqueCombo.
    public static final String TABLE_NAME = "t_segment_voucher";

    // Deleting a segment or a voucher cascades to this link row through the column definitions.
    public static final String COLUMN_SEGMENT = "c_segment";
    public static final String COLUMN_VOUCHER = "c_voucher";
    
    private static final long serialVersionUID = 1L;
	
    /**
	 * The segment.
	 */
	@DatabaseField (columnDefinition = "integer references t_segment(_id) on delete cascade", columnName = COLUMN_SEGMENT, foreign = true, foreignAutoRefresh = true, uniqueCombo = true, useGetSet = true)
	private CSegment segment;

	/**
	 * The voucher.
	 */
	@DatabaseField (columnDefinition = "integer references t_voucher(_id) on delete cascade", columnName = COLUMN_VOUCHER, foreign = true, foreignAutoRefresh = true, uniqueCombo = true, useGetSet = true)
	private CVoucher voucher;


	/**
	 * Gets the segment.
	 *
	 * @return the segment
	 */
	public CSegment getSegment (){
		return this.segment;
	}

	/**
	 * Sets the segment
	 *
	 * @param segment
	 *          the new segment
	 */
	public void setSegment (CSegment segment){
		this.segment = segment;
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
