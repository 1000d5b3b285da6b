package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.medusacard.client.mobile.model.CCSOpeningHours;

/**
 * The Class COperation.
 */
@DatabaseTable (tableName = COperation.TABLE_NAME)
public class COperation extends ASynchEntity implements Serializable{

	/*
	 * CONSTANTS
	 */

	/**
	 * The table name
	 */
	public static final String TABLE_NAME = "t_operation";

	// Column names are shared with raw SQL such as buildDistanceQuery, so renaming one changes the
	// schema and any query built from these constants.
	public static final String COLUMN_CODE = "c_code";
	/**
	 * The column title.
	 */
	public static final String COLUMN_TITLE = "c_title";
	public static final String COLUMN_TITLE_NORM = "c_title_norm";
	public static final String COLUMN_ADDRESS = "c_address";
	public static final String COLUMN_LOGO = "c_logo";
	public static final String COLUMN_PICTURE = "c_picture";
	/**
	 * The column latitude.
	 */
	public static final String COLUMN_LATITUDE = "c_latitude";
	// Cosine and sine of the latitude are stored so a distance query can stay arithmetic in SQL,
	// with no trigonometric functions needed at query time.
	public static final String COLUMN_LATITUDE_COS = "c_latitude_cos";
	public static final String COLUMN_LATITUDE_SIN = "c_latitude_sin";
	/**
	 * The column longitude.
	 */
	public static final String COLUMN_LONGITUDE = "c_longitude";
	// Longitude cos and sin serve the same purpose; they are only filled when setLongitude, not
	// setLongitudeOnly, is used.
	public static final String COLUMN_LONGITUDE_COS = "c_longitude_cos";
	public static final String COLUMN_LONGITUDE_SIN = "c_longitude_sin";

	public static final String COLUMN_OPENING_HOURS = "c_opening_hours";
	public static final String COLUMN_EMAIL = "c_email";
	public static final String COLUMN_PHONE = "c_phone";
	public static final String COLUMN_WEB = "c_web";
	public static final String COLUMN_COLOR_IDENTITY = "c_color_identity";
	public static final String COLUMN_ACTIVE = "c_active";
	public static final String COLUMN_DESCRIPTION = "c_description";

	// Aliases for joined tables, kept separate from the column names so a query can join address,
	// logo and picture without name clashes.
	public static final String ALIAS_ADDRESS = "alias_address";
	public static final String ALIAS_LOGO = "alias_logo";
	public static final String ALIAS_PICTURE = "alias_picture";

	/*
	 * FIELDS
	 */

	private static final long serialVersionUID = 1L;

	/**
	 * The code.
	 */
	@DatabaseField (columnName = COLUMN_CODE, useGetSet = true, canBeNull = false)
	private String code;

	/**
	 * The title.
	 */
	@DatabaseField (columnName = COLUMN_TITLE, useGetSet = true, canBeNull = false)
	private String title;

	/**
	 * The title normalized string.
	 */
	@DatabaseField (columnName = COLUMN_TITLE_NORM, useGetSet = true, canBeNull = false)
	private String titleNorm;

	// Description is the only free text here that may be null; title, code and color identity are
	// required.
	@DatabaseField (columnName = COLUMN_DESCRIPTION, useGetSet = true, canBeNull = true)
	private String description;

	@DatabaseField (columnName = COLUMN_COLOR_IDENTITY, useGetSet = true, canBeNull = false)
	private String colorIdentity;

	/**
	 * The address.
	 */
	@DatabaseField (columnName = COLUMN_ADDRESS, useGetSet = true, foreign = true, canBeNull = false, foreignAutoRefresh = false)
	private CAddress address;

	// Logo and picture both reference CPicture and are not auto-refreshed, so only their ids are
	// loaded until refreshed explicitly.
	@DatabaseField (columnName = COLUMN_LOGO, useGetSet = true, foreign = true, canBeNull = false, foreignAutoRefresh = false)
	private CPicture logo;

	@DatabaseField (columnName = COLUMN_PICTURE, useGetSet = true, foreign = true, canBeNull = false, foreignAutoRefresh = false)
	private CPicture picture;

	@DatabaseField (columnName = COLUMN_EMAIL, useGetSet = true, canBeNull = true)
	private String email;

	@DatabaseField (columnName = COLUMN_PHONE, useGetSet = true, canBeNull = true)
	private String phone;

	@DatabaseField (columnName = COLUMN_WEB, useGetSet = true, canBeNull = true)
	private String web;

	// Defaults to true at the database level when the column is left unset on insert.
	@DatabaseField (columnName = COLUMN_ACTIVE, useGetSet = true, defaultValue = "true", canBeNull = false)
	private Boolean active;

