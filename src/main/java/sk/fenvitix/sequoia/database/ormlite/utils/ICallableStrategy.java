/*
 * Defines the step that CCallableObject runs: take a Dao and a data object, perform one database
 * operation, and return its outcome as an IStatusable. Nested classes cover delete and
 * create-or-update. The list variants loop over the items and hand each one to a single-item
 * strategy from getItemStrategy(). The server-id variants first look up stored rows with the same
 * server identifier so that the local id is reused.
 */
package sk.fenvitix.sequoia.database.ormlite.utils;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sk.fenvitix.sequoia.database.ormlite.model.IHasServerId;

public interface ICallableStrategy<TDATA, TDAO, S>
{
	public final static String TAG = "ICallableStrategy";

	public IStatusable<S> callStrategy(Dao<TDAO, Long> dao, TDATA data) throws SQLException;

	class CallableStrategyDelete<TDAO> implements ICallableStrategy<TDAO, TDAO, Integer>
	{
		@Override
		public CStatusWrapperDelete callStrategy(Dao<TDAO, Long> dao, TDAO data) throws SQLException
		{
			return new CStatusWrapperDelete(dao.delete(data));
		}
	}

	class CallableStrategyDeleteList<TDATA extends List<TDAO>, TDAO>
	implements
		ICallableStrategy<TDATA, TDAO, List<Integer>>
	{
		private CallableStrategyDelete<TDAO> strategyItem;

		public CallableStrategyDeleteList()
		{
			// getItemStrategy() is called from the constructor, so an override runs before a
			// subclass's own fields are set and must not rely on them.
			strategyItem = getItemStrategy();
		}

		@Override
		public CStatusWrapperDeleteList callStrategy(Dao<TDAO, Long> dao, TDATA dataList) throws SQLException
		{
			// Each item's delete count is added in list order; an empty list gives an empty status
			// list.
			List<Integer> statusList = new ArrayList<Integer>();

			for (TDAO data : dataList)
			{
				CStatusWrapperDelete statusWrapper = strategyItem.callStrategy(dao, data);
				statusList.add(statusWrapper.getStatus());
			}

			return new CStatusWrapperDeleteList(statusList);
		}

		public CallableStrategyDelete<TDAO> getItemStrategy()
		{
			return new CallableStrategyDelete<TDAO>();
		}

	}

	class CallableStrategyCreateOrUpdate<TDAO>
	implements
		ICallableStrategy<TDAO, TDAO, Dao.CreateOrUpdateStatus>
	{
		@Override
		public CStatusWrapperCreateOrUpdate<TDAO> callStrategy(Dao<TDAO, Long> dao, TDAO data) throws SQLException
		{
			CStatusWrapperCreateOrUpdate<TDAO> status = new CStatusWrapperCreateOrUpdate<TDAO>(dao.createOrUpdate(data));
			status.setResult(data);
			return status;
		}
	}

	class CallableStrategyCreateOrUpdateList<TDATA extends List<TDAO>, TDAO>
	extends
		CCallableStrategyContext<TDATA, TDAO, List<CStatusWrapperCreateOrUpdate<TDAO>>>
	{
		private CallableStrategyCreateOrUpdate<TDAO> strategyItem;

		public CallableStrategyCreateOrUpdateList(Context context)
		{
			super(context);

			strategyItem = getItemStrategy();
		}

		@Override
		public CStatusWrapperCreateOrUpdateList<TDAO> callStrategy(Dao<TDAO, Long> dao, TDATA dataList)
		throws SQLException
		{
			List<CStatusWrapperCreateOrUpdate<TDAO>> statusList = new ArrayList<CStatusWrapperCreateOrUpdate<TDAO>>();

			for (TDAO data : dataList)
			{
				CStatusWrapperCreateOrUpdate<TDAO> statusWrapper = strategyItem.callStrategy(dao, data);
				statusList.add(statusWrapper);
			}

			return new CStatusWrapperCreateOrUpdateList<TDAO>(statusList);
		}

		public CallableStrategyCreateOrUpdate<TDAO> getItemStrategy()
		{
			return new CallableStrategyCreateOrUpdate<TDAO>();
		}
	}

	class CallableStrategyCreateOrUpdateByServerId<TDAO extends IHasServerId>
	extends
		CallableStrategyCreateOrUpdate<TDAO>
	{
		@Override
		public CStatusWrapperCreateOrUpdate<TDAO> callStrategy(Dao<TDAO, Long> dao, TDAO data)
		throws SQLException
		{
			// Finds every stored row whose server-id column equals the incoming object's server
			// id; the object itself supplies the column name.
			List<TDAO> matches = dao.queryForEq(data.getServerIdColumnName(), data.getServerId());
			int matchCount = matches.size();

			Dao.CreateOrUpdateStatus status = null;
			if (matchCount > 0)
			{
				// Each match copies its local id onto the incoming object, which is then saved.
				// With matches of ids 5 and 9, the object is saved as 5 and then as 9, the second
				// match is logged, and the status of the last save is returned.
				for (int i = 0; i < matchCount; i++)
				{
					TDAO dbData = matches.get(i);
					updateData(dbData, data);
					status = dao.createOrUpdate(data);

					if (i > 0)
					{
						Log.e(TAG, "Data duplicate in DB! id:" + matches.get(i));
					}
				}
			}
			else
			{
				// With no match, the createData hook runs before saving, and the object keeps
				// whatever id it already had.
				createData(data);
				status = dao.createOrUpdate(data);
			}

			return new CStatusWrapperCreateOrUpdate<TDAO>(status);
		}

		/**
		 * Hook run for each match; by default it only reuses the stored row's local id, so the
		 * save updates that row instead of inserting a new one.
		 */
		public void updateData(TDAO dbData, TDAO data)
		{
			data.setId(dbData.getId());
		}

		public void createData(TDAO data)
		{

		}
	}

	class CallableStrategyCreateOrUpdateListByServerId<TDAO extends IHasServerId>
	extends
		CallableStrategyCreateOrUpdateList<List<TDAO>, TDAO>
	{
		public CallableStrategyCreateOrUpdateListByServerId(Context context)
		{
			super(context);
		}

		@Override
		public CallableStrategyCreateOrUpdate<TDAO> getItemStrategy()
		{
			// The item strategy keeps the parent's id copy and then calls this class's own
			// updateData and createData. Subclasses of the list strategy therefore extend per-item
			// behaviour by overriding those two methods.
			return new CallableStrategyCreateOrUpdateByServerId<TDAO>()
			{
				@Override
				public void updateData(TDAO dbData, TDAO data)
				{
					super.updateData(dbData, data);
					CallableStrategyCreateOrUpdateListByServerId.this.updateData(dbData, data);
				}

				@Override
				public void createData(TDAO data)
				{
					super.createData(data);
					CallableStrategyCreateOrUpdateListByServerId.this.createData(data);
				}
			};
		}

		public void updateData(TDAO dbData, TDAO data)
		{

		}

		public void createData(TDAO data)
		{

		}
	}
}
