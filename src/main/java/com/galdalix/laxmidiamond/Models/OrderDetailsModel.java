/*
 * Holds the parsed JSON reply for an order's stone lines. Gson fills the outer records list from
 * the "Records" array and creates one inner Record per element, binding each field by its
 * @SerializedName key. Each Record pairs order identifiers and status with the stone's lab,
 * grading and measurement text, one discount/rate/amount price group, extra charge and volume
 * fields, and media flags with URLs. Every field is boxed or a String, so absent keys become null,
 * and no getter computes, defaults or validates anything.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the Records key is mapped; Gson skips any other top-level keys in the reply.
 */
public class OrderDetailsModel {
    /**
     * Null until parsed or set. A reply without Records leaves it null, while an empty array
     * yields an empty list.
     */
    @SerializedName("Records")
    @Expose
    private List<Record> records = null;

    /**
     * Hands out the stored list itself, so edits made through it change this model.
     */
    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * Non-static inner class: building one in code needs an enclosing instance, for example
     * details.new Record().
     */
    public class Record {

        @SerializedName("STONE_ID")
        @Expose
        private Integer stoneId;

        /**
         * Order number and date are plain strings. No parsing or format check happens here, so
         * display code must cope with whatever text the server sends.
         */
        @SerializedName("ORDERNO")
        @Expose
        private String orderno;

        @SerializedName("ORDERDATE")
        @Expose
        private String orderdate;

        @SerializedName("STONE_NO")
        @Expose
        private String stoneNo;

        @SerializedName("LABORATORY")
        @Expose
        private String laboratory;

        @SerializedName("LABREPORTNO")
        @Expose
        private String labreportno;

        @SerializedName("LASERINSCRIPTION")
        @Expose
        private String laserinscription;

        @SerializedName("SHAPE")
        @Expose
        private String shape;

        /**
         * Carat weight is kept as a Double with its fraction; binary floating point may not print
         * it exactly as sent after arithmetic.
         */
        @SerializedName("WEIGHTINCARATS")
        @Expose
        private Double weightincarats;

        @SerializedName("COLOR")
        @Expose
        private String color;

        @SerializedName("ISFANCYCOLOR")
        @Expose
        private Boolean isfancycolor;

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
         * Declared as an Integer here while OfferDetailsModel maps the same key to a Double. A
         * fractional JSON value such as 1250.5 therefore makes Gson fail the whole parse of this
         * model.
         */
        @SerializedName("LIVERAPARATE")
        @Expose
        private Integer liveraparate;

        /**
         * Discount, rate and amount are independent Doubles stored as sent. Nothing here checks
         * that amount matches rate times carat weight, and unboxing a null one throws
         * NullPointerException.
         */
        @SerializedName("DISCOUNT")
        @Expose
        private Double discount;

        @SerializedName("RATE")
        @Expose
        private Double rate;

        @SerializedName("AMOUNT")
        @Expose
        private Double amount;

        /**
         * STONESTATUS, STONESTATUS2 and ORDERSTATUS are three separate keys held in separate
         * fields; no code here relates them.
         */
        @SerializedName("STONESTATUS")
        @Expose
        private String stonestatus;

        @SerializedName("STONESTATUS2")
        @Expose
        private String stonestatus2;

        /**
         * Measurement is a single text value, not separate numbers; any dimensions would have to
         * be parsed out of this string.
         */
        @SerializedName("MEASUREMENT")
        @Expose
        private String measurement;

        @SerializedName("ORDERSTATUS")
        @Expose
        private String orderstatus;

        @SerializedName("LOCATIONCOUNTRY")
        @Expose
        private String locationcountry;

        /**
         * Boxed Boolean flags are null when the key is absent.
         * Boolean.TRUE.equals(getImageexist()) treats both null and false as false, and the flags
         * are not tied to the matching URL fields.
         */
        @SerializedName("IMAGEEXIST")
        @Expose
        private Boolean imageexist;

        @SerializedName("CERTIFICATEEXIST")
        @Expose
        private Boolean certificateexist;

        @SerializedName("VIDEOEXIST")
        @Expose
        private Boolean videoexist;

        @SerializedName("SHAPEURL")
        @Expose
        private String shapeurl;

        /**
         * URLs are stored as strings without validation; check for null before building a request
         * from them.
         */
        @SerializedName("CERTIFICATEURL")
        @Expose
        private String certificateurl;

        @SerializedName("VERIFYCERTIFICATE")
        @Expose
        private String verifycertificate;

        @SerializedName("VIDEOURL")
        @Expose
        private String videourl;

