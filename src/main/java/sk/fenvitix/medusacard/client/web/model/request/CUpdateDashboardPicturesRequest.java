/*
 * Carries the dashboard pictures to update, each pairing a picture with a mobile section, mapped
 * to JSON and Serializable.
 */
package sk.fenvitix.medusacard.client.web.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.web.model.CCSDashboardPicture;

public class CUpdateDashboardPicturesRequest extends ACSEntity implements Serializable
{
    /**
     * UID
     */
    private static final long serialVersionUID = -7263902763779964853L;

    @NotNull
    @JsonProperty
    private List<CCSDashboardPicture> dashboardPictures = new ArrayList<>();

    /**
     * Getter of dashboardPictures
     *
     * @return value of dashboardPictures
     */
    public List<CCSDashboardPicture> getDashboardPictures()
    {
        return dashboardPictures;
    }

    /**
     * Setter of dashboardPictures
     *
     * @param dashboardPictures value of dashboardPictures
     */
    public void setDashboardPictures(List<CCSDashboardPicture> dashboardPictures)
    {
        // Keeps the caller's own list, so later changes to it show here.
        this.dashboardPictures = dashboardPictures;
    }


}
