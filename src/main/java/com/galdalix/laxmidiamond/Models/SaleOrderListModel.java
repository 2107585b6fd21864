/*
 * Maps a paged order-list response in which the "Records" array becomes Record objects. Each
 * Record carries paging counters alongside one order's number, source, status, date text, stone
 * count, carat and money totals, and an error message. Gson sets the fields through the
 * @SerializedName keys, and the accessors pass values through unchanged, so any formatting, date
 * parsing or rounding happens in the caller.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleOrderListModel {

    /**
     * Null until Gson assigns it, and still null when the response lacks "Records", while an empty
     * array gives an empty list, so both cases need handling before a record is read.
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
     * Non-static inner class: instances made outside deserialization need an enclosing
     * SaleOrderListModel, as in list.new Record().
     */
    public class Record {

        /**
         * Paging values sit on each row rather than on the wrapper, so a caller that needs
         * TOTALPAGES or TOTALRECORD reads them from a row such as records.get(0), which throws
         * IndexOutOfBoundsException on an empty list.
         */
        @SerializedName("RECORDNO")
        @Expose
        private Integer recordno;
        @SerializedName("PAGESIZE")
        @Expose
        private Integer pagesize;
        @SerializedName("TOTALPAGES")
        @Expose
        private Integer totalpages;
        @SerializedName("TOTALRECORD")
        @Expose
        private Integer totalrecord;
        @SerializedName("PAGENO")
        @Expose
        private Integer pageno;
        @SerializedName("ORDER_ID")
        @Expose
        private Integer orderId;
        @SerializedName("ORDERNO")
        @Expose
        private String orderno;
        @SerializedName("ORDERSOURCE")
        @Expose
        private String ordersource;
        @SerializedName("ORDERSTATUS")
        @Expose
        private String orderstatus;
        /**
         * Kept as the raw JSON text; nothing here parses it, so its format is whatever the server
         * sends and any date handling belongs to the caller.
         */
        @SerializedName("ORDERDATE")
        @Expose
        private String orderdate;
        /**
         * The numeric fields are boxed types: a key that is absent or null in the JSON leaves
         * null, and auto-unboxing such a value into int or double throws NullPointerException.
         */
        @SerializedName("TOTALSTONE")
        @Expose
        private Integer totalstone;
        /**
         * Carat and amount values are binary Double, so a sum like 0.1 + 0.2 gives
         * 0.30000000000000004; round or format before showing or comparing them.
         */
        @SerializedName("TOTALCARAT")
        @Expose
        private Double totalcarat;
        @SerializedName("AVGDISCOUNT")
        @Expose
        private Double avgdiscount;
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
         * TOTALAMOUNT and NETAMOUNT are stored separately as received; this class computes neither
         * from the discounts, charges or volume amount above.
         */
        @SerializedName("TOTALAMOUNT")
        @Expose
        private Double totalamount;
        @SerializedName("NETAMOUNT")
        @Expose
        private Double netamount;
        /**
         * Read from the JSON key ERRORMESSAGE although the Java name is errorMsg; renaming the
         * field keeps the mapping, but changing the annotation string breaks it.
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

        public Integer getPagesize() {
            return pagesize;
        }

        public void setPagesize(Integer pagesize) {
            this.pagesize = pagesize;
        }

        public Integer getTotalpages() {
            return totalpages;
        }

        public void setTotalpages(Integer totalpages) {
            this.totalpages = totalpages;
        }

        public Integer getTotalrecord() {
            return totalrecord;
        }

        public void setTotalrecord(Integer totalrecord) {
            this.totalrecord = totalrecord;
        }

        public Integer getPageno() {
            return pageno;
        }

        public void setPageno(Integer pageno) {
            this.pageno = pageno;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrdersource() {
            return ordersource;
        }

        public void setOrdersource(String ordersource) {
            this.ordersource = ordersource;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public Integer getTotalstone() {
            return totalstone;
        }

        public void setTotalstone(Integer totalstone) {
            this.totalstone = totalstone;
        }

        public Double getTotalcarat() {
            return totalcarat;
        }

        public void setTotalcarat(Double totalcarat) {
            this.totalcarat = totalcarat;
        }

        public Double getAvgdiscount() {
            return avgdiscount;
        }

        public void setAvgdiscount(Double avgdiscount) {
            this.avgdiscount = avgdiscount;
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

        public Double getTotalamount() {
            return totalamount;
        }

        public void setTotalamount(Double totalamount) {
            this.totalamount = totalamount;
        }

        public Double getNetamount() {
            return netamount;
        }

        public void setNetamount(Double netamount) {
            this.netamount = netamount;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
