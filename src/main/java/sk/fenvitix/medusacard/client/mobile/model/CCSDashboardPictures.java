package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Picture IDs for each dashboard section. None of them is NotNull, so any of them may be null, and
 * callers should expect a section without a picture.
 */
public class CCSDashboardPictures extends ACSEntity {

	@JsonProperty
	private Long badgesSectionPictureId;

	@JsonProperty
	private Long eventsSectionPictureId;

	@JsonProperty
	private Long menuSectionPictureId;

	@JsonProperty
	private Long messagesSectionPictureId;

	@JsonProperty
	private Long offersSectionPictureId;

	@JsonProperty
	private Long operationsMapSectionPictureId;

	@JsonProperty
	private Long operationsSectionPictureId;

	@JsonProperty
	private Long pointsSectionPictureId;

	@JsonProperty
	private Long tourSectionPictureId;

	@JsonProperty
	private Long vouchersSectionPictureId;

	/**
	 * @return the vouchersSectionPictureId
	 */
	public Long getVouchersSectionPictureId() {
		return vouchersSectionPictureId;
	}

	/**
	 * @param vouchersSectionPictureId the vouchersSectionPictureId to set
	 */
	public void setVouchersSectionPictureId(Long vouchersSectionPictureId) {
		this.vouchersSectionPictureId = vouchersSectionPictureId;
	}

	/**
	 * @return the offersSectionPictureId
	 */
	public Long getOffersSectionPictureId() {
		return offersSectionPictureId;
	}

	/**
	 * @param offersSectionPictureId the offersSectionPictureId to set
	 */
	public void setOffersSectionPictureId(Long offersSectionPictureId) {
		this.offersSectionPictureId = offersSectionPictureId;
	}

	/**
	 * @return the operationsSectionPictureId
	 */
	public Long getOperationsSectionPictureId() {
		return operationsSectionPictureId;
	}

	/**
	 * @param operationsSectionPictureId the operationsSectionPictureId to set
	 */
	public void setOperationsSectionPictureId(Long operationsSectionPictureId) {
		this.operationsSectionPictureId = operationsSectionPictureId;
	}

	/**
	 * @return the eventsSectionPictureId
	 */
	public Long getEventsSectionPictureId() {
		return eventsSectionPictureId;
	}

	/**
	 * @param eventsSectionPictureId the eventsSectionPictureId to set
	 */
	public void setEventsSectionPictureId(Long eventsSectionPictureId) {
		this.eventsSectionPictureId = eventsSectionPictureId;
	}

	/**
	 * @return the menuSectionPictureId
	 */
	public Long getMenuSectionPictureId() {
		return menuSectionPictureId;
	}

	/**
	 * @param menuSectionPictureId the menuSectionPictureId to set
	 */
	public void setMenuSectionPictureId(Long menuSectionPictureId) {
		this.menuSectionPictureId = menuSectionPictureId;
	}

	/**
	 * @return the operationsMapSectionPictureId
	 */
	public Long getOperationsMapSectionPictureId() {
		return operationsMapSectionPictureId;
	}

	/**
	 * @param operationsMapSectionPictureId the operationsMapSectionPictureId to set
	 */
	public void setOperationsMapSectionPictureId(Long operationsMapSectionPictureId) {
		this.operationsMapSectionPictureId = operationsMapSectionPictureId;
	}

	/**
	 * @return the tourSectionPictureId
	 */
	public Long getTourSectionPictureId() {
		return tourSectionPictureId;
	}

	/**
	 * @param tourSectionPictureId the tourSectionPictureId to set
	 */
	public void setTourSectionPictureId(Long tourSectionPictureId) {
		this.tourSectionPictureId = tourSectionPictureId;
	}

	/**
	 * @return the badgesSectionPictureId
	 */
	public Long getBadgesSectionPictureId() {
		return badgesSectionPictureId;
	}

	/**
	 * @param badgesSectionPictureId the badgesSectionPictureId to set
	 */
	public void setBadgesSectionPictureId(Long badgesSectionPictureId) {
		this.badgesSectionPictureId = badgesSectionPictureId;
	}

	/**
	 * @return the messagesSectionPictureId
	 */
	public Long getMessagesSectionPictureId() {
		return messagesSectionPictureId;
	}

	/**
	 * @param messagesSectionPictureId the messagesSectionPictureId to set
	 */
	public void setMessagesSectionPictureId(Long messagesSectionPictureId) {
		this.messagesSectionPictureId = messagesSectionPictureId;
	}

	/**
	 * @return the pointsSectionPictureId
	 */
	public Long getPointsSectionPictureId() {
		return pointsSectionPictureId;
	}

	/**
	 * @param pointsSectionPictureId the pointsSectionPictureId to set
	 */
	public void setPointsSectionPictureId(Long pointsSectionPictureId) {
		this.pointsSectionPictureId = pointsSectionPictureId;
	}

}