        @SerializedName("IMAGEURL")
        @Expose
        private String imageurl;

        /**
         * Extra charge and volume values are stored per Record as sent. This class applies none of
         * them to amount, so any final total must be computed by the caller.
         */
        @SerializedName("OTHERADDLESS")
        @Expose
        private Double otheraddless;

        @SerializedName("SHIPPINGCHARGE")
        @Expose
        private Double shippingcharge;

        @SerializedName("VOLUMEDISCOUNT")
        @Expose
        private Double volumediscount;

        @SerializedName("VOLUMEAMOUNT")
        @Expose
        private Double volumeamount;

        /**
         * Mapped from ERRORMESSAGE. Nothing here sets or checks it, so callers must read it
         * themselves to detect an error reported in the reply.
         */
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String errorMsg;

        public Integer getStoneId() {
            return stoneId;
        }

        /**
         * Gson writes fields directly by reflection and never calls these setters, so logic added
         * to a setter would not run on parsed data.
         */
        public void setStoneId(Integer stoneId) {
            this.stoneId = stoneId;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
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

        public String getLabreportno() {
            return labreportno;
        }

        public void setLabreportno(String labreportno) {
            this.labreportno = labreportno;
        }

        public String getLaserinscription() {
            return laserinscription;
        }

        public void setLaserinscription(String laserinscription) {
            this.laserinscription = laserinscription;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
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

        public Boolean getIsfancycolor() {
            return isfancycolor;
        }

        public void setIsfancycolor(Boolean isfancycolor) {
            this.isfancycolor = isfancycolor;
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

        /**
         * Returns an Integer, so assigning it to an int unboxes it and throws NullPointerException
         * when LIVERAPARATE was missing.
         */
        public Integer getLiveraparate() {
            return liveraparate;
        }

        public void setLiveraparate(Integer liveraparate) {
            this.liveraparate = liveraparate;
        }

        public Double getDiscount() {
            return discount;
        }

        public void setDiscount(Double discount) {
            this.discount = discount;
        }

        public Double getRate() {
            return rate;
        }

        public void setRate(Double rate) {
            this.rate = rate;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getStonestatus() {
            return stonestatus;
        }

        public void setStonestatus(String stonestatus) {
            this.stonestatus = stonestatus;
        }

        public String getStonestatus2() {
            return stonestatus2;
        }

        public void setStonestatus2(String stonestatus2) {
            this.stonestatus2 = stonestatus2;
        }

        public String getMeasurement() {
            return measurement;
        }

        public void setMeasurement(String measurement) {
            this.measurement = measurement;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getLocationcountry() {
            return locationcountry;
        }

        public void setLocationcountry(String locationcountry) {
            this.locationcountry = locationcountry;
        }

        public Boolean getImageexist() {
            return imageexist;
        }

        public void setImageexist(Boolean imageexist) {
            this.imageexist = imageexist;
        }

        public Boolean getCertificateexist() {
            return certificateexist;
        }

        public void setCertificateexist(Boolean certificateexist) {
            this.certificateexist = certificateexist;
        }

        public Boolean getVideoexist() {
            return videoexist;
        }

        public void setVideoexist(Boolean videoexist) {
            this.videoexist = videoexist;
        }

        public String getShapeurl() {
            return shapeurl;
        }

        public void setShapeurl(String shapeurl) {
            this.shapeurl = shapeurl;
        }

        public String getCertificateurl() {
            return certificateurl;
        }

        public void setCertificateurl(String certificateurl) {
            this.certificateurl = certificateurl;
        }

        public String getVerifycertificate() {
            return verifycertificate;
        }

        public void setVerifycertificate(String verifycertificate) {
            this.verifycertificate = verifycertificate;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public Double getOtheraddless() {
            return otheraddless;
        }

        public void setOtheraddless(Double otheraddless) {
            this.otheraddless = otheraddless;
        }

        public Double getShippingcharge() {
            return shippingcharge;
        }

        public void setShippingcharge(Double shippingcharge) {
            this.shippingcharge = shippingcharge;
        }

        public Double getVolumediscount() {
            return volumediscount;
        }

        public void setVolumediscount(Double volumediscount) {
            this.volumediscount = volumediscount;
        }

        public Double getVolumeamount() {
            return volumeamount;
        }

        public void setVolumeamount(Double volumeamount) {
            this.volumeamount = volumeamount;
        }

        /**
         * Returns the ERRORMESSAGE value exactly as parsed, which is null when the reply omitted
         * it.
         */
        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
