/*
 * Holds the Gson-parsed list of auctions under the JSON key "Records", one Record per auction.
 * Each Record keeps the auction's identifiers, its stock and bidding windows as raw strings, three
 * discount gaps as Doubles and four flags as Booleans. Gson fills fields by their SerializedName
 * keys. Missing keys stay null. Nothing here compares dates or combines flags, so any decision
 * about whether an auction is open rests with the code that reads these values.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAuctionModel {
    /**
     * Null when the reply lacks "Records", so callers need a null check as well as an empty check.
     */
    @SerializedName("Records")
    @Expose
    private List<Record> records = null;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * One auction. Every field is boxed or a String, so a key absent from the JSON reads back as
     * null rather than 0 or false.
     */
    public class Record {

        /**
         * Must fit an int: 7 or 7.0 parses, 7.5 or a value past the int range makes Gson throw.
         */
        @SerializedName("AUCTION_ID")
        @Expose
        private Integer auctionId;
        @SerializedName("AUCTIONNAME")
        @Expose
        private String auctionname;
        /**
         * A plain number with no mapping to named states in this class; its meaning lives with the
         * code that reads it.
         */
        @SerializedName("STATUS")
        @Expose
        private Integer status;
        /**
         * The four window fields keep the reply's text unchanged; any ordering or comparison needs
         * parsing elsewhere.
         */
        @SerializedName("STOCKSTARTDATE")
        @Expose
        private String stockstartdate;
        @SerializedName("STOCKENDDATE")
        @Expose
        private String stockenddate;
        @SerializedName("BIDDINGSTARTDATE")
        @Expose
        private String biddingstartdate;
        @SerializedName("BIDDINGENDDATE")
        @Expose
        private String biddingenddate;
        /**
         * The three gap fields accept JSON numbers or numeric strings, for example 0.25 or "0.25".
         */
        @SerializedName("DISCOUNTROUNDGAP")
        @Expose
        private Double discountroundgap;
        @SerializedName("DISCOUNTFSGAP")
        @Expose
        private Double discountfsgap;
        @SerializedName("DISCOUNTFCGAP")
        @Expose
        private Double discountfcgap;
        /**
         * With Gson's default Boolean handling, JSON true or false map directly, a string goes
         * through Boolean.parseBoolean (so "true" gives true and "1" gives false), and a bare
         * number such as 1 fails to parse.
         */
        @SerializedName("ISSHOWBID")
        @Expose
        private Boolean isshowbid;
        @SerializedName("ISSHOWWINBID")
        @Expose
        private Boolean isshowwinbid;
        @SerializedName("ISACTIVE")
        @Expose
        private Boolean isactive;
        @SerializedName("ISRESULTDECLARED")
        @Expose
        private Boolean isresultdeclared;
        /**
         * Free text kept as sent.
         */
        @SerializedName("NOTES")
        @Expose
        private String notes;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getAuctionId() {
            return auctionId;
        }

        public void setAuctionId(Integer auctionId) {
            this.auctionId = auctionId;
        }

        public String getAuctionname() {
            return auctionname;
        }

        public void setAuctionname(String auctionname) {
            this.auctionname = auctionname;
        }

        public String getStockstartdate() {
            return stockstartdate;
        }

        public void setStockstartdate(String stockstartdate) {
            this.stockstartdate = stockstartdate;
        }

        public String getStockenddate() {
            return stockenddate;
        }

        public void setStockenddate(String stockenddate) {
            this.stockenddate = stockenddate;
        }

        public String getBiddingstartdate() {
            return biddingstartdate;
        }

        public void setBiddingstartdate(String biddingstartdate) {
            this.biddingstartdate = biddingstartdate;
        }

        public String getBiddingenddate() {
            return biddingenddate;
        }

        public void setBiddingenddate(String biddingenddate) {
            this.biddingenddate = biddingenddate;
        }

        public Double getDiscountroundgap() {
            return discountroundgap;
        }

        public void setDiscountroundgap(Double discountroundgap) {
            this.discountroundgap = discountroundgap;
        }

        public Double getDiscountfsgap() {
            return discountfsgap;
        }

        public void setDiscountfsgap(Double discountfsgap) {
            this.discountfsgap = discountfsgap;
        }

        public Double getDiscountfcgap() {
            return discountfcgap;
        }

        public void setDiscountfcgap(Double discountfcgap) {
            this.discountfcgap = discountfcgap;
        }

        public Boolean getIsshowbid() {
            return isshowbid;
        }

        public void setIsshowbid(Boolean isshowbid) {
            this.isshowbid = isshowbid;
        }

        public Boolean getIsshowwinbid() {
            return isshowwinbid;
        }

        public void setIsshowwinbid(Boolean isshowwinbid) {
            this.isshowwinbid = isshowwinbid;
        }

        public Boolean getIsactive() {
            return isactive;
        }

        public void setIsactive(Boolean isactive) {
            this.isactive = isactive;
        }

        public Boolean getIsresultdeclared() {
            return isresultdeclared;
        }

        public void setIsresultdeclared(Boolean isresultdeclared) {
            this.isresultdeclared = isresultdeclared;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }


}
