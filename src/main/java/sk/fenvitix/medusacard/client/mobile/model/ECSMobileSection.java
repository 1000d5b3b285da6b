package sk.fenvitix.medusacard.client.mobile.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents all sections of our mobile application.
 */
public enum ECSMobileSection {

   /**
    * CARD is the only section with dashboardSection false, so it is left out of
    * getDashboardSections.
    */
   CARD(1, false),
   VOUCHERS(2, true),
   OFFERS(3, true),
   BADGES(4, true),
   OPERATIONS(5, true),
   OPERATIONS_MAP(6, true),
   TOURS(7, true),
   EVENTS(8, true),
   MESSAGES(9, true),
   POINTS(10, true),
   MENU(11, true);

   /**
    * The codes run 1 to 11 in declaration order, but getByCode maps them by an explicit switch, so
    * a new constant needs a new case there.
    */
   int code;
   /**
    * Flag indicating whether section is dashboard section (i.e. located on dashboard).
    */
   private boolean dashboardSection;

   private ECSMobileSection(int code, boolean dashboardSection) {
      this.code = code;
      this.dashboardSection = dashboardSection;
   }

   /**
    * Gets the section based on its code.
    * 
    * @param code the code
    * @return the {@link ECSMobileSection}
    */
   public static ECSMobileSection getByCode(int code) {
      // Codes outside 1 to 11 return null.
      switch (code) {
      case 1:
         return CARD;
      case 2:
         return VOUCHERS;
      case 3:
         return OFFERS;
      case 4:
         return BADGES;
      case 5:
         return OPERATIONS;
      case 6:
         return OPERATIONS_MAP;
      case 7:
         return TOURS;
      case 8:
         return EVENTS;
      case 9:
         return MESSAGES;
      case 10:
         return POINTS;
      case 11:
         return MENU;
      default:
         return null;
      }
   }

   /**
    * Gets all dashboard sections.
    * 
    * @return list of dashboard sections
    */
   public static List<ECSMobileSection> getDashboardSections() {
      // Builds a fresh list on every call, so callers may change it without affecting other
      // callers. It follows declaration order, giving VOUCHERS through MENU, which is 10 sections.
      List<ECSMobileSection> sections = new ArrayList<>();
      for (ECSMobileSection section : ECSMobileSection.values()) {
         if (section.isDashboardSection()) {
            sections.add(section);
         }
      }
      return sections;
   }

   /**
    * Gets code.
    * 
    * @return the code
    */
   public int getCode() {
      return code;
   }

   /**
    * Checks whether this section is dashboard section.
    * 
    * @return {@code true}, if section is dashboard section, {@code false} otherwise
    */
   public boolean isDashboardSection() {
      return dashboardSection;
   }

}
