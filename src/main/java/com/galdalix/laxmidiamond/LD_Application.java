/*
 * Holds user, party, contact, auction and discount values in memory for the whole process, reached
 * by activities that cast getApplication() to this class. Fields are read and written through
 * plain accessors or, for Source and LanguageID, directly, with no parsing, checking or
 * persistence, so values are lost when the process ends and flags are compared as text by callers.
 * Most fields are Strings starting as "", except LanguageID (null), Source ("Android"), the popup
 * flag and the discount list. onCreate enables the default app lock through ApplockManager and
 * touch reports user activity to it.
 */
package com.galdalix.laxmidiamond;

import android.app.Application;

import com.galdalix.laxmidiamond.Global.ApplockManager;
import com.galdalix.laxmidiamond.Global.discountElement;

import java.util.ArrayList;
import java.util.List;

public class LD_Application extends Application {

    /**
     * Fields start as "" rather than null, so String calls on them are fine until a setter is
     * given null; setters store the value exactly as passed.
     */
    private String USER_ID = "";
    private String PARTY_ID = "";
    private String EMPLOYEE_ID = "";
    private String ROLE_ID = "";
    private String SELLER_ID = "";
    private String PARTYNAME = "";
    private String USERNAME = "";
    private String FIRSTNAME = "";
    private String LASTNAME = "";
    private String PRIMARYEMAIL = "";
    /**
     * Flags such as ISACTIVE and ALLOWONLINEBUY are held as text; this class never interprets
     * them, so each caller decides which strings count as true.
     */
    private String ISACTIVE = "";
    private String ALLOWONLINEBUY = "";
    /**
     * Discount and grading-chart messages and URLs are kept as given; nothing here validates or
     * fetches them.
     */
    private String DISCOUNTMESSAGE = "";
    private String DISCOUNTIMAGEURL = "";
    private String GRADINGCHARTMESSAGE = "";
    private String GRADINGCHARTPDFURL = "";
	private String PHONE = "";
	private String WHATSAPP = "";
	private String SKYPE = "";
    private String QQ = "";
    private String WECHAT = "";
    private String PARTYCATEGORY = "";
	private String ADDRESS1 = "";
	private String ADDRESS2 = "";
	private String ADDRESS3 = "";
	private String CITY = "";
    private String STATENAME = "";
    private String SELLERNAME = "";
    private String SELLEREMAIL = "";
    private String CATEGORY_ID = "";


    /**
     * These accessors sit above their fields; placement doesn't matter in Java, as all instance
     * fields are initialized when the object is built.
     */
    public String getPHONE1COUNTRY() {
        return PHONE1COUNTRY;
    }

    public void setPHONE1COUNTRY(String PHONE1COUNTRY) {
        this.PHONE1COUNTRY = PHONE1COUNTRY;
    }

    public String getPHONE1CITY() {
        return PHONE1CITY;
    }

    public void setPHONE1CITY(String PHONE1CITY) {
        this.PHONE1CITY = PHONE1CITY;
    }

    public String getPHONE1() {
        return PHONE1;
    }

    public void setPHONE1(String PHONE1) {
        this.PHONE1 = PHONE1;
    }

    public String getMOBILE1COUNTRY() {
        return MOBILE1COUNTRY;
    }

    public void setMOBILE1COUNTRY(String MOBILE1COUNTRY) {
        this.MOBILE1COUNTRY = MOBILE1COUNTRY;
    }

    public String getMOBILE1() {
        return MOBILE1;
    }

    public void setMOBILE1(String MOBILE1) {
        this.MOBILE1 = MOBILE1;
    }

    /**
     * Initialized to "" at construction like the fields above, even though declared after the
     * methods that use them.
     */
    private String PHONE1COUNTRY = "";
	private String PHONE1CITY = "";
	private String PHONE1 = "";
	private String MOBILE1COUNTRY = "";
    private String MOBILE1 = "";

	/**
	 * Public and with no initializer, so it is null until set, unlike the other strings;
	 * getLanguageID can therefore return null.
	 */
	public String LanguageID;


    /**
     * Auction settings; the start and end dates are stored as plain strings with no format checked
     * here.
     */
    private String AUCTION_ID = "";
    private String BIDDINGENDDATE = "";
	private String BIDDINGSTARTDATE = "";
	private String ISSHOWBID = "";
	private String ISSHOWWINBID = "";
	private String ALLOWAUCTION = "";
    private String WEBNOTIFICATION = "";
    /**
     * DISCOUNTIMAGEMOBILEURL is kept separately from DISCOUNTIMAGEURL; both are stored as given.
     */
    private String DISCOUNTIMAGEMOBILEURL = "";
    private String ISPARTYBROKER = "";
    /**
     * DiamondCompareActivity adds its blind amount row only when this equals "true" ignoring case,
     * so the "" default keeps the row out.
     */
    private String  ALLOWBLINDDISCOUNT = "";
    private String ALLOWVOLUMEDISCOUNT = "";
    private String WEBSITE = "";

