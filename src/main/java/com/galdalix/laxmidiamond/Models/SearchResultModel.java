/*
 * Holds the parsed reply of a stone search. Gson reads the JSON object's "Records" array into a
 * list of Record objects, one per stone, matching each @SerializedName key and writing the fields
 * directly by reflection, without calling the setters. Record carries grading text, measurements,
 * media links, paging data, an error message and several families of discount, rate and amount
 * figures. Most accessors pass values through unchanged. Six flag setters convert their argument
 * through getBoolFromInt, and getIsfancycolor turns the stored flag into a primitive boolean. A
 * flag filled by Gson therefore keeps Gson's raw value until one of those setters is called.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reads and writes these fields by reflection, which an IDE does not count as use, so the
 * unused warnings are turned off for the whole class.
 */
@SuppressWarnings("unused")
public class SearchResultModel {

    /**
     * Gson matches the key "Records" case-sensitively. If the reply lacks the key or sends null,
     * the field stays null rather than becoming an empty list, so check getRecords for null before
     * iterating.
     */
    @SerializedName("Records")
    @Expose
    private List<Record> records = null;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned list
     * change this model.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * Stores the reference as given. Passing null returns the model to the state of a reply that
     * had no Records key.
     */
    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * Record is an inner, non-static class, so code that creates one by hand needs an enclosing
     * instance, as in model.new Record(). Every field is a boxed type or Object. Any key missing
     * from the JSON therefore leaves null, and unboxing such a getter result into an int or double
     * throws NullPointerException.
     */
    public class Record {

