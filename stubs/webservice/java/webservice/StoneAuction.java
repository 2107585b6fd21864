/* Part of the web-service replacement in stubs/webservice: the live auction of the trader's SOAP
 * service (data/auction.tsv and the auction columns of data/stones.tsv); bids are kept in memory. */
package webservice;

import static com.galdalix.laxmidiamond.Global.WebServiceTag.*;
import static webservice.StoneMethods.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class StoneAuction
{
    private static final long HOUR = 3600 * 1000L;

    private final StoneMethods stones;
    private final Map<String, String> auction = Data.read("auction").get(0);
    /** The bidding window, set from the clock when the server starts so that it is open now. */
    private final long opens;
    private final long closes;
    /** Bids: USER_ID, STONE_ID, BIDDISCOUNT, BIDRATE, BIDAMOUNT, BIDDATE, Notes. */
    private final List<Map<String, String>> bids = new ArrayList<>();

    StoneAuction(StoneMethods stones)
    {
        this.stones = stones;
        long now = System.currentTimeMillis();
        opens = now + (long) (number(auction.get("OPENSHOURS")) * HOUR);
        closes = now + (long) (number(auction.get("CLOSESHOURS")) * HOUR);
    }

    void register(Map<String, SoapMethod> methods)
    {
        methods.put(M_GetAuction, this::getAuction);
        methods.put(M_GetBidStone, this::getBidStone);
        methods.put(M_SaveBid, this::saveBid);
        methods.put(M_GetBidStoneHistory, this::getBidStoneHistory);
    }

    private List<Map<String, String>> getAuction(Map<String, String> p)
    {
        return rows(row(R_AUCTION_ID, auction.get(R_AUCTION_ID), R_ISSHOWBID, auction.get(R_ISSHOWBID),
                R_ISSHOWWINBID, auction.get(R_ISSHOWWINBID), R_BIDDINGSTARTDATE, date(opens),
                R_BIDDINGENDDATE, date(closes)));
    }

    /** The auction's stones (StoneNos "" all, or one): the best bid so far, at which the next bid
     * starts, and the user's own bids. */
    private List<Map<String, String>> getBidStone(Map<String, String> p)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        if (!auction.get(R_AUCTION_ID).equals(p.get(P_AuctionID)))
        {
            return rows;
        }
        String userId = p.get(P_UserID);
        for (Map<String, String> stone : stones.allStones())
        {
            if (empty(stone.get(R_AUCTIONDISCOUNT))
                    || !empty(p.get(P_StoneNos)) && !stone.get(R_STONE_NO).equalsIgnoreCase(p.get(P_StoneNos)))
            {
                continue;
            }
            double best = number(stone.get(R_AUCTIONDISCOUNT));
            double yours = Double.NEGATIVE_INFINITY;
            int count = 0;
            for (Map<String, String> bid : bids)
            {
                if (bid.get(R_STONE_ID).equals(stone.get(R_STONE_ID)))
                {
                    double discount = number(bid.get(R_BIDDISCOUNT));
                    best = Math.max(best, discount);
                    if (bid.get(R_USER_ID).equals(userId))
                    {
                        yours = Math.max(yours, discount);
                        count++;
                    }
                }
            }
            Map<String, String> row = stones.stoneRow(stone, userId);
            double rate = number(row.get(R_LIVERAPARATE)) * (1 + best / 100);
            row.put(R_AUCTIONDISCOUNT, money(best));
            row.put(R_AUCTIONRATE, money(rate));
            row.put(R_AUCTIONAMOUNT, money(rate * number(row.get(R_WEIGHTINCARATS))));
            row.put(R_WINDISCOUNT, money(best));
            row.put(R_YOURDISCOUNT, count == 0 ? "" : money(yours));
            row.put(R_BIDCOUNT, String.valueOf(count));
            row.put(R_TRANSACTIONBY, count == 0 ? "" : userId);
            rows.add(row);
        }
        return rows;
    }

    /** Takes a bid while the auction is open and the discount lies between the stone's
     * AUCTIONMAXDISCOUNT (lowest) and AUCTIONMINDISCOUNT (highest). */
    private List<Map<String, String>> saveBid(Map<String, String> p)
    {
        Map<String, String> stone = stones.stoneById(p.get(P_StoneID));
        long now = System.currentTimeMillis();
        String error = "";
        double discount = number(p.get(P_BidDiscount));
        if (!auction.get(R_AUCTION_ID).equals(p.get(P_AuctionID)) || now < opens || now > closes)
        {
            error = "The auction is not open";
        }
        else if (stone == null || empty(stone.get(R_AUCTIONDISCOUNT)))
        {
            error = "This stone is not in the auction";
        }
        else if (discount > number(stone.get(R_AUCTIONMINDISCOUNT)) || discount < number(stone.get(R_AUCTIONMAXDISCOUNT)))
        {
            error = "Bid discount must be between " + stone.get(R_AUCTIONMAXDISCOUNT) + " and "
                    + stone.get(R_AUCTIONMINDISCOUNT);
        }
        if (!error.isEmpty())
        {
            return rows(row(R_STATUS, "FAIL", R_ERRORMESSAGE, error));
        }
        bids.add(row(R_USER_ID, p.get(P_UserID), R_STONE_ID, stone.get(R_STONE_ID), R_BIDDISCOUNT, money(discount),
                R_BIDRATE, money(number(p.get(P_BidRate))), R_BIDAMOUNT, money(number(p.get(P_BidAmount))),
                R_BIDDATE, date(now), P_Notes, p.get(P_Notes)));
        return rows(row(R_STATUS, "SUCCESS", R_ERRORMESSAGE, ""));
    }

    /** The user's bids on one stone, newest first. */
    private List<Map<String, String>> getBidStoneHistory(Map<String, String> p)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        Map<String, String> stone = stones.stone(p.get(P_StoneNos));
        for (Map<String, String> bid : bids)
        {
            if (stone != null && auction.get(R_AUCTION_ID).equals(p.get(P_AuctionID))
                    && bid.get(R_STONE_ID).equals(stone.get(R_STONE_ID)) && bid.get(R_USER_ID).equals(p.get(P_UserID)))
            {
                rows.add(0, row(R_STONE_ID, stone.get(R_STONE_ID), R_STONE_NO, stone.get(R_STONE_NO),
                        R_LABORATORY, stone.get(R_LABORATORY), R_WEIGHTINCARATS, stone.get(R_WEIGHTINCARATS),
                        R_LABREPORTNO, stone.get(R_LABREPORTNO), R_BIDDATE, bid.get(R_BIDDATE),
                        R_LIVERAPARATE, stone.get(R_LIVERAPARATE), R_BIDDISCOUNT, bid.get(R_BIDDISCOUNT),
                        R_BIDRATE, bid.get(R_BIDRATE), R_BIDAMOUNT, bid.get(R_BIDAMOUNT), R_ERRORMESSAGE, ""));
            }
        }
        return rows.isEmpty() ? rows(row(R_ERRORMESSAGE, "No Record Found")) : rows;
    }

    private static String date(long millis)
    {
        return new SimpleDateFormat("dd/MMM/yyyy hh:mm:ss a", Locale.US).format(new Date(millis));
    }
}
