package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.mobile.model.CCSPicture;

/**
 * Fields shared by the create, update and read forms of a tour.
 */
public class CCSTourDeMedusa extends ACSEntity
{
	/**
	 * Reward is required, yet its range is not constrained here; zero and negatives pass
	 * validation.
	 */
	@JsonProperty
	@NotNull
	private Long reward;

	/**
	 * Start and end dates are optional, and no rule here keeps start before end.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	private DateTime startDate;

	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	private DateTime endDate;

	@NotNull
	@JsonProperty
	private ECSTourDeMedusaStatus state;

	/**
	 * The lists start empty so that a new instance satisfies the non-null checks before any data
	 * is added.
	 */
	@NotNull
	@JsonProperty
	private List<CCSTourDeMedusaLocalization> localizations = new ArrayList<CCSTourDeMedusaLocalization>();

	@NotNull
	@JsonProperty
	private List<CCSPicture> pictures = new ArrayList<CCSPicture>();

	/**
	 * Getter of reward
	 *
	 * @return value of reward
	 */
	public Long getReward()
	{
		return reward;
	}

	/**
	 * Setter of reward
	 *
	 * @param reward
	 *            value of reward
	 */
	public void setReward(Long reward)
	{
		this.reward = reward;
	}

	/**
	 * Getter of startDate
	 *
	 * @return value of startDate
	 */
	public DateTime getStartDate()
	{
		return startDate;
	}

	/**
	 * Setter of startDate
	 *
	 * @param startDate
	 *            value of startDate
	 */
	public void setStartDate(DateTime startDate)
	{
		this.startDate = startDate;
	}

	/**
	 * Getter of endDate
	 *
	 * @return value of endDate
	 */
	public DateTime getEndDate()
	{
		return endDate;
	}

	/**
	 * Setter of endDate
	 *
	 * @param endDate
	 *            value of endDate
	 */
	public void setEndDate(DateTime endDate)
	{
		this.endDate = endDate;
	}

	/**
	 * Getter of state
	 *
	 * @return value of state
	 */
	public ECSTourDeMedusaStatus getState()
	{
		return state;
	}

	/**
	 * Setter of state
	 *
	 * @param state
	 *            value of state
	 */
	public void setState(ECSTourDeMedusaStatus state)
	{
		this.state = state;
	}

	/**
	 * Getter of localizations
	 *
	 * @return value of localizations
	 */
	public List<CCSTourDeMedusaLocalization> getLocalizations()
	{
		return localizations;
	}

	/**
	 * Setter of localizations
	 *
	 * @param localizations
	 *            value of localizations
	 */
	public void setLocalizations(List<CCSTourDeMedusaLocalization> localizations)
	{
		this.localizations = localizations;
	}

	/**
	 * Getter of pictures
	 *
	 * @return value of pictures
	 */
	public List<CCSPicture> getPictures()
	{
		return pictures;
	}

	/**
	 * Setter of pictures
	 *
	 * @param pictures
	 *            value of pictures
	 */
	public void setPictures(List<CCSPicture> pictures)
	{
		this.pictures = pictures;
	}

}
