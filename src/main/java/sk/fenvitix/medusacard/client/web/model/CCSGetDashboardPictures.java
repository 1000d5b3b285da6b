package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.mobile.model.ECSMobileSection;

/**
 * Response listing dashboard pictures, each tagged with its mobile section.
 */
public class CCSGetDashboardPictures extends ACSEntity
{
    @JsonProperty
    private List<CCSDashboardPicture> pictures = new ArrayList<CCSDashboardPicture>();

    /**
     * Getter of pictures
     *
     * @return value of pictures
     */
    public List<CCSDashboardPicture> getPictures()
    {
        return pictures;
    }

    /**
     * Setter of pictures
     *
     * @param pictures value of pictures
     */
    public void setPictures(List<CCSDashboardPicture> pictures)
    {
        this.pictures = pictures;
    }

    /**
     * Getter dashboard picture by section.
     * @param section
     *            picture section
     * @return dashboardPicture or null
     */
    public CCSDashboardPicture getDashboardPictureBySection(ECSMobileSection section)
    {
        // A setter can make the list null; the lookup then just finds nothing.
        if (pictures != null)
        {
            for (CCSDashboardPicture picture : pictures)
            {
                // Enums are singletons, so identity comparison is exact. If sections repeat, the
                // first match in list order wins.
                if (picture.getSection() == section)
                {
                    return picture;
                }
            }
        }
        return null;
    }


}