        /**
         * Counts such as this one come inside each element of Records rather than beside the list.
         * When the list is empty, there is no element to read a total from.
         */
        @SerializedName("TOTALRECORD")
        @Expose
        private Integer totalRecord;
        @SerializedName("STONES")
        @Expose
        private Integer stonesCount;
        /**
         * Double fields take any JSON number, so a JSON 5 is stored as 5.0. A missing or null key
         * stays null.
         */
        @SerializedName("AUCTIONAMOUNT")
        @Expose
        private Double auctionAmount;
        @SerializedName("AUCTIONRATE")
        @Expose
        private Double auctionRate;
        @SerializedName("AUCTIONDISCOUNT")
        @Expose
        private Double auctionDiscount;
        /**
         * Integer fields need whole JSON numbers. A fractional value such as 2.5, or a JSON
         * boolean, makes Gson fail the whole parse with a JsonSyntaxException.
         */
        @SerializedName("BIDCOUNT")
        @Expose
        private Integer bidCount;
        @SerializedName("YOURDISCOUNT")
        @Expose
        private Double yourDiscount;
        @SerializedName("WINDISCOUNT")
        @Expose
        private Double winDiscount;
        @SerializedName("TRADESHOWSRNO")
        @Expose
        private Integer tradeshowsrno;
        /**
         * String fields also accept JSON numbers and booleans, because Gson stores their text, so
         * 12 becomes "12" and true becomes "true".
         */
        @SerializedName("WEBSTATUS")
        @Expose
        private String webstatus;
        /**
         * The numeric id and the text number come from separate keys and are never derived from
         * each other.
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
        @SerializedName("LABREPORTNO")
        @Expose
        private String labreportno;
        @SerializedName("OFFLINEPARTY_ID")
        @Expose
        private Integer offlinepartyId;
        @SerializedName("OUSER_ID")
        @Expose
        private Integer ouserId;
        @SerializedName("OUSER")
        @Expose
        private String ouser;
        @SerializedName("OPNAME")
        @Expose
        private String opname;
        /**
         * The date arrives as text and is kept unparsed. Any conversion happens wherever getOdate
         * is read.
         */
        @SerializedName("ODATE")
        @Expose
        private String odate;
        @SerializedName("WEBSTATUS2")
        @Expose
        private String webstatus2;
        @SerializedName("SHAPE")
        @Expose
        private String shape;
        /**
         * Link fields are stored exactly as sent, including empty or null values. Nothing here
         * checks or resolves them.
         */
        @SerializedName("SHAPEURL")
        @Expose
        private String shapeurl;
        @SerializedName("WEBIMAGEURL")
        @Expose
        private String webimageurl;
        /**
         * The weight is a nullable Double. A JSON 1 arrives as 1.0.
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
        @SerializedName("FLUORESCENCECOLOR")
        @Expose
        private String fluorescencecolor;
        /**
         * The fields from LIVERAPARATE through OFFERAMOUNT form discount, rate and amount groups
         * under several prefixes. Each is an independent nullable Double copied from the JSON, so
         * setting one discount does not change its rate or amount.
         */
        @SerializedName("LIVERAPARATE")
        @Expose
        private Double liveraparate;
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
        @SerializedName("BLINDDISCOUNT")
        @Expose
        private Double blindDiscount;
        @SerializedName("BLINDRATE")
        @Expose
        private Double blindRate;
        @SerializedName("BLINDAMOUNT")
        @Expose
        private Double blindAmount;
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
         * The measurement keys up to TOTALDEPTH are Strings. Text such as "6.45" must be parsed
         * before any arithmetic, while the percentage keys that follow already arrive as Doubles.
         */
        @SerializedName("MEASUREMENT")
        @Expose
        private String measurement;
        @SerializedName("DIAMETERMIN")
        @Expose
        private String diametermin;
        @SerializedName("DIAMETERMAX")
        @Expose
        private String diametermax;
        @SerializedName("TOTALDEPTH")
        @Expose
        private String totaldepth;
        @SerializedName("TOTALDEPTHPER")
        @Expose
        private Double totaldepthper;
        @SerializedName("TABLEDIAMETERPER")
        @Expose
        private Double tablediameterper;
        @SerializedName("LOCATIONNAME")
        @Expose
        private String locationname;
        /**
         * These keys hold free text from the server. The class applies no mapping or validation to
         * them.
         */
        @SerializedName("HANDA")
        @Expose
        private String handa;
        @SerializedName("BLACKINCLUSION")
        @Expose
        private String blackinclusion;
        @SerializedName("TINGE")
        @Expose
        private String tinge;
        @SerializedName("MILKY")
        @Expose
        private String milky;
        @SerializedName("LUSTER")
        @Expose
        private String luster;
        @SerializedName("EYECLEAN")
        @Expose
        private String eyeclean;
        /**
         * RATIO is a nullable Double, stored as sent.
         */
        @SerializedName("RATIO")
        @Expose
        private Double ratio;
        @SerializedName("TABLEINCLUSION")
        @Expose
        private String tableinclusion;
        @SerializedName("SIDEINCLUSION")
        @Expose
        private String sideinclusion;
        @SerializedName("OPENINCLUSION")
        @Expose
        private String openinclusion;
        /**
         * GIRDLE is text, while the percentage, height and angle keys after it are Doubles. A JSON
         * string in one of those Double fields must hold number text, or the parse fails.
         */
        @SerializedName("GIRDLE")
        @Expose
        private String girdle;
        @SerializedName("GIRDLEPER")
        @Expose
        private Double girdleper;
        @SerializedName("CROWNHEIGHT")
        @Expose
        private Double crownheight;
        @SerializedName("CROWNANGLE")
        @Expose
        private Double crownangle;
        @SerializedName("PAVILLIONHEIGHT")
        @Expose
        private Double pavillionheight;
        @SerializedName("PAVILLIONANGLE")
        @Expose
        private Double pavillionangle;
        @SerializedName("KEYTOSYMBOLS")
        @Expose
        private String keytosymbols;
        /**
         * Flags typed Object keep whatever Gson's default Object handling produces. A JSON number
         * becomes a Double (1 becomes 1.0), true and false become Boolean, a string stays a
         * String, and null stays null. getBoolFromInt depends on the "1.0" and "0.0" text that
         * this Double form prints.
         */
        @SerializedName("IMAGEEXIST")
        @Expose
        private Object imageexist;
        @SerializedName("CERTIFICATEEXIST")
        @Expose
        private Object certificateexist;
        @SerializedName("VIDEOEXIST")
        @Expose
        private Object videoexist;
        /**
         * The setters for the four flags from here through ISROUGHPHOTO store their value
         * unchanged. These flags therefore hold raw values however they are set, unlike the image,
         * certificate and video flags.
         */
        @SerializedName("ISIS")
        @Expose
        private Object idealScopeExist;
        @SerializedName("ISASET")
        @Expose
        private Object asetExist;
        @SerializedName("TRACR")
        @Expose
        private Object tracrExist;
        @SerializedName("ISROUGHPHOTO")
        @Expose
        private Object roughExist;
        @SerializedName("LAXMICOMMENT")
        @Expose
        private String laxmicomment;
        @SerializedName("FEATHERINCLUSION")
        @Expose
        private String featherinclusion;
        /**
         * This is the only Object field whose getter returns a primitive boolean.
         */
        @SerializedName("ISFANCYCOLOR")
        @Expose
        private Object isfancycolor;
        /**
         * Although named like flags, these two are typed Integer and String and are stored as
         * sent. A JSON true in ISPRICEREVISED fails the parse, while the same value in
         * ISNEWARRIVAEL becomes "true".
         */
        @SerializedName("ISPRICEREVISED")
        @Expose
        private Integer ispricerevised;
        @SerializedName("ISNEWARRIVAEL")
        @Expose
        private String isnewarrivael;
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
        @SerializedName("IMAGEHEART")
        @Expose
        private String imageheart;
        @SerializedName("IMAGEARROW")
        @Expose
        private String imagearrow;
        /**
         * Both lock flags have setters that go through getBoolFromInt, but their getters return
         * Object.
         */
        @SerializedName("ISSALELOCK")
        @Expose
        private Object issalelock;
        @SerializedName("ISAPILOCK")
        @Expose
        private Object isapilock;
        /**
         * AGE must be a whole JSON number, like the other Integer fields.
         */
        @SerializedName("AGE")
        @Expose
        private Integer age;
        @SerializedName("GIRDLECONDITION")
        @Expose
        private String girdlecondition;
        @SerializedName("GIRDLETHICK")
        @Expose
        private String girdlethick;
        @SerializedName("GIRDLETHIN")
        @Expose
        private String girdlethin;

