/*
 * Declares the form-encoded POST requests the app sends to its backend. Retrofit turns each method
 * into a Call that posts the entries of a String map as form fields and parses the reply into the
 * named model class. Paths are relative to the base URL of the Retrofit instance that creates this
 * interface, except for the two methods that take their address as a @Url argument at call time.
 * Nothing here holds state. Each Call runs once through execute or enqueue, and repeating it needs
 * clone.
 */
package com.galdalix.laxmidiamond.Retrofit;

import com.galdalix.laxmidiamond.Models.AdvertiseModel;
import com.galdalix.laxmidiamond.Models.BidHistoryModel;
import com.galdalix.laxmidiamond.Models.CheckVersionModel;
import com.galdalix.laxmidiamond.Models.CommonMsgResponse;
import com.galdalix.laxmidiamond.Models.CountryListModel;
import com.galdalix.laxmidiamond.Models.ForgotPasswordModel;
import com.galdalix.laxmidiamond.Models.GetAuctionModel;
import com.galdalix.laxmidiamond.Models.NotificationCountModel;
import com.galdalix.laxmidiamond.Models.NotificationListModel;
import com.galdalix.laxmidiamond.Models.OfferDetailsModel;
import com.galdalix.laxmidiamond.Models.OfferListModel;
import com.galdalix.laxmidiamond.Models.OrderDetailsModel;
import com.galdalix.laxmidiamond.Models.ParametersModel;
import com.galdalix.laxmidiamond.Models.PriceCalcModel;
import com.galdalix.laxmidiamond.Models.SaleOrderListModel;
import com.galdalix.laxmidiamond.Models.SalesmanListModel;
import com.galdalix.laxmidiamond.Models.SaveBidModel;
import com.galdalix.laxmidiamond.Models.SaveLangModel;
import com.galdalix.laxmidiamond.Models.SaveSaleOrderModel;
import com.galdalix.laxmidiamond.Models.SavedSearchListModel;
import com.galdalix.laxmidiamond.Models.SearchResultModel;
import com.galdalix.laxmidiamond.Models.SignupModel;
import com.galdalix.laxmidiamond.Models.SizeGroupModel;
import com.galdalix.laxmidiamond.Models.StateListModel;
import com.galdalix.laxmidiamond.Models.TradeShowModel;
import com.galdalix.laxmidiamond.Models.ValidateLoginModel;
import com.galdalix.laxmidiamond.Models.ValidateUsernameModel;
import com.galdalix.laxmidiamond.Models.VolumeDiscModel;
import com.galdalix.laxmidiamond.Models.VolumeDiscountBalModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation through create. A null params map, or a null key or value
 * inside it, makes Retrofit throw IllegalArgumentException when the request is built.
 */
public interface APIInterface {

    // Sign Up
    @FormUrlEncoded
    @POST("SavePartyNew")
    Call<SignupModel> SignUp(@FieldMap Map<String, String> params);


    // User Validate
    @FormUrlEncoded
    @POST("ValidateUsername")
    Call<ValidateUsernameModel> ValidateUsername(@FieldMap Map<String, String> params);

    // Validate Email
    @FormUrlEncoded
    @POST("ValidateEmail")
    Call<ValidateUsernameModel> ValidateEmail(@FieldMap Map<String, String> params);


    // User Validate
    @FormUrlEncoded
    @POST("ValidateLoginUser")
    Call<ValidateLoginModel> UserLogin(@FieldMap Map<String, String> params);


    // Get Size Range
    @FormUrlEncoded
    @POST("GetSizeGroup")
    Call<SizeGroupModel> GetSizeGroup(@FieldMap Map<String, String> params);

    // Get Search Result by Parameter
    @FormUrlEncoded
    @POST("GetStoneSearch ")
    Call<SearchResultModel> GetSingleStoneSmartSearch(@FieldMap Map<String, String> params);


    // Get Single Stone Detail
    @FormUrlEncoded
    @POST("GetSingleStoneDetail")
    Call<SearchResultModel> GetSingleStoneDetail(@FieldMap Map<String, String> params);


    // Get Auction Stones
    @FormUrlEncoded
    @POST("GetAuction")
    Call<GetAuctionModel> GetAuction(@FieldMap Map<String, String> params);


    // Save Bid
    @FormUrlEncoded
    @POST("SaveBid")
    Call<SaveBidModel> SaveBid(@FieldMap Map<String, String> params);


    // Get User Offers
    @FormUrlEncoded
    @POST("GetOffer")
    Call<OfferListModel> GetOffer(@FieldMap Map<String, String> params);

    // Get Offer Details
    @FormUrlEncoded
    @POST("GetOfferDetails")
    Call<OfferDetailsModel> GetOfferDetails(@FieldMap Map<String, String> params);


    // Get Bid History
    @FormUrlEncoded
    @POST("GetBidStoneHistory")
    Call<BidHistoryModel> GetBidStoneHistory(@FieldMap Map<String, String> params);


    /**
     * The count reply is parsed into the shared CommonMsgResponse type, the same type used by the
     * notify, cart, saved-search and email writes below, so callers read counts and status
     * messages through one model.
     */
    @FormUrlEncoded
    @POST("GetForthComingStoneCount")
    Call<CommonMsgResponse> GetForthComingStoneCount(@FieldMap Map<String, String> params);


    /**
     * Forthcoming search reuses SearchResultModel, as do live search, single-stone detail, cart
     * lookup and bid stones, so one parsing path serves all of them.
     */
    @FormUrlEncoded
    @POST("GetForthComingStoneSearch")
    Call<SearchResultModel> GetForthComingStoneSearch(@FieldMap Map<String, String> params);

