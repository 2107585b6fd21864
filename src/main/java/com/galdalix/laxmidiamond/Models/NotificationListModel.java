/*
 * Holds the Gson-parsed notification list, with rows under the JSON key "Records" and one Record
 * per notification. Every Record field is a String, including the id, read flag and total, so Gson
 * turns numeric JSON such as 25 into the text "25". Any arithmetic or true/false test needs
 * parsing by the caller.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListModel {

    /**
     * Null when "Records" is missing or JSON null, so check it before use.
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
     * One notification row, filled by SerializedName key; absent keys leave their fields null.
     */
    public  class Record {

        /**
         * Receives the "NOTIFICATION" key; the row's identifier comes from "NOTIFICATION_ID"
         * below.
         */
        @SerializedName("NOTIFICATION")
        @Expose
        private String notification;
        @SerializedName("NOTIFICATION_ID")
        @Expose
        private String notificationID;
        @SerializedName("NOTIFICATIONDATE")
        @Expose
        private String notificationDate;
        @SerializedName("SUBJECT")
        @Expose
        private String Subject;
        /**
         * Stored as text, so code testing it must compare strings; Gson gives the string "true"
         * for a JSON true here.
         */
        @SerializedName("ISREAD")
        @Expose
        private String IsRead;
        @SerializedName("REFERENCENO")
        @Expose
        private String referenceNo;
        /**
         * Repeated on each row and kept as text; the caller has to parse it, for example with
         * Integer.parseInt, to use it as a count.
         */
        @SerializedName("TOTALRECORD")
        @Expose
        private String totalRecord;
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String errormessage;

        public String getNotification() {
            return notification;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public String getNotificationID() {
            return notificationID;
        }

        public void setNotificationID(String notificationID) {
            this.notificationID = notificationID;
        }

        public String getNotificationDate() {
            return notificationDate;
        }

        public void setNotificationDate(String notificationDate) {
            this.notificationDate = notificationDate;
        }

        public String getSubject() {
            return Subject;
        }

        /**
         * Assigns without "this." because the capitalized field name differs from the lowercase
         * parameter; renaming either one to match would require adding "this." back.
         */
        public void setSubject(String subject) {
            Subject = subject;
        }

        public String getIsRead() {
            return IsRead;
        }

        public void setIsRead(String isRead) {
            IsRead = isRead;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public String getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(String totalRecord) {
            this.totalRecord = totalRecord;
        }

        public String getErrormessage() {
            return errormessage;
        }

        public void setErrormessage(String errormessage) {
            this.errormessage = errormessage;
        }


    }









}
