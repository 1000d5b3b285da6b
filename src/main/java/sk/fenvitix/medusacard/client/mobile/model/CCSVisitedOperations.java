package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Represents list of operations, which were visited by user.
 */
public class CCSVisitedOperations extends ACSEntity {

   @JsonProperty
   @NotNull
   private List<Long> visitedOperations = new ArrayList<>();

   /**
    * Gets visited operations.
    * 
    * @return the visited operations
    */
   public List<Long> getVisitedOperations() {
      return visitedOperations;
   }

   /**
    * Sets visited operations.
    * 
    * @param visitedOperations the visited operations
    */
   public void setVisitedOperations(List<Long> visitedOperations) {
      this.visitedOperations = visitedOperations;
   }

}
