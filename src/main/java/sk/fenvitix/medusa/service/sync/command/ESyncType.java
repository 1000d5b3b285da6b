/*
 * Maps each background sync command to an enum constant carrying a string code and the command
 * class, and turns codes, classes or class names back into constants. The static block builds
 * three read-only lookup maps from all constants once, logging duplicates. Each parse method falls
 * back to UNKNOWN instead of returning null. The nested factory resolves a class name to a
 * constant, switches on its code to construct the matching command, and can fill it from an
 * Android Bundle.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnpMarkAsDelivered;
import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnpMarkAsRed;
import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnpRegistration;
import sk.fenvitix.sequoia.integration.sync.ASyncCommand;

/**
 * Each constant pairs a code with a command class; keep codes and classes unique, because the
 * lookup maps keep only one constant per key.
 */
public enum ESyncType implements ISyncType {
    // Push notification commands
    GCM_REGISTER_APP("CSyncCmdPnpRegistration", CSyncCmdPnpRegistration.class)                  ,
    GCM_MARK_AS_RED("CSyncCmdPnpMarkAsRed", CSyncCmdPnpMarkAsRed.class),
    GCM_MARK_AS_DELIVERED("CSyncCmdPnpMarkAsDelivered", CSyncCmdPnpMarkAsDelivered.class),
    
    GET_USER_DATA                 ("CSyncCmdGetUserData"            ,CSyncCmdGetUserData.class            )                  ,
    POST_UPDATE_USER_DATA         ("CSyncCmdUpdateUserData"         ,CSyncCmdUpdateUserData.class         )                  ,
    GET_ACCOUNT_DATA              ("CSyncCmdGetAccountData"         ,CSyncCmdGetAccountData.class         )                  ,
    GET_CARD                      ("CSyncCmdGetCard"                ,CSyncCmdGetCard.class                )                  ,
    GET_OPERATIONS                ("CSyncCmdGetOperations"          ,CSyncCmdGetOperations.class          )                  ,
    GET_BADGES                    ("CSyncCmdGetBadges"              ,CSyncCmdGetBadges.class              )                  ,
    GET_EVENTS                    ("CSyncCmdGetEvents"              ,CSyncCmdGetEvents.class              )                  ,
    GET_VOUCHER                   ("CSyncCmdGetVouchers"            ,CSyncCmdGetVouchers.class            )                  ,
    GET_OFFERS                    ("CSyncCmdGetOffers"              ,CSyncCmdGetOffers.class              )                  ,
    GET_MESSAGES                  ("CSyncCmdGetMessages"            ,CSyncCmdGetMessages.class            )                  ,
    DELETE_MESSAGE                ("CSyncCmdDeleteMessage"          ,CSyncCmdDeleteMessage.class          )                  ,
    GET_TOURS                     ("CSyncCmdGetTours"               ,CSyncCmdGetTours.class               )                  ,
    GET_TOUR_VISITED              ("CSyncCmdGetTourVisited"         ,CSyncCmdGetTourVisited.class         )                  ,
    GET_DASHBOARD_PICTURES        ("CSyncCmdGetDashboardPictures"   ,CSyncCmdGetDashboardPictures.class   )                  ,
                                          
    GET_FB_FRIEND                 ("CSyncCmdGetFbFriends"           ,CSyncCmdGetFbFriends.class           )                  ,
    POST_CREATE_FB_USER           ("CSyncCmdPostCreateFbUser"       ,CSyncCmdPostCreateFbUser.class       )                  ,
    POST_TRANSFER_POINTS          ("CSyncCmdPostTransferPoints"     ,CSyncCmdPostTransferPoints.class     )                  ,
    POST_JOIN_TOUR                ("CSyncCmdPostJoinTour"           ,CSyncCmdPostJoinTour.class           )                  ,
    POST_REAUTH                   ("CSyncCmdPostReAuthentificate"   ,CSyncCmdPostReAuthentificate.class   )                  ,
                                   
