package sk.fenvitix.medusacard.client.mobile.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.mobile.model.CCSLaunchStatisticsData;

/**
 * Represents request for upload of recorded app launches.
 */
public class CUpdateLaunchStatisticsRequest extends ACSEntity {

   /**
    * The user's server ID as a decimal string.
    */
   @JsonProperty
   @NotNull
   private String userToken;

   @JsonProperty
   @Valid
   @NotNull
   private List<CCSLaunchStatisticsData> data;

   /**
    * Gets user token.
    * 
    * @return the user token
    */
   public String getUserToken() {
      return userToken;
   }

   /**
    * Sets user token.
    * 
    * @param userToken the user token
    */
   public void setUserToken(String userToken) {
      // Decimal form of the user's id, for example 42 as "42"; this class does not check that it
      // is numeric.
      this.userToken = userToken;
   }

   /**
    * Gets data.
    * 
    * @return the data
    */
   public List<CCSLaunchStatisticsData> getData() {
      return data;
   }

   /**
    * Sets data.
    * 
    * @param data the data
    */
   public void setData(List<CCSLaunchStatisticsData> data) {
      this.data = data;
   }

}