    public String getSTATENAME() {
        return STATENAME;
    }

    public void setSTATENAME(String STATENAME) {
        this.STATENAME = STATENAME;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getADDRESS1() {
        return ADDRESS1;
    }

    public void setADDRESS1(String ADDRESS1) {
        this.ADDRESS1 = ADDRESS1;
    }

    public String getADDRESS2() {
        return ADDRESS2;
    }

    public void setADDRESS2(String ADDRESS2) {
        this.ADDRESS2 = ADDRESS2;
    }

    public String getADDRESS3() {
        return ADDRESS3;
    }

    public void setADDRESS3(String ADDRESS3) {
        this.ADDRESS3 = ADDRESS3;
    }

    public String getPARTYCATEGORY() {
        return PARTYCATEGORY;
    }

    public void setPARTYCATEGORY(String PARTYCATEGORY) {
        this.PARTYCATEGORY = PARTYCATEGORY;
    }

    public String getLanguageID() {
        return LanguageID;
    }

    /**
     * Writes the public field directly; the same value can also be set on LanguageID without this
     * setter.
     */
    public void setLanguageID(String languageID) {
        LanguageID = languageID;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWECHAT() {
        return WECHAT;
    }

    public void setWECHAT(String WECHAT) {
        this.WECHAT = WECHAT;
    }

    public String getWEBSITE() {
        return WEBSITE;
    }

    public void setWEBSITE(String WEBSITE) {
        this.WEBSITE = WEBSITE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPARTY_ID() {
        return PARTY_ID;
    }

    public void setPARTY_ID(String PARTY_ID) {
        this.PARTY_ID = PARTY_ID;
    }

    public String getEMPLOYEE_ID() {
        return EMPLOYEE_ID;
    }

    public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
        this.EMPLOYEE_ID = EMPLOYEE_ID;
    }

    public String getROLE_ID() {
        return ROLE_ID;
    }

    public void setROLE_ID(String ROLE_ID) {
        this.ROLE_ID = ROLE_ID;
    }

    public String getSELLER_ID() {
        return SELLER_ID;
    }

    public void setSELLER_ID(String SELLER_ID) {
        this.SELLER_ID = SELLER_ID;
    }

    public String getPARTYNAME() {
        return PARTYNAME;
    }

    public void setPARTYNAME(String PARTYNAME) {
        this.PARTYNAME = PARTYNAME;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getFIRSTNAME() {
        return FIRSTNAME;
    }

    public void setFIRSTNAME(String FIRSTNAME) {
        this.FIRSTNAME = FIRSTNAME;
    }

    public String getLASTNAME() {
        return LASTNAME;
    }

    public void setLASTNAME(String LASTNAME) {
        this.LASTNAME = LASTNAME;
    }

    public String getPRIMARYEMAIL() {
        return PRIMARYEMAIL;
    }

    public void setPRIMARYEMAIL(String PRIMARYEMAIL) {
        this.PRIMARYEMAIL = PRIMARYEMAIL;
    }

    public String getISACTIVE() {
        return ISACTIVE;
    }

    public void setISACTIVE(String ISACTIVE) {
        this.ISACTIVE = ISACTIVE;
    }

    public String getALLOWONLINEBUY() {
        return ALLOWONLINEBUY;
    }

    public void setALLOWONLINEBUY(String ALLOWONLINEBUY) {
        this.ALLOWONLINEBUY = ALLOWONLINEBUY;
    }

    public String getDISCOUNTMESSAGE() {
        return DISCOUNTMESSAGE;
    }

    public void setDISCOUNTMESSAGE(String DISCOUNTMESSAGE) {
        this.DISCOUNTMESSAGE = DISCOUNTMESSAGE;
    }

    public String getDISCOUNTIMAGEURL() {
        return DISCOUNTIMAGEURL;
    }

    public void setDISCOUNTIMAGEURL(String DISCOUNTIMAGEURL) {
        this.DISCOUNTIMAGEURL = DISCOUNTIMAGEURL;
    }

    public String getGRADINGCHARTMESSAGE() {
        return GRADINGCHARTMESSAGE;
    }

    public void setGRADINGCHARTMESSAGE(String GRADINGCHARTMESSAGE) {
        this.GRADINGCHARTMESSAGE = GRADINGCHARTMESSAGE;
    }

    public String getGRADINGCHARTPDFURL() {
        return GRADINGCHARTPDFURL;
    }

    public void setGRADINGCHARTPDFURL(String GRADINGCHARTPDFURL) {
        this.GRADINGCHARTPDFURL = GRADINGCHARTPDFURL;
    }

    /**
     * Public and mutable; ForgotPasswordActivity sends it as the P_Source property of its request.
     */
    public String Source = "Android";

    public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String PHONE) {
		this.PHONE = PHONE;
	}

	public String getWHATSAPP() {
		return WHATSAPP;
	}

	public void setWHATSAPP(String WHATSAPP) {
		this.WHATSAPP = WHATSAPP;
	}

	public String getSKYPE() {
		return SKYPE;
	}

	public void setSKYPE(String SKYPE) {
		this.SKYPE = SKYPE;
	}

    /**
     * Runs once per process before any activity is created, so the default app lock is set up,
     * when ApplockManager finds one available, before the first screen.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        ApplockManager.getInstance().enableDefaultAppLockIfAvailable(this);
    }

    /**
     * Forwards user activity to the ApplockManager singleton; DiamondCompareActivity calls it from
     * onUserInteraction.
     */
    public void touch() {
        ApplockManager.getInstance().updateTouch();
    }

	/**
	 * The matching setter, setAUCTION_ID, is declared further down after the bidding date
	 * accessors.
	 */
	public String getAUCTION_ID() {
		return AUCTION_ID;
	}

	public String getISSHOWBID() {
		return ISSHOWBID;
	}

	public void setISSHOWBID(String ISSHOWBID) {
		this.ISSHOWBID = ISSHOWBID;
	}

	public String getISSHOWWINBID() {
		return ISSHOWWINBID;
	}

	public void setISSHOWWINBID(String ISSHOWWINBID) {
		this.ISSHOWWINBID = ISSHOWWINBID;
	}

	public String getBIDDINGSTARTDATE() {
		return BIDDINGSTARTDATE;
	}

	public void setBIDDINGSTARTDATE(String BIDDINGSTARTDATE) {
		this.BIDDINGSTARTDATE = BIDDINGSTARTDATE;
    }

    public String getBIDDINGENDDATE() {
        return BIDDINGENDDATE;
    }

	public void setBIDDINGENDDATE(String BIDDINGENDDATE) {
		this.BIDDINGENDDATE = BIDDINGENDDATE;
	}

	public void setAUCTION_ID(String AUCTION_ID) {
		this.AUCTION_ID = AUCTION_ID;
	}

	public String getALLOWAUCTION() {
		return ALLOWAUCTION;
	}

	public void setALLOWAUCTION(String ALLOWAUCTION) {
		this.ALLOWAUCTION = ALLOWAUCTION;
	}

    public String getWEBNOTIFICATION() {
        return WEBNOTIFICATION;
    }

    public void setWEBNOTIFICATION(String WEBNOTIFICATION) {
        this.WEBNOTIFICATION = WEBNOTIFICATION;
    }

    public String getDISCOUNTIMAGEMOBILEURL() {
        return DISCOUNTIMAGEMOBILEURL;
    }

    public void setDISCOUNTIMAGEMOBILEURL(String DISCOUNTIMAGEMOBILEURL) {
        this.DISCOUNTIMAGEMOBILEURL = DISCOUNTIMAGEMOBILEURL;
    }

    public String getISPARTYBROKER() {
        return ISPARTYBROKER;
    }

    public void setISPARTYBROKER(String ISPARTYBROKER) {
        this.ISPARTYBROKER = ISPARTYBROKER;
    }

    public String getALLOWBLINDDISCOUNT() {
        return ALLOWBLINDDISCOUNT;
    }

    public void setALLOWBLINDDISCOUNT(String ALLOWBLINDDISCOUNT) {
        this.ALLOWBLINDDISCOUNT = ALLOWBLINDDISCOUNT;
    }

    public String getALLOWVOLUMEDISCOUNT() {
        return ALLOWVOLUMEDISCOUNT;
    }

    public void setALLOWVOLUMEDISCOUNT(String ALLOWVOLUMEDISCOUNT) {
        this.ALLOWVOLUMEDISCOUNT = ALLOWVOLUMEDISCOUNT;
    }

    /**
     * False until setPopupShown is called; being held on the Application, it lasts across
     * activities but resets with a new process.
     */
    public boolean isPopupShown() {
        return isPopupShown;
    }

    public void setPopupShown(boolean popupShown) {
        isPopupShown = popupShown;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every other caller;
     * the setter swaps in a new reference without copying.
     */
    public List<discountElement> getArrDiscountList() {
        return arrDiscountList;
    }

    public void setArrDiscountList(List<discountElement> arrDiscountList) {
        this.arrDiscountList = arrDiscountList;
    }

    public String getSELLERNAME() {
        return SELLERNAME;
    }

    public void setSELLERNAME(String SELLERNAME) {
        this.SELLERNAME = SELLERNAME;
    }

    public String getSELLEREMAIL() {
        return SELLEREMAIL;
    }

    public void setSELLEREMAIL(String SELLEREMAIL) {
        this.SELLEREMAIL = SELLEREMAIL;
    }

    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public void setCATEGORY_ID(String CATEGORY_ID) {
        this.CATEGORY_ID = CATEGORY_ID;
    }

    /**
     * Declared last but initialized at construction; the discount list starts empty, not null.
     */
    private boolean isPopupShown=false;
    private List<discountElement> arrDiscountList=new ArrayList<>();
}
