/*
 * Holds the Gson-parsed result of a stone search, with the rows under the JSON key "Records". Each
 * Record maps one row's keys to fields through SerializedName. Each row also repeats its own
 * position and the overall count (RECORDNO and TOTALRECORD), so paging information travels inside
 * the rows rather than on the outer object. An empty reply therefore offers no total, because
 * there is no row to carry it. Values are stored as received, with no conversion or validation.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForthComingStoneSearchModel {


    /**
     * Null, not empty, when "Records" is absent or JSON null; check it before taking get(0) to
     * read the total.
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
     * One search row. Unset keys leave their fields null because every field is a boxed type or a
     * String.
     */
    public class Record {

        /**
         * Strict int parsing applies: 3 or 3.0 is accepted, but 3.5 or text such as "abc" makes
         * Gson throw.
         */
        @SerializedName("RECORDNO")
        @Expose
        private Integer recordno;
        /**
         * Read from whichever row the caller picks; nothing here keeps the copies on different
         * rows equal.
         */
        @SerializedName("TOTALRECORD")
        @Expose
        private Integer totalrecord;
        @SerializedName("STONE_ID")
        @Expose
        private Integer stoneId;
        @SerializedName("STONE_NO")
        @Expose
        private String stoneNo;
        @SerializedName("CERTITYPE")
        @Expose
        private String certitype;
        @SerializedName("SHAPE")
        @Expose
        private String shape;
        @SerializedName("SHAPEURL")
        @Expose
        private String shapeurl;
        /**
         * Accepts a JSON number or numeric string; an empty string under this key makes Gson fail
         * rather than give null.
         */
        @SerializedName("WEIGHTINCARATS")
        @Expose
        private Double weightincarats;
        @SerializedName("COLOR")
        @Expose
        private String color;
        @SerializedName("CLARITY")
        @Expose
        private String clarity;
        @SerializedName("CUT")
        @Expose
        private String cut;
        @SerializedName("POLISH")
        @Expose
        private String polish;
        @SerializedName("SYMMETRY")
        @Expose
        private String symmetry;
        @SerializedName("FLUORESCENCEINTENSITY")
        @Expose
        private String fluorescenceintensity;
        /**
         * The Java name differs from the JSON key: the reply's "ERRORMESSAGE" lands here, so
         * renaming the field is safe but changing the annotation is not.
         */
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String errorMsg;
        public Integer getRecordno() {
            return recordno;
        }

        public void setRecordno(Integer recordno) {
            this.recordno = recordno;
        }

        public Integer getTotalrecord() {
            return totalrecord;
        }

        public void setTotalrecord(Integer totalrecord) {
            this.totalrecord = totalrecord;
        }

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

        public String getCertitype() {
            return certitype;
        }

        public void setCertitype(String certitype) {
            this.certitype = certitype;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getShapeurl() {
            return shapeurl;
        }

        public void setShapeurl(String shapeurl) {
            this.shapeurl = shapeurl;
        }

        public Double getWeightincarats() {
            return weightincarats;
        }

        public void setWeightincarats(Double weightincarats) {
            this.weightincarats = weightincarats;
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

        public String getCut() {
            return cut;
        }

        public void setCut(String cut) {
            this.cut = cut;
        }

        public String getPolish() {
            return polish;
        }

        public void setPolish(String polish) {
            this.polish = polish;
        }

        public String getSymmetry() {
            return symmetry;
        }

        public void setSymmetry(String symmetry) {
            this.symmetry = symmetry;
        }

        public String getFluorescenceintensity() {
            return fluorescenceintensity;
        }

        public void setFluorescenceintensity(String fluorescenceintensity) {
            this.fluorescenceintensity = fluorescenceintensity;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
    }
