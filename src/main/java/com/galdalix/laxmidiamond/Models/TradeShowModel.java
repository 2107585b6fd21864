/*
 * Maps a trade-show list response: Gson turns the "Records" array into Record objects. Each
 * carries a show id, code, title, web start and end date text, and an error message, and the
 * accessors expose these values without conversion.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TradeShowModel {

    /**
     * Null when "Records" is absent from the JSON, and an empty list when it is an empty array.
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
     * Non-static inner class, so direct construction needs an enclosing instance, as in shows.new
     * Record().
     */
    public class Record {

        @SerializedName("TRADESHOW_ID")
        @Expose
        private Integer tradeshowId;
        @SerializedName("TRADESHOWCODE")
        @Expose
        private String tradeshowcode;
        @SerializedName("TITLE")
        @Expose
        private String title;
        /**
         * Both web dates stay raw strings; nothing here parses them or compares start with end, so
         * the caller picks the date format and any range check.
         */
        @SerializedName("WEBSTARTDATE")
        @Expose
        private String webstartdate;
        @SerializedName("WEBENDDATE")
        @Expose
        private String webenddate;
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String errormessage;

        public Integer getTradeshowId() {
            return tradeshowId;
        }

        public void setTradeshowId(Integer tradeshowId) {
            this.tradeshowId = tradeshowId;
        }

        public String getTradeshowcode() {
            return tradeshowcode;
        }

        public void setTradeshowcode(String tradeshowcode) {
            this.tradeshowcode = tradeshowcode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWebstartdate() {
            return webstartdate;
        }

        public void setWebstartdate(String webstartdate) {
            this.webstartdate = webstartdate;
        }

        public String getWebenddate() {
            return webenddate;
        }

        public void setWebenddate(String webenddate) {
            this.webenddate = webenddate;
        }

        public String getErrormessage() {
            return errormessage;
        }

        public void setErrormessage(String errormessage) {
            this.errormessage = errormessage;
        }
    }
}
