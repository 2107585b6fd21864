/* Part of the web-service replacement in stubs/webservice: the orders and offers of the trader's
 * SOAP service (buy now, purchase history, offers), kept in memory while the server runs. */
package webservice;

import static com.galdalix.laxmidiamond.Global.WebServiceTag.*;
import static webservice.StoneMethods.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class StoneTrade
{
    /** Purchase history and offer lists send this many rows a call. */
    private static final int PAGE_SIZE = 10;

    private static final String NO_RECORD = "No Record Found";

    private final StoneMethods stones;
    /** Order heads, and one line per stone with its price when ordered. */
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final List<Map<String, String>> orderLines = new ArrayList<>();
    /** Offer heads, and one line per stone with the price offered. */
    private final List<Map<String, String>> offers = new ArrayList<>();
    private final List<Map<String, String>> offerLines = new ArrayList<>();

    StoneTrade(StoneMethods stones)
    {
        this.stones = stones;
    }

    void register(Map<String, SoapMethod> methods)
    {
        methods.put(M_SaveSaleOrder, this::saveSaleOrder);
        methods.put(M_GetSaleOrder, this::getSaleOrder);
        methods.put(M_GetSaleOrderDetails, this::getSaleOrderDetails);
        methods.put(M_SaveOffer, this::saveOffer);
        methods.put(M_GetOffer, this::getOffer);
        methods.put(M_GetOfferDetails, this::getOfferDetails);
    }

    List<Map<String, String>> orders(String userId)
    {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> order : orders)
        {
            if (order.get(R_USER_ID).equals(userId))
            {
                mine.add(new LinkedHashMap<>(order));
            }
        }
        return mine;
    }

    /** The stone lines of the user's offers, oldest first, each with its offer's number and notes. */
    List<Map<String, String>> offerLines(String userId)
    {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> line : offerLines)
        {
            Map<String, String> offer = find(offers, R_OFFER_ID, line.get(R_OFFER_ID));
            if (offer.get(R_USER_ID).equals(userId))
            {
                Map<String, String> row = new LinkedHashMap<>(offer);
                row.putAll(line);
                mine.add(row);
            }
        }
        return mine;
    }

    /** Orders the stones at their blind price, the one BuyNowActivity totals; stones already sold stop the
     * order unless ExcludeSold is "1", which leaves them out. The ordered stones are sold. */
    private List<Map<String, String>> saveSaleOrder(Map<String, String> p)
    {
        List<Map<String, String>> chosen = stones.stones(p.get(P_StoneNoList));
        List<String> sold = new ArrayList<>();
        for (Map<String, String> stone : chosen)
        {
            if (stone.get(R_WEBSTATUS2).equals("S"))
            {
                sold.add(stone.get(R_STONE_NO));
            }
        }
        String soldStones = String.join(",", sold);
        if (!sold.isEmpty() && !"1".equals(p.get(P_ExcludeSold)))
        {
            return rows(row(R_STATUS, "SOLD", R_SOLDSTONES, soldStones,
                    R_ERRORMESSAGE, "These stones are already sold: " + soldStones));
        }
        chosen.removeIf(stone -> sold.contains(stone.get(R_STONE_NO)));
        if (chosen.isEmpty())
        {
            return rows(row(R_STATUS, "FAIL", R_SOLDSTONES, soldStones, R_ERRORMESSAGE, "No stone left to order"));
        }
        String orderId = String.valueOf(orders.size() + 1);
        double carats = 0;
        double amount = 0;
        for (Map<String, String> stone : chosen)
        {
            Map<String, String> row = stones.stoneRow(stone, p.get(P_UserID));
            orderLines.add(row(R_ORDER_ID, orderId, R_STONE_NO, stone.get(R_STONE_NO), R_DISCOUNT, row.get(R_BLINDDISCOUNT),
                    R_RATE, row.get(R_BLINDRATE), R_AMOUNT, row.get(R_BLINDAMOUNT)));
            carats += number(stone.get(R_WEIGHTINCARATS));
            amount += number(row.get(R_BLINDAMOUNT));
            stone.put(R_WEBSTATUS2, "S");
        }
        double volumeDiscount = number(p.get(P_VolumeDiscount));
        double shipping = shipping(amount);
        // The net amount is after the volume discount, as PurchaseDetailActivity works it out; shipping stands apart
        orders.add(row(R_ORDER_ID, orderId, R_ORDERNO, "SO-" + (1000 + Integer.parseInt(orderId)), R_ORDERDATE, today(),
                R_USER_ID, p.get(P_UserID), R_TOTALSTONE, String.valueOf(chosen.size()), R_TOTALCARAT, money(carats),
                R_TOTALAMOUNT, money(amount), R_NETAMOUNT, money(amount * (1 - volumeDiscount / 100)),
                R_ORDERSTATUS, "PENDING", R_VOLUMEDISCOUNT, money(volumeDiscount), R_OTHERADDLESS, "0.00",
                R_SHIPPINGCHARGE, money(shipping), P_Notes, p.get(P_Notes)));
        return rows(row(R_STATUS, "SUCCESS", R_SOLDSTONES, soldStones, R_ERRORMESSAGE, ""));
    }

    /** The shipping charge of the volume-discount band (discounts.tsv) the amount falls in. */
    private static double shipping(double amount)
    {
        for (Map<String, String> band : Data.read("discounts"))
        {
            if (number(band.get(R_FROMVALUE)) <= amount && amount < number(band.get(R_TOVALUE)))
            {
                return number(band.get(R_SHIPPINGCHARGE));
            }
        }
        return 0;
    }

    /** The user's orders, newest first, filtered by order number and date; PageNo is the first row wanted. */
    private List<Map<String, String>> getSaleOrder(Map<String, String> p) throws ParseException
    {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> order : orders)
        {
            if (order.get(R_USER_ID).equals(p.get(P_UserID))
                    && (list(p.get(P_OrderNoList)).isEmpty() || anyOf(p.get(P_OrderNoList), order.get(R_ORDERNO)))
                    && between(order.get(R_ORDERDATE), p.get(P_OrderFromDate), p.get(P_OrderToDate)))
            {
                found.add(0, order);
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> order : page(found, p.get(P_PageNo)))
        {
            Map<String, String> row = row(R_TOTALRECORD, String.valueOf(found.size()), R_ERRORMESSAGE, "");
            for (String field : new String[] {R_ORDER_ID, R_ORDERNO, R_ORDERDATE, R_TOTALSTONE, R_TOTALCARAT,
                    R_TOTALAMOUNT, R_NETAMOUNT, R_ORDERSTATUS})
            {
                row.put(field, order.get(field));
            }
            rows.add(row);
        }
        return rows.isEmpty() ? rows(row(R_TOTALRECORD, "0", R_ERRORMESSAGE, NO_RECORD)) : rows;
    }

    /** The stones of one of the user's orders at their ordered price, with the order's charges. */
    private List<Map<String, String>> getSaleOrderDetails(Map<String, String> p)
    {
        Map<String, String> order = find(orders, R_ORDER_ID, p.get(P_OrderID));
        if (order == null || !order.get(R_USER_ID).equals(p.get(P_UserID)))
        {
            return rows(row(R_ERRORMESSAGE, NO_RECORD));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> line : orderLines)
        {
            if (line.get(R_ORDER_ID).equals(order.get(R_ORDER_ID)))
            {
                Map<String, String> row = lineRow(line, p.get(P_UserID));
                for (String field : new String[] {R_ORDERSTATUS, R_VOLUMEDISCOUNT, R_OTHERADDLESS, R_SHIPPINGCHARGE})
                {
                    row.put(field, order.get(field));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** StoneNoList "STONE*discount*ratePerCarat,..."; the offer waits for the trader's answer. */
    private List<Map<String, String>> saveOffer(Map<String, String> p)
    {
        List<Map<String, String>> lines = new ArrayList<>();
        String offerId = String.valueOf(offers.size() + 1);
        for (String item : p.get(P_StoneNoList).split(","))
        {
            String[] parts = item.split("\\*");
            Map<String, String> stone = parts.length < 3 ? null : stones.stone(parts[0].trim());
            if (stone == null)
            {
                return rows(row(R_MESSAGE, "", R_ERRORMESSAGE, "No such stone " + parts[0]));
            }
            if (stone.get(R_WEBSTATUS2).equals("S"))
            {
                if ("1".equals(p.get(P_ExcludeSold)))
                {
                    continue;
                }
                return rows(row(R_MESSAGE, "", R_ERRORMESSAGE, "Stone " + stone.get(R_STONE_NO) + " is already sold"));
            }
            double rate = number(parts[2]);
            lines.add(row(R_OFFER_ID, offerId, R_OFFERDETAIL_ID, String.valueOf(offerLines.size() + lines.size() + 1),
                    R_STONE_NO, stone.get(R_STONE_NO), R_OFFERDISCOUNT, money(number(parts[1])), R_OFFERRATE, money(rate),
                    R_OFFERAMOUNT, money(rate * number(stone.get(R_WEIGHTINCARATS)))));
        }
        if (lines.isEmpty())
        {
            return rows(row(R_MESSAGE, "", R_ERRORMESSAGE, "No stone to offer"));
        }
        offerLines.addAll(lines);
        offers.add(row(R_OFFER_ID, offerId, R_OFFERNO, "OF-" + (1000 + Integer.parseInt(offerId)), R_OFFERDATE, today(),
                R_USER_ID, p.get(P_UserID), R_OFFERSTATUS, "PENDING", R_COUNTEROFFERNO, "0", P_Notes, p.get(P_Notes)));
        return rows(row(R_MESSAGE, "SUCCESS", R_ERRORMESSAGE, ""));
    }

    /** The user's offers, newest first, with their totals and averages; filtered by number, date, stones,
     * carats and amount; PageNo is the first row wanted. */
    private List<Map<String, String>> getOffer(Map<String, String> p) throws ParseException
    {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> offer : offers)
        {
            Map<String, String> row = row(R_TOTALRECORD, "", R_ERRORMESSAGE, "");
            for (String field : new String[] {R_OFFER_ID, R_OFFERNO, R_OFFERDATE, R_OFFERSTATUS, R_COUNTEROFFERNO})
            {
                row.put(field, offer.get(field));
            }
            int count = 0;
            double carats = 0;
            double rapValue = 0;
            double amount = 0;
            for (Map<String, String> line : offerLines)
            {
                if (line.get(R_OFFER_ID).equals(offer.get(R_OFFER_ID)))
                {
                    Map<String, String> stone = stones.stone(line.get(R_STONE_NO));
                    double weight = number(stone.get(R_WEIGHTINCARATS));
                    count++;
                    carats += weight;
                    rapValue += weight * number(stone.get(R_LIVERAPARATE));
                    amount += number(line.get(R_OFFERAMOUNT));
                }
            }
            row.put(R_TOTALSTONE, String.valueOf(count));
            row.put(R_TOTALCARAT, money(carats));
            row.put(R_AVGRAPARATE, money(rapValue / carats));
            row.put(R_OFFERAVGDISCOUNT, money(amount / rapValue * 100 - 100));
            row.put(R_OFFERAVGRATE, money(amount / carats));
            row.put(R_OFFERTOTALAMOUNT, money(amount));
            if (offer.get(R_USER_ID).equals(p.get(P_UserID))
                    && (list(p.get(P_OfferNoList)).isEmpty() || anyOf(p.get(P_OfferNoList), offer.get(R_OFFERNO)))
                    && between(offer.get(R_OFFERDATE), p.get(P_OfferFromDate), p.get(P_OfferToDate))
                    && inRange(count, p.get(P_FromTotalStone), p.get(P_ToTotalStone))
                    && inRange(carats, p.get(P_FromTotalCarat), p.get(P_ToTotalCarat))
                    && inRange(amount, p.get(P_FromTotalAmount), p.get(P_ToTotalAmount)))
            {
                found.add(0, row);
            }
        }
        List<Map<String, String>> rows = page(found, p.get(P_PageNo));
        for (Map<String, String> row : rows)
        {
            row.put(R_TOTALRECORD, String.valueOf(found.size()));
        }
        return rows.isEmpty() ? rows(row(R_TOTALRECORD, "0", R_ERRORMESSAGE, NO_RECORD)) : rows;
    }

    /** The stones of one of the user's offers with the price offered. Only the first offer (counter
     * offer 0) exists: the trader does not answer here. */
    private List<Map<String, String>> getOfferDetails(Map<String, String> p)
    {
        Map<String, String> offer = find(offers, R_OFFER_ID, p.get(P_OfferID));
        if (offer == null || !offer.get(R_USER_ID).equals(p.get(P_UserID)))
        {
            return rows(row(R_ERRORMESSAGE, NO_RECORD));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> line : offerLines)
        {
            if (line.get(R_OFFER_ID).equals(offer.get(R_OFFER_ID)))
            {
                rows.add(lineRow(line, p.get(P_UserID)));
            }
        }
        return rows;
    }

    /** The stone row of an order or offer line, with the line's own prices. */
    private Map<String, String> lineRow(Map<String, String> line, String userId)
    {
        Map<String, String> row = stones.stoneRow(stones.stone(line.get(R_STONE_NO)), userId);
        row.putAll(line);
        row.put(R_STONESTATUS, row.get(R_WEBSTATUS));
        row.put(R_LABREPORTNO1, row.get(R_LABREPORTNO));
        row.put(R_LOCATIONCOUNTRY, row.get(R_LOCATIONNAME));
        row.put(R_ERRORMESSAGE, "");
        return row;
    }

    /** PAGE_SIZE rows from row number first (counted from 1). */
    private static List<Map<String, String>> page(List<Map<String, String>> found, String first)
    {
        int from = Math.max(0, (empty(first) ? 1 : Integer.parseInt(first)) - 1);
        return from >= found.size() ? new ArrayList<Map<String, String>>()
                : new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
    }

    /** The day in dd/MMM/yyyy lies within from and to (either may be empty). */
    private static boolean between(String day, String from, String to) throws ParseException
    {
        SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yyyy", Locale.US);
        Date date = format.parse(day);
        return (empty(from) || !date.before(format.parse(from))) && (empty(to) || !date.after(format.parse(to)));
    }

    private static String today()
    {
        return new SimpleDateFormat("dd/MMM/yyyy", Locale.US).format(new Date());
    }
}
