/*
 * Holds one page of an offer list parsed from JSON by Gson: the outer records list takes the
 * "Records" array, and each inner Record is one offer summary row. Paging data (record number,
 * page size, page number, total pages and total records) is stored on each row beside the offer's
 * id, number, date, status, stone and carat totals and average pricing, rather than on the outer
 * object. A caller therefore reads paging from a row, which needs a non-empty list. No values are
 * computed or validated here, and missing keys leave fields null.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferListModel {

    /**
     * The explicit null matches the default. It stays null if the reply lacks a Records key, so
     * check it before calling get(0) or iterating.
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
     * Non-static inner class: direct construction needs an enclosing OfferListModel instance, for
     * example list.new Record().
     */
    public class Record {

        /**
         * Paging fields are boxed Integer and null when absent. An expression such as pageno <
         * totalpages unboxes both values and throws NullPointerException if either key was
         * missing.
         */
        @SerializedName("RECORDNO")
        @Expose
        private Integer recordno;

        @SerializedName("PAGESIZE")
        @Expose
        private Integer pagesize;

        @SerializedName("TOTALPAGES")
        @Expose
        private Integer totalpages;

        @SerializedName("TOTALRECORD")
        @Expose
        private Integer totalrecord;

        @SerializedName("PAGENO")
        @Expose
        private Integer pageno;

        @SerializedName("OFFER_ID")
        @Expose
        private Integer offerId;

        @SerializedName("OFFERNO")
        @Expose
        private String offerno;

        @SerializedName("OFFERDATE")
        @Expose
        private String offerdate;

        @SerializedName("OFFERSTATUS")
        @Expose
        private String offerstatus;

        @SerializedName("COUNTEROFFERNO")
        @Expose
        private Integer counterofferno;

        @SerializedName("TOTALSTONE")
        @Expose
        private Integer totalstone;

        @SerializedName("TOTALCARAT")
        @Expose
        private Double totalcarat;

        /**
         * Declared as an Integer while the other averages are Double, so the JSON value must be a
         * whole number. Gson rejects a fractional one such as 4250.5, and the whole parse fails.
         */
        @SerializedName("AVGRAPARATE")
        @Expose
        private Integer avgraparate;

        @SerializedName("OFFERAVGDISCOUNT")
        @Expose
        private Double offeravgdiscount;

        @SerializedName("OFFERAVGRATE")
        @Expose
        private Double offeravgrate;

        /**
         * Totals and averages arrive precomputed from the reply; this class does not sum or
         * average them from per-stone data.
         */
        @SerializedName("OFFERTOTALAMOUNT")
        @Expose
        private Double offertotalamount;

        /**
         * Mapped from ERRORMESSAGE on each row; nothing here reacts to it, so callers must inspect
         * it themselves.
         */
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String errorMsg;

        public Integer getRecordno() {
            return recordno;
        }

        /**
         * Gson fills fields by reflection without calling these setters, so they only matter for
         * code that builds rows by hand.
         */
        public void setRecordno(Integer recordno) {
            this.recordno = recordno;
        }

        public Integer getPagesize() {
            return pagesize;
        }

        public void setPagesize(Integer pagesize) {
            this.pagesize = pagesize;
        }

        public Integer getTotalpages() {
            return totalpages;
        }

        public void setTotalpages(Integer totalpages) {
            this.totalpages = totalpages;
        }

        public Integer getTotalrecord() {
            return totalrecord;
        }

        public void setTotalrecord(Integer totalrecord) {
            this.totalrecord = totalrecord;
        }

        public Integer getPageno() {
            return pageno;
        }

        public void setPageno(Integer pageno) {
            this.pageno = pageno;
        }

        public Integer getOfferId() {
            return offerId;
        }

        public void setOfferId(Integer offerId) {
            this.offerId = offerId;
        }

        public String getOfferno() {
            return offerno;
        }

        public void setOfferno(String offerno) {
            this.offerno = offerno;
        }

        public String getOfferdate() {
            return offerdate;
        }

        public void setOfferdate(String offerdate) {
            this.offerdate = offerdate;
        }

        public String getOfferstatus() {
            return offerstatus;
        }

        public void setOfferstatus(String offerstatus) {
            this.offerstatus = offerstatus;
        }

        public Integer getCounterofferno() {
            return counterofferno;
        }

        public void setCounterofferno(Integer counterofferno) {
            this.counterofferno = counterofferno;
        }

        public Integer getTotalstone() {
            return totalstone;
        }

        public void setTotalstone(Integer totalstone) {
            this.totalstone = totalstone;
        }

        public Double getTotalcarat() {
            return totalcarat;
        }

        public void setTotalcarat(Double totalcarat) {
            this.totalcarat = totalcarat;
        }

        public Integer getAvgraparate() {
            return avgraparate;
        }

        public void setAvgraparate(Integer avgraparate) {
            this.avgraparate = avgraparate;
        }

        public Double getOfferavgdiscount() {
            return offeravgdiscount;
        }

        public void setOfferavgdiscount(Double offeravgdiscount) {
            this.offeravgdiscount = offeravgdiscount;
        }

        public Double getOfferavgrate() {
            return offeravgrate;
        }

        public void setOfferavgrate(Double offeravgrate) {
            this.offeravgrate = offeravgrate;
        }

        public Double getOffertotalamount() {
            return offertotalamount;
        }

        public void setOffertotalamount(Double offertotalamount) {
            this.offertotalamount = offertotalamount;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
