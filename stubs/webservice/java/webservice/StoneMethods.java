/* Part of the web-service replacement in stubs/webservice: the stone side of the trader's SOAP
 * service (parameter lists, stone search, stone detail, cart and tracked stones, pairs, saved
 * searches, mail, export, price calculator, forthcoming stock), answered from data/*.tsv; what
 * users change is kept in memory. Orders and offers are in StoneTrade, the auction in StoneAuction. */
package webservice;

import static com.galdalix.laxmidiamond.Global.WebServiceTag.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StoneMethods
{
    /** The fields of a stone row, in the order GlobalClass.getResultPageDataObject reads them. */
    static final String[] STONE_FIELDS = {R_recordno, R_PAGENO, R_WEBSTATUS, R_WEBSTATUS2, R_STONE_ID, R_STONE_NO,
            R_LABORATORY, R_LABREPORTNO, R_OFFLINEPARTY_ID, R_SHAPE, R_SEEN, R_SHAPEURL, R_WEIGHTINCARATS, R_COLOR,
            R_CLARITY, R_CUT, R_POLISH, R_SYMMETRY, R_FLUORESCENCEINTENSITY, R_LIVERAPARATE, R_WEBSITEDISCOUNT,
            R_WEBSITERATE, R_WEBSITEAMOUNT, R_LDDISCOUNT, R_LDRATE, R_LDAMOUNT, R_BLINDDISCOUNT, R_BLINDRATE,
            R_BLINDAMOUNT, R_OFFERDISCOUNT, R_OFFERRATE, R_OFFERAMOUNT, R_MEASUREMENT, R_TOTALDEPTHPER,
            R_TABLEDIAMETERPER, R_LOCATIONNAME, R_HANDA, R_BLACKINCLUSION, R_TINGE, R_MILKY, R_LUSTER, R_EYECLEAN,
            R_CROWNHEIGHT, R_CROWNANGLE, R_PAVILLIONHEIGHT, R_RATIO, R_PAVILLIONANGLE, R_KEYTOSYMBOLS, R_IMAGEEXIST,
            R_CERTIFICATEEXIST, R_VIDEOEXIST, R_CERTIFICATEURL, R_VERIFYCERTIFICATE, R_VIDEOURL, R_IMAGEURL,
            R_LASERINSCRIPTION, R_ISFANCYCOLOR, R_SHADE, R_TABLEINCLUSION, R_SIDEINCLUSION, R_OPENINCLUSION,
            R_EXTRAFACET, R_NATURAL, R_INTERNALGRAINING, R_SURFACEGRAINING, R_GRAINING, R_AVAILIBILITY, R_CAVITY,
            R_STARLENGTH, R_LOWERHALVE, R_CULETSIZE, R_DIAMETERMIN, R_DIAMETERMAX, R_TOTALDEPTH, R_GIRDLE, R_COMMENT,
            R_LAXMICOMMENT, R_PARAMETERSIDE, R_PARAMETERTOP, R_IMAGEHEART, R_IMAGEARROW, R_ARROWFLAG, R_NOTIFICATION,
            R_NOTIFICATION_ID, R_NOTIFICATIONDATE, R_SUBJECT, R_ISREAD, R_REFERENCENO, R_BIDCOUNT, R_YOURDISCOUNT,
            R_WINDISCOUNT, R_AUCTIONDISCOUNT, R_AUCTIONRATE, R_AUCTIONAMOUNT, R_AUCTIONDISCOUNTGAP,
            R_AUCTIONMINDISCOUNT, R_AUCTIONMAXDISCOUNT, R_TRANSACTIONBY};

    /** List criteria: request parameter, then the stones.tsv column it matches (a comma list). */
    private static final String[] LISTS = {P_ShapeIDList, "SHAPE_ID", P_LabIDList, "LAB_ID", P_ColorIDList, "COLOR_ID",
            P_ClarityIDList, "CLARITY_ID", P_CutIDList, "CUT_ID", P_PolishIDList, "POLISH_ID",
            P_SymmetryIDList, "SYMMETRY_ID", P_IsFancyColor, R_ISFANCYCOLOR, P_FancyColorIDList, "FANCYCOLOR_ID",
            P_FCIntensityIDList, "FCINTENSITY_ID", P_FCOvertoneIDList, "FCOVERTONE_ID",
            P_FluorIntensityIDList, "FLUORINTENSITY_ID", P_FluorColorIDList, "FLUORCOLOR_ID",
            P_StoneNoList, R_STONE_NO, P_CertificateNoList, R_LABREPORTNO, P_CountryIDList, "LOCATIONCOUNTRY_ID",
            P_MfgCountryIDList, "MFGCOUNTRY_ID", P_GirdleIDList, "GIRDLE_ID", P_TingeIDList, "TINGE_ID",
            P_TableInclusionIDList, "TABLEINCLUSION_ID", P_SideInclusionIDList, "SIDEINCLUSION_ID",
            P_OpenInclusionIDList, "OPENINCLUSION_ID", P_ExtrafacetIDList, "EXTRAFACET_ID",
            P_NaturalIDList, "NATURAL_ID", P_IndentedNaturalIDList, "INDENTEDNATURAL_ID", P_MilkyIDList, "MILKY_ID",
            P_LusterIDList, "LUSTER_ID", P_HandAIDList, "HANDA_ID", P_CuletIDList, "CULET_ID",
            P_InternalGrainingIDList, "INTERNALGRAINING_ID", P_SurfaceGrainingIDList, "SURFACEGRAINING_ID",
            P_EyeCleanIDList, "EYECLEAN_ID", P_CavityIDList, "CAVITY_ID", P_TradeShowID, "TRADESHOW_ID",
            P_KTSOneIDList, "KTS_IDS", P_LabEligibleIDList, "LABELIGIBLE_IDS"};

    /** Range criteria: from parameter, to parameter, stone row field; prices are the user's (LD) prices. */
    private static final String[] RANGES = {P_PricePerCtsFrom, P_PricePerCtsTo, R_LDRATE, P_AmountFrom, P_AmountTo,
            R_LDAMOUNT, P_DiscountFrom, P_DiscountTo, R_LDDISCOUNT, P_DiameterFrom, "", R_DIAMETERMIN, "",
            P_DiameterTo, R_DIAMETERMAX, P_TotalDepthPerFrom, P_TotalDepthPerTo, R_TOTALDEPTHPER,
            P_TablePerFrom, P_TablePerTo, R_TABLEDIAMETERPER, P_CrownHeightFrom, P_CrownHeightTo, R_CROWNHEIGHT,
            P_CrownAngleFrom, P_CrownAngleTo, R_CROWNANGLE, P_PavilionHeightFrom, P_PavilionHeightTo,
            R_PAVILLIONHEIGHT, P_PavilionAngleFrom, P_PavilionAngleTo, R_PAVILLIONANGLE, P_RatioFrom, P_RatioTo,
            R_RATIO};

    /** WEBSTATUS2 code, WEBSTATUS text. */
    private static final String[] STATUS = {"A", "Available", "B", "Business In Progress", "M", "Memo",
            "S", "Sold", "L", "In Transit"};

    /** The columns of the Excel (CSV) export. */
    private static final String[] EXPORT = {R_STONE_NO, R_SHAPE, R_WEIGHTINCARATS, R_COLOR, R_CLARITY, R_CUT,
            R_POLISH, R_SYMMETRY, R_FLUORESCENCEINTENSITY, R_LABORATORY, R_LABREPORTNO, R_LIVERAPARATE,
            R_LDDISCOUNT, R_LDRATE, R_LDAMOUNT, R_MEASUREMENT, R_TOTALDEPTHPER, R_TABLEDIAMETERPER,
            R_LOCATIONNAME, R_WEBSTATUS};

    /** Search pages hold this many stones. */
    private static final int PAGE_SIZE = 50;

    private static final String NO_RECORD = "No Record Found";

    private final WebServiceServer server;
    private final List<Map<String, String>> stones = Data.read("stones");
    private final List<Map<String, String>> parameters = Data.read("parameters");
    private final List<Map<String, String>> sizeGroups = Data.read("sizegroups");
    private final List<Map<String, String>> tradeShows = Data.read("tradeshows");
    private final List<Map<String, String>> priceGrid = Data.read("pricegrid");
    private final Map<String, Set<String>> carts = new HashMap<>();
    private final Map<String, Set<String>> tracks = new HashMap<>();
    private final Map<String, Set<String>> seen = new HashMap<>();
    private final Map<String, Set<String>> notifyMe = new HashMap<>();
    private final List<Map<String, String>> savedSearches = new ArrayList<>();
    private final List<Map<String, String>> sentMails = new ArrayList<>();
    private final StoneTrade trade = new StoneTrade(this);
    private int savedSearchIds;
    private int exports;

    public StoneMethods(WebServiceServer server)
    {
        this.server = server;
    }

    public void register(Map<String, SoapMethod> methods)
    {
        methods.put(M_GetParameterValue, this::getParameterValue);
        methods.put(M_GetSizeGroup, p -> copy(sizeGroups));
        methods.put(M_GetTradeShow, p -> copy(tradeShows));
        methods.put(M_GetStoneSearch, this::getStoneSearch);
        methods.put(M_GetCart, p -> listed(carts, p));
        methods.put(M_GetTrack, p -> listed(tracks, p));
        methods.put(M_SaveCart, p -> change(carts, p, true));
        methods.put(M_DeleteCart, p -> change(carts, p, false));
        methods.put(M_SaveTrack, p -> change(tracks, p, true));
        methods.put(M_DeleteTrack, p -> change(tracks, p, false));
        methods.put(M_GetSingleStoneDetail, p -> detail(p, false));
        methods.put(M_ValidatePairStones, this::validatePairStones);
        methods.put(M_GetSavedSearch, this::getSavedSearch);
        methods.put(M_SaveSavedSearch, this::saveSavedSearch);
        methods.put(M_DeleteSavedSearch, this::deleteSavedSearch);
        methods.put(M_SendEmail, this::sendEmail);
        methods.put(M_GenerateExcel, this::generateExcel);
        methods.put(M_FetchPriceCalculator, this::fetchPriceCalculator);
        methods.put(M_GetForthComingStoneCount, p -> count(search(p, true)));
        methods.put(M_GetForthComingStoneSearch, p -> listRows(search(p, true), p.get(P_PageNo), p.get(P_UserID)));
        methods.put(M_GetForthComingStoneDetail, p -> detail(p, true));
        methods.put(M_SaveForthComingNotifyMe, this::saveForthComingNotifyMe);
        trade.register(methods);
        new StoneAuction(this).register(methods);
    }

    /** Mails sent with SendEmail: UserID, ToEmailID, EmailFormat, StoneNoList, Notes. */
    public List<Map<String, String>> sentMails()
    {
        synchronized (server)
        {
            return new ArrayList<>(sentMails);
        }
    }

    /** The stone numbers the user asked to be told about (SaveForthComingNotifyMe). */
    public List<String> notifyMe(String userId)
    {
        synchronized (server)
        {
            return new ArrayList<>(mine(notifyMe, userId));
        }
    }

    /** The stone numbers in the user's cart (SaveCart, DeleteCart). */
    public List<String> cart(String userId)
    {
        synchronized (server)
        {
            return new ArrayList<>(mine(carts, userId));
        }
    }

    /** The stone numbers the user tracks (SaveTrack, DeleteTrack). */
    public List<String> tracked(String userId)
    {
        synchronized (server)
        {
            return new ArrayList<>(mine(tracks, userId));
        }
    }

    /** The user's orders (SaveSaleOrder), oldest first. */
    public List<Map<String, String>> orders(String userId)
    {
        synchronized (server)
        {
            return trade.orders(userId);
        }
    }

    /** The stones the user offered for (SaveOffer), oldest first. */
    public List<Map<String, String>> offers(String userId)
    {
        synchronized (server)
        {
            return trade.offerLines(userId);
        }
    }

    /** Every parameter value; shapes and labs carry their icon. */
    private List<Map<String, String>> getParameterValue(Map<String, String> p)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> value : parameters)
        {
            String type = value.get(R_PARAMETERTYPE_ID);
            String icon = type.equals("40") ? "shape.png" : type.equals("25") || type.equals("79") ? "lab.png" : "";
            rows.add(row(R_PARAMETERTYPE_ID, type, R_PARAMETERTYPE, value.get(R_PARAMETERTYPE),
                    R_PARAMETERVALUE_ID, value.get(R_PARAMETERVALUE_ID), R_PARAMETERVALUE, value.get(R_PARAMETERVALUE),
                    R_IMAGEURL, file(icon), R_SEQUENCENO, value.get(R_SEQUENCENO)));
        }
        return rows;
    }

    /** IsCountOrData "1" counts the matching stones, "0" lists them a page at a time. */
    private List<Map<String, String>> getStoneSearch(Map<String, String> p)
    {
        List<Map<String, String>> found = search(p, "1".equals(p.get(P_ForthComingArrival)));
        if ("1".equals(p.get(P_IsCountOrData)))
        {
            return count(found);
        }
        return listRows(found, p.get(P_PageNo), p.get(P_UserID));
    }

    /** The stones meeting every criterion given; forthcoming stones only, or none of them. */
    private List<Map<String, String>> search(Map<String, String> p, boolean forthcoming)
    {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> stone : stones)
        {
            if ("1".equals(stone.get("FORTHCOMING")) == forthcoming && matches(stone, p))
            {
                found.add(stone);
            }
        }
        return found;
    }

    /** An empty criterion does not filter; criteria no stone carries (dates, deals, brokerage) are ignored. */
    private boolean matches(Map<String, String> stone, Map<String, String> p)
    {
        for (int i = 0; i < LISTS.length; i += 2)
        {
            if (!list(p.get(LISTS[i])).isEmpty() && !anyOf(p.get(LISTS[i]), stone.get(LISTS[i + 1])))
            {
                return false;
            }
        }
        // Key to symbols: KTSOne the stone must show, KTSTwo it must not.
        if (anyOf(p.get(P_KTSTwoIDList), stone.get("KTS_IDS")))
        {
            return false;
        }
        Map<String, String> row = stoneRow(stone, "");
        for (int i = 0; i < RANGES.length; i += 3)
        {
            if (!inRange(number(row.get(RANGES[i + 2])), p.get(RANGES[i]), p.get(RANGES[i + 1])))
            {
                return false;
            }
        }
        return carats(p.get(P_CaratList), number(stone.get(R_WEIGHTINCARATS))) && bgm(p.get(P_NoBGM), stone)
                && (!"1".equals(p.get(P_FreshStock)) || "1".equals(stone.get("FRESHSTOCK")));
    }

    /** CaratList: "from-to" or size-group names, comma separated; the stone fits any of them. */
    private boolean carats(String caratList, double weight)
    {
        if (empty(caratList))
        {
            return true;
        }
        for (String part : caratList.split(","))
        {
            Map<String, String> group = find(sizeGroups, R_SIZEGROUPNAME, part.trim());
            String[] range = group == null ? part.split("-") : new String[] {group.get(R_FROMSIZE), group.get(R_TOSIZE)};
            if (inRange(weight, range[0], range[range.length - 1]))
            {
                return true;
            }
        }
        return false;
    }

    /** NoBGM codes: 1 no brown, green or milky; 2 any of them; 3 brown; 4 green; 5 milky. */
    private static boolean bgm(String codes, Map<String, String> stone)
    {
        boolean brown = stone.get(R_TINGE).equals("BROWN");
        boolean green = stone.get(R_TINGE).equals("GREEN");
        boolean milky = !stone.get(R_MILKY).equals("NONE");
        boolean tinged = !stone.get(R_TINGE).equals("NONE") || milky;
        boolean[] fits = {!tinged, tinged, brown, green, milky};
        for (String code : list(codes))
        {
            if (fits[Integer.parseInt(code) - 1])
            {
                return true;
            }
        }
        return list(codes).isEmpty();
    }

    private static List<Map<String, String>> count(List<Map<String, String>> found)
    {
        return rows(row(R_STONES, String.valueOf(found.size()), R_ERRORMESSAGE, ""));
    }

    /** One page of stone rows, each with TOTALRECORD; PageNo counts pages from 1. */
    private List<Map<String, String>> listRows(List<Map<String, String>> found, String pageNo, String userId)
    {
        if (found.isEmpty())
        {
            return rows(row(R_TOTALRECORD, "0", R_ERRORMESSAGE, NO_RECORD));
        }
        int page = empty(pageNo) ? 1 : Integer.parseInt(pageNo);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++)
        {
            Map<String, String> row = row(R_TOTALRECORD, String.valueOf(found.size()), R_ERRORMESSAGE, "");
            row.putAll(stoneRow(found.get(i), userId));
            row.put(R_recordno, String.valueOf(i + 1));
            row.put(R_PAGENO, String.valueOf(page));
            rows.add(row);
        }
        return rows;
    }

    /** The stones in the user's cart or tracked list. */
    private List<Map<String, String>> listed(Map<String, Set<String>> lists, Map<String, String> p)
    {
        List<Map<String, String>> found = new ArrayList<>();
        for (String stoneNo : mine(lists, p.get(P_UserID)))
        {
            found.add(stone(stoneNo));
        }
        return listRows(found, "1", p.get(P_UserID));
    }

    /** Adds the stones of StoneNoList to the user's cart or tracked list, or takes them out. */
    private List<Map<String, String>> change(Map<String, Set<String>> lists, Map<String, String> p, boolean add)
    {
        List<Map<String, String>> chosen = stones(p.get(P_StoneNoList));
        if (chosen.isEmpty())
        {
            return rows(row(R_MESSAGE, "No such stone"));
        }
        Set<String> stoneNos = set(lists, p.get(P_UserID));
        for (Map<String, String> stone : chosen)
        {
            if (add)
            {
                stoneNos.add(stone.get(R_STONE_NO));
            }
            else
            {
                stoneNos.remove(stone.get(R_STONE_NO));
            }
        }
        return rows(row(R_MESSAGE, "SUCCESS"));
    }

    /** One stone with every image of it; opening it marks it SEEN for the user. */
    private List<Map<String, String>> detail(Map<String, String> p, boolean forthcoming)
    {
        Map<String, String> stone = stone(p.get(P_StoneNo));
        if (stone == null || forthcoming && !"1".equals(stone.get("FORTHCOMING")))
        {
            return rows(row(R_ERRORMESSAGE, NO_RECORD));
        }
        set(seen, p.get(P_UserID)).add(stone.get(R_STONE_NO));
        Map<String, String> row = stoneRow(stone, p.get(P_UserID));
        row.put(R_ERRORMESSAGE, "");
        return rows(row);
    }

    /** A stone sold as a pair may only be chosen with its pair. */
    private List<Map<String, String>> validatePairStones(Map<String, String> p)
    {
        List<String> chosen = new ArrayList<>();
        for (String stoneNo : list(p.get(P_StoneList)))
        {
            chosen.add(stoneNo.toUpperCase());
        }
        StringBuilder error = new StringBuilder();
        for (Map<String, String> stone : stones(p.get(P_StoneList)))
        {
            String pair = stone.get("PAIR_NO");
            if (!pair.isEmpty() && !chosen.contains(pair.toUpperCase()))
            {
                error.append("Stone ").append(stone.get(R_STONE_NO)).append(" is sold as a pair with ").append(pair)
                        .append(". Please select both stones. ");
            }
        }
        return rows(row(R_ERRORMESSAGE, error.toString().trim()));
    }

    private List<Map<String, String>> getSavedSearch(Map<String, String> p)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> search : savedSearches)
        {
            if (search.get(R_USER_ID).equals(p.get(P_UserID)))
            {
                rows.add(row(R_ERRORMESSAGE, "", R_SAVEDSEARCH_ID, search.get(R_SAVEDSEARCH_ID),
                        R_SEARCHNAME, search.get(R_SEARCHNAME), R_SEARCHSELECTION, search.get(R_SEARCHSELECTION)));
            }
        }
        return rows.isEmpty() ? rows(row(R_ERRORMESSAGE, NO_RECORD)) : rows;
    }

    /** SavedSearchID "0" saves a new search; another id renames and replaces that search of the user. */
    private List<Map<String, String>> saveSavedSearch(Map<String, String> p)
    {
        Map<String, String> search;
        if (empty(p.get(P_SavedSearchID)) || p.get(P_SavedSearchID).equals("0"))
        {
            search = row(R_USER_ID, p.get(P_UserID), R_SAVEDSEARCH_ID, String.valueOf(++savedSearchIds));
            savedSearches.add(search);
        }
        else
        {
            search = savedSearch(p);
            if (search == null)
            {
                return rows(row(R_MESSAGE, "", R_ERRORMESSAGE, "No such saved search"));
            }
        }
        search.put(R_SEARCHNAME, p.get(P_Searchname));
        search.put(R_SEARCHSELECTION, p.get(P_SearchSelection));
        return rows(row(R_MESSAGE, "SUCCESS", R_ERRORMESSAGE, ""));
    }

    private List<Map<String, String>> deleteSavedSearch(Map<String, String> p)
    {
        Map<String, String> search = savedSearch(p);
        if (search == null)
        {
            return rows(row(R_MESSAGE, "", R_ERRORMESSAGE, "No such saved search"));
        }
        savedSearches.remove(search);
        return rows(row(R_MESSAGE, "SUCCESS", R_ERRORMESSAGE, ""));
    }

    /** The user's saved search named by SavedSearchID, or null. */
    private Map<String, String> savedSearch(Map<String, String> p)
    {
        for (Map<String, String> search : savedSearches)
        {
            if (search.get(R_SAVEDSEARCH_ID).equals(p.get(P_SavedSearchID))
                    && search.get(R_USER_ID).equals(p.get(P_UserID)))
            {
                return search;
            }
        }
        return null;
    }

    /** Keeps the mail; there is no mail server here. */
    private List<Map<String, String>> sendEmail(Map<String, String> p)
    {
        sentMails.add(row(P_UserID, p.get(P_UserID), P_ToEmailID, p.get(P_ToEmailID), P_EmailFormat,
                p.get(P_EmailFormat), P_StoneNoList, p.get(P_StoneNoList), P_Notes, p.get(P_Notes)));
        return rows(row(R_MESSAGE, "SUCCESS", R_ERRORMESSAGE, ""));
    }

    /** Writes the chosen stones to a CSV file under export/ and sends its address. */
    private List<Map<String, String>> generateExcel(Map<String, String> p) throws IOException
    {
        List<Map<String, String>> chosen = stones(p.get(P_StoneNoList));
        if (chosen.isEmpty())
        {
            return rows(row(R_MESSAGE, "", R_ERRORMESSAGE, "No such stone"));
        }
        StringBuilder csv = new StringBuilder();
        csv.append(String.join(",", EXPORT)).append("\r\n");
        for (Map<String, String> stone : chosen)
        {
            Map<String, String> row = stoneRow(stone, p.get(P_UserID));
            List<String> cells = new ArrayList<>();
            for (String field : EXPORT)
            {
                cells.add('"' + row.get(field).replace("\"", "\"\"") + '"');
            }
            csv.append(String.join(",", cells)).append("\r\n");
        }
        String name = "stones-" + (++exports) + ".csv";
        Files.write(new File(server.exportDir(), name).toPath(), csv.toString().getBytes(StandardCharsets.UTF_8));
        return rows(row(R_MESSAGE, server.baseUrl() + "export/" + name, R_ERRORMESSAGE, ""));
    }

    /** The price-grid rate for shape, carat, colour and clarity, and how many stones of that kind sell
     * within 3% of Discount (the range the calculator's search then asks for). */
    private List<Map<String, String>> fetchPriceCalculator(Map<String, String> p)
    {
        Map<String, String> shape = find(parameters, R_PARAMETERVALUE_ID, p.get(P_ShapeID));
        String table = shape != null && shape.get(R_PARAMETERVALUE).equalsIgnoreCase("ROUND") ? "ROUND" : "PEAR";
        double from = number(p.get(P_FromCarat));
        String rate = "";
        for (Map<String, String> band : priceGrid)
        {
            if (band.get(R_SHAPE).equals(table) && band.get(R_COLOR).equalsIgnoreCase(p.get(P_Color_))
                    && inRange(from, band.get("FROMCARAT"), band.get("TOCARAT")))
            {
                String value = band.get(p.get(P_Clarity_).toUpperCase());
                rate = value == null ? "" : money(number(value));
            }
        }
        double discount = number(p.get(P_Discount));
        int count = 0;
        for (Map<String, String> stone : search(new HashMap<String, String>(), false))
        {
            if (stone.get("SHAPE_ID").equals(p.get(P_ShapeID)) && stone.get(R_COLOR).equalsIgnoreCase(p.get(P_Color_))
                    && stone.get(R_CLARITY).equalsIgnoreCase(p.get(P_Clarity_))
                    && inRange(number(stone.get(R_WEIGHTINCARATS)), p.get(P_FromCarat), p.get(P_ToCarat))
                    && Math.abs(number(stone.get(R_LDDISCOUNT)) - discount) <= 3)
            {
                count++;
            }
        }
        return rows(row(R_RAPAPORTRATE, rate, R_STONES, String.valueOf(count)));
    }

    private List<Map<String, String>> saveForthComingNotifyMe(Map<String, String> p)
    {
        for (Map<String, String> stone : stones(p.get(P_StoneNoList)))
        {
            set(notifyMe, p.get(P_UserID)).add(stone.get(R_STONE_NO));
        }
        return rows(row(R_MESSAGE, "SUCCESS"));
    }

    /** The stone as a stone row for the user: status, prices, file addresses and SEEN worked out now. */
    Map<String, String> stoneRow(Map<String, String> stone, String userId)
    {
        Map<String, String> values = new HashMap<>(stone);
        String status = stone.get(R_WEBSTATUS2);
        for (int i = 0; i < STATUS.length; i += 2)
        {
            if (STATUS[i].equals(status))
            {
                values.put(R_WEBSTATUS, STATUS[i + 1]);
            }
        }
        values.put(R_AVAILIBILITY, status.equals("A") ? "Available" : "Not Available");
        values.put(R_SEEN, mine(seen, userId).contains(stone.get(R_STONE_NO)) ? "SEEN" : "");
        values.put(R_SHAPEURL, file("shape.png"));
        price(values, R_WEBSITEDISCOUNT, R_WEBSITERATE, R_WEBSITEAMOUNT);
        price(values, R_LDDISCOUNT, R_LDRATE, R_LDAMOUNT);
        price(values, R_BLINDDISCOUNT, R_BLINDRATE, R_BLINDAMOUNT);
        price(values, R_OFFERDISCOUNT, R_OFFERRATE, R_OFFERAMOUNT);

        String stoneNo = stone.get(R_STONE_NO);
        String image = own(stone.get("IMAGE"), stoneNo);
        String certificate = own(stone.get("CERTIFICATE"), stoneNo);
        String video = own(stone.get("VIDEO"), stoneNo);
        values.put(R_IMAGEEXIST, String.valueOf(!image.isEmpty()));
        values.put(R_IMAGEURL, image);
        values.put(R_PARAMETERSIDE, image);
        values.put(R_PARAMETERTOP, image);
        boolean heartsAndArrows = stone.get(R_HANDA).equals("YES");
        values.put(R_IMAGEHEART, heartsAndArrows ? own("heart.png", stoneNo) : "");
        values.put(R_IMAGEARROW, heartsAndArrows ? own("arrow.png", stoneNo) : "");
        values.put(R_CERTIFICATEEXIST, String.valueOf(!certificate.isEmpty()));
        values.put(R_CERTIFICATEURL, certificate);
        values.put(R_VERIFYCERTIFICATE, certificate);
        values.put(R_VIDEOEXIST, String.valueOf(!video.isEmpty()));
        values.put(R_VIDEOURL, video);

        Map<String, String> row = new LinkedHashMap<>();
        for (String field : STONE_FIELDS)
        {
            row.put(field, values.containsKey(field) ? values.get(field) : "");
        }
        return row;
    }

    /** Rate per carat and amount at the stone's discount from the live Rapaport rate. */
    private static void price(Map<String, String> values, String discount, String rate, String amount)
    {
        double perCarat = number(values.get(R_LIVERAPARATE)) * (1 + number(values.get(discount)) / 100);
        values.put(rate, money(perCarat));
        values.put(amount, money(perCarat * number(values.get(R_WEIGHTINCARATS))));
    }

    /** The address of a placeholder file this server serves, or "" for no file. */
    private String file(String name)
    {
        return empty(name) ? "" : server.baseUrl() + "files/" + name;
    }

    /** The address of the stone's own copy of a placeholder file, files/KIND/STONE_NO.EXT, or "" for none. */
    private String own(String placeholder, String stoneNo)
    {
        return empty(placeholder) ? "" : file(placeholder.replaceFirst("\\.", "/" + stoneNo + "."));
    }

    /** The stone with this number (any case), or null. */
    Map<String, String> stone(String stoneNo)
    {
        return find(stones, R_STONE_NO, stoneNo);
    }

    Map<String, String> stoneById(String stoneId)
    {
        return find(stones, R_STONE_ID, stoneId);
    }

    /** The known stones among the listed numbers, in list order. */
    List<Map<String, String>> stones(String stoneNoList)
    {
        List<Map<String, String>> found = new ArrayList<>();
        for (String stoneNo : list(stoneNoList))
        {
            Map<String, String> stone = stone(stoneNo);
            if (stone != null && !found.contains(stone))
            {
                found.add(stone);
            }
        }
        return found;
    }

    List<Map<String, String>> allStones()
    {
        return stones;
    }

    /** The user's list, for reading. */
    private static Set<String> mine(Map<String, Set<String>> lists, String userId)
    {
        return lists.containsKey(userId) ? lists.get(userId) : new LinkedHashSet<String>();
    }

    /** The user's list, for changing. */
    private static Set<String> set(Map<String, Set<String>> lists, String userId)
    {
        Set<String> set = lists.get(userId);
        if (set == null)
        {
            set = new LinkedHashSet<>();
            lists.put(userId, set);
        }
        return set;
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> table)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : table)
        {
            rows.add(new LinkedHashMap<>(row));
        }
        return rows;
    }

    /** The items of a list separated by commas or spaces. */
    static List<String> list(String text)
    {
        List<String> items = new ArrayList<>();
        if (empty(text))
        {
            return items;
        }
        for (String item : text.split("[,\\s]+"))
        {
            if (!item.isEmpty())
            {
                items.add(item);
            }
        }
        return items;
    }

    /** True when the two lists share an item, ignoring case. */
    static boolean anyOf(String wanted, String values)
    {
        for (String value : list(values))
        {
            for (String item : list(wanted))
            {
                if (item.equalsIgnoreCase(value))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /** from <= value <= to; an empty end is open. */
    static boolean inRange(double value, String from, String to)
    {
        return (empty(from) || value >= number(from)) && (empty(to) || value <= number(to));
    }

    static boolean empty(String text)
    {
        return text == null || text.trim().isEmpty();
    }

    /** The number in text; "" is 0. */
    static double number(String text)
    {
        return empty(text) ? 0 : Double.parseDouble(text.trim());
    }

    static String money(double value)
    {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The first row whose field equals value, ignoring case; null when none does. */
    static Map<String, String> find(List<Map<String, String>> table, String field, String value)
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

    static Map<String, String> row(String... fieldsAndValues)
    {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2)
        {
            row.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return row;
    }

    static List<Map<String, String>> rows(Map<String, String> row)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row);
        return rows;
    }
}