	/**
	 * The latitude.
	 */
	@DatabaseField (columnName = COLUMN_LATITUDE, useGetSet = true, canBeNull = false)
	private Double latitude;
	// Nullable because rows written through setLatitudeOnly carry no precomputed values; such rows
	// yield null in the distance expression.
	@DatabaseField (columnName = COLUMN_LATITUDE_COS, useGetSet = true, canBeNull = true)
	private Double latitudeCos;
	@DatabaseField (columnName = COLUMN_LATITUDE_SIN, useGetSet = true, canBeNull = true)
	private Double latitudeSin;

	/**
	 * The longitude.
	 */
	@DatabaseField (columnName = COLUMN_LONGITUDE, useGetSet = true, canBeNull = false)
	private Double longitude;
	@DatabaseField (columnName = COLUMN_LONGITUDE_COS, useGetSet = true, canBeNull = true)
	private Double longitudeCos;
	@DatabaseField (columnName = COLUMN_LONGITUDE_SIN, useGetSet = true, canBeNull = true)
	private Double longitudeSin;

	/**
	 * The opening hours.
	 */
	@ForeignCollectionField (columnName = COLUMN_OPENING_HOURS, eager = false, maxEagerLevel = 0)
	private ForeignCollection<COpeningHours> openingHours;

	/**
	 * The temporary opening hours.
	 */
	private List<CCSOpeningHours> tempOpeningHours;

	/*
	 * CONSTRUCTORS
	 */

	/**
	 * Instantiates a new c operation.
	 */
	public COperation ()
	{
		//nothing to do
	}

	// Converts degrees to radians, e.g. 180 gives PI and 90 gives PI/2.
	public static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	/**
	 * Builds a distance query.
	 * @param latitude		current latitude
	 * @param longitude		current longitude
	 */
	public static String buildDistanceQuery(double latitude, double longitude)
	{
		//actual coordinates
		double xAppCos = Math.cos(deg2rad(latitude));
		// Both parts of the current position are computed once here and inlined as numeric
		// literals in the SQL text.
		double xAppSin = Math.sin(deg2rad(latitude));
		double yAppCos = Math.cos(deg2rad(longitude));
		double yAppSin = Math.sin(deg2rad(longitude));

		// Builds cos(lat1)cos(lat2)cos(lon1-lon2) + sin(lat1)sin(lat2), expanding the longitude
		// difference as cos·cos + sin·sin. The result is the cosine of the central angle, so
		// larger values mean closer points and ordering must be descending. For identical points
		// the value is 1.
		String dotProduct = "(" + xAppCos + "*" + TABLE_NAME + "." + COLUMN_LATITUDE_COS + "*(" + TABLE_NAME + "." + COLUMN_LONGITUDE_COS + "*" + yAppCos + "+" + TABLE_NAME + "." + COLUMN_LONGITUDE_SIN + "*" + yAppSin + ")+" + xAppSin + "*" + TABLE_NAME + "." + COLUMN_LATITUDE_SIN + ")";

		return dotProduct;
	}

	/*
	 * PUBLIC METHODS
	 */

	/**
	 * Gets the address.
	 *
	 * @return the address
	 */
	public CAddress getAddress ()
	{
		return this.address;
	}

	/**
	 * Sets the address.
	 *
	 * @param address
	 *          the new address
	 */
	public void setAddress (CAddress address)
	{
		this.address = address;
	}

	// Returns the raw degrees; the trigonometric columns are derived from this value only through
	// setLatitude.
	public Double getLatitude ()
	{
		return this.latitude;
	}

	/**
	 * Sets the latitude.
	 *
	 * @param latitude
	 *          the new latitude
	 */
	public void setLatitudeOnly (Double latitude)
	{

		// Leaves latitudeCos and latitudeSin untouched, so they may go stale or stay null; the
		// distance query then misplaces or drops this row.
		this.latitude = latitude;
	}

	/**
	 * Sets the latitude.
	 *
	 * @param latitude
	 *          the new latitude
	 */
	public void setLatitude (Double latitude)
	{
		// Unboxing a null latitude throws a NullPointerException here, before any field is
		// changed.
		this.latitudeCos = Math.cos(deg2rad(latitude));
		this.latitudeSin = Math.sin(deg2rad(latitude));
		this.latitude = latitude;
	}

	/**
	 * Gets the longitude.
	 *
	 * @return the longitude
	 */
	public Double getLongitude ()
	{
		return this.longitude;
	}

