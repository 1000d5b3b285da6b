/*
 * Pairs one picture with the mobile section it is shown in, read and written as JSON through
 * Jackson. Both fields carry @NotNull, which a bean validator checks; the setters themselves
 * accept null.
 */
package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.mobile.model.CCSPicture;
import sk.fenvitix.medusacard.client.mobile.model.ECSMobileSection;

public class CCSDashboardPicture extends ACSEntity
{
    @NotNull
    @JsonProperty
    private CCSPicture picture;

    /**
     * Section is the lookup key in CCSGetDashboardPictures, which returns the first entry whose
     * section matches.
     */
    @NotNull
    @JsonProperty
    private ECSMobileSection section;

    /**
     * Getter of section
     *
     * @return value of section
     */
    public ECSMobileSection getSection()
    {
        return section;
    }

    public void setSection(ECSMobileSection section)
    {
        this.section = section;
    }

    /**
     * Getter of picture
     *
     * @return value of picture
     */
    public CCSPicture getPicture()
    {
        return picture;
    }

    public void setPicture(CCSPicture picture)
    {
        this.picture = picture;
    }
}
