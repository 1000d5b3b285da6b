package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Progress toward the benefit, shown as a current menu count against a target count, plus whether
 * the user is already entitled.
 */
public class CCSPrestoBenefit extends ACSEntity {

	@JsonProperty
	@NotNull
	private Integer currentMenuCount;

	@JsonProperty
	@NotNull
	private Boolean entitled;

	@JsonProperty
	@NotNull
	private Integer targetMenuCount;

	/**
	 * @return the currentMenuCount
	 */
	public Integer getCurrentMenuCount() {
		return currentMenuCount;
	}

	/**
	 * @param currentMenuCount the currentMenuCount to set
	 */
	public void setCurrentMenuCount(Integer currentMenuCount) {
		this.currentMenuCount = currentMenuCount;
	}

	/**
	 * @return the entitled
	 */
	public Boolean getEntitled() {
		return entitled;
	}

	/**
	 * @param entitled the entitled to set
	 */
	public void setEntitled(Boolean entitled) {
		this.entitled = entitled;
	}

	/**
	 * @return the targetMenuCount
	 */
	public Integer getTargetMenuCount() {
		return targetMenuCount;
	}

	/**
	 * @param targetMenuCount the targetMenuCount to set
	 */
	public void setTargetMenuCount(Integer targetMenuCount) {
		this.targetMenuCount = targetMenuCount;
	}

}