    // Statistics                  
    POST_STAT_LAUNCH              ("CSyncCmdPostStatLaunch"         ,CSyncCmdPostStatLaunch.class         )                  ,
    POST_STAT_SECTION             ("CSyncCmdPostStatSection"        ,CSyncCmdPostStatSection.class        )                  ,
    POST_STAT_TOUR                ("CSyncCmdPostStatTour"           ,CSyncCmdPostStatTour.class           )                  ,
            
    /**
     * UNKNOWN has a null class, so it becomes the null key in the class and class-name maps; parse
     * with a null class or a null name therefore returns UNKNOWN without logging.
     */
    UNKNOWN               ("UNKNOWN"                    ,null                                 )                  
  ;
  
  /////////////////////////////////////////////////////////////////////////////////////////////////////
    // MAPS TO DEFINITIONS FOR FAST LOOKUP
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String TAG = "ESyncType";

    /**
     * Filled once in the static block below and wrapped read-only there, so lookups need no
     * locking after class initialisation.
     */
    private static final Map<Class<? extends ASyncCommand>, ESyncType> enumsByClass;
    private static final Map<String, ESyncType> enumsByClassName;
    private static final Map<String, ESyncType> enumsByString;

    static {
        Map<Class<? extends ASyncCommand>, ESyncType> classes = new HashMap<Class<? extends ASyncCommand>, ESyncType>();
        Map<String, ESyncType> classNames = new HashMap<String, ESyncType>();
        Map<String, ESyncType> strings = new HashMap<String, ESyncType>();

        // The static block runs after all constants are constructed, so values() is complete here.
        for (ESyncType e : values()) {
            Class<? extends  ASyncCommand> clazz = e.getCommandClass();
            // Class.getName gives the fully qualified name, so parseClassName only matches names
            // in that form.
            String className = clazz != null ? clazz.getName () : null;

            // HashMap.put returns the constant already stored under the key; the later constant
            // replaces it and the clash is only logged, not thrown.
            ESyncType c = classes.put(clazz, e);
            ESyncType n = classNames.put(className, e);
            ESyncType s = strings.put(e.getCode(), e);

            if (c != null) {
                Log.e(TAG, "Enum " + e + " for class " + clazz + " already exist as " + c);
            }

            if (n != null) {
                Log.e(TAG, "Enum " + e + " for class name " + className + " already exist as " + n);
            }

            if (s != null) {
                Log.e(TAG, "Enum " + e + " for string " + e.getCode() + " already exist as " + s);
            }
        }

        // The maps are read-only so no caller can add or remap entries after start-up.
        enumsByClass     = Collections.unmodifiableMap(classes);
        enumsByClassName = Collections.unmodifiableMap(classNames);
        enumsByString    = Collections.unmodifiableMap(strings);
    }
    
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // UTIL
    /////////////////////////////////////////////////////////////////////////////////////////////////////
  
    ESyncType(String code, Class<? extends ASyncCommand> clazz) {
      this.code = code;
      this.clazz = clazz;
    }
  
    private String code;
  
    private Class<? extends ASyncCommand> clazz;

    @Override
    public String getCode() {
        return code;
    }
  
    /**
     * Returning the code makes the log messages print codes, and parse(type.toString()) gives back
     * the same constant.
     */
    @Override
    public String toString() {
        return getCode();
    }

    public static ESyncType parse(String code){
    	ESyncType type;
    	
        // A null code is not a key here, so it is logged and mapped to UNKNOWN like any unmatched
        // code.
        type = enumsByString.get(code);
        
        if(type == null) {
            Log.e(TAG,"ESyncType error in parse string: " + code);
            return ESyncType.UNKNOWN;
        }
        
        return type;
    }

    public static ESyncType parseClassName(String name){
    	ESyncType type;

        // Lookup is by exact, case-sensitive string, for example a fully qualified name such as
        // sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnpRegistration.
        type = enumsByClassName.get(name);

        if(type == null) {
            Log.e(TAG, "ESyncType error in parse class name: " + name);
            return ESyncType.UNKNOWN;
        }

        return type;
    }

    public static ESyncType parse(Class<? extends ASyncCommand> clazz) {
    	ESyncType type;

        // Only the exact class registered on a constant matches; a subclass of it resolves to
        // UNKNOWN.
        type = enumsByClass.get(clazz);

        if(type == null) {
            Log.e(TAG,"ESyncType error in parse clazz: " + clazz);
            return ESyncType.UNKNOWN;
        }

        return type;
  }  