    /**
     * Uses the same map style as the search call, and the caller supplies the fields that identify
     * the stone.
     */
    @FormUrlEncoded
    @POST("GetForthComingStoneDetail")
    Call<SearchResultModel> GetForthComingStoneDetail(@FieldMap Map<String, String> params);

    /**
     * Only a status reply comes back here, with no stone data.
     */
    @FormUrlEncoded
    @POST("SaveForthComingNotifyMe")
    Call<CommonMsgResponse> SaveForthComingNotifyMe(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST
    Call<SearchResultModel> GetSearchCartTrack(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Follows the same runtime-address pattern as the lookup above, with the caller picking the
     * endpoint and the result returned as a status in CommonMsgResponse.
     */
    @FormUrlEncoded
    @POST
    Call<CommonMsgResponse> AddRemoveCartTrack(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Saved searches are written, listed and deleted through this call and the next two. The list
     * parses into SavedSearchListModel, while write and delete return CommonMsgResponse.
     */
    @FormUrlEncoded
    @POST("SaveSavedSearch")
    Call<CommonMsgResponse> SaveSavedSearch(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("GetSavedSearch")
    Call<SavedSearchListModel> GetSavedSearch(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("DeleteSavedSearch")
    Call<CommonMsgResponse> DeleteSavedSearch(@FieldMap Map<String, String> params);


    /**
     * The reply is parsed as CommonMsgResponse, not as raw bytes, so no file content arrives
     * through this call itself.
     */
    @FormUrlEncoded
    @POST("GenerateExcel")
    Call<CommonMsgResponse> GenerateExcel(@FieldMap Map<String, String> params);


    /**
     * The outcome is read from the fields of CommonMsgResponse, since this call returns nothing
     * else.
     */
    @FormUrlEncoded
    @POST("ValidatePairStones")
    Call<CommonMsgResponse> ValidatePairStones(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("SaveRateus")
    Call<CommonMsgResponse> SaveRateus(@FieldMap Map<String, String> params);


    /**
     * Retrofit ignores Java method names and builds the request only from the annotations, so the
     * lower-case name here changes nothing.
     */
    @FormUrlEncoded
    @POST("CheckVersion")
    Call<CheckVersionModel> checkVersion(@FieldMap Map<String, String> params);

    /**
     * The request goes to SendEmailForgotPassword, because the annotation decides the URL and the
     * method name does not.
     */
    @FormUrlEncoded
    @POST("SendEmailForgotPassword")
    Call<ForgotPasswordModel> forgotPasword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("FetchAdvertise")
    Call<AdvertiseModel> FetchAdvertise(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("FetchPriceCalculator")
    Call<PriceCalcModel> FetchPriceCalculator(@FieldMap Map<String, String> params);


    /**
     * Posts to the GetCountry path even though the method carries a List suffix, and the reply is
     * parsed as CountryListModel.
     */
    @FormUrlEncoded
    @POST("GetCountry")
    Call<CountryListModel> GetCountryList(@FieldMap Map<String, String> params);


    /**
     * The state list is fetched separately from countries, so the caller supplies in params
     * whatever fields select the states.
     */
    @FormUrlEncoded
    @POST("GetState")
    Call<StateListModel> GetStateList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("SaveOffer")
    Call<CommonMsgResponse> SaveOffer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("SendEmail")
    Call<CommonMsgResponse> SendEmail(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("GetTradeShow")
    Call<TradeShowModel> GetTradeShow(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("GetUserNotification")
    Call<NotificationListModel> GetUserNotification(@FieldMap Map<String, String> params);


    /**
     * Posts to FetchUserNotificationCount, a path that differs from the method name
     * GetNotificationCount.
     */
    @FormUrlEncoded
    @POST("FetchUserNotificationCount")
    Call<NotificationCountModel> GetNotificationCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetSaleOrder")
    Call<SaleOrderListModel> GetSaleOrder(@FieldMap Map<String, String> params);

    /**
     * Returns OrderDetailsModel, whereas the list call above returns SaleOrderListModel, so the
     * list and detail are parsed by different models.
     */
    @FormUrlEncoded
    @POST("GetSaleOrderDetails")
    Call<OrderDetailsModel> GetSaleOrderDetails(@FieldMap Map<String, String> params);

    /**
     * Posts to FetchVolumeDiscountBal, and the reply is parsed as VolumeDiscountBalModel, which is
     * a different model from VolumeDiscModel used for GetSaleDiscount.
     */
    @FormUrlEncoded
    @POST("FetchVolumeDiscountBal")
    Call<VolumeDiscountBalModel> GetVolumeDiscountBal(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("SaveSaleOrder")
    Call<SaveSaleOrderModel> SaveSaleOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetBidStone")
    Call<SearchResultModel> GetBidStone(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("GetParameterValue")
    Call<ParametersModel> GetParameterValue(@FieldMap Map<String, String> params);


    /**
     * Posts to the GetEmployeeMessanger path, while the method and its model carry the salesman
     * naming.
     */
    @FormUrlEncoded
    @POST("GetEmployeeMessanger")
    Call<SalesmanListModel> GetSalesmanList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetSaleDiscount")
    Call<VolumeDiscModel> GetSaleDiscount(@FieldMap Map<String, String> params);

    /**
     * Reads its own SaveLangModel reply rather than the shared CommonMsgResponse.
     */
    @FormUrlEncoded
    @POST("SaveUserLanguage")
    Call<SaveLangModel> SaveUserLanguage(@FieldMap Map<String, String> params);

}
