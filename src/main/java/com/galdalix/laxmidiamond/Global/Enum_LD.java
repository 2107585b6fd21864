/*
 * Groups the app's enumerations: sort orders, number formats, navigation destinations, navigation
 * button kinds, and the action and share options used by menus and lists. Two of the enums can
 * turn a stored name back into a constant, and they fall back to a default instead of throwing.
 */
package com.galdalix.laxmidiamond.Global;

public class Enum_LD {

    public enum SortingType {
        DEFAULT,
        LOW_TO_HIGH_AMT,
        HIGH_TO_LOW_AMT,
        LOW_TO_HIGH_PER,
        HIGH_TO_LOW_PER;

        /**
         * valueOf matches the exact constant name, case included, and throws on an unknown name or
         * null. The catch prints the stack trace and returns DEFAULT, so
         * getStringToSortingType("low_to_high_amt") yields DEFAULT, not LOW_TO_HIGH_AMT.
         */
        public static SortingType getStringToSortingType(String name) {
            try {
                return SortingType.valueOf(name);
            } catch (Exception e) {
                e.printStackTrace();
                return DEFAULT;
            }
        }

    }

    public enum FormatterType {
        NONE,
        TWOPOINT,
        DECIMAL
    }

    /**
     * GoToFragment switches on these values to pick a screen, and any value without a case there
     * opens nothing.
     */
    public enum NavigationType {
        HOME,
        CERTIFIED_STOCK,
        SMART_SEARCH_RESULT,
        CERTIFIED_STOCK_RESULT,
        NEW_ARRIVAL_RESULT,
        DIAMOND_DETAIL,
        MY_OFFERS,
        NEW_ARRIVAL,
        FORTH_COMING,
        FORTH_COMING_STOCK,
        MY_FORTH_COMING,
        MY_FORTH_COMING_RESULT,
        FORTH_COMMING_STOCK_RESULT,
        PURCHASE_HISTORY,
        PURCHASE_DETAIL,
        SHOPPING_CART,
        SAVED_SEARCH,
        SAVED_UPDATE_SEARCH,
        RECENT_UPDATE_SEARCH,
        TRACKED_STONE,
        TRACKED_STONE_DETAIL,
        SHARE_RESULT,
        PRICE_CALCULATOR,
        OFFLINE_STOCK,
        OFFER_DETAIL_RESULT,
        MORE,
        NEWS,
        TERMS_AND_CONDITION,
        RATE_US,
        QR_CODE,
        KEY_ACCOUNT_HANDLER,
        CONTACT_US,
        TOUCH_ID,
        ABOUT_US,
        PRICE_CACLULATOR,
        NOTIFICATION,
        LAXMI_GRADING_CHART,
        VOLUME_DISCOUNT_OFFER,
        LOGOUT,
        LIVE_AUCTION;

        /**
         * Follows the same rule as getStringToSortingType: a name that is not an exact constant,
         * or null, yields HOME after the stack trace is printed.
         */
        public static NavigationType getStringToNavigationType(String name) {
            try {
                return NavigationType.valueOf(name);
            } catch (Exception e) {
                e.printStackTrace();
                return HOME;
            }
        }
    }

    public enum NavigationBtnType {
        NAV_SLIDER,
        NAV_BACK,
        NAV_BLANK
    }

    public enum Ex_Type {
        THREE_EX,
        THREE_VG,
        EX_VG
    }

    public enum SaveSearchType {
        SAVED_SEARCH,
        UPDATE_SEARCH
    }

    public enum MoreMenuType {
        EMAIL_STONE,
        DOWNLOAD_CERTIFICATE,
        EXPORT_EXCEL,
        ADD_TO_CART,
        TRACK_STONE,
        COMPARE_STONE,
        SHARE,
        CLEAR_SELECTION,
        IMAGES,
        VIDEO,
        CERTIFICATE,
        VERIFY_CERTIFICATE
    }

    public enum MoreShareMenuType {
        IMAGES,
        VIDEO,
        CERTIFICATE,
        VERIFY_CERTIFICATE
    }

    public enum ShareType {
        IMAGE,
        VIDEO,
        DIAGRAM,
        PARAMETER,
        PARAMETER_SIDE,
        PARAMETER_TOP,
        CERTIFICATE,
        VERIFY_CERTIFICATE,
        HEART,
        ARROW
    }

    public enum DownloadType {
        IMAGE,
        CERTIFICATE,
        VERIFY_CERT,
        VIDEO
    }

    /**
     * OnAddDeleteInterface.OnDeleteToSuccess receives one of these values as its argument.
     */
    public enum AddRemoveType {
        ADD_TO_CART,
        ADD_TO_TRACK,
        DELETE_TO_CART,
        DELETE_TO_TRACK,
        COMPARE_STONE,
        SHARE_DETAILS,
        BUY_NOW
    }
}
