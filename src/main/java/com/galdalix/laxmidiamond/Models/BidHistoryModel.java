/*
 * Holds the Gson-parsed reply for a bid history, whose JSON object carries a "Records" array of
 * bids. The outer object only wraps that list; each element becomes one Record. Every Record field
 * is filled by matching its SerializedName key in the JSON, and keys absent from the reply leave
 * the field null. There is no logic beyond storage, so any checking of values is left to whoever
 * reads the model.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidHistoryModel {

    /**
     * Stays null, not an empty list, when the reply has no "Records" key or gives it as JSON null,
     * so callers must null-check before iterating.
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
     * One bid row. Every field is a boxed type, so a missing key reads back as null rather than 0
     * or false, and calling intValue or doubleValue on it without a check throws
     * NullPointerException.
     */
    public class Record {

        /**
         * Gson reads this as an int: a JSON value of 12 or 12.0 gives 12, but 12.5, a non-numeric
         * string, or a number beyond the int range makes parsing fail.
         */
        @SerializedName("STONE_ID")
        @Expose
        private Integer stoneId;
        @SerializedName("STONE_NO")
        @Expose
        private String stoneNo;
        @SerializedName("LABORATORY")
        @Expose
        private String laboratory;
        /**
         * Gson accepts either a JSON number or a numeric string here; for example, "0.5" and 0.5
         * both give 0.5.
         */
        @SerializedName("WEIGHTINCARATS")
        @Expose
        private Double weightincarats;
        @SerializedName("SHAPE")
        @Expose
        private String shape;
        @SerializedName("COLOR")
        @Expose
        private String color;
        @SerializedName("CLARITY")
        @Expose
        private String clarity;
        @SerializedName("LABREPORTNO")
        @Expose
        private String labreportno;
        /**
         * Kept as the raw text from the reply; no date parsing happens here, so callers doing date
         * work must parse it themselves.
         */
        @SerializedName("BIDDATE")
        @Expose
        private String biddate;
        /**
         * Integer rather than Double, so a fractional JSON value under this key makes Gson fail
         * instead of rounding.
         */
        @SerializedName("LIVERAPARATE")
        @Expose
        private Integer liveraparate;
        @SerializedName("BIDDISCOUNT")
        @Expose
        private Double biddiscount;
        @SerializedName("BIDRATE")
        @Expose
        private Double bidrate;
        @SerializedName("BIDAMOUNT")
        @Expose
        private Double bidamount;
        /**
         * Filled from the same record as the bid data, so a caller can check it per row before
         * using the numeric fields.
         */
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String errormessage;
        public Integer getStoneId() {
            return stoneId;
        }

        public void setStoneId(Integer stoneId) {
            this.stoneId = stoneId;
        }

        public String getStoneNo() {
            return stoneNo;
        }

        public void setStoneNo(String stoneNo) {
            this.stoneNo = stoneNo;
        }

        public String getLaboratory() {
            return laboratory;
        }

        public void setLaboratory(String laboratory) {
            this.laboratory = laboratory;
        }

        public Double getWeightincarats() {
            return weightincarats;
        }

        public void setWeightincarats(Double weightincarats) {
            this.weightincarats = weightincarats;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getClarity() {
            return clarity;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
        }

        public String getLabreportno() {
            return labreportno;
        }

        public void setLabreportno(String labreportno) {
            this.labreportno = labreportno;
        }

        public String getBiddate() {
            return biddate;
        }

        public void setBiddate(String biddate) {
            this.biddate = biddate;
        }

        public Integer getLiveraparate() {
            return liveraparate;
        }

        public void setLiveraparate(Integer liveraparate) {
            this.liveraparate = liveraparate;
        }

        public Double getBiddiscount() {
            return biddiscount;
        }

        public void setBiddiscount(Double biddiscount) {
            this.biddiscount = biddiscount;
        }

        public Double getBidrate() {
            return bidrate;
        }

        public void setBidrate(Double bidrate) {
            this.bidrate = bidrate;
        }

        public Double getBidamount() {
            return bidamount;
        }

        public void setBidamount(Double bidamount) {
            this.bidamount = bidamount;
        }

        public String getErrormessage() {
            return errormessage;
        }

        public void setErrormessage(String errormessage) {
            this.errormessage = errormessage;
        }

    }

}
