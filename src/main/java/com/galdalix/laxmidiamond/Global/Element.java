/*
 * Holds one flat record of values, almost all of them strings, behind plain get/set pairs, plus a
 * few public fields, two bitmaps and four doubles. No method computes, parses, validates or copies
 * anything: a setter stores its argument, and the matching getter hands the same reference back.
 * Nothing links the fields, so setting one never changes another, and an instance carries whatever
 * subset its creator filled in while every other field keeps its initial value. Initial values
 * differ by field: some strings start as null and others as the empty string, the doubles start at
 * 0.0 and the booleans at false, so callers must check each field before using what it returns.
 */
package com.galdalix.laxmidiamond.Global;

import android.graphics.Bitmap;

/**
 * Does not override equals or hashCode, so two instances holding identical values are still
 * unequal and land in separate HashMap or HashSet entries. List lookups such as contains or
 * indexOf match only the very same object. The class has no synchronization, so if one thread sets
 * a field while another thread reads the same instance, outside locking is needed.
 */
public class Element {

    /**
     * These six start as null, not as the empty string, so getValue and its siblings return null
     * on a fresh instance; for example, new Element().getTitle().length() throws a
     * NullPointerException. Title here is a different field from TITLE declared further down,
     * which starts as the empty string, because Java names are case-sensitive.
     */
    private String Value,Title,RawId,ImageIcon,ImageColor,ImageText;
    /**
     * Starts as the empty string, so getImagePath returns "" rather than null until setImagePath
     * is called. A later setImagePath(null) still stores null, since the setter does not guard its
     * argument.
     */
    private String ImagePath="";
    /**
     * From here down to the video URL field, every string is declared without an initializer and
     * therefore starts as null. Only the run that begins with CanadaMark has empty-string
     * defaults.
     */
    private String OrganizationTypeID;
    private String STATE_ID;
    private String STATENAME;
    private String SELLER_ID;
    private String SELLERNAME;
    private String InitNameID;
    private String BusinessTypeID;
    private String DidYouKnowID;
    private String COUNTRYNAME;
    private String COUNTRY_ID;
    private String OFFLINEPARTY_ID;
    private String SHAPEURL;
    private String OfferCTS;
    private String OfferDiscount;
    private String HEARTIMAGE;
    private String IMAGEARROW;
    private String RECORDNO;
    private String PAGENO;
    private String WEBSTATUS;
    /**
     * STONE_ID and STONE_NO are separate from the public stoneNo field that the three-argument
     * constructor sets; filling one leaves the others untouched.
     */
    private String STONE_ID;
    private String STONE_NO;
    private String LABORATORY;
    private String LABREPORTNO;
    private String SHAPE;
    private String SEEN;
    /**
     * Weights, rates, discounts, amounts and measurements in this block are kept as text exactly
     * as given. The class does no number parsing, so a value such as "1.50" comes back as "1.50",
     * and any conversion or range check falls to the caller.
     */
    private String WEIGHTINCARATS;
    private String COLOR;
    private String CLARITY;
    private String CUT;
    private String POLISH;
    private String SYMMETRY;
    private String FLUORESCENCEINTENSITY;
    private String LIVERAPARATE;
    private String WEBSITEDISCOUNT;
    private String WEBSITERATE;
    private String WEBSITEAMOUNT;
    private String LDDISCOUNT;
    private String LDRATE;
    private String LDAMOUNT;
    private String BLINDDISCOUNT;
    private String BLINDRATE;
    private String BLINDAMOUNT;
    private String MEASUREMENT;
    private String TOTALDEPTHPER;
    private String TABLEDIAMETERPER;
    private String LOCATIONNAME;
    private String HANDA;
    private String BLACKINCLUSION;
    private String TINGE;
    private String MILKY;
    private String LUSTER;
    private String EYECLEAN;
    private String CROWNHEIGHT;
    private String CROWNANGLE;
    private String PAVILLIONHEIGHT;
    private String RATIO;
    private String PAVILLIONANGLE;
    private String KEYTOSYMBOLS;
    private String IMAGEEXIST;
    private String CERTIFICATEEXIST;
    private String VIDEOEXIST;
    private String CERTIFICATEURL;
    private String VERIFYCERTIFICATE;
    private String VIDEOURL;
    /**
     * CanadaMark through N_CHILD_NAME start as the empty string instead of null, so their getters
     * return "" on a fresh instance. Code that treats null as meaning unset would see these fields
     * as already set. The two parameter fields just below are the exception.
     */
    private String CanadaMark="";
    private String Forevermark="";
    private String ARROWFLAG="";
    /**
     * PARAMETERSIDE and PARAMETERTOP have no initializer, so unlike their neighbours they start as
     * null.
     */
    private String PARAMETERSIDE;
    private String PARAMETERTOP;
    private String LASERINSCRIPTION="";
    private String ISFANCYCOLOR="";
    private String TABLEINCLUSION="";
    private String SIDEINCLUSION="";
    private String OPENINCLUSION="";
    private String EXTRAFACET="";
    private String NATURAL="";
    private String INTERNALGRAINING="";
    private String SURFACEGRAINING="";
    private String GRAINING="";
    private String AVAILIBILITY="";
    private String CAVITY="";
    private String STARLENGTH="";
    private String LOWERHALVE="";
    private String CULETSIZE="";
    private String DIAMETERMIN="";
    private String DIAMETERMAX="";
    private String TOTALDEPTH="";
    private String GIRDLE="";
    private String COMMENT="";
    private String SHADE="";
    private String LAXMICOMMENT="";
    /**
     * WEBSTATUS2 is a field of its own. It starts as the empty string while WEBSTATUS starts as
     * null, and setting either one leaves the other unchanged.
     */
    private String WEBSTATUS2="";
    private String N_ID="";
    private String N_IMAGE="";
    private String N_NAME="";
    private String N_CHILD_ID="";
    private String N_CHILD_IMAGE="";
    private String N_CHILD_NAME="";

