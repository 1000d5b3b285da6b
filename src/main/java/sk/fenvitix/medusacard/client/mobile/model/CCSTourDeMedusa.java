package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSLastUpdateEntity;

/**
 * A tour through several operations, with the last-update timestamp inherited from the base
 * class. The status is the one of the requesting user.
 */
public class CCSTourDeMedusa extends ACSLastUpdateEntity {

	@JsonProperty
	@NotNull
	private Long id;

	@JsonProperty
	@NotNull
	private String title;

	@JsonProperty
	private String description;

	/**
	 * Seconds precision, and the pattern has no zone or offset. The time zone therefore comes from
	 * the mapper's settings, both when writing and when reading.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	private DateTime start;

	/**
	 * Optional like start, with the same pattern. Nothing here checks that stop is after start.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	private DateTime stop;

	/**
	 * Required, as is reward; pictureId and description may be null.
	 */
	@JsonProperty
	@NotNull
	private ECSTourDeMedusaStatus status;

	@JsonProperty
	private Long pictureId;

	@JsonProperty
	@NotNull
	private Long reward;

	@JsonProperty
	@NotNull
	private List<Long> operationsIds = new ArrayList<Long>();

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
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

	/**
	 * @return the start
	 */
	public DateTime getStart() {
		return start;
	}

	/**
	 * @param start the start to set
	 */
	public void setStart(DateTime start) {
		this.start = start;
	}

	/**
	 * @return the stop
	 */
	public DateTime getStop() {
		return stop;
	}

	/**
	 * @param stop the stop to set
	 */
	public void setStop(DateTime stop) {
		this.stop = stop;
	}

	/**
	 * @return the status
	 */
	public ECSTourDeMedusaStatus getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(ECSTourDeMedusaStatus status) {
		this.status = status;
	}

	/**
	 * @return the pictureId
	 */
	public Long getPictureId() {
		return pictureId;
	}

	/**
	 * @param pictureId the pictureId to set
	 */
	public void setPictureId(Long pictureId) {
		this.pictureId = pictureId;
	}

	/**
	 * @return the reward
	 */
	public Long getReward() {
		return reward;
	}

	/**
	 * @param reward the reward to set
	 */
	public void setReward(Long reward) {
		this.reward = reward;
	}

	/**
	 * @return the operationsIds
	 */
	public List<Long> getOperationsIds() {
		// Returns the held list itself, so changes made through it change this tour.
		return operationsIds;
	}

	/**
	 * @param operationsIds the operationsIds to set
	 */
	public void setOperationsIds(List<Long> operationsIds) {
		// Stored as given, not copied; a null here fails validation.
		this.operationsIds = operationsIds;
	}
}
