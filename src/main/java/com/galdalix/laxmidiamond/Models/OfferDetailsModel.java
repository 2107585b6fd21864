/*
 * Holds the parsed JSON reply for one offer's stone lines. Gson fills the outer records list from
 * the "Records" array and builds one inner Record per array element, copying each upper-case JSON
 * key named in @SerializedName into the matching field. Nothing here computes or checks values:
 * every getter returns what the parser or a setter last stored, and a key missing from the reply
 * leaves its field null. Each Record carries the offer identifiers, the stone's lab and grading
 * text, three parallel discount/rate/amount price groups, media flags with their URLs, and an
 * error message read through getErrorMsg.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer wrapper for the top-level JSON object; only its Records array is mapped, so Gson ignores
 * any other top-level keys in the reply.
 */
public class OfferDetailsModel {
    @SerializedName("Records")
    @Expose
    private List<Record> records;

    /**
     * Returns the list object held in the field rather than a copy, so a change made through it is
     * seen by every later caller.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * Replaces the list reference; passing null is accepted and makes later getRecords calls
     * return null.
     */
    public void setRecords(List<Record> records) {
        this.records = records;
    }


    /**
     * Non-static inner class: code that builds a Record directly needs an enclosing instance, as
     * in model.new Record(), while Gson creates them itself during deserialisation.
     */
    public class Record {

        /**
         * Ids are boxed Integer, so an absent or JSON-null key gives null, and unboxing it, as in
         * int id = r.getOfferId(), throws NullPointerException. A fractional JSON number such as
         * 12.5 makes Gson fail the whole parse.
         */
        @SerializedName("OFFERDETAIL_ID")
        @Expose
        private Integer offerdetailId;

        @SerializedName("OFFER_ID")
        @Expose
        private Integer offerId;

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
         * LABREPORTNO and LABREPORTNO1 are separate JSON keys held in separate fields; nothing
         * here copies one into the other.
         */
        @SerializedName("LABREPORTNO")
        @Expose
        private String labreportno;
        @SerializedName("SHAPE")
        @Expose
        private String shape;

        @SerializedName("SHAPEURL")
        @Expose
        private String shapeurl;

        /**
         * Carat weight is a Double, so a value such as 1.01 keeps its fraction, but binary
         * floating point may not print it exactly as sent after arithmetic.
         */
        @SerializedName("WEIGHTINCARATS")
        @Expose
        private Double weightincarats;

        /**
         * Declared as a Double here, so a fractional JSON value is accepted; OrderDetailsModel
         * maps the same key into an Integer.
         */
        @SerializedName("LIVERAPARATE")
        @Expose
        private Double liveraparate;

        @SerializedName("OFFERNO")
        @Expose
        private String offerno;

        /**
         * The date stays as the raw JSON string; this class does no parsing or format check, so
         * any formatting is left to the code that shows it.
         */
        @SerializedName("OFFERDATE")
        @Expose
        private String offerdate;

        @SerializedName("OFFERSTATUS")
        @Expose
        private String offerstatus;

        /**
         * Three parallel price groups begin here, each a discount, rate and amount triple under
         * the WEBSITE, LD and OFFER key prefixes. They are independent fields, and nothing here
         * derives one from another or keeps them consistent.
         */
        @SerializedName("WEBSITEDISCOUNT")
        @Expose
        private Double websitediscount;

        @SerializedName("WEBSITERATE")
        @Expose
        private Double websiterate;

        @SerializedName("WEBSITEAMOUNT")
        @Expose
        private Double websiteamount;

        @SerializedName("LDDISCOUNT")
        @Expose
        private Double lddiscount;

        @SerializedName("LDRATE")
        @Expose
        private Double ldrate;

        @SerializedName("LDAMOUNT")
        @Expose
        private Double ldamount;

        @SerializedName("OFFERDISCOUNT")
        @Expose
        private Double offerdiscount;

        @SerializedName("OFFERRATE")
        @Expose
        private Double offerrate;

        @SerializedName("OFFERAMOUNT")
        @Expose
        private Double offeramount;

