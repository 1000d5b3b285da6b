package sk.fenvitix.sequoia.database.ormlite.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Represents a N:M connection table
 * @param <M> class representing M
 * @param <N> class representing N
 */
public class AHasMNConnection<M extends AHasLocalId, N extends AHasLocalId>
extends
	AHasLocalId
{
	/** Name of the column pointing to the M table */
	public static final String COLUMN_M = "fk_m";
	/** Name of the column pointing to the N table */
	public static final String COLUMN_N = "fk_n";

	/**
	 * Both foreign columns share uniqueCombo, so an M and N pair can be stored only once, while
	 * either side alone may repeat.
	 */
	@DatabaseField(columnName = COLUMN_M, uniqueCombo = true, foreign = true, useGetSet = true)
	private M objectM;

	@DatabaseField(columnName = COLUMN_N, uniqueCombo = true, foreign = true, useGetSet = true)
	private N objectN;

	/**
	 * No-argument constructor so ORMLite can instantiate rows when reading.
	 */
	public AHasMNConnection()
	{
		super();
	}

	/**
	 * Stores both references as given; nulls are accepted without a check.
	 */
	public AHasMNConnection(M objectM, N objectN)
	{
		super();

		this.objectM = objectM;
		this.objectN = objectN;
	}

	/**
	 * Returns the M object
	 * @return the objectM
	 */
	public M getObjectM()
	{
		return this.objectM;
	}

	/**
	 * Sets the M object
	 * @param objectM
	 *            the objectM to set
	 */
	public void setObjectM(M objectM)
	{
		this.objectM = objectM;
	}

	/**
	 * Returns the N object
	 * @return the objectN
	 */
	public N getObjectN()
	{
		return this.objectN;
	}

	/**
	 * Sets the N object
	 * @param objectN
	 *            the objectN to set
	 */
	public void setObjectN(N objectN)
	{
		this.objectN = objectN;
	}
}
