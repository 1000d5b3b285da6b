package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * Model class for facebook friend and operation connector
 */
@DatabaseTable (tableName = COperationFbFriend.TABLE_NAME)
public class COperationFbFriend extends AHasLocalId implements Serializable {

	// Join table linking an operation to a Facebook friend.
	public static final String TABLE_NAME = "t_operation_fb_friend";

	// Both references are marked uniqueCombo, so a given friend–operation pair can be stored only
	// once.
	public static final String COLUMN_FB_FRIEND = "c_fb_friend";
	public static final String COLUMN_OPERATION = "c_operation";

	private static final long serialVersionUID = 1L;

	/**
	 * The fb friend.
	 */
	@DatabaseField (columnDefinition = "integer references t_fb_friend(_id) on delete cascade", columnName = COLUMN_FB_FRIEND, foreign = true, foreignAutoRefresh = true, uniqueCombo = true, useGetSet = true)
	private CFbFriend fbFriend;

	/**
	 * The operation.
	 */
	@DatabaseField (columnDefinition = "integer references t_operation(_id) on delete cascade", columnName = COLUMN_OPERATION, foreign = true, foreignAutoRefresh = true, uniqueCombo = true, useGetSet = true)
	private COperation operation;

	// No-argument constructor required by ORMLite to instantiate rows.
	public COperationFbFriend ()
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
	 * Gets the fb friend.
	 *
	 * @return the fb friend
	 */
	public CFbFriend getFbFriend (){
		return fbFriend;
	}

	/**
	 * Sets the fb friend.
	 *
	 * @param fbFriend
	 *          the new fb friend
	 */
	public void setFbFriend (CFbFriend fbFriend){
		this.fbFriend = fbFriend;
	}



}