    /**
     * Public and also wrapped by getUrlLink and setUrlLink. Both routes read and write this one
     * field, so a direct assignment is seen by the getter at once.
     */
    public String urlLink;

    public String urlName;
    /**
     * These three image strings, isSelected and isShareSelected have no accessors and are read and
     * written only by direct field access. urlHeartImage is a different field from HEARTIMAGE,
     * which is what getHeartImage returns.
     */
    public String urlNormalImage;
    public String urlArrowImage;
    public String urlHeartImage;
    /**
     * Starts as false, like any boolean field. It is independent of isShareSelected, so toggling
     * one leaves the other as it was.
     */
    public boolean isSelected;

    /**
     * Filled only by the three-argument constructor or by direct assignment. stoneNo and discount
     * are distinct from STONE_NO and DISCOUNT, and PricePerCts is distinct from every rate field.
     * Values written here are therefore not visible through getSTONE_NO, getDISCOUNT or any rate
     * getter.
     */
    public String stoneNo;
    public String discount;
    public String PricePerCts;
    public boolean isShareSelected;

    int urlContentSize;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        Title = value;
    }

    public String getRawId() {
        return RawId;
    }

    public void setRawId(String value) {
        RawId = value;
    }


    public String getImageIcon() {
        return ImageIcon;
    }

    public void setImageIcon(String value) {
        ImageIcon = value;
    }


    public String getImageColor() {
        return ImageColor;
    }

    public void setImageColor(String value) {
        ImageColor = value;
    }

    public String getImageText() {
        return ImageText;
    }

    public void setImageText(String value) {
        ImageText = value;
    }

    /**
     * Leaves every field at its declared initial value: null for strings without an initializer,
     * the empty string where one is given, false for the booleans, 0.0 for the doubles and null
     * for the bitmaps.
     */
    public Element()
    {

    }

    /**
     * Sets only the three public fields; every other field keeps its initial value. For example,
     * new Element("X", "5", "100") gives stoneNo "X", discount "5" and PricePerCts "100", while
     * getSTONE_NO() and getDISCOUNT() still return null. The arguments are stored as given, null
     * included.
     */
    public Element(String stoneNo, String discount, String pricePerCts) {
        this.stoneNo = stoneNo;
        this.discount = discount;
        // No this. prefix is needed here because the parameter is pricePerCts, a lower-case name
        // that differs from the field, so nothing shadows it.
        PricePerCts = pricePerCts;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String value) {
        ImagePath = value;
    }

    public String getOrganizationTypeID() {
        return OrganizationTypeID;
    }

    public void setOrganizationTypeID(String value) {
        OrganizationTypeID = value;
    }

    public String getSTATE_ID() {
        return STATE_ID;
    }

    public void setSTATE_ID(String value) {
        STATE_ID = value;
    }

    public String getSTATENAME() {
        return STATENAME;
    }

    public void setSTATENAME(String value) {
        STATENAME = value;
    }

    public String getSELLER_ID() {
        return SELLER_ID;
    }

    public void setSELLER_ID(String value) {
        SELLER_ID = value;
    }

    public String getSELLERNAME() {
        return SELLERNAME;
    }

    public void setSELLERNAME(String value) {
        SELLERNAME = value;
    }

    public String getInitNameID() {
        return InitNameID;
    }

    public void setInitNameID(String value) {
        InitNameID = value;
    }

    public String getBusinessTypeID() {
        return BusinessTypeID;
    }

    public void setBusinessTypeID(String value) {
        BusinessTypeID = value;
    }

    public String getDidYouKnowID() {
        return DidYouKnowID;
    }

    public void setDidYouKnowID(String value) {
        DidYouKnowID = value;
    }

    public String getCOUNTRYNAME() {
        return COUNTRYNAME;
    }

    public void setCOUNTRYNAME(String value) {
        COUNTRYNAME = value;
    }

    public String getCOUNTRY_ID() {
        return COUNTRY_ID;
    }

    public void setCOUNTRY_ID(String value) {
        COUNTRY_ID = value;
    }

    public String getOFFLINEPARTY_ID() {
        return OFFLINEPARTY_ID;
    }

    public void setOFFLINEPARTY_ID(String value) {
        OFFLINEPARTY_ID = value;
    }

    public String getSHAPEURL() {
        return SHAPEURL;
    }

    public void setSHAPEURL(String value) {
        SHAPEURL = value;
    }

    /**
     * OfferCTS and OfferDiscount are separate from OFFERDISCOUNT, OFFERRATE and OFFERAMOUNT
     * declared further down; the two spellings do not share storage.
     */
    public String getOfferCTS() {
        return OfferCTS;
    }

    public void setOfferCTS(String value) {
        OfferCTS = value;
    }

    public String getOfferDiscount() {
        return OfferDiscount;
    }

    public void setOfferDiscount(String value) {
        OfferDiscount = value;
    }

    /**
     * The only accessors for HEARTIMAGE use a mixed-case name unlike the field's, and there is no
     * getHEARTIMAGE.
     */
    public String getHeartImage() {
        return HEARTIMAGE;
    }

    public void setHeartImage(String value) {
        HEARTIMAGE = value;
    }

    public String getIMAGEARROW() {
        return IMAGEARROW;
    }

    public void setIMAGEARROW(String value) {
        IMAGEARROW = value;
    }

    public String getRECORDNO() {
        return RECORDNO;
    }

    public void setRECORDNO(String value) {
        RECORDNO = value;
    }

    public String getPAGENO() {
        return PAGENO;
    }

    public void setPAGENO(String value) {
        PAGENO = value;
    }

    public String getWEBSTATUS() {
        return WEBSTATUS;
    }

    public void setWEBSTATUS(String value) {
        WEBSTATUS = value;
    }

    public String getSTONE_ID() {
        return STONE_ID;
    }

    public void setSTONE_ID(String value) {
        STONE_ID = value;
    }

    public String getSTONE_NO() {
        return STONE_NO;
    }

    public void setSTONE_NO(String value) {
        STONE_NO = value;
    }

    public String getLABORATORY() {
        return LABORATORY;
    }

    public void setLABORATORY(String value) {
        LABORATORY = value;
    }

    /**
     * LABREPORTNO and LABREPORTNO1 are two independent fields, each with its own accessor pair.
     */
    public String getLABREPORTNO() {
        return LABREPORTNO;
    }

    public void setLABREPORTNO(String value) {
        LABREPORTNO = value;
    }

    public String getSHAPE() {
        return SHAPE;
    }

    public void setSHAPE(String value) {
        SHAPE = value;
    }

    public String getSEEN() {
        return SEEN;
    }

    public void setSEEN(String value) {
        SEEN = value;
    }

    public String getWEIGHTINCARATS() {
        return WEIGHTINCARATS;
    }

    public void setWEIGHTINCARATS(String value) {
        WEIGHTINCARATS = value;
    }

    public String getCOLOR() {
        return COLOR;
    }

    public void setCOLOR(String value) {
        COLOR = value;
    }

    public String getCLARITY() {
        return CLARITY;
    }

    public void setCLARITY(String value) {
        CLARITY = value;
    }

    public String getCUT() {
        return CUT;
    }

    public void setCUT(String value) {
        CUT = value;
    }

    public String getPOLISH() {
        return POLISH;
    }

    public void setPOLISH(String value) {
        POLISH = value;
    }

    public String getSYMMETRY() {
        return SYMMETRY;
    }

    public void setSYMMETRY(String value) {
        SYMMETRY = value;
    }

    public String getFLUORESCENCEINTENSITY() {
        return FLUORESCENCEINTENSITY;
    }

    public void setFLUORESCENCEINTENSITY(String value) {
        FLUORESCENCEINTENSITY = value;
    }

    public String getLIVERAPARATE() {
        return LIVERAPARATE;
    }

    public void setLIVERAPARATE(String value) {
        LIVERAPARATE = value;
    }

    /**
     * The website, LD and blind groups each keep discount, rate and amount as three unrelated
     * strings, and setting a rate never recomputes the amount. After setWEBSITERATE("100") on a
     * fresh instance, getWEBSITEAMOUNT() still returns null.
     */
    public String getWEBSITEDISCOUNT() {
        return WEBSITEDISCOUNT;
    }

    public void setWEBSITEDISCOUNT(String value) {
        WEBSITEDISCOUNT = value;
    }

    public String getWEBSITERATE() {
        return WEBSITERATE;
    }

    public void setWEBSITERATE(String value) {
        WEBSITERATE = value;
    }

    public String getWEBSITEAMOUNT() {
        return WEBSITEAMOUNT;
    }

    public void setWEBSITEAMOUNT(String value) {
        WEBSITEAMOUNT = value;
    }

    public String getLDDISCOUNT() {
        return LDDISCOUNT;
    }

    public void setLDDISCOUNT(String value) {
        LDDISCOUNT = value;
    }

    public String getLDRATE() {
        return LDRATE;
    }

    public void setLDRATE(String value) {
        LDRATE = value;
    }

    public String getLDAMOUNT() {
        return LDAMOUNT;
    }

    public void setLDAMOUNT(String value) {
        LDAMOUNT = value;
    }

    public String getBLINDDISCOUNT() {
        return BLINDDISCOUNT;
    }

    public void setBLINDDISCOUNT(String value) {
        BLINDDISCOUNT = value;
    }

    public String getBLINDRATE() {
        return BLINDRATE;
    }

    public void setBLINDRATE(String value) {
        BLINDRATE = value;
    }

    public String getBLINDAMOUNT() {
        return BLINDAMOUNT;
    }

    public void setBLINDAMOUNT(String value) {
        BLINDAMOUNT = value;
    }

    public String getMEASUREMENT() {
        return MEASUREMENT;
    }

    public void setMEASUREMENT(String value) {
        MEASUREMENT = value;
    }

    public String getTOTALDEPTHPER() {
        return TOTALDEPTHPER;
    }

    public void setTOTALDEPTHPER(String value) {
        TOTALDEPTHPER = value;
    }

    public String getTABLEDIAMETERPER() {
        return TABLEDIAMETERPER;
    }

    public void setTABLEDIAMETERPER(String value) {
        TABLEDIAMETERPER = value;
    }

    public String getLOCATIONNAME() {
        return LOCATIONNAME;
    }

    public void setLOCATIONNAME(String value) {
        LOCATIONNAME = value;
    }

    public String getHANDA() {
        return HANDA;
    }

    public void setHANDA(String value) {
        HANDA = value;
    }

    public String getBLACKINCLUSION() {
        return BLACKINCLUSION;
    }

    public void setBLACKINCLUSION(String value) {
        BLACKINCLUSION = value;
    }

    public String getTINGE() {
        return TINGE;
    }

    public void setTINGE(String value) {
        TINGE = value;
    }

    public String getMILKY() {
        return MILKY;
    }

    public void setMILKY(String value) {
        MILKY = value;
    }

    public String getLUSTER() {
        return LUSTER;
    }

    public void setLUSTER(String value) {
        LUSTER = value;
    }

    public String getEYECLEAN() {
        return EYECLEAN;
    }

    public void setEYECLEAN(String value) {
        EYECLEAN = value;
    }

    public String getCROWNHEIGHT() {
        return CROWNHEIGHT;
    }

    public void setCROWNHEIGHT(String value) {
        CROWNHEIGHT = value;
    }

    public String getCROWNANGLE() {
        return CROWNANGLE;
    }

    public void setCROWNANGLE(String value) {
        CROWNANGLE = value;
    }

    public String getPAVILLIONHEIGHT() {
        return PAVILLIONHEIGHT;
    }

    public void setPAVILLIONHEIGHT(String value) {
        PAVILLIONHEIGHT = value;
    }

    public String getRATIO() {
        return RATIO;
    }

    public void setRATIO(String value) {
        RATIO = value;
    }

    public String getPAVILLIONANGLE() {
        return PAVILLIONANGLE;
    }

    public void setPAVILLIONANGLE(String value) {
        PAVILLIONANGLE = value;
    }

    public String getKEYTOSYMBOLS() {
        return KEYTOSYMBOLS;
    }

    public void setKEYTOSYMBOLS(String value) {
        KEYTOSYMBOLS = value;
    }

    public String getIMAGEEXIST() {
        return IMAGEEXIST;
    }

    public void setIMAGEEXIST(String value) {
        IMAGEEXIST = value;
    }

    public String getCERTIFICATEEXIST() {
        return CERTIFICATEEXIST;
    }

    public void setCERTIFICATEEXIST(String value) {
        CERTIFICATEEXIST = value;
    }

    public String getVIDEOEXIST() {
        return VIDEOEXIST;
    }

    public void setVIDEOEXIST(String value) {
        VIDEOEXIST = value;
    }

    public String getCERTIFICATEURL() {
        return CERTIFICATEURL;
    }

    public void setCERTIFICATEURL(String value) {
        CERTIFICATEURL = value;
    }

    public String getVERIFYCERTIFICATE() {
        return VERIFYCERTIFICATE;
    }

    public void setVERIFYCERTIFICATE(String value) {
        VERIFYCERTIFICATE = value;
    }

    public String getVIDEOURL() {
        return VIDEOURL;
    }

    public void setVIDEOURL(String value) {
        VIDEOURL = value;
    }

    /**
     * Returns the empty string until set, because the field was given an initializer.
     */
    public String getCanadaMark() {
        return CanadaMark;
    }

    public void setCanadaMark(String value) {
        CanadaMark = value;
    }

    public String getForevermark() {
        return Forevermark;
    }

    public void setForevermark(String value) {
        Forevermark = value;
    }

    public String getARROWFLAG() {
        return ARROWFLAG;
    }

    public void setARROWFLAG(String value) {
        ARROWFLAG = value;
    }

    /**
     * Can return null on a fresh instance, unlike the surrounding getters that default to the
     * empty string.
     */
    public String getPARAMETERSIDE() {
        return PARAMETERSIDE;
    }

    public void setPARAMETERSIDE(String value) {
        PARAMETERSIDE = value;
    }

    public String getPARAMETERTOP() {
        return PARAMETERTOP;
    }

    public void setPARAMETERTOP(String value) {
        PARAMETERTOP = value;
    }

    public String getLASERINSCRIPTION() {
        return LASERINSCRIPTION;
    }

    public void setLASERINSCRIPTION(String value) {
        LASERINSCRIPTION = value;
    }

    public String getISFANCYCOLOR() {
        return ISFANCYCOLOR;
    }

    public void setISFANCYCOLOR(String value) {
        ISFANCYCOLOR = value;
    }

    public String getTABLEINCLUSION() {
        return TABLEINCLUSION;
    }

    public void setTABLEINCLUSION(String value) {
        TABLEINCLUSION = value;
    }

    public String getSIDEINCLUSION() {
        return SIDEINCLUSION;
    }

    public void setSIDEINCLUSION(String value) {
        SIDEINCLUSION = value;
    }

    public String getOPENINCLUSION() {
        return OPENINCLUSION;
    }

    public void setOPENINCLUSION(String value) {
        OPENINCLUSION = value;
    }

    public String getEXTRAFACET() {
        return EXTRAFACET;
    }

    public void setEXTRAFACET(String value) {
        EXTRAFACET = value;
    }

    public String getNATURAL() {
        return NATURAL;
    }

    public void setNATURAL(String value) {
        NATURAL = value;
    }

    public String getINTERNALGRAINING() {
        return INTERNALGRAINING;
    }

    public void setINTERNALGRAINING(String value) {
        INTERNALGRAINING = value;
    }

    public String getSURFACEGRAINING() {
        return SURFACEGRAINING;
    }

    public void setSURFACEGRAINING(String value) {
        SURFACEGRAINING = value;
    }

    public String getGRAINING() {
        return GRAINING;
    }

    public void setGRAINING(String value) {
        GRAINING = value;
    }

    public String getAVAILIBILITY() {
        return AVAILIBILITY;
    }

    public void setAVAILIBILITY(String value) {
        AVAILIBILITY = value;
    }

    public String getCAVITY() {
        return CAVITY;
    }

    public void setCAVITY(String value) {
        CAVITY = value;
    }

    public String getSTARLENGTH() {
        return STARLENGTH;
    }

    public void setSTARLENGTH(String value) {
        STARLENGTH = value;
    }

    public String getLOWERHALVE() {
        return LOWERHALVE;
    }

    public void setLOWERHALVE(String value) {
        LOWERHALVE = value;
    }

    public String getCULETSIZE() {
        return CULETSIZE;
    }

    public void setCULETSIZE(String value) {
        CULETSIZE = value;
    }

    /**
     * DIAMETERMIN and DIAMETERMAX are stored independently, with no check that the first is not
     * larger than the second.
     */
    public String getDIAMETERMIN() {
        return DIAMETERMIN;
    }

    public void setDIAMETERMIN(String value) {
        DIAMETERMIN = value;
    }

    public String getDIAMETERMAX() {
        return DIAMETERMAX;
    }

    public void setDIAMETERMAX(String value) {
        DIAMETERMAX = value;
    }

    public String getTOTALDEPTH() {
        return TOTALDEPTH;
    }

    public void setTOTALDEPTH(String value) {
        TOTALDEPTH = value;
    }

    public String getGIRDLE() {
        return GIRDLE;
    }

    public void setGIRDLE(String value) {
        GIRDLE = value;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String value) {
        COMMENT = value;
    }

    public String getSHADE() {
        return SHADE;
    }

    public void setSHADE(String value) {
        SHADE = value;
    }

    public String getLAXMICOMMENT() {
        return LAXMICOMMENT;
    }

    public void setLAXMICOMMENT(String value) {
        LAXMICOMMENT = value;
    }

    public String getWEBSTATUS2() {
        return WEBSTATUS2;
    }

    public void setWEBSTATUS2(String value) {
        WEBSTATUS2 = value;
    }

    public String getN_ID() {
        return N_ID;
    }

    public void setN_ID(String value) {
        N_ID = value;
    }

    public String getN_IMAGE() {
        return N_IMAGE;
    }

    public void setN_IMAGE(String value) {
        N_IMAGE = value;
    }

    public String getN_NAME() {
        return N_NAME;
    }

    public void setN_NAME(String value) {
        N_NAME = value;
    }

    public String getN_CHILD_ID() {
        return N_CHILD_ID;
    }

    public void setN_CHILD_ID(String value) {
        N_CHILD_ID = value;
    }

    public String getN_CHILD_IMAGE() {
        return N_CHILD_IMAGE;
    }

    public void setN_CHILD_IMAGE(String value) {
        N_CHILD_IMAGE = value;
    }

    public String getN_CHILD_NAME() {
        return N_CHILD_NAME;
    }

    public void setN_CHILD_NAME(String value) {
        N_CHILD_NAME = value;
    }

    /**
     * This block, like the size-group block below it, starts every string as the empty string.
     */
    private String PARAMETERTYPE_ID="";
    private String PARAMETERTYPE="";
    private String PARAMETERVALUE_ID="";
    private String IMAGEURL="";
    private String FileName="";
    private String SEQUENCENO="";

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String value) {
        FileName = value;
    }

    public String getIMAGEURL() {
        return IMAGEURL;
    }

    public void setIMAGEURL(String value) {
        IMAGEURL = value;
    }

    /**
     * SEQUENCENO is text, so ordering records by string comparison puts "10" before "9". Convert
     * it to a number first if numeric order matters.
     */
    public String getSEQUENCENO() {
        return SEQUENCENO;
    }

    public void setSEQUENCENO(String value) {
        SEQUENCENO = value;
    }

    public String getPARAMETERTYPE_ID() {
        return PARAMETERTYPE_ID;
    }

    public void setPARAMETERTYPE_ID(String value) {
        PARAMETERTYPE_ID = value;
    }

    public String getPARAMETERTYPE() {
        return PARAMETERTYPE;
    }

    public void setPARAMETERTYPE(String value) {
        PARAMETERTYPE = value;
    }

    public String getPARAMETERVALUE_ID() {
        return PARAMETERVALUE_ID;
    }

    public void setPARAMETERVALUE_ID(String value) {
        PARAMETERVALUE_ID = value;
    }

    /**
     * Reads PARAMETERVALUE, which is declared after this method. Java lets methods use fields
     * declared anywhere in the class, and the field's empty-string initializer still runs when the
     * instance is built, before any constructor body.
     */
    public String getPARAMETERVALUE() {
        return PARAMETERVALUE;
    }

    public void setPARAMETERVALUE(String value) {
        PARAMETERVALUE = value;
    }

    /**
     * Field initializers run in declaration order during construction. Every initializer in the
     * class is a constant or null, so the scattered placement of declarations has no effect on
     * starting values.
     */
    private String PARAMETERVALUE="";

    private String SIZEGROUP_ID="";
    private String SIZEGROUPNAME="";
    /**
     * FROMSIZE and TOSIZE are plain text, with no ordering or numeric check between them.
     */
    private String FROMSIZE="";
    private String TOSIZE="";

    public String getSIZEGROUP_ID() {
        return SIZEGROUP_ID;
    }

    public void setSIZEGROUP_ID(String value) {
        SIZEGROUP_ID = value;
    }

    public String getSIZEGROUPNAME() {
        return SIZEGROUPNAME;
    }

    public void setSIZEGROUPNAME(String value) {
        SIZEGROUPNAME = value;
    }

    public String getFROMSIZE() {
        return FROMSIZE;
    }

    public void setFROMSIZE(String value) {
        FROMSIZE = value;
    }

    public String getTOSIZE() {
        return TOSIZE;
    }

    public void setTOSIZE(String value) {
        TOSIZE = value;
    }

    /**
     * Reads a field declared further down without an initializer, so it returns null until
     * setNETAMOUNT runs. The same holds for every order getter that follows.
     */
    public String getNETAMOUNT() {
        return NETAMOUNT;
    }

    public void setNETAMOUNT(String value) {
        NETAMOUNT = value;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String value) {
        ORDER_ID = value;
    }

    public String getORDERNO() {
        return ORDERNO;
    }

    public void setORDERNO(String value) {
        ORDERNO = value;
    }

    /**
     * The date is kept as text in whatever format the caller supplied. Comparing two such values
     * as strings compares characters, not moments in time.
     */
    public String getORDERDATE() {
        return ORDERDATE;
    }

    public void setORDERDATE(String value) {
        ORDERDATE = value;
    }

    /**
     * TOTALSTONE, TOTALCARAT and TOTALAMOUNT hold whatever was stored. They are not sums computed
     * over any other instances or fields.
     */
    public String getTOTALSTONE() {
        return TOTALSTONE;
    }

    public void setTOTALSTONE(String value) {
        TOTALSTONE = value;
    }

    public String getTOTALCARAT() {
        return TOTALCARAT;
    }

    public void setTOTALCARAT(String value) {
        TOTALCARAT = value;
    }

    public String getTOTALAMOUNT() {
        return TOTALAMOUNT;
    }

    public void setTOTALAMOUNT(String value) {
        TOTALAMOUNT = value;
    }

    public String getORDERSTATUS() {
        return ORDERSTATUS;
    }

    public void setORDERSTATUS(String value) {
        ORDERSTATUS = value;
    }

    public String getLOCATIONCOUNTRY() {
        return LOCATIONCOUNTRY;
    }

    public void setLOCATIONCOUNTRY(String value) {
        LOCATIONCOUNTRY = value;
    }

    private String NETAMOUNT;
    private String ORDER_ID;
    private String ORDERNO;
    private String ORDERDATE;
    private String TOTALSTONE;
    private String TOTALCARAT;
    private String TOTALAMOUNT;
    private String ORDERSTATUS;
    private  String LOCATIONCOUNTRY;

    /**
     * DISCOUNT, RATE and AMOUNT are upper-case fields separate from the public discount and
     * PricePerCts; Java treats DISCOUNT and discount as two different names.
     */
    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(String value) {
        DISCOUNT = value;
    }

    public String getRATE() {
        return RATE;
    }

    public void setRATE(String value) {
        RATE = value;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String value) {
        AMOUNT = value;
    }

    private String DISCOUNT;
    private String RATE;
    private String AMOUNT;

    public String getCOUNTEROFFERNO() {
        return COUNTEROFFERNO;
    }

    public void setCOUNTEROFFERNO(String value) {
        COUNTEROFFERNO = value;
    }

    /**
     * Starts as null and changes only through setCOUNTEROFFERNO.
     */
    private String COUNTEROFFERNO;

    public String getOFFER_ID() {
        return OFFER_ID;
    }

    public void setOFFER_ID(String value) {
        OFFER_ID = value;
    }

    public String getOFFERNO() {
        return OFFERNO;
    }

    public void setOFFERNO(String value) {
        OFFERNO = value;
    }

    public String getOFFERDATE() {
        return OFFERDATE;
    }

    public void setOFFERDATE(String value) {
        OFFERDATE = value;
    }

    public String getOFFERSTATUS() {
        return OFFERSTATUS;
    }

    public void setOFFERSTATUS(String value) {
        OFFERSTATUS = value;
    }

    public String getAVGRAPARATE() {
        return AVGRAPARATE;
    }

    public void setAVGRAPARATE(String value) {
        AVGRAPARATE = value;
    }

    public String getOFFERAVGDISCOUNT() {
        return OFFERAVGDISCOUNT;
    }

    public void setOFFERAVGDISCOUNT(String value) {
        OFFERAVGDISCOUNT = value;
    }

    public String getOFFERAVGRATE() {
        return OFFERAVGRATE;
    }

    public void setOFFERAVGRATE(String value) {
        OFFERAVGRATE = value;
    }

    public String getOFFERTOTALAMOUNT() {
        return OFFERTOTALAMOUNT;
    }

    public void setOFFERTOTALAMOUNT(String value) {
        OFFERTOTALAMOUNT = value;
    }

    /**
     * The offer header fields all start as null. The average and total values are stored as
     * supplied and are never derived from the per-stone offer fields below.
     */
    private String OFFER_ID;
    private String OFFERNO;
    private String OFFERDATE;
    private String OFFERSTATUS;
    private String AVGRAPARATE;
    private String OFFERAVGDISCOUNT;
    private String OFFERAVGRATE;
    private String OFFERTOTALAMOUNT;

    public String getOFFERDETAIL_ID() {
        return OFFERDETAIL_ID;
    }

    public void setOFFERDETAIL_ID(String value) {
        OFFERDETAIL_ID = value;
    }

    public String getOFFERDISCOUNT() {
        return OFFERDISCOUNT;
    }

    public void setOFFERDISCOUNT(String value) {
        OFFERDISCOUNT = value;
    }

    public String getOFFERRATE() {
        return OFFERRATE;
    }

    public void setOFFERRATE(String value) {
        OFFERRATE = value;
    }

    public String getOFFERAMOUNT() {
        return OFFERAMOUNT;
    }

    public void setOFFERAMOUNT(String value) {
        OFFERAMOUNT = value;
    }

    /**
     * OFFERDISCOUNT here and OfferDiscount near the top are two separate fields, so
     * getOFFERDISCOUNT and getOfferDiscount can return different values.
     */
    private String OFFERDETAIL_ID;
    private String OFFERDISCOUNT;
    private String OFFERRATE;
    private String OFFERAMOUNT;

    public String getSTONESTATUS() {
        return STONESTATUS;
    }

    public void setSTONESTATUS(String value) {
        STONESTATUS = value;
    }

    private String STONESTATUS;

    public String getLABREPORTNO1() {
        return LABREPORTNO1;
    }

    public void setLABREPORTNO1(String value) {
        LABREPORTNO1 = value;
    }

    private String LABREPORTNO1;

    public String getSAVEDSEARCH_ID() {
        return SAVEDSEARCH_ID;
    }

    public void setSAVEDSEARCH_ID(String value) {
        SAVEDSEARCH_ID = value;
    }

    public String getSEARCHNAME() {
        return SEARCHNAME;
    }

    public void setSEARCHNAME(String value) {
        SEARCHNAME = value;
    }

    public String getSEARCHSELECTION() {
        return SEARCHSELECTION;
    }

    public void setSEARCHSELECTION(String value) {
        SEARCHSELECTION = value;
    }

    /**
     * SEARCHSELECTION holds whatever single string the caller stores; the class never splits or
     * interprets it.
     */
    private String SAVEDSEARCH_ID;
    private String SEARCHNAME;
    private String SEARCHSELECTION;

    public String getSOLDSTONES() {
        return SOLDSTONES;
    }

    public void setSOLDSTONES(String value) {
        SOLDSTONES = value;
    }

    private String SOLDSTONES;

    /**
     * Hands back the stored Bitmap object itself, not a copy, so changes made through the returned
     * reference are seen by every other holder. Returns null until set.
     */
    public Bitmap getBiTmapTop() {
        return bitmapTop;
    }

    /**
     * Stores the caller's reference. While this element stays reachable, it keeps the bitmap from
     * being garbage collected, so large images held here add to memory use for as long as the
     * element lives. Passing null drops the reference.
     */
    public void setBiTmapTop(Bitmap bitmapTop) {
        this.bitmapTop = bitmapTop;
    }

    public Bitmap getBiTmapSide() {
        return bitmapSide;
    }

    public void setBiTmapSide(Bitmap bitmapSide) {
        this.bitmapSide = bitmapSide;
    }

    /**
     * Both bitmaps start as null; an explicit null initializer has the same effect as none.
     */
    private Bitmap bitmapTop=null;
    private Bitmap bitmapSide=null;

    public String getTRADESHOW_ID() {
        return TRADESHOW_ID;
    }

    public void setTRADESHOW_ID(String value) {
        TRADESHOW_ID = value;
    }


    /**
     * The trade-show and notification fields start as the empty string. TITLE is separate from
     * Title at the top, which starts as null, so getTITLE and getTitle can disagree.
     */
    private String TRADESHOW_ID="";
    private String TRADESHOWCODE="";
    private String TITLE="";
    private String WEBSTARTDATE="";
    private String WEBENDDATE="";
    private String NOTIFICATIONDATE="";
    private String SUBJECT="";
    private String NOTIFICATION="";
    /**
     * ISREAD is a string, not a boolean. Whatever text is stored is returned unchanged, and a
     * fresh instance returns the empty string.
     */
    private String ISREAD="";
    private String NOTIFICATION_ID="";
    private String REFERENCENO="";

    public String getTRADESHOWCODE() {
        return TRADESHOWCODE;
    }

    public void setTRADESHOWCODE(String value) {
        TRADESHOWCODE = value;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String value) {
        TITLE = value;
    }

    public String getWEBSTARTDATE() {
        return WEBSTARTDATE;
    }

    public void setWEBSTARTDATE(String value) {
        WEBSTARTDATE = value;
    }

    public String getWEBENDDATE() {
        return WEBENDDATE;
    }

    public void setWEBENDDATE(String value) {
        WEBENDDATE = value;
    }

    public String getNOTIFICATIONDATE() {
        return NOTIFICATIONDATE;
    }

    public void setNOTIFICATIONDATE(String value) {
        NOTIFICATIONDATE = value;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String value) {
        SUBJECT = value;
    }

    public String getNOTIFICATION() {
        return NOTIFICATION;
    }

    public void setNOTIFICATION(String value) {
        NOTIFICATION = value;
    }

    public String getISREAD() {
        return ISREAD;
    }

    public void setISREAD(String value) {
        ISREAD = value;
    }

    public String getNOTIFICATION_ID() {
        return NOTIFICATION_ID;
    }

    public void setNOTIFICATION_ID(String value) {
        NOTIFICATION_ID = value;
    }

    public String getREFERENCENO() {
        return REFERENCENO;
    }

    public void setREFERENCENO(String value) {
        REFERENCENO = value;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public String getWINDISCOUNT() {
        return WINDISCOUNT;
    }

    public void setWINDISCOUNT(String value) {
        WINDISCOUNT = value;
    }

    public String getYOURDISCOUNT() {
        return YOURDISCOUNT;
    }

    public void setYOURDISCOUNT(String value) {
        YOURDISCOUNT = value;
    }

    /**
     * WINDISCOUNT and YOURDISCOUNT start as null, unlike the four doubles that follow.
     */
    private String WINDISCOUNT;
    private String YOURDISCOUNT;
    /**
     * The four doubles start at 0.0 and can never be null, so an unset value cannot be told apart
     * from a stored zero. Their setters accept any double without checking, including negatives,
     * NaN and infinity.
     */
    private double customBIDDISCOUNT;
    private double customBIDAMOUNT;
    private double customBIDRATE;
    /**
     * baseBIDAMOUNT and customBIDAMOUNT are independent: setting one never adjusts the other, and
     * neither is derived from the string BIDAMOUNT.
     */
    private double baseBIDAMOUNT;

    public double getCustomBIDDISCOUNT() {
        return customBIDDISCOUNT;
    }

    public void setCustomBIDDISCOUNT(double customBIDDISCOUNT) {
        this.customBIDDISCOUNT = customBIDDISCOUNT;
    }

    public double getCustomBIDAMOUNT() {
        return customBIDAMOUNT;
    }
    public double getBaseBIDAMOUNT() {
        return baseBIDAMOUNT;
    }
    public void setBaseBIDAMOUNT(double baseBIDAMOUNT) {
        this.baseBIDAMOUNT = baseBIDAMOUNT;
    }

    public void setCustomBIDAMOUNT(double customBIDAMOUNT) {
        this.customBIDAMOUNT = customBIDAMOUNT;
    }

    public double getCustomBIDRATE() {
        return customBIDRATE;
    }

    public void setCustomBIDRATE(double customBIDRATE) {
        this.customBIDRATE = customBIDRATE;
    }

    /**
     * BIDCOUNT is stored as text, so a count such as "3" must be parsed by the caller before any
     * arithmetic; the class does not do it.
     */
    public String getBIDCOUNT() {
        return BIDCOUNT;
    }

    public void setBIDCOUNT(String value) {
        BIDCOUNT = value;
    }

    /**
     * The auction fields keep the gap, minimum, maximum and current values as separate strings.
     * Nothing here checks that a value falls between AUCTIONMINDISCOUNT and AUCTIONMAXDISCOUNT.
     */
    public String getAUCTIONDISCOUNTGAP() {
        return AUCTIONDISCOUNTGAP;
    }

    public void setAUCTIONDISCOUNTGAP(String value) {
        AUCTIONDISCOUNTGAP = value;
    }

    public String getAUCTIONAMOUNT() {
        return AUCTIONAMOUNT;
    }

    public void setAUCTIONAMOUNT(String value) {
        AUCTIONAMOUNT = value;
    }

    public String getAUCTIONDISCOUNT() {
        return AUCTIONDISCOUNT;
    }

    public void setAUCTIONDISCOUNT(String value) {
        AUCTIONDISCOUNT = value;
    }

    public String getAUCTIONMAXDISCOUNT() {
        return AUCTIONMAXDISCOUNT;
    }

    public void setAUCTIONMAXDISCOUNT(String value) {
        AUCTIONMAXDISCOUNT = value;
    }

    public String getAUCTIONMINDISCOUNT() {
        return AUCTIONMINDISCOUNT;
    }

    public void setAUCTIONMINDISCOUNT(String value) {
        AUCTIONMINDISCOUNT = value;
    }

    public String getAUCTIONRATE() {
        return AUCTIONRATE;
    }

    public void setAUCTIONRATE(String value) {
        AUCTIONRATE = value;
    }

    /**
     * BIDDATE is plain text, with no parsing or format check.
     */
    public String getBIDDATE() {
        return BIDDATE;
    }

    public void setBIDDATE(String value) {
        BIDDATE = value;
    }

    public String getBIDDISCOUNT() {
        return BIDDISCOUNT;
    }

    public void setBIDDISCOUNT(String value) {
        BIDDISCOUNT = value;
    }

    public String getBIDRATE() {
        return BIDRATE;
    }

    public void setBIDRATE(String value) {
        BIDRATE = value;
    }

    public String getBIDAMOUNT() {
        return BIDAMOUNT;
    }

    public void setBIDAMOUNT(String value) {
        BIDAMOUNT = value;
    }

    /**
     * The matching setter, setTRANSACTIONBY, appears further down, after the shipping-charge
     * accessors.
     */
    public String getTRANSACTIONBY() {
        return TRANSACTIONBY;
    }
    /**
     * VOLUMEDISCOUNT, OTHERADDLESS and SHIPPINGCHARGE are stored independently; none of them
     * adjusts NETAMOUNT, TOTALAMOUNT or any other amount field.
     */
    public String getVOLUMEDISCOUNT() {
        return VOLUMEDISCOUNT;
    }

    public void setVOLUMEDISCOUNT(String value) {
        VOLUMEDISCOUNT = value;
    }

    public String getOTHERADDLESS() {
        return OTHERADDLESS;
    }

    public void setOTHERADDLESS(String value) {
        OTHERADDLESS = value;
    }

    public String getSHIPPINGCHARGE() {
        return SHIPPINGCHARGE;
    }

    public void setSHIPPINGCHARGE(String value) {
        SHIPPINGCHARGE = value;
    }

    public void setTRANSACTIONBY(String value) {
        TRANSACTIONBY = value;
    }

    /**
     * All fields from here to the end have no initializer and start as null, so each getter in the
     * auction and charges groups returns null on a fresh instance.
     */
    private String BIDCOUNT;
    private String AUCTIONDISCOUNTGAP;
    private String AUCTIONAMOUNT;
    private String AUCTIONDISCOUNT;
    private String AUCTIONMAXDISCOUNT;
    private String AUCTIONMINDISCOUNT;
    private String AUCTIONRATE;
    private String BIDDATE;
    private String BIDDISCOUNT;
    private String BIDRATE;
    private String BIDAMOUNT;
    private String TRANSACTIONBY;
    private String VOLUMEDISCOUNT;
    private String OTHERADDLESS;
    private String SHIPPINGCHARGE;

}
