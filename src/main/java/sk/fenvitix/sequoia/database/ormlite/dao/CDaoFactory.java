package sk.fenvitix.sequoia.database.ormlite.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Factory meant to hand out an ORMLite Dao for an entity class within a given context.
 */
public class CDaoFactory
{
	/**
	 * Always returns null; no Dao is created here.
	 */
	public static <T> Dao<T, ?> getTypeDao(Context context, Class<T> clazz) throws SQLException
	{
		return null;
	}
}