	/**
	 * Sets the longitude.
	 *
	 * @param longitude
	 *          the new longitude
	 */
	public void setLongitudeOnly (Double longitude)
	{

		// Like setLatitudeOnly, this skips updating the cos and sin columns used by
		// buildDistanceQuery.
		this.longitude = longitude;
	}

	/**
	 * Sets the longitude.
	 *
	 * @param longitude
	 *          the new longitude
	 */
	public void setLongitude (Double longitude)
	{
		// A null longitude throws here during unboxing, leaving all three fields unchanged.
		this.longitudeCos = Math.cos(deg2rad(longitude));
		this.longitudeSin = Math.sin(deg2rad(longitude));
		this.longitude = longitude;
	}
	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	public String getTitle (){
		return title;
	}

	/**
	 * Sets the title.
	 *
	 * @param title
	 *          the new title
	 */
	public void setTitle (String title){
		this.title = title;
		// Keeps titleNorm in step with title; assigning title directly through the field would
		// skip this.
		this.setTitleNorm(title);
	}

	/**
	 * Gets the normalized title.
	 *
	 * @return the normalized title
	 */
	public String getTitleNorm (){
		return titleNorm;
	}

	/**
	 * Sets the normalized title.
	 *
	 * @param title
	 *          the title to normalize
	 */
	public void setTitleNorm (String title){
		// The argument is the raw title, not an already normalized value; it is stripped of
		// diacritics before storing.
		this.titleNorm = CUtils.removeDiacriticsText(title);
	}

	/**
	 * Gets the opening hours.
	 *
	 * @return the opening hours
	 */
	public ForeignCollection<COpeningHours> getOpeningHours (){
		return this.openingHours;
	}

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public String getCode ()
	{
		return this.code;
	}

	/**
	 * Sets the code.
	 *
	 * @param code
	 *          the new code
	 */
	public void setCode (String code)
	{
		this.code = code;
	}

	/**
	 * Gets the temporary opening hours.
	 *
	 * @return the temporary opening hours
	 */
	public List<CCSOpeningHours> getTempOpeningHours (){
		// Not persisted; it holds opening hours in the client model format until they are stored
		// as COpeningHours rows.
		return this.tempOpeningHours;
	}

	/**
	 * Sets the temporary opening hours.
	 *
	 * @param tempOpeningHours the new temporary opening hours
	 */
	public void setTempOpeningHours (List<CCSOpeningHours> tempOpeningHours){
		this.tempOpeningHours = tempOpeningHours;
	}

	/**
	 * @return the colorIdentity
	 */
	public String getColorIdentity() {
		return colorIdentity;
	}

	/**
	 * @param colorIdentity the colorIdentity to set
	 */
	public void setColorIdentity(String colorIdentity) {
		this.colorIdentity = colorIdentity;
	}



	/**
	 * @return the logo
	 */
	public CPicture getLogo() {
		return logo;
	}

	/**
	 * @param logo the logo to set
	 */
	public void setLogo(CPicture logo) {
		this.logo = logo;
	}

	/**
	 * @return the picture
	 */
	public CPicture getPicture() {
		return picture;
	}

	/**
	 * @param picture the picture to set
	 */
	public void setPicture(CPicture picture) {
		this.picture = picture;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the web
	 */
	public String getWeb() {
		return web;
	}

	/**
	 * @param web the web to set
	 */
	public void setWeb(String web) {
		this.web = web;
	}

	/**
	 * @return the longitudeCos
	 */
	public Double getLongitudeCos() {
		return longitudeCos;
	}

	/**
	 * @param longitudeCos the longitudeCos to set
	 */
	public void setLongitudeCos(Double longitudeCos) {
		this.longitudeCos = longitudeCos;
	}

	public Double getLongitudeSin() {
		return longitudeSin;
	}

	/**
	 * @param longitudeSin the longitudeSin to set
	 */
	public void setLongitudeSin(Double longitudeSin) {
		this.longitudeSin = longitudeSin;
	}

	/**
	 * @return the latitudeCos
	 */
	public Double getLatitudeCos() {
		return latitudeCos;
	}

	/**
	 * @param latitudeCos the latitudeCos to set
	 */
	public void setLatitudeCos(Double latitudeCos) {
		this.latitudeCos = latitudeCos;
	}

	/**
	 * @return the latitudeSin
	 */
	public Double getLatitudeSin() {
		return latitudeSin;
	}

	/**
	 * @param latitudeSin the latitudeSin to set
	 */
	public void setLatitudeSin(Double latitudeSin) {
		this.latitudeSin = latitudeSin;
	}

	/**
	 * @return the active
	 */
	public Boolean getActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(Boolean active) {
		this.active = active;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}


}
