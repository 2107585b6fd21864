/*
 * Maps a volume-discount list response in which every Record field, ids and amounts included, is a
 * String. Gson fills the fields by their @SerializedName keys, and the accessors pass the text
 * through unchanged, so callers convert and validate values themselves. The wrapper's "Records"
 * list is null when the key is missing.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VolumeDiscModel {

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

        /**
         * Declared as String although the key names an id; Gson's String handling also accepts a
         * JSON number and stores its text, so 12 arrives as "12".
         */
        @SerializedName("DISCOUNT_ID")
        @Expose
        private String discountId;
        @SerializedName("DISCOUNTTYPE")
        @Expose
        private String discounttype;
        /**
         * FROMVALUE and TOVALUE arrive as text, so numeric comparison needs parsing first.
         * Double.parseDouble("5000") gives 5000.0, a null field throws NullPointerException and
         * non-numeric text throws NumberFormatException. Comparing the strings directly would rank
         * "900" above "5000".
         */
        @SerializedName("FROMVALUE")
        @Expose
        private String fromvalue;
        @SerializedName("TOVALUE")
        @Expose
        private String tovalue;
        /**
         * DISCOUNTPERWOB and DISCOUNTPERWB are separate keys that need the same parsing before
         * arithmetic; which one applies is not decided in this class.
         */
        @SerializedName("DISCOUNTPERWOB")
        @Expose
        private String discountperwob;
        @SerializedName("DISCOUNTPERWB")
        @Expose
        private String discountperwb;
        @SerializedName("SHIPPINGCHARGE")
        @Expose
        private String shippingcharge;
        /**
         * The Java field keeps the upper-case key as its name, so its accessors are
         * getELIGIBLEAMOUNT and setELIGIBLEAMOUNT; renaming it changes those call sites but not
         * the JSON mapping, which the annotation fixes.
         */
        @SerializedName("ELIGIBLEAMOUNT")
        @Expose
        private String ELIGIBLEAMOUNT;
        /**
         * Kept as raw text with no boolean conversion, so callers compare the received string
         * themselves.
         */
        @SerializedName("ISACTIVE")
        @Expose
        private String isactive;
        @SerializedName("ENTEREDBY")
        @Expose
        private String enteredby;
        /**
         * ENTEREDDATE and ENTEREDDATE1 are independent keys, each stored as the raw string
         * received, with no parsing.
         */
        @SerializedName("ENTEREDDATE")
        @Expose
        private String entereddate;
        @SerializedName("ENTEREDDATE1")
        @Expose
        private String entereddate1;
        @SerializedName("IPADDRESS")
        @Expose
        private String ipaddress;

        public String getDiscountId() {
            return discountId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }

        public String getDiscounttype() {
            return discounttype;
        }

        public void setDiscounttype(String discounttype) {
            this.discounttype = discounttype;
        }

        public String getFromvalue() {
            return fromvalue;
        }

        public void setFromvalue(String fromvalue) {
            this.fromvalue = fromvalue;
        }

        public String getTovalue() {
            return tovalue;
        }

        public void setTovalue(String tovalue) {
            this.tovalue = tovalue;
        }

        public String getDiscountperwob() {
            return discountperwob;
        }

        public void setDiscountperwob(String discountperwob) {
            this.discountperwob = discountperwob;
        }

        public String getDiscountperwb() {
            return discountperwb;
        }

        public void setDiscountperwb(String discountperwb) {
            this.discountperwb = discountperwb;
        }

        public String getShippingcharge() {
            return shippingcharge;
        }

        public void setShippingcharge(String shippingcharge) {
            this.shippingcharge = shippingcharge;
        }

        public String getELIGIBLEAMOUNT() {
            return ELIGIBLEAMOUNT;
        }

        public void setELIGIBLEAMOUNT(String ELIGIBLEAMOUNT) {
            this.ELIGIBLEAMOUNT = ELIGIBLEAMOUNT;
        }

        public String getIsactive() {
            return isactive;
        }

        public void setIsactive(String isactive) {
            this.isactive = isactive;
        }

        public String getEnteredby() {
            return enteredby;
        }

        public void setEnteredby(String enteredby) {
            this.enteredby = enteredby;
        }

        public String getEntereddate() {
            return entereddate;
        }

        public void setEntereddate(String entereddate) {
            this.entereddate = entereddate;
        }

        public String getEntereddate1() {
            return entereddate1;
        }

        public void setEntereddate1(String entereddate1) {
            this.entereddate1 = entereddate1;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }
    }
}
