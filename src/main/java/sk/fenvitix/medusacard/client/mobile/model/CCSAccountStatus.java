package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import org.joda.time.LocalDate;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Status of an account with progress toward the next status, shown as a current value against a
 * target value.
 */
public class CCSAccountStatus extends ACSEntity {

	@JsonProperty
	@NotNull
	private ECSAccountStatusCode code;

	@JsonProperty
	@NotNull
	private String title;

	/**
	 * BigDecimal keeps exact decimal values for the progress amounts.
	 */
	@JsonProperty
	@NotNull
	private BigDecimal nextStatusCurrentValue;

	/**
	 * Only the date is written, for example 2015-03-01; this is the one field here without
	 * NotNull, so it may be absent.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd")
	@JsonProperty
	private LocalDate nextStatusDeadline;

	@JsonProperty
	@NotNull
	private BigDecimal nextStatusTargetValue;

	@JsonProperty
	@NotNull
	private ECSAccountType type;

	/**
	 * @return the code
	 */
	public ECSAccountStatusCode getCode() {
		return this.code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(ECSAccountStatusCode code) {
		this.code = code;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the nextStatusCurrentValue
	 */
	public BigDecimal getNextStatusCurrentValue() {
		return this.nextStatusCurrentValue;
	}

	/**
	 * @param nextStatusCurrentValue the nextStatusCurrentValue to set
	 */
	public void setNextStatusCurrentValue(BigDecimal nextStatusCurrentValue) {
		this.nextStatusCurrentValue = nextStatusCurrentValue;
	}

	/**
	 * @return the nextStatusDeadline
	 */
	public LocalDate getNextStatusDeadline() {
		return this.nextStatusDeadline;
	}

	/**
	 * @param nextStatusDeadline the nextStatusDeadline to set
	 */
	public void setNextStatusDeadline(LocalDate nextStatusDeadline) {
		this.nextStatusDeadline = nextStatusDeadline;
	}

	/**
	 * @return the nextStatusTargetValue
	 */
	public BigDecimal getNextStatusTargetValue() {
		return this.nextStatusTargetValue;
	}

	/**
	 * @param nextStatusTargetValue the nextStatusTargetValue to set
	 */
	public void setNextStatusTargetValue(BigDecimal nextStatusTargetValue) {
		this.nextStatusTargetValue = nextStatusTargetValue;
	}

	/**
	 * @return the type
	 */
	public ECSAccountType getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(ECSAccountType type) {
		this.type = type;
	}
}
