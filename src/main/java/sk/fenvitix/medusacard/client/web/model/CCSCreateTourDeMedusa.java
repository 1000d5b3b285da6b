package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

import javax.validation.constraints.NotNull;

/**
 * Create payload for a tour: the shared tour fields plus the update operations to apply. Unlike
 * the read model, operations starts as null.
 */
public class CCSCreateTourDeMedusa extends CCSTourDeMedusa
{
    /**
     * Must be non-null to pass bean validation; an empty set still passes.
     */
    @NotNull
    @JsonProperty
    private Set<CCSUpdateTourDeMedusaOperation> operations;

    /**
     * Getter of operations
     *
     * @return value of operations
     */
    public Set<CCSUpdateTourDeMedusaOperation> getOperations()
    {
        return operations;
    }

    /**
     * Setter of operations
     *
     * @param operations value of operations
     */
    public void setOperations(Set<CCSUpdateTourDeMedusaOperation> operations)
    {
        this.operations = operations;
    }

}
