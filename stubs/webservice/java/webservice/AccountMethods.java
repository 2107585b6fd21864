/* Part of the web-service replacement in stubs/webservice: the account side of the trader's SOAP
 * service (version check, advertisement, login, password mail, sign-up, language, notifications,
 * rating, volume discount), answered from data/*.tsv; what users change is kept in memory. */
package webservice;

import static com.galdalix.laxmidiamond.Global.WebServiceTag.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountMethods
{
    /** The user's password column in users.tsv; the service never sends it. */
    private static final String PASSWORD = "PASSWORD";

    /** The login fields, as ValidateUser sends them. */
    private static final String[] PROFILE = {R_USER_ID, R_PARTY_ID, R_SELLER_ID, R_PARTYNAME, R_USERNAME,
            R_FIRSTNAME, R_LASTNAME, R_ADDRESS1, R_ADDRESS2, R_ADDRESS3, R_CITY, R_STATENAME, R_PHONE1COUNTRY,
            R_PHONE1CITY, R_PHONE1, R_MOBILE1COUNTRY, R_MOBILE1, R_PRIMARYEMAIL, R_ISACTIVE, R_ALLOWONLINEBUY,
            R_DISCOUNTMESSAGE, R_DISCOUNTIMAGEURL, R_GRADINGCHARTMESSAGE, R_GRADINGCHARTPDFURL, R_PHONE,
            R_WHATSAPP, R_SKYPE, R_WEBSITE, R_WECHAT, R_QQ, R_CATEGORY_ID, R_PARTYCATEGORY, R_SELLEREMAIL,
            R_SELLERNAME, R_LANGUAGEID, R_EMPLOYEE_ID, R_ROLE_ID, R_ALLOWAUCTION, R_WEBNOTIFICATION,
            R_DISCOUNTIMAGEMOBILEURL, R_ISPARTYBROKER, R_ALLOWBLINDDISCOUNT, R_ALLOWVOLUMEDISCOUNT};

    /** Login fields that hold a page or file name on this server. */
    private static final List<String> URLS = Arrays.asList(R_DISCOUNTIMAGEURL, R_GRADINGCHARTPDFURL,
            R_DISCOUNTIMAGEMOBILEURL);

    /** Sign-up: user field, request parameter. */
    private static final String[] SIGNUP = {R_SELLER_ID, P_SellerID, R_PARTYNAME, P_PartyName,
            R_USERNAME, P_UserName, PASSWORD, P_PassWord, R_FIRSTNAME, P_FirstName, R_LASTNAME, P_LastName,
            R_ADDRESS1, P_Address1, R_ADDRESS2, P_Address2, R_ADDRESS3, P_Address3, R_CITY, P_City,
            R_PHONE1COUNTRY, P_PhoneCountryCode, R_PHONE1CITY, P_PhoneCityCode, R_PHONE1, P_PhoneNo,
            R_MOBILE1COUNTRY, P_MobileCountryCode, R_MOBILE1, P_Mobile, R_PRIMARYEMAIL, P_PrimaryEmail,
            R_WEBSITE, P_WebSite};

    /** Sign-up: what a new party starts with. */
    private static final String[] NEW_PARTY = {R_ISACTIVE, "true", R_ALLOWONLINEBUY, "true", R_LANGUAGEID, "1",
            R_PARTYCATEGORY, "B", R_ALLOWAUCTION, "0", R_WEBNOTIFICATION, "true", R_ISPARTYBROKER, "0",
            R_ALLOWBLINDDISCOUNT, "false", R_ALLOWVOLUMEDISCOUNT, "false",
            R_DISCOUNTIMAGEMOBILEURL, "volumediscount.aspx", R_GRADINGCHARTPDFURL, "grading.aspx"};

    private final WebServiceServer server;
    private final List<Map<String, String>> versions = Data.read("version");
    private final List<Map<String, String>> adverts = Data.read("advertise");
    private final List<Map<String, String>> users = Data.read("users");
    private final List<Map<String, String>> sellers = Data.read("sellers");
    private final List<Map<String, String>> countries = Data.read("countries");
    private final List<Map<String, String>> states = Data.read("states");
    private final List<Map<String, String>> notifications = Data.read("notifications");
    private final List<Map<String, String>> discounts = Data.read("discounts");
    private final List<String> sentMails = new ArrayList<>();
    private final List<Map<String, String>> ratings = new ArrayList<>();

    public AccountMethods(WebServiceServer server)
    {
        this.server = server;
    }

    public void register(Map<String, SoapMethod> methods)
    {
        methods.put(M_CheckVersion, this::checkVersion);
        methods.put(M_FetchAdvertise, this::fetchAdvertise);
        methods.put(M_ValidateUser, this::validateUser);
        methods.put(M_SendEmailForgotPassword, this::sendEmailForgotPassword);
        methods.put(M_ValidateUsername, p -> free(R_USERNAME, p.get(P_UserName), "This username is already taken"));
        methods.put(M_ValidateEmail, p -> free(R_PRIMARYEMAIL, p.get(P_Email), "This email is already registered"));
        methods.put(M_GetEmployeeMessanger, this::getEmployeeMessanger);
        methods.put(M_GetCountry, this::getCountry);
        methods.put(M_GetState, this::getState);
        methods.put(M_SavePartyNew, this::savePartyNew);
        methods.put(M_SaveUserLanguage, this::saveUserLanguage);
        methods.put(M_FetchUserNotificationCount, this::fetchUserNotificationCount);
        methods.put(M_GetUserNotification, this::getUserNotification);
        methods.put(M_SaveRateus, this::saveRateus);
        methods.put(M_GetSaleDiscount, this::getSaleDiscount);
    }

    /** Mails sent for forgotten passwords: "to: text". */
    public List<String> sentMails()
    {
        synchronized (server)
        {
            return new ArrayList<>(sentMails);
        }
    }

    /** The push token (NotificationDeviceID) the user last logged in with, or null. */
    public String deviceToken(String userName)
    {
        synchronized (server)
        {
            Map<String, String> user = find(users, R_USERNAME, userName);
            return user == null ? null : user.get(P_NotificationDeviceID);
        }
    }

    /** The user's stored LANGUAGEID ("1" English, "2" Chinese), or null. */
    public String language(String userName)
    {
        synchronized (server)
        {
            Map<String, String> user = find(users, R_USERNAME, userName);
            return user == null ? null : user.get(R_LANGUAGEID);
        }
    }

    /** Ratings saved with SaveRateus: USER_ID, Rating, Notes. */
    public List<Map<String, String>> ratings()
    {
        synchronized (server)
        {
            return new ArrayList<>(ratings);
        }
    }

    /** Sets the lowest app version CheckVersion lets in for a device type; returns the one before. */
    public String setMinVersion(String deviceType, String version)
    {
        synchronized (server)
        {
            return find(versions, R_devicetype, deviceType).put("minversion", version);
        }
    }

    /** A seller (key account handler) by SELLER_ID, or null. */
    Map<String, String> seller(String id)
    {
        return find(sellers, R_SELLER_ID, id);
    }

    /** "1" when the app's Version is at least the minimum for its device type, else "0". */
    private List<Map<String, String>> checkVersion(Map<String, String> p)
    {
        Map<String, String> version = find(versions, R_devicetype, p.get(P_Source));
        if (version == null)
        {
            return rows(row(R_ERRORMESSAGE, "Unknown device type"));
        }
        boolean current = compareVersions(p.get(P_Version), version.get("minversion")) >= 0;
        return rows(row(R_checkversion, current ? "1" : "0", R_devicetype, version.get(R_devicetype),
                R_version, version.get(R_version)));
    }

    private List<Map<String, String>> fetchAdvertise(Map<String, String> p)
    {
        Map<String, String> advert = find(adverts, R_isactive, "true");
        if (advert == null)
        {
            return rows(row(R_ERRORMESSAGE, "No advertisement"));
        }
        Map<String, String> row = new LinkedHashMap<>(advert);
        row.put(R_imageurl, server.baseUrl() + "files/" + advert.get(R_imagename));
        return rows(row);
    }

    /** Checks the credentials, keeps the push token and sends the profile with its seller's contacts. */
    private List<Map<String, String>> validateUser(Map<String, String> p)
    {
        Map<String, String> user = find(users, R_USERNAME, p.get(P_UserName));
        if (user == null || !user.get(PASSWORD).equals(p.get(P_PassWord)))
        {
            return rows(row(R_ERRORMESSAGE, "Invalid username or password"));
        }
        user.put(P_NotificationDeviceID, p.get(P_NotificationDeviceID));

        Map<String, String> values = new LinkedHashMap<>(user);
        Map<String, String> seller = seller(user.get(R_SELLER_ID));
        if (seller != null)
        {
            values.putAll(seller);
            values.put(R_SELLERNAME, seller.get(R_SELLER));
        }
        Map<String, String> row = row(R_ERRORMESSAGE, "");
        for (String field : PROFILE)
        {
            String value = values.containsKey(field) ? values.get(field) : "";
            if (URLS.contains(field) && !value.isEmpty() && !value.startsWith("http"))
            {
                value = server.baseUrl() + value;
            }
            row.put(field, value);
        }
        return rows(row);
    }

    private List<Map<String, String>> sendEmailForgotPassword(Map<String, String> p)
    {
        Map<String, String> user = find(users, R_USERNAME, p.get(P_UserName));
        if (user == null)
        {
            return rows(row(R_MESSAGE, "invalid username"));
        }
        sentMails.add(user.get(R_PRIMARYEMAIL) + ": your password for " + user.get(R_USERNAME) + " is "
                + user.get(PASSWORD));
        return rows(row(R_MESSAGE, "SUCCESS"));
    }

    /** STATUS "SUCCESS" when no user has this value in field yet. */
    private List<Map<String, String>> free(String field, String value, String error)
    {
        if (find(users, field, value) == null)
        {
            return rows(row(R_STATUS, "SUCCESS", R_ERRORMESSAGE, ""));
        }
        return rows(row(R_STATUS, "FAIL", R_ERRORMESSAGE, error));
    }

    private List<Map<String, String>> getEmployeeMessanger(Map<String, String> p)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> seller : sellers)
        {
            rows.add(row(R_SELLER_ID, seller.get(R_SELLER_ID), R_SELLER, seller.get(R_SELLER), R_ERRORMESSAGE, ""));
        }
        return rows;
    }

    /** OnlyLDOfficeCountry "0" every country, "1" stone locations, "2" manufacturing countries. */
    private List<Map<String, String>> getCountry(Map<String, String> p)
    {
        String only = p.get(P_OnlyLDOfficeCountry);
        String column = "1".equals(only) ? "LOCATION" : "2".equals(only) ? "MANUFACTURING" : null;
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> country : countries)
        {
            if (column == null || "1".equals(country.get(column)))
            {
                rows.add(row(R_COUNTRY_ID, country.get(R_COUNTRY_ID), R_COUNTRYNAME, country.get(R_COUNTRYNAME),
                        R_ERRORMESSAGE, ""));
            }
        }
        return rows;
    }

    private List<Map<String, String>> getState(Map<String, String> p)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> state : states)
        {
            if (state.get(R_COUNTRY_ID).equals(p.get(P_CountryID)))
            {
                rows.add(row(R_STATE_ID, state.get(R_STATE_ID), R_STATENAME, state.get(R_STATENAME), R_ERRORMESSAGE, ""));
            }
        }
        return rows;
    }

    /** Registers a new party with its login, so that it can log in at once. */
    private List<Map<String, String>> savePartyNew(Map<String, String> p)
    {
        if (find(users, R_USERNAME, p.get(P_UserName)) != null)
        {
            return rows(row(R_MESSAGE, "", R_ERRORMESSAGE, "This username is already taken"));
        }
        if (find(users, R_PRIMARYEMAIL, p.get(P_PrimaryEmail)) != null)
        {
            return rows(row(R_MESSAGE, "", R_ERRORMESSAGE, "This email is already registered"));
        }
        Map<String, String> user = new LinkedHashMap<>();
        user.put(R_USER_ID, nextId(R_USER_ID));
        user.put(R_PARTY_ID, nextId(R_PARTY_ID));
        for (int i = 0; i < SIGNUP.length; i += 2)
        {
            user.put(SIGNUP[i], p.get(SIGNUP[i + 1]));
        }
        for (int i = 0; i < NEW_PARTY.length; i += 2)
        {
            user.put(NEW_PARTY[i], NEW_PARTY[i + 1]);
        }
        Map<String, String> state = find(states, R_STATE_ID, p.get(P_StateID));
        user.put(R_STATENAME, state == null ? "" : state.get(R_STATENAME));
        users.add(user);
        return rows(row(R_MESSAGE, "SUCCESS", R_ERRORMESSAGE, ""));
    }

    private List<Map<String, String>> saveUserLanguage(Map<String, String> p)
    {
        Map<String, String> user = find(users, R_USER_ID, p.get(P_UserID));
        if (user == null)
        {
            return rows(row(R_MESSAGE, "", R_ERRORMESSAGE, "Unknown user"));
        }
        user.put(R_LANGUAGEID, p.get(P_LanguageID));
        return rows(row(R_MESSAGE, "SUCCESS"));
    }

    /** The number of the user's unread notifications. */
    private List<Map<String, String>> fetchUserNotificationCount(Map<String, String> p)
    {
        int count = 0;
        for (Map<String, String> notification : notifications)
        {
            if (notification.get(R_USER_ID).equals(p.get(P_UserID)) && !"True".equalsIgnoreCase(notification.get(R_ISREAD)))
            {
                count++;
            }
        }
        return rows(row(R_NEWNOTIFICATIONCOUNT, String.valueOf(count)));
    }

    /** The user's notifications, newest first as stored; sending them marks them read.
     * NotificationNo is always "0" (from the start) in the app. */
    private List<Map<String, String>> getUserNotification(Map<String, String> p)
    {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> notification : notifications)
        {
            if (notification.get(R_USER_ID).equals(p.get(P_UserID)))
            {
                mine.add(notification);
            }
        }
        if (mine.isEmpty())
        {
            return rows(row(R_TOTALRECORD, "0", R_ERRORMESSAGE, "No notifications"));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> notification : mine)
        {
            Map<String, String> row = row(R_TOTALRECORD, String.valueOf(mine.size()), R_ERRORMESSAGE, "");
            row.putAll(notification);
            rows.add(row);
            notification.put(R_ISREAD, "True");
        }
        return rows;
    }

    private List<Map<String, String>> saveRateus(Map<String, String> p)
    {
        ratings.add(row(R_USER_ID, p.get(P_UserID), P_Rating, p.get(P_Rating), P_Notes, p.get(P_Notes)));
        return rows(row(R_MESSAGE, "SUCCESS"));
    }

    /** The active volume-discount bands. */
    private List<Map<String, String>> getSaleDiscount(Map<String, String> p)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> band : discounts)
        {
            if ("true".equalsIgnoreCase(band.get(R_IS_DISC_ACTIVE)))
            {
                rows.add(new LinkedHashMap<>(band));
            }
        }
        return rows;
    }

    /** The first row whose field equals value, ignoring case; null when none does. */
    private static Map<String, String> find(List<Map<String, String>> table, String field, String value)
    {
        for (Map<String, String> row : table)
        {
            if (row.get(field) != null && row.get(field).equalsIgnoreCase(value))
            {
                return row;
            }
        }
        return null;
    }

    private String nextId(String field)
    {
        int max = 0;
        for (Map<String, String> user : users)
        {
            max = Math.max(max, Integer.parseInt(user.get(field)));
        }
        return String.valueOf(max + 1);
    }

    /** Compares dotted versions part by part, so "1.10" is above "1.9"; a missing part is 0. */
    private static int compareVersions(String a, String b)
    {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++)
        {
            int difference = Integer.compare(number(x, i), number(y, i));
            if (difference != 0)
            {
                return difference;
            }
        }
        return 0;
    }

    /** The leading digits of part i, or 0. */
    private static int number(String[] parts, int i)
    {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Map<String, String> row(String... fieldsAndValues)
    {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2)
        {
            row.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return row;
    }

    private static List<Map<String, String>> rows(Map<String, String> row)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row);
        return rows;
    }
}