    @Override
    public Class<? extends ASyncCommand> getCommandClass() {
        return clazz;
    }    

    /**
     * Stateless, so one instance can be shared or a new one created per call.
     */
    public static final class CFactorySyncCommand {

        protected ASyncCommand newInstance(String className){
        	ESyncType type = ESyncType.parseClassName(className);
        	
        	// The cases compare codes, not class names, so each case string must equal the code of
        	// its constant; a constant whose code has no case here yields null.
        	switch (type.getCode()) {
        	case "CSyncCmdPnpMarkAsRed":
        		return new CSyncCmdPnpMarkAsRed();
        		
        	case "CSyncCmdPnpMarkAsDelivered":
        		return new CSyncCmdPnpMarkAsDelivered();
        		
        	case "CSyncCmdPnpRegistration":
        		return new CSyncCmdPnpRegistration();
        		
        	case "CSyncCmdGetCard":
        		return new CSyncCmdGetCard();
        		
        	case "CSyncCmdGetAccountData":
        		return new CSyncCmdGetAccountData();
        		
        	case "CSyncCmdGetUserData":
        		return new CSyncCmdGetUserData();
        		
        	case "CSyncCmdGetOperations":
        		return new CSyncCmdGetOperations();
        		
        	case "CSyncCmdPostJoinTour":
        		return new CSyncCmdPostJoinTour();
        		
        	case "CSyncCmdGetMessages":
        		return new CSyncCmdGetMessages();
        		
        	case "CSyncCmdDeleteMessage":
        		return new CSyncCmdDeleteMessage();
        		
        	case "CSyncCmdGetEvents":
        		return new CSyncCmdGetEvents();
        		
        	case "CSyncCmdGetBadges":
        		return new CSyncCmdGetBadges();
        		
        	case "CSyncCmdGetVouchers":
        		return new CSyncCmdGetVouchers();
        		
        	case "CSyncCmdGetOffers":
        		return new CSyncCmdGetOffers();
        		
        	case "CSyncCmdGetTours":
        		return new CSyncCmdGetTours();
        		
        	case "CSyncCmdGetTourVisited":
        		return new CSyncCmdGetTourVisited();
        		
        	case "CSyncCmdGetFbFriends":
        		return new CSyncCmdGetFbFriends();
        		
        	case "CSyncCmdUpdateUserData":
        		return new CSyncCmdUpdateUserData();
        		
        	case "CSyncCmdPostCreateFbUser":
        		return new CSyncCmdPostCreateFbUser();
        		
        	case "CSyncCmdPostReAuthentificate":
        		return new CSyncCmdPostReAuthentificate();
        		
        	case "CSyncCmdPostStatLaunch":
        		return new CSyncCmdPostStatLaunch();
        		
        	case "CSyncCmdPostStatSection":
        		return new CSyncCmdPostStatSection();
        		
        	case "CSyncCmdPostStatTour":
        		return new CSyncCmdPostStatTour();
        		
        	case "CSyncCmdPostTransferPoints":
        		return new CSyncCmdPostTransferPoints();
        		
        	case "CSyncCmdGetDashboardPictures":
        		return new CSyncCmdGetDashboardPictures();
        		
        	////// HINT: FOR EACH NEW COMMAND ADD NEW SWITCH /////
        		
        	default:
        		// UNKNOWN, including any unmatched class name, reaches this branch.
        		return null;
        	}
        }

        public ASyncCommand newInstanceFromBundle(Bundle input){
        	ASyncCommand result;
        	
        	// The command class is named inside the Bundle itself, so one Bundle is enough to
        	// rebuild a queued command.
        	result = this.newInstance(ASyncCommand.getClassName(input));

            // Parameters are loaded only into a recognised command; for an unknown name the caller
            // gets null and must check for it.
            if (result != null) {
                result.loadParametersFromBundle(input);
            }
        	
        	return result;
        }

        public CFactorySyncCommand(){}
    }
}
