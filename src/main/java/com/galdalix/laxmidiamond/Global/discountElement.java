package com.galdalix.laxmidiamond.Global;

/**
 * One volume discount slab, as GlobalClass.getDiscountDataObject reads it from the server. Values
 * are stored as the Strings given; callers parse the range and percentages themselves.
 */
public class discountElement {

    private String DISCOUNT_ID;
    private String DISCOUNTTYPE;
    private String FROMVALUE;
    private String TOVALUE;
    private String DISCOUNTPERWOB;
    private String DISCOUNTPERWB;
    private String SHIPPINGCHARGE;
    private String ISACTIVE;
    private String ENTEREDBY;
    private String ENTEREDDATE;
    private String ENTEREDDATE1;

    public void setDISCOUNT_ID(String value) {
        DISCOUNT_ID = value;
    }

    public void setDISCOUNTTYPE(String value) {
        DISCOUNTTYPE = value;
    }

    public String getFROMVALUE() {
        return FROMVALUE;
    }

    public void setFROMVALUE(String value) {
        FROMVALUE = value;
    }

    public String getTOVALUE() {
        return TOVALUE;
    }

    public void setTOVALUE(String value) {
        TOVALUE = value;
    }

    public String getDISCOUNTPERWOB() {
        return DISCOUNTPERWOB;
    }

    public void setDISCOUNTPERWOB(String value) {
        DISCOUNTPERWOB = value;
    }

    public String getDISCOUNTPERWB() {
        return DISCOUNTPERWB;
    }

    public void setDISCOUNTPERWB(String value) {
        DISCOUNTPERWB = value;
    }

    public void setSHIPPINGCHARGE(String value) {
        SHIPPINGCHARGE = value;
    }

    public void setISACTIVE(String value) {
        ISACTIVE = value;
    }

    public void setENTEREDBY(String value) {
        ENTEREDBY = value;
    }

    public void setENTEREDDATE(String value) {
        ENTEREDDATE = value;
    }

    public void setENTEREDDATE1(String value) {
        ENTEREDDATE1 = value;
    }
}
