/*
 * Groups app usage statistics under one t_medusa_statistics row with a caller-assigned _id. The
 * launch, section and tour records are exposed as ORMLite foreign collections. Those child records
 * live in their own tables and point back to this row, and loading the row fills all three
 * collections at once.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.IHasLocalId;

@DatabaseTable(tableName = CMedusaStatistic.TABLE_NAME)
public class CMedusaStatistic implements IHasLocalId, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A fixed id value offered to callers; the id is not generated, so it must be set before the
	 * row is created.
	 */
	public static final Long DEFAULT_ID = 111l;

	public static final String TABLE_NAME = "t_medusa_statistics";
	public static final String COLUMN_STAT_LAUNCHES = "c_stat_launches";
	public static final String COLUMN_STAT_SECTIONS = "c_stat_sections";
	public static final String COLUMN_STAT_TOURS = "c_stat_tours";

	@DatabaseField(columnName = "_id", generatedId = false, id = true, useGetSet = true)
	private Long id;

	/**
	 * eager loads the collection together with the parent, and maxEagerLevel 1 stops the
	 * children's own eager collections from loading in turn. No column is added to this table for
	 * the collection.
	 */
	@ForeignCollectionField(columnName = COLUMN_STAT_LAUNCHES, eager = true, maxEagerLevel = 1)
	private ForeignCollection<CStatisticLaunch> appLaunched;

	@ForeignCollectionField(columnName = COLUMN_STAT_SECTIONS, eager = true, maxEagerLevel = 1)
	private ForeignCollection<CStatisticSection> appSection;

	@ForeignCollectionField(columnName = COLUMN_STAT_TOURS, eager = true, maxEagerLevel = 1)
	private ForeignCollection<CStatisticTour> appTours;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public ForeignCollection<CStatisticLaunch> getAppLaunched() {
		return appLaunched;
	}

	public void setAppLaunched(ForeignCollection<CStatisticLaunch> appLaunched) {
		this.appLaunched = appLaunched;
	}

	public ForeignCollection<CStatisticSection> getAppSection() {
		return appSection;
	}

	public void setAppSection(ForeignCollection<CStatisticSection> appSection) {
		this.appSection = appSection;
	}

	public ForeignCollection<CStatisticTour> getAppTours() {
		return appTours;
	}

	public void setAppTours(ForeignCollection<CStatisticTour> appTours) {
		this.appTours = appTours;
	}

}