        /**
         * Location country, culet size and size group are kept as plain text, with no lookup
         * against LOCATIONID.
         */
        @SerializedName("LOCATIONCOUNTRY")
        @Expose
        private String locationcountry;

        @SerializedName("CULETSIZE")
        @Expose
        private String culetsize;

        @SerializedName("SIZEGROUP")
        @Expose
        private String sizegroup;

        /**
         * These two keys are mixed case in the JSON. Gson's case-sensitive match needs them
         * spelled exactly this way, so a reply key "CANADAMARK" would leave the field null.
         */
        @SerializedName("CanadaMark")
        @Expose
        private String canadaMark;

        @SerializedName("Forevermark")
        @Expose
        private String forevermark;

        /**
         * ARROWFLAG is a nullable Integer, stored separately from the IMAGEARROW link.
         */
        @SerializedName("ARROWFLAG")
        @Expose
        private Integer arrowflag;

        /**
         * SEEN and STONEWEBNOTES are text, stored as sent.
         */
        @SerializedName("SEEN")
        @Expose
        private String seen;

        @SerializedName("STONEWEBNOTES")
        @Expose
        private String stonewebnotes;


        /**
         * LOCATIONID is an Integer kept separately from the LOCATIONNAME text, and nothing here
         * links the two.
         */
        @SerializedName("LOCATIONID")
        @Expose
        private Integer locationid;

        /**
         * Unlike most keys here, the sequence keys are lower case in the JSON, and the match is
         * case-sensitive. They are Integers stored as sent, and this class does not sort by them.
         */
        @SerializedName("shapeseqno")
        @Expose
        private Integer shapeseqno;
        @SerializedName("colorseqno")
        @Expose
        private Integer colorseqno;
        @SerializedName("clarityseqno")
        @Expose
        private Integer clarityseqno;
        @SerializedName("cutseqno")
        @Expose
        private Integer cutseqno;
        @SerializedName("polishseqno")
        @Expose
        private Integer polishseqno;
        @SerializedName("symmetryseqno")
        @Expose
        private Integer symmetryseqno;
        @SerializedName("fluorescenceintseqno")
        @Expose
        private Integer fluorescenceintseqno;
        /**
         * The record number and page number repeat on each element. They are plain copies and are
         * not checked against TOTALRECORD.
         */
        @SerializedName("recordno")
        @Expose
        private Integer recordno;
        @SerializedName("PAGENO")
        @Expose
        private Integer pageNo;


        /**
         * The inscription, shade and extra-facet keys hold text, stored as sent.
         */
        @SerializedName("LASERINSCRIPTION")
        @Expose
        private String laserInscription;

        @SerializedName("SHADE")
        @Expose
        private String shade;

        @SerializedName("EXTRAFACET")
        @Expose
        private String extraFacet;

        /**
         * From NATURAL through TRANSACTIONBY, the fields are named in upper case like their keys,
         * so their accessors are too, for example getNATURAL and setCOMMENT.
         */
        @SerializedName("NATURAL")
        @Expose
        private String NATURAL;
        @SerializedName("INTERNALGRAINING")
        @Expose
        private String INTERNALGRAINING;
        @SerializedName("SURFACEGRAINING")
        @Expose
        private String SURFACEGRAINING;
        @SerializedName("GRAINING")
        @Expose
        private String GRAINING;
        /**
         * The key is matched exactly as spelled here. Changing the spelling on either side leaves
         * the field null.
         */
        @SerializedName("AVAILIBILITY")
        @Expose
        private String AVAILIBILITY;
        @SerializedName("CAVITY")
        @Expose
        private String CAVITY;
        /**
         * STARLENGTH and LOWERHALVE are Integers, so a fractional JSON value fails the parse.
         */
        @SerializedName("STARLENGTH")
        @Expose
        private Integer STARLENGTH;
        @SerializedName("LOWERHALVE")
        @Expose
        private Integer LOWERHALVE;
        @SerializedName("COMMENT")
        @Expose
        private String COMMENT;
        @SerializedName("PARAMETERSIDE")
        @Expose
        private String PARAMETERSIDE;
        @SerializedName("PARAMETERTOP")
        @Expose
        private String PARAMETERTOP;
        @SerializedName("TRANSACTIONBY")
        @Expose
        private Integer TRANSACTIONBY;

