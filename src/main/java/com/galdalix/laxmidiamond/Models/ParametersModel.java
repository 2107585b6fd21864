/*
 * Holds a Gson-mapped response whose JSON object carries a "Records" array. Each element becomes a
 * Record of parameter type and value ids, their display text, two image URL strings and a sequence
 * number. Gson fills the fields by reflection through the @SerializedName keys, and the getters
 * and setters only read or replace the stored references, with no checks.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParametersModel {

    /**
     * Starts as null and stays null when the JSON has no "Records" key or gives null for it, so
     * callers test for null before iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("Records")
    @Expose
    private List<ParametersModel.Record> records = null;

    public List<ParametersModel.Record> getRecords() {
        return records;
    }

    public void setRecords(List<ParametersModel.Record> records) {
        this.records = records;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing instance, as in model.new
     * Record().
     */
    public class Record {

        @SerializedName("PARAMETERTYPE_ID")
        @Expose
        private Integer parametertypeId;
        @SerializedName("PARAMETERTYPE")
        @Expose
        private String parametertype;
        @SerializedName("PARAMETERVALUE_ID")
        @Expose
        private Integer parametervalueId;
        @SerializedName("PARAMETERVALUE")
        @Expose
        private String parametervalue;
        @SerializedName("IMAGEURL")
        @Expose
        private String imageurl;
        @SerializedName("WEBIMAGEURL")
        @Expose
        private String webimageurl;
        /**
         * Boxed Integer: a missing or null SEQUENCENO leaves null here, and unboxing it into an
         * int, say for sorting, throws NullPointerException; the list itself keeps the JSON array
         * order.
         */
        @SerializedName("SEQUENCENO")
        @Expose
        private Integer sequenceno;

        public Integer getParametertypeId() {
            return parametertypeId;
        }

        public void setParametertypeId(Integer parametertypeId) {
            this.parametertypeId = parametertypeId;
        }

        public String getParametertype() {
            return parametertype;
        }

        public void setParametertype(String parametertype) {
            this.parametertype = parametertype;
        }

        public Integer getParametervalueId() {
            return parametervalueId;
        }

        public void setParametervalueId(Integer parametervalueId) {
            this.parametervalueId = parametervalueId;
        }

        public String getParametervalue() {
            return parametervalue;
        }

        public void setParametervalue(String parametervalue) {
            this.parametervalue = parametervalue;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getWebimageurl() {
            return webimageurl;
        }

        public void setWebimageurl(String webimageurl) {
            this.webimageurl = webimageurl;
        }

        public Integer getSequenceno() {
            return sequenceno;
        }

        public void setSequenceno(Integer sequenceno) {
            this.sequenceno = sequenceno;
        }

    }
}
