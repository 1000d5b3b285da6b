package sk.fenvitix.sequoia.database.ormlite.contentprovider;

/**
 * used for content provider uri -> matching OrmLite/SQlite table -> entity class
 *
 * 
 */
public class OrmLiteMatcherEntry extends SQLiteMatcherEntry
{
	/**
	 * entity class as used to write / read data
	 */
	private Class clazz;
	
	/**
	 * constructs new class instance
	 * @param pTableName database table name
	 * @param pPath path matched by the content uri
	 */
	public OrmLiteMatcherEntry(String pTableName, String pPath)
	{
		// The entity class is left null by both constructors; setClazz must be called before any
		// code reads or writes entities through this entry.
		super(pTableName, pPath);
	}
	
	/**
	 * constructs new class instance
	 * @param pTableName database table name
	 * @param pPath path matched by the content uri
	 * @param pType type of the records returned by the uri
	 * @param pPrimaryColumnName name of the primary databases column. 
	 */
	public OrmLiteMatcherEntry(String pTableName, String pPath, SQLiteMatcherEntry.Type pType, String pPrimaryColumnName) 
	{
		super(pTableName, pPath, pType, pPrimaryColumnName);
	}

	/**
	 * @return the clazz
	 */
	public Class getClazz() {
		return clazz;
	}

	/**
	 * @param pClazz the clazz to set
	 */
	public void setClazz(Class pClazz) {
		// The class is stored as a raw type with no check that it matches the table name, so the
		// caller has to keep the two consistent.
		clazz = pClazz;
	}
}
