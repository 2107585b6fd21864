/*
 * Maps a size-group list response. Each Record names a group and gives a from and to size as
 * Double, plus a sequence number and an error message. Gson fills the fields by their
 * @SerializedName keys, and the accessors pass values through unchanged.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SizeGroupModel {

    /**
     * Null if the JSON lacks "Records"; otherwise Gson keeps the array order, so the list is not
     * sorted by SEQUENCENO here.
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

    public class Record {

        @SerializedName("SIZEGROUP_ID")
        @Expose
        private Integer sizegroupId;
        @SerializedName("SIZEGROUPNAME")
        @Expose
        private String sizegroupname;
        /**
         * The bounds are stored as received. Nothing here checks that FROMSIZE does not exceed
         * TOSIZE or says whether either end is inclusive, so a lookup of 0.30 against a 0.30 to
         * 0.39 group must choose its own comparison.
         */
        @SerializedName("FROMSIZE")
        @Expose
        private Double fromsize;
        @SerializedName("TOSIZE")
        @Expose
        private Double tosize;
        @SerializedName("SEQUENCENO")
        @Expose
        private Integer sequenceno;
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String errormessage;

        public Integer getSizegroupId() {
            return sizegroupId;
        }

        public void setSizegroupId(Integer sizegroupId) {
            this.sizegroupId = sizegroupId;
        }

        public String getSizegroupname() {
            return sizegroupname;
        }

        public void setSizegroupname(String sizegroupname) {
            this.sizegroupname = sizegroupname;
        }

        public Double getFromsize() {
            return fromsize;
        }

        public void setFromsize(Double fromsize) {
            this.fromsize = fromsize;
        }

        public Double getTosize() {
            return tosize;
        }

        public void setTosize(Double tosize) {
            this.tosize = tosize;
        }

        public Integer getSequenceno() {
            return sequenceno;
        }

        public void setSequenceno(Integer sequenceno) {
            this.sequenceno = sequenceno;
        }

        public String getErrormessage() {
            return errormessage;
        }

        public void setErrormessage(String errormessage) {
            this.errormessage = errormessage;
        }
    }
}
