/*
 * Maps a saved-search list response: Gson turns the "Records" array into Record objects. Each
 * holds a search id and name, the owning user's id and name, the stored selection text and an
 * error message. The accessors return and replace field values directly, with no validation.
 */
package com.galdalix.laxmidiamond.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedSearchListModel {

    /**
     * Null when the response carries no "Records" key; an empty array gives an empty list instead.
     */
    @SerializedName("Records")
    @Expose
    private List<SavedSearchListModel.Record> records = null;

    public List<SavedSearchListModel.Record> getRecords() {
        return records;
    }

    public void setRecords(List<SavedSearchListModel.Record> records) {
        this.records = records;
    }

    /**
     * Non-static inner class, so code creating one directly needs an outer instance, as in
     * outer.new Record().
     */
    public class Record {

        /**
         * Boxed Integer, left null when the key is absent or null in the JSON.
         */
        @SerializedName("SAVEDSEARCH_ID")
        @Expose
        private Integer savedsearchId;
        @SerializedName("SEARCHNAME")
        @Expose
        private String searchname;
        @SerializedName("USER_ID")
        @Expose
        private Integer userId;
        /**
         * Held as one opaque String; this class neither parses nor checks its contents, so any
         * structure in it is read by the caller.
         */
        @SerializedName("SEARCHSELECTION")
        @Expose
        private String searchselection;
        @SerializedName("USERNAME")
        @Expose
        private String username;
        @SerializedName("ERRORMESSAGE")
        @Expose
        private String errorMessage;

        public Integer getSavedsearchId() {
            return savedsearchId;
        }

        public void setSavedsearchId(Integer savedsearchId) {
            this.savedsearchId = savedsearchId;
        }

        public String getSearchname() {
            return searchname;
        }

        public void setSearchname(String searchname) {
            this.searchname = searchname;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getSearchselection() {
            return searchselection;
        }

        public void setSearchselection(String searchselection) {
            this.searchselection = searchselection;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
