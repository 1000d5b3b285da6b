/*
 * Maps one row of t_fb_friend through ORMLite, tying a friend's email, name, fb id and number to
 * an optional CUser. The four text columns are declared NOT NULL, so each must be set before the
 * row is created, while the user link may stay null.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasServerId;

@DatabaseTable (tableName = CFbFriend.TABLE_NAME)
public class CFbFriend extends AHasServerId implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COLUMN_USER = "c_user";
    public static final String COLUMN_NAME = "c_name";
    public static final String COLUMN_FB_ID = "c_fb_id";
    public static final String COLUMN_EMAIL = "c_email";
    public static final String COLUMN_NUMBER = "c_number";

    public static final String TABLE_NAME = "t_fb_friend";

    // Only the referenced user's id is stored; without foreignAutoRefresh a loaded CUser has just
    // its id filled, so its other fields need a separate refresh.
    @DatabaseField (columnName = COLUMN_USER, foreign = true, canBeNull = true, useGetSet = true)
    private CUser user;

    @DatabaseField (columnName = COLUMN_EMAIL, canBeNull = false, useGetSet = true)
    private String email;

    @DatabaseField (columnName = COLUMN_NAME, canBeNull = false, useGetSet = true)
    private String name;

    @DatabaseField (columnName = COLUMN_FB_ID, canBeNull = false, useGetSet = true)
    private String fbId;

    @DatabaseField (columnName = COLUMN_NUMBER, canBeNull = false, useGetSet = true)
    private String number;

    // ORMLite builds instances through this no-argument constructor when it reads rows, so it has
    // to stay.
    public CFbFriend() {

    }

    public String getEmail() {
        return email;
    }


    public CUser getUser() {
        return user;
    }


    public void setUser(CUser cUser) {
        user = cUser;
    }


    public void setEmail(String cEmail) {
        email = cEmail;
    }


    public String getName() {
        return name;
    }


    public void setName(String cName) {
        name = cName;
    }


    public String getFbId() {
        return fbId;
    }


    public void setFbId(String cFbId) {
        fbId = cFbId;
    }


    public String getNumber() {
        return number;
    }


    public void setNumber(String numner) {
        number = numner;
    }
}