        /**
         * Bound by the ERRORMESSAGE key, not by the field or accessor name, so renaming the field
         * or getErrorMsg leaves parsing unchanged. The accessors for this field sit at the end of
         * the class.
         */
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String ErrorMsg;

        @SerializedName("STONESTATUS")
        @Expose
        private String stonestatus;

        @SerializedName("WEBSTATUS2")
        @Expose
        private String webstatus2;

        @SerializedName("COLOR")
        @Expose
        private String color;
        /**
         * Boolean flags are boxed, so a missing key yields null rather than false;
         * Boolean.TRUE.equals(r.getIsfancycolor()) treats null as false without risking a
         * NullPointerException.
         */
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

        @SerializedName("MEASUREMENT")
        @Expose
        private String measurement;

        @SerializedName("LABREPORTNO1")
        @Expose
        private String labreportno1;

        @SerializedName("LOCATIONCOUNTRY")
        @Expose
        private String locationcountry;

        /**
         * The *EXIST flags and the *URL strings are filled independently from the reply. A true
         * flag does not make the matching URL non-null, so check both before loading media.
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

        public Integer getOfferdetailId() {
            return offerdetailId;
        }

        /**
         * Gson writes fields directly by reflection and never calls these setters, so logic added
         * to a setter would not run on parsed data.
         */
        public void setOfferdetailId(Integer offerdetailId) {
            this.offerdetailId = offerdetailId;
        }

        public Integer getOfferId() {
            return offerId;
        }

        public void setOfferId(Integer offerId) {
            this.offerId = offerId;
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

        public Double getLiveraparate() {
            return liveraparate;
        }

        public void setLiveraparate(Double liveraparate) {
            this.liveraparate = liveraparate;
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

        public Double getWebsitediscount() {
            return websitediscount;
        }

        public void setWebsitediscount(Double websitediscount) {
            this.websitediscount = websitediscount;
        }

        public Double getWebsiterate() {
            return websiterate;
        }

        public void setWebsiterate(Double websiterate) {
            this.websiterate = websiterate;
        }

        public Double getWebsiteamount() {
            return websiteamount;
        }

        public void setWebsiteamount(Double websiteamount) {
            this.websiteamount = websiteamount;
        }

        public Double getLddiscount() {
            return lddiscount;
        }

        public void setLddiscount(Double lddiscount) {
            this.lddiscount = lddiscount;
        }

        public Double getLdrate() {
            return ldrate;
        }

        public void setLdrate(Double ldrate) {
            this.ldrate = ldrate;
        }

        public Double getLdamount() {
            return ldamount;
        }

        public void setLdamount(Double ldamount) {
            this.ldamount = ldamount;
        }

        public Double getOfferdiscount() {
            return offerdiscount;
        }

        public void setOfferdiscount(Double offerdiscount) {
            this.offerdiscount = offerdiscount;
        }

        public Double getOfferrate() {
            return offerrate;
        }

        public void setOfferrate(Double offerrate) {
            this.offerrate = offerrate;
        }

        public Double getOfferamount() {
            return offeramount;
        }

        public void setOfferamount(Double offeramount) {
            this.offeramount = offeramount;
        }

        public String getStonestatus() {
            return stonestatus;
        }

        public void setStonestatus(String stonestatus) {
            this.stonestatus = stonestatus;
        }

        public String getWebstatus2() {
            return webstatus2;
        }

        public void setWebstatus2(String webstatus2) {
            this.webstatus2 = webstatus2;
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

        public String getMeasurement() {
            return measurement;
        }

        public void setMeasurement(String measurement) {
            this.measurement = measurement;
        }

        public String getLabreportno1() {
            return labreportno1;
        }

        public void setLabreportno1(String labreportno1) {
            this.labreportno1 = labreportno1;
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

        /**
         * Returns the capitalised ErrorMsg field, which holds the ERRORMESSAGE value.
         */
        public String getErrorMsg() {
            return ErrorMsg;
        }

        /**
         * Assigns the field without this because the parameter name differs from the field only in
         * case.
         */
        public void setErrorMsg(String errorMsg) {
            ErrorMsg = errorMsg;
        }
    }
}