        /**
         * The error text arrives inside a record, not on the outer model. getErrorMsg can only be
         * reached when Records holds at least one element.
         */
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String errorMsg;

        /**
         * The minimum, maximum and gap are stored as sent. No method in this class relates them to
         * auctionDiscount or checks them against each other.
         */
        @SerializedName("AUCTIONMINDISCOUNT")
        @Expose
        private Double auctionMinDisc;
        @SerializedName("AUCTIONMAXDISCOUNT")
        @Expose
        private Double auctionMaxDisc;
        @SerializedName("AUCTIONDISCOUNTGAP")
        @Expose
        private Double auctionDisGap;
        /**
         * BASEAMOUNT is a nullable Double, independent of every other amount field.
         */
        @SerializedName("BASEAMOUNT")
        @Expose
        private Double baseAmount;

        public Integer getTradeshowsrno() {
            return tradeshowsrno;
        }

        /**
         * The final on the parameter only stops the parameter from being reassigned inside the
         * method and has no effect on callers.
         */
        public void setTradeshowsrno(final Integer tradeshowsrno) {
            this.tradeshowsrno = tradeshowsrno;
        }

        public String getWebstatus() {
            return webstatus;
        }

        public void setWebstatus(final String webstatus) {
            this.webstatus = webstatus;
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

        public Integer getOfflinepartyId() {
            return offlinepartyId;
        }

        public void setOfflinepartyId(Integer offlinepartyId) {
            this.offlinepartyId = offlinepartyId;
        }

        public Integer getOuserId() {
            return ouserId;
        }

        public void setOuserId(Integer ouserId) {
            this.ouserId = ouserId;
        }

        public String getOuser() {
            return ouser;
        }

        public void setOuser(String ouser) {
            this.ouser = ouser;
        }

        public String getOpname() {
            return opname;
        }

        public void setOpname(String opname) {
            this.opname = opname;
        }

        public String getOdate() {
            return odate;
        }

        public void setOdate(String odate) {
            this.odate = odate;
        }

        public String getWebstatus2() {
            return webstatus2;
        }

        public void setWebstatus2(String webstatus2) {
            this.webstatus2 = webstatus2;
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

        public String getWebimageurl() {
            return webimageurl;
        }

        public void setWebimageurl(String webimageurl) {
            this.webimageurl = webimageurl;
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

        public String getFluorescencecolor() {
            return fluorescencecolor;
        }

        public void setFluorescencecolor(String fluorescencecolor) {
            this.fluorescencecolor = fluorescencecolor;
        }

        public Double getLiveraparate() {
            return liveraparate;
        }

        public void setLiveraparate(Double liveraparate) {
            this.liveraparate = liveraparate;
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

        public Double getBlindDiscount() {
            return blindDiscount;
        }

        public void setBlindDiscount(Double blindDiscount) {
            this.blindDiscount = blindDiscount;
        }

        public Double getBlindRate() {
            return blindRate;
        }

        public void setBlindRate(Double blindRate) {
            this.blindRate = blindRate;
        }

        public Double getBlindAmount() {
            return blindAmount;
        }

        public void setBlindAmount(Double blindAmount) {
            this.blindAmount = blindAmount;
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

        public String getMeasurement() {
            return measurement;
        }

        public void setMeasurement(String measurement) {
            this.measurement = measurement;
        }


        public String getDiametermin() {
            return diametermin;
        }

        public void setDiametermin(String diametermin) {
            this.diametermin = diametermin;
        }

        public String getDiametermax() {
            return diametermax;
        }

        public void setDiametermax(String diametermax) {
            this.diametermax = diametermax;
        }

        public String getTotaldepth() {
            return totaldepth;
        }

        public void setTotaldepth(String totaldepth) {
            this.totaldepth = totaldepth;
        }

        public Double getTotaldepthper() {
            return totaldepthper;
        }

        public void setTotaldepthper(Double totaldepthper) {
            this.totaldepthper = totaldepthper;
        }

        public Double getTablediameterper() {
            return tablediameterper;
        }

        public void setTablediameterper(Double tablediameterper) {
            this.tablediameterper = tablediameterper;
        }

        public String getLocationname() {
            return locationname;
        }

        public void setLocationname(String locationname) {
            this.locationname = locationname;
        }

        public String getHanda() {
            return handa;
        }

        public void setHanda(String handa) {
            this.handa = handa;
        }

        public String getBlackinclusion() {
            return blackinclusion;
        }

        public void setBlackinclusion(String blackinclusion) {
            this.blackinclusion = blackinclusion;
        }

        public String getTinge() {
            return tinge;
        }

        public void setTinge(String tinge) {
            this.tinge = tinge;
        }

        public String getMilky() {
            return milky;
        }

        public void setMilky(String milky) {
            this.milky = milky;
        }

        public String getLuster() {
            return luster;
        }

        public void setLuster(String luster) {
            this.luster = luster;
        }

        public String getEyeclean() {
            return eyeclean;
        }

        public void setEyeclean(String eyeclean) {
            this.eyeclean = eyeclean;
        }

        public Double getRatio() {
            return ratio;
        }

        public void setRatio(Double ratio) {
            this.ratio = ratio;
        }

        public String getTableinclusion() {
            return tableinclusion;
        }

        public void setTableinclusion(String tableinclusion) {
            this.tableinclusion = tableinclusion;
        }

        public String getSideinclusion() {
            return sideinclusion;
        }

        public void setSideinclusion(String sideinclusion) {
            this.sideinclusion = sideinclusion;
        }

        public String getOpeninclusion() {
            return openinclusion;
        }

        public void setOpeninclusion(String openinclusion) {
            this.openinclusion = openinclusion;
        }

        public String getGirdle() {
            return girdle;
        }

        public void setGirdle(String girdle) {
            this.girdle = girdle;
        }

        public Double getGirdleper() {
            return girdleper;
        }

        public void setGirdleper(Double girdleper) {
            this.girdleper = girdleper;
        }

        public Double getCrownheight() {
            return crownheight;
        }

        public void setCrownheight(Double crownheight) {
            this.crownheight = crownheight;
        }

        public Double getCrownangle() {
            return crownangle;
        }

        public void setCrownangle(Double crownangle) {
            this.crownangle = crownangle;
        }

        public Double getPavillionheight() {
            return pavillionheight;
        }

        public void setPavillionheight(Double pavillionheight) {
            this.pavillionheight = pavillionheight;
        }

        public Double getPavillionangle() {
            return pavillionangle;
        }

        public void setPavillionangle(Double pavillionangle) {
            this.pavillionangle = pavillionangle;
        }

        public String getKeytosymbols() {
            return keytosymbols;
        }

        public void setKeytosymbols(String keytosymbols) {
            this.keytosymbols = keytosymbols;
        }

        /**
         * Returns Gson's raw value when the record came from JSON, for example a Double 1.0. After
         * setImageexist has run, it returns a Boolean, so callers must handle both types.
         */
        public Object getImageexist() {
            return imageexist;
        }

        public void setImageexist(Object imageexist) {
            // Converts on the way in: 1.0 stores Boolean.TRUE, while 0.0 and null store
            // Boolean.FALSE, so this field is never null after this call.
            this.imageexist = getBoolFromInt(imageexist);
        }

        public Object getCertificateexist() {
            return certificateexist;
        }

        /**
         * Works on the value's text, not its type. String.valueOf turns null into "null", "0.0"
         * and "1.0" are replaced as substrings, and Boolean.valueOf returns true only for "true"
         * in any letter case. So 1.0 gives "true" and true, Integer 1 gives "1" and false, null
         * gives false, Boolean true gives true, "TRUE" gives true, and 10.0 gives "1false" and
         * false. The result is never null.
         */
        public Boolean getBoolFromInt(Object value) {
            return Boolean.valueOf(String.valueOf(value).replace("0.0", "false").replace("1.0", "true"));
        }

        public void setCertificateexist(Object certificateexist) {
            // Same conversion as setImageexist, so getCertificateexist returns a Boolean after
            // this call and the raw value before it.
            this.certificateexist = getBoolFromInt(certificateexist);
        }

        public Object getVideoexist() {
            return videoexist;
        }

        public void setVideoexist(Object videoexist) {
            // Stores a non-null Boolean. A video flag sent as the string "1" is stored as false,
            // because only the text "1.0" or "true" converts to true.
            this.videoexist = getBoolFromInt(videoexist);
        }

        public Object getIdealScopeExist() {
            return idealScopeExist;
        }

        public void setIdealScopeExist(Object idealScopeExist) {
            // Stored unchanged, so getIdealScopeExist may return a Double, Boolean, String or
            // null.
            this.idealScopeExist = idealScopeExist;
        }

        public Object getAsetExist() {
            return asetExist;
        }

        public void setAsetExist(Object asetExist) {
            // Like setIdealScopeExist, this stores the raw value with no conversion.
            this.asetExist = asetExist;
        }

        public Object getTracrExist() {
            return tracrExist;
        }

        public void setTracrExist(Object tracrExist) {
            // Stored unchanged, so a value set here is returned by getTracrExist in exactly the
            // same form.
            this.tracrExist = tracrExist;
        }

        public Object getRoughExist() {
            return roughExist;
        }

        public void setRoughExist(Object roughExist) {
            // Stored unchanged. A JSON-filled 1.0 and a Boolean true set here are different
            // objects to any equality check.
            this.roughExist = roughExist;
        }

        public String getLaxmicomment() {
            return laxmicomment;
        }

        public void setLaxmicomment(String laxmicomment) {
            this.laxmicomment = laxmicomment;
        }

        public String getFeatherinclusion() {
            return featherinclusion;
        }

        public void setFeatherinclusion(String featherinclusion) {
            this.featherinclusion = featherinclusion;
        }

        /**
         * Reads the flag as a primitive boolean and never throws. It compares the text of the
         * stored value: only exactly "1.0", the form Gson gives a JSON 1, or a stored Boolean
         * true returns true. For example, 1.0 gives true, 0.0 gives false, and null gives false
         * because its text is "null".
         */
        public boolean getIsfancycolor() {
            // Both text checks work for a Double 0.0 or 1.0 filled by Gson. The Boolean check is
            // needed because, after setIsfancycolor, the stored text reads "true" or "false",
            // never "1.0".
            if (String.valueOf(isfancycolor).equals("0.0"))
                return false;
            else if (String.valueOf(isfancycolor).equals("1.0") || Boolean.TRUE.equals(isfancycolor))
                return true;
            // Fallback for null and for every other value.
            return false;
        }

        public void setIsfancycolor(Object isfancycolor) {
            // After this call the field always holds a Boolean. A null argument is stored as
            // Boolean.FALSE, which getIsfancycolor then reads as false.
            this.isfancycolor = getBoolFromInt(isfancycolor);
        }

        public Integer getIspricerevised() {
            return ispricerevised;
        }

        public void setIspricerevised(Integer ispricerevised) {
            // The price-revised value is kept as an Integer. Any value other than null passes
            // through untouched.
            this.ispricerevised = ispricerevised;
        }

        public String getIsnewarrivael() {
            return isnewarrivael;
        }

        public void setIsnewarrivael(String isnewarrivael) {
            // The new-arrival value is text, so a JSON 1 is stored as "1".
            this.isnewarrivael = isnewarrivael;
        }

        public String getCertificateurl() {
            return certificateurl;
        }

        public void setCertificateurl(String certificateurl) {
            // The certificate link and the verification value are separate keys, and neither is
            // checked against CERTIFICATEEXIST.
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
            // The video link is stored independently of the VIDEOEXIST flag, so the link can be
            // present while the flag reads false, or the reverse.
            this.videourl = videourl;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            // The image links are stored as sent, with no check against IMAGEEXIST.
            this.imageurl = imageurl;
        }

        public String getImageheart() {
            return imageheart;
        }

        public void setImageheart(String imageheart) {
            this.imageheart = imageheart;
        }

        public String getImagearrow() {
            return imagearrow;
        }

        public void setImagearrow(String imagearrow) {
            this.imagearrow = imagearrow;
        }

        public Object getIssalelock() {
            return issalelock;
        }

        public void setIssalelock(Object issalelock) {
            // Stores a Boolean, so getIssalelock returns a Boolean after this call but the raw
            // Gson value before it.
            this.issalelock = getBoolFromInt(issalelock);
        }

        public Object getIsapilock() {
            return isapilock;
        }

        public void setIsapilock(Object isapilock) {
            // Same conversion as setIssalelock. A null argument becomes Boolean.FALSE.
            this.isapilock = getBoolFromInt(isapilock);
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            // Boxed, so null is accepted and returned as is.
            this.age = age;
        }

        public String getGirdlecondition() {
            return girdlecondition;
        }

        public void setGirdlecondition(String girdlecondition) {
            // The girdle condition, thick and thin values are text and are not related to
            // GIRDLEPER.
            this.girdlecondition = girdlecondition;
        }

        public String getGirdlethick() {
            return girdlethick;
        }

        public void setGirdlethick(String girdlethick) {
            this.girdlethick = girdlethick;
        }

        public String getGirdlethin() {
            return girdlethin;
        }

        public void setGirdlethin(String girdlethin) {
            this.girdlethin = girdlethin;
        }

        public String getLocationcountry() {
            return locationcountry;
        }

        public void setLocationcountry(String locationcountry) {
            this.locationcountry = locationcountry;
        }

        public String getCuletsize() {
            return culetsize;
        }

        public void setCuletsize(String culetsize) {
            this.culetsize = culetsize;
        }

        public String getSizegroup() {
            return sizegroup;
        }

        public void setSizegroup(String sizegroup) {
            this.sizegroup = sizegroup;
        }

        public String getCanadaMark() {
            return canadaMark;
        }

        public void setCanadaMark(String canadaMark) {
            // Stores the text as given. Gson fills this field only from the mixed-case key
            // CanadaMark.
            this.canadaMark = canadaMark;
        }

        public String getForevermark() {
            return forevermark;
        }

        public void setForevermark(String forevermark) {
            this.forevermark = forevermark;
        }

        public Integer getArrowflag() {
            return arrowflag;
        }

        public void setArrowflag(Integer arrowflag) {
            // The arrow flag is a nullable Integer, not converted to a Boolean like the Object
            // flags.
            this.arrowflag = arrowflag;
        }

        public String getSeen() {
            return seen;
        }

        public void setSeen(String seen) {
            this.seen = seen;
        }

        public String getStonewebnotes() {
            return stonewebnotes;
        }

        public void setStonewebnotes(String stonewebnotes) {
            this.stonewebnotes = stonewebnotes;
        }

        public Integer getLocationid() {
            return locationid;
        }

        public void setLocationid(Integer locationid) {
            this.locationid = locationid;
        }

        public Integer getShapeseqno() {
            return shapeseqno;
        }

        public void setShapeseqno(Integer shapeseqno) {
            // The sequence values are boxed, so a comparator that unboxes them must handle null
            // for records that lack the key.
            this.shapeseqno = shapeseqno;
        }

        public Integer getColorseqno() {
            return colorseqno;
        }

        public void setColorseqno(Integer colorseqno) {
            this.colorseqno = colorseqno;
        }

        public Integer getClarityseqno() {
            return clarityseqno;
        }

        public void setClarityseqno(Integer clarityseqno) {
            this.clarityseqno = clarityseqno;
        }

        public Integer getCutseqno() {
            return cutseqno;
        }

        public void setCutseqno(Integer cutseqno) {
            this.cutseqno = cutseqno;
        }

        public Integer getPolishseqno() {
            return polishseqno;
        }

        public void setPolishseqno(Integer polishseqno) {
            this.polishseqno = polishseqno;
        }

        public Integer getSymmetryseqno() {
            return symmetryseqno;
        }

        public void setSymmetryseqno(Integer symmetryseqno) {
            this.symmetryseqno = symmetryseqno;
        }

        public Integer getFluorescenceintseqno() {
            return fluorescenceintseqno;
        }

        public void setFluorescenceintseqno(Integer fluorescenceintseqno) {
            this.fluorescenceintseqno = fluorescenceintseqno;
        }

        public Integer getRecordno() {
            return recordno;
        }

        public void setRecordno(Integer recordno) {
            // The record number is stored as given and not checked against pageNo or TOTALRECORD.
            this.recordno = recordno;
        }

        public Integer getPageNo() {
            return pageNo;
        }

        public void setPageNo(Integer pageNo) {
            // The page number is a plain copy of the per-record PAGENO value.
            this.pageNo = pageNo;
        }

        public String getLaserInscription() {
            return laserInscription;
        }

        public void setLaserInscription(String laserInscription) {
            this.laserInscription = laserInscription;
        }

        public String getShade() {
            return shade;
        }

        public void setShade(String shade) {
            this.shade = shade;
        }

        public String getExtraFacet() {
            return extraFacet;
        }

        public void setExtraFacet(String extraFacet) {
            this.extraFacet = extraFacet;
        }

        public String getNATURAL() {
            // The accessor name keeps the upper-case field name, so this property is looked up as
            // getNATURAL, not getNatural.
            return NATURAL;
        }

        public void setNATURAL(String NATURAL) {
            this.NATURAL = NATURAL;
        }

        public String getINTERNALGRAINING() {
            return INTERNALGRAINING;
        }

        public void setINTERNALGRAINING(String INTERNALGRAINING) {
            this.INTERNALGRAINING = INTERNALGRAINING;
        }

        public String getSURFACEGRAINING() {
            return SURFACEGRAINING;
        }

        public void setSURFACEGRAINING(String SURFACEGRAINING) {
            this.SURFACEGRAINING = SURFACEGRAINING;
        }

        public String getGRAINING() {
            return GRAINING;
        }

        public void setGRAINING(String GRAINING) {
            this.GRAINING = GRAINING;
        }

        public String getAVAILIBILITY() {
            return AVAILIBILITY;
        }

        public void setAVAILIBILITY(String AVAILIBILITY) {
            // The accessor keeps the same spelling as its key and field.
            this.AVAILIBILITY = AVAILIBILITY;
        }

        public String getCAVITY() {
            return CAVITY;
        }

        public void setCAVITY(String CAVITY) {
            this.CAVITY = CAVITY;
        }

        public Integer getSTARLENGTH() {
            return STARLENGTH;
        }

        public void setSTARLENGTH(Integer STARLENGTH) {
            // Boxed, so null is passed through. Unboxing a missing star length throws
            // NullPointerException.
            this.STARLENGTH = STARLENGTH;
        }

        public Integer getLOWERHALVE() {
            return LOWERHALVE;
        }

        public void setLOWERHALVE(Integer LOWERHALVE) {
            this.LOWERHALVE = LOWERHALVE;
        }

        public String getCOMMENT() {
            return COMMENT;
        }

        public void setCOMMENT(String COMMENT) {
            this.COMMENT = COMMENT;
        }

        public String getPARAMETERSIDE() {
            return PARAMETERSIDE;
        }

        public void setPARAMETERSIDE(String PARAMETERSIDE) {
            this.PARAMETERSIDE = PARAMETERSIDE;
        }

        public String getPARAMETERTOP() {
            return PARAMETERTOP;
        }

        public void setPARAMETERTOP(String PARAMETERTOP) {
            this.PARAMETERTOP = PARAMETERTOP;
        }

        /**
         * Returns null both when the key was absent and when the server sent null. An empty string
         * stays empty.
         */
        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(final String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public Integer getStonesCount() {
            return stonesCount;
        }

        public void setStonesCount(final Integer stonesCount) {
            this.stonesCount = stonesCount;
        }

        /**
         * Boxed, so a record parsed without TOTALRECORD returns null. Check for null before
         * unboxing.
         */
        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(final Integer totalRecord) {
            this.totalRecord = totalRecord;
        }

        public Integer getBidCount() {
            return bidCount;
        }

        public void setBidCount(final Integer bidCount) {
            this.bidCount = bidCount;
        }

        public Double getYourDiscount() {
            return yourDiscount;
        }

        public void setYourDiscount(final Double yourDiscount) {
            this.yourDiscount = yourDiscount;
        }

        public Double getWinDiscount() {
            return winDiscount;
        }

        public void setWinDiscount(final Double winDiscount) {
            this.winDiscount = winDiscount;
        }

        public Double getAuctionDiscount() {
            return auctionDiscount;
        }

        /**
         * Replaces only the discount; the auction rate and amount keep their earlier values.
         */
        public void setAuctionDiscount(final Double auctionDiscount) {
            this.auctionDiscount = auctionDiscount;
        }

        public Double getAuctionRate() {
            return auctionRate;
        }

        public void setAuctionRate(final Double auctionRate) {
            this.auctionRate = auctionRate;
        }

        public Double getAuctionAmount() {
            return auctionAmount;
        }

        public void setAuctionAmount(final Double auctionAmount) {
            this.auctionAmount = auctionAmount;
        }

        public Double getAuctionDisGap() {
            return auctionDisGap;
        }

        public void setAuctionDisGap(final Double auctionDisGap) {
            this.auctionDisGap = auctionDisGap;
        }

        public Double getAuctionMinDisc() {
            return auctionMinDisc;
        }

        /**
         * Stores the bound as given, with no check against auctionMaxDisc.
         */
        public void setAuctionMinDisc(final Double auctionMinDisc) {
            this.auctionMinDisc = auctionMinDisc;
        }

        public Double getAuctionMaxDisc() {
            return auctionMaxDisc;
        }

        public void setAuctionMaxDisc(final Double auctionMaxDisc) {
            this.auctionMaxDisc = auctionMaxDisc;
        }

        public Integer getTRANSACTIONBY() {
            return TRANSACTIONBY;
        }

        public void setTRANSACTIONBY(Integer TRANSACTIONBY) {
            // The transaction value is a nullable Integer, so a fractional JSON value fails the
            // parse.
            this.TRANSACTIONBY = TRANSACTIONBY;
        }

        public Double getBaseAmount() {
            return baseAmount;
        }

        public void setBaseAmount(final Double baseAmount) {
            // Replaces only the base amount. No other field is derived from it.
            this.baseAmount = baseAmount;
        }
    }
}
