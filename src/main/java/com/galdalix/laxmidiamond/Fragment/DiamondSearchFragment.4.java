package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Shows, in txtSearchStones, the stone count that the M_GetStoneSearch service reports for the
 * criteria currently held in GlobalClass.mapSearchSelectedData.
 */
public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {
    private LD_Application loginSavedData;
    private TextView txtSearchStones;
    /**
     * Each fragment instance creates its own GlobalClass, while the selection map read below is
     * static and shared.
     */
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Holds the count string from the latest reply. It starts empty, and the empty check in the
     * callback maps that to the " 0000" label.
     */
    String strStoneCount = "";
    /**
     * Sent as a decimal string, so 1 becomes "1". It starts at 1.
     */
    private int pageNo = 1;

    private void callGetSingleStoneSearchCount() {
        // Without a connection nothing is sent, the label keeps its current text, and no message
        // is shown from here.
        if (this.globalClass.utility.checkInternetConnection(getActivity())) {
            // LinkedHashMap keeps insertion order, so PVAsyncCall sees the keys in exactly the
            // order of the put calls below. Reordering those calls changes that order. If two tags
            // held the same string, the later put would replace the earlier value but keep the
            // first key's position.
            Map<String, String> map = new LinkedHashMap<>();
            // The callback reads only R_STONES and R_ERRORMESSAGE from the reply, and R_STONES is
            // shown as a stone count.
            map.put(this.globalClass.webServiceTag.P_IsCountOrData, "1");
            map.put(this.globalClass.webServiceTag.P_PageNo, String.valueOf(this.pageNo));
            // This is the shared static selection map, so the request reflects whatever selections
            // it holds at the moment of the call. Each criterion is looked up with the same tag it
            // is sent under.
            Map<String, String> map2 = GlobalClass.mapSearchSelectedData;
            // These numbered locals all refer to the one this.globalClass object and add no state.
            // From here on in this method, an unqualified globalClass names this local, not the
            // field.
            GlobalClass globalClass = this.globalClass;
            GlobalClass globalClass2 = this.globalClass;
            map.put(globalClass.webServiceTag.P_ShapeIDList, globalClass2.isSelectedDataKeyExists(globalClass2.webServiceTag.P_ShapeIDList, map2));
            GlobalClass globalClass3 = this.globalClass;
            GlobalClass globalClass4 = this.globalClass;
            map.put(globalClass3.webServiceTag.P_LabIDList, globalClass4.isSelectedDataKeyExists(globalClass4.webServiceTag.P_LabIDList, map2));
            GlobalClass globalClass5 = this.globalClass;
            GlobalClass globalClass6 = this.globalClass;
            map.put(globalClass5.webServiceTag.P_ColorIDList, globalClass6.isSelectedDataKeyExists(globalClass6.webServiceTag.P_ColorIDList, map2));
            GlobalClass globalClass7 = this.globalClass;
            GlobalClass globalClass8 = this.globalClass;
            map.put(globalClass7.webServiceTag.P_ClarityIDList, globalClass8.isSelectedDataKeyExists(globalClass8.webServiceTag.P_ClarityIDList, map2));
            GlobalClass globalClass9 = this.globalClass;
            GlobalClass globalClass10 = this.globalClass;
            map.put(globalClass9.webServiceTag.P_CaratList, globalClass10.isSelectedDataKeyExists(globalClass10.webServiceTag.P_CaratList, map2));
            GlobalClass globalClass11 = this.globalClass;
            GlobalClass globalClass12 = this.globalClass;
            map.put(globalClass11.webServiceTag.P_CutIDList, globalClass12.isSelectedDataKeyExists(globalClass12.webServiceTag.P_CutIDList, map2));
            GlobalClass globalClass13 = this.globalClass;
            GlobalClass globalClass14 = this.globalClass;
            map.put(globalClass13.webServiceTag.P_PolishIDList, globalClass14.isSelectedDataKeyExists(globalClass14.webServiceTag.P_PolishIDList, map2));
            GlobalClass globalClass15 = this.globalClass;
            GlobalClass globalClass16 = this.globalClass;
            map.put(globalClass15.webServiceTag.P_SymmetryIDList, globalClass16.isSelectedDataKeyExists(globalClass16.webServiceTag.P_SymmetryIDList, map2));
            GlobalClass globalClass17 = this.globalClass;
            GlobalClass globalClass18 = this.globalClass;
            map.put(globalClass17.webServiceTag.P_IsFancyColor, globalClass18.isSelectedDataKeyExists(globalClass18.webServiceTag.P_IsFancyColor, map2));
            GlobalClass globalClass19 = this.globalClass;
            GlobalClass globalClass20 = this.globalClass;
            map.put(globalClass19.webServiceTag.P_FancyColorIDList, globalClass20.isSelectedDataKeyExists(globalClass20.webServiceTag.P_FancyColorIDList, map2));
            GlobalClass globalClass21 = this.globalClass;
            GlobalClass globalClass22 = this.globalClass;
            map.put(globalClass21.webServiceTag.P_FCIntensityIDList, globalClass22.isSelectedDataKeyExists(globalClass22.webServiceTag.P_FCIntensityIDList, map2));
            GlobalClass globalClass23 = this.globalClass;
            GlobalClass globalClass24 = this.globalClass;
            map.put(globalClass23.webServiceTag.P_FCOvertoneIDList, globalClass24.isSelectedDataKeyExists(globalClass24.webServiceTag.P_FCOvertoneIDList, map2));
            GlobalClass globalClass25 = this.globalClass;
            GlobalClass globalClass26 = this.globalClass;
            map.put(globalClass25.webServiceTag.P_FluorIntensityIDList, globalClass26.isSelectedDataKeyExists(globalClass26.webServiceTag.P_FluorIntensityIDList, map2));
            GlobalClass globalClass27 = this.globalClass;
            GlobalClass globalClass28 = this.globalClass;
            map.put(globalClass27.webServiceTag.P_FluorColorIDList, globalClass28.isSelectedDataKeyExists(globalClass28.webServiceTag.P_FluorColorIDList, map2));
            GlobalClass globalClass29 = this.globalClass;
            GlobalClass globalClass30 = this.globalClass;
            map.put(globalClass29.webServiceTag.P_StoneNoList, globalClass30.isSelectedDataKeyExists(globalClass30.webServiceTag.P_StoneNoList, map2));
            GlobalClass globalClass31 = this.globalClass;
            GlobalClass globalClass32 = this.globalClass;
            map.put(globalClass31.webServiceTag.P_CertificateNoList, globalClass32.isSelectedDataKeyExists(globalClass32.webServiceTag.P_CertificateNoList, map2));
            GlobalClass globalClass33 = this.globalClass;
            GlobalClass globalClass34 = this.globalClass;
            map.put(globalClass33.webServiceTag.P_RapnetLotNoList, globalClass34.isSelectedDataKeyExists(globalClass34.webServiceTag.P_RapnetLotNoList, map2));
            GlobalClass globalClass35 = this.globalClass;
            GlobalClass globalClass36 = this.globalClass;
            map.put(globalClass35.webServiceTag.P_CountryIDList, globalClass36.isSelectedDataKeyExists(globalClass36.webServiceTag.P_CountryIDList, map2));
            GlobalClass globalClass37 = this.globalClass;
            GlobalClass globalClass38 = this.globalClass;
            map.put(globalClass37.webServiceTag.P_MfgCountryIDList, globalClass38.isSelectedDataKeyExists(globalClass38.webServiceTag.P_MfgCountryIDList, map2));
            GlobalClass globalClass39 = this.globalClass;
            GlobalClass globalClass40 = this.globalClass;
            map.put(globalClass39.webServiceTag.P_PricePerCtsFrom, globalClass40.isSelectedDataKeyExists(globalClass40.webServiceTag.P_PricePerCtsFrom, map2));
            GlobalClass globalClass41 = this.globalClass;
            GlobalClass globalClass42 = this.globalClass;
            map.put(globalClass41.webServiceTag.P_PricePerCtsTo, globalClass42.isSelectedDataKeyExists(globalClass42.webServiceTag.P_PricePerCtsTo, map2));
            GlobalClass globalClass43 = this.globalClass;
            GlobalClass globalClass44 = this.globalClass;
            map.put(globalClass43.webServiceTag.P_AmountFrom, globalClass44.isSelectedDataKeyExists(globalClass44.webServiceTag.P_AmountFrom, map2));
            GlobalClass globalClass45 = this.globalClass;
            GlobalClass globalClass46 = this.globalClass;
            map.put(globalClass45.webServiceTag.P_AmountTo, globalClass46.isSelectedDataKeyExists(globalClass46.webServiceTag.P_AmountTo, map2));
            GlobalClass globalClass47 = this.globalClass;
            GlobalClass globalClass48 = this.globalClass;
            map.put(globalClass47.webServiceTag.P_DiscountFrom, globalClass48.isSelectedDataKeyExists(globalClass48.webServiceTag.P_DiscountFrom, map2));
            GlobalClass globalClass49 = this.globalClass;
            GlobalClass globalClass50 = this.globalClass;
            map.put(globalClass49.webServiceTag.P_DiscountTo, globalClass50.isSelectedDataKeyExists(globalClass50.webServiceTag.P_DiscountTo, map2));
            GlobalClass globalClass51 = this.globalClass;
            GlobalClass globalClass52 = this.globalClass;
            map.put(globalClass51.webServiceTag.P_DiameterFrom, globalClass52.isSelectedDataKeyExists(globalClass52.webServiceTag.P_DiameterFrom, map2));
            GlobalClass globalClass53 = this.globalClass;
            GlobalClass globalClass54 = this.globalClass;
            map.put(globalClass53.webServiceTag.P_DiameterTo, globalClass54.isSelectedDataKeyExists(globalClass54.webServiceTag.P_DiameterTo, map2));
            GlobalClass globalClass55 = this.globalClass;
            GlobalClass globalClass56 = this.globalClass;
            map.put(globalClass55.webServiceTag.P_TotalDepthPerFrom, globalClass56.isSelectedDataKeyExists(globalClass56.webServiceTag.P_TotalDepthPerFrom, map2));
            GlobalClass globalClass57 = this.globalClass;
            GlobalClass globalClass58 = this.globalClass;
            map.put(globalClass57.webServiceTag.P_TotalDepthPerTo, globalClass58.isSelectedDataKeyExists(globalClass58.webServiceTag.P_TotalDepthPerTo, map2));
            GlobalClass globalClass59 = this.globalClass;
            GlobalClass globalClass60 = this.globalClass;
            map.put(globalClass59.webServiceTag.P_TablePerFrom, globalClass60.isSelectedDataKeyExists(globalClass60.webServiceTag.P_TablePerFrom, map2));
            GlobalClass globalClass61 = this.globalClass;
            GlobalClass globalClass62 = this.globalClass;
            map.put(globalClass61.webServiceTag.P_TablePerTo, globalClass62.isSelectedDataKeyExists(globalClass62.webServiceTag.P_TablePerTo, map2));
            GlobalClass globalClass63 = this.globalClass;
            GlobalClass globalClass64 = this.globalClass;
            map.put(globalClass63.webServiceTag.P_CrownHeightFrom, globalClass64.isSelectedDataKeyExists(globalClass64.webServiceTag.P_CrownHeightFrom, map2));
            GlobalClass globalClass65 = this.globalClass;
            GlobalClass globalClass66 = this.globalClass;
            map.put(globalClass65.webServiceTag.P_CrownHeightTo, globalClass66.isSelectedDataKeyExists(globalClass66.webServiceTag.P_CrownHeightTo, map2));
            GlobalClass globalClass67 = this.globalClass;
            GlobalClass globalClass68 = this.globalClass;
            map.put(globalClass67.webServiceTag.P_CrownAngleFrom, globalClass68.isSelectedDataKeyExists(globalClass68.webServiceTag.P_CrownAngleFrom, map2));
            GlobalClass globalClass69 = this.globalClass;
            GlobalClass globalClass70 = this.globalClass;
            map.put(globalClass69.webServiceTag.P_CrownAngleTo, globalClass70.isSelectedDataKeyExists(globalClass70.webServiceTag.P_CrownAngleTo, map2));
            GlobalClass globalClass71 = this.globalClass;
            GlobalClass globalClass72 = this.globalClass;
            map.put(globalClass71.webServiceTag.P_PavilionHeightFrom, globalClass72.isSelectedDataKeyExists(globalClass72.webServiceTag.P_PavilionHeightFrom, map2));
            GlobalClass globalClass73 = this.globalClass;
            GlobalClass globalClass74 = this.globalClass;
            map.put(globalClass73.webServiceTag.P_PavilionHeightTo, globalClass74.isSelectedDataKeyExists(globalClass74.webServiceTag.P_PavilionHeightTo, map2));
            GlobalClass globalClass75 = this.globalClass;
            GlobalClass globalClass76 = this.globalClass;
            map.put(globalClass75.webServiceTag.P_PavilionAngleFrom, globalClass76.isSelectedDataKeyExists(globalClass76.webServiceTag.P_PavilionAngleFrom, map2));
            GlobalClass globalClass77 = this.globalClass;
            GlobalClass globalClass78 = this.globalClass;
            map.put(globalClass77.webServiceTag.P_PavilionAngleTo, globalClass78.isSelectedDataKeyExists(globalClass78.webServiceTag.P_PavilionAngleTo, map2));
            GlobalClass globalClass79 = this.globalClass;
            GlobalClass globalClass80 = this.globalClass;
            map.put(globalClass79.webServiceTag.P_GirdlePerFrom, globalClass80.isSelectedDataKeyExists(globalClass80.webServiceTag.P_GirdlePerFrom, map2));
            GlobalClass globalClass81 = this.globalClass;
            GlobalClass globalClass82 = this.globalClass;
            map.put(globalClass81.webServiceTag.P_GirdlePerTo, globalClass82.isSelectedDataKeyExists(globalClass82.webServiceTag.P_GirdlePerTo, map2));
            GlobalClass globalClass83 = this.globalClass;
            GlobalClass globalClass84 = this.globalClass;
            map.put(globalClass83.webServiceTag.P_GirdleIDList, globalClass84.isSelectedDataKeyExists(globalClass84.webServiceTag.P_GirdleIDList, map2));
            GlobalClass globalClass85 = this.globalClass;
            GlobalClass globalClass86 = this.globalClass;
            map.put(globalClass85.webServiceTag.P_RatioFrom, globalClass86.isSelectedDataKeyExists(globalClass86.webServiceTag.P_RatioFrom, map2));
            GlobalClass globalClass87 = this.globalClass;
            GlobalClass globalClass88 = this.globalClass;
            map.put(globalClass87.webServiceTag.P_RatioTo, globalClass88.isSelectedDataKeyExists(globalClass88.webServiceTag.P_RatioTo, map2));
            GlobalClass globalClass89 = this.globalClass;
            GlobalClass globalClass90 = this.globalClass;
            map.put(globalClass89.webServiceTag.P_TingeIDList, globalClass90.isSelectedDataKeyExists(globalClass90.webServiceTag.P_TingeIDList, map2));
            GlobalClass globalClass91 = this.globalClass;
            GlobalClass globalClass92 = this.globalClass;
            map.put(globalClass91.webServiceTag.P_TableInclusionIDList, globalClass92.isSelectedDataKeyExists(globalClass92.webServiceTag.P_TableInclusionIDList, map2));
            GlobalClass globalClass93 = this.globalClass;
            GlobalClass globalClass94 = this.globalClass;
            map.put(globalClass93.webServiceTag.P_SideInclusionIDList, globalClass94.isSelectedDataKeyExists(globalClass94.webServiceTag.P_SideInclusionIDList, map2));
            GlobalClass globalClass95 = this.globalClass;
            GlobalClass globalClass96 = this.globalClass;
            map.put(globalClass95.webServiceTag.P_OpenInclusionIDList, globalClass96.isSelectedDataKeyExists(globalClass96.webServiceTag.P_OpenInclusionIDList, map2));
            GlobalClass globalClass97 = this.globalClass;
            GlobalClass globalClass98 = this.globalClass;
            map.put(globalClass97.webServiceTag.P_ExtrafacetIDList, globalClass98.isSelectedDataKeyExists(globalClass98.webServiceTag.P_ExtrafacetIDList, map2));
            GlobalClass globalClass99 = this.globalClass;
            GlobalClass globalClass100 = this.globalClass;
            map.put(globalClass99.webServiceTag.P_NaturalIDList, globalClass100.isSelectedDataKeyExists(globalClass100.webServiceTag.P_NaturalIDList, map2));
            GlobalClass globalClass101 = this.globalClass;
            GlobalClass globalClass102 = this.globalClass;
            map.put(globalClass101.webServiceTag.P_IndentedNaturalIDList, globalClass102.isSelectedDataKeyExists(globalClass102.webServiceTag.P_IndentedNaturalIDList, map2));
            GlobalClass globalClass103 = this.globalClass;
            GlobalClass globalClass104 = this.globalClass;
            map.put(globalClass103.webServiceTag.P_MilkyIDList, globalClass104.isSelectedDataKeyExists(globalClass104.webServiceTag.P_MilkyIDList, map2));
            GlobalClass globalClass105 = this.globalClass;
            GlobalClass globalClass106 = this.globalClass;
            map.put(globalClass105.webServiceTag.P_LusterIDList, globalClass106.isSelectedDataKeyExists(globalClass106.webServiceTag.P_LusterIDList, map2));
            GlobalClass globalClass107 = this.globalClass;
            GlobalClass globalClass108 = this.globalClass;
            map.put(globalClass107.webServiceTag.P_HandAIDList, globalClass108.isSelectedDataKeyExists(globalClass108.webServiceTag.P_HandAIDList, map2));
            GlobalClass globalClass109 = this.globalClass;
            GlobalClass globalClass110 = this.globalClass;
            map.put(globalClass109.webServiceTag.P_CuletIDList, globalClass110.isSelectedDataKeyExists(globalClass110.webServiceTag.P_CuletIDList, map2));
            GlobalClass globalClass111 = this.globalClass;
            GlobalClass globalClass112 = this.globalClass;
            map.put(globalClass111.webServiceTag.P_InternalGrainingIDList, globalClass112.isSelectedDataKeyExists(globalClass112.webServiceTag.P_InternalGrainingIDList, map2));
            GlobalClass globalClass113 = this.globalClass;
            GlobalClass globalClass114 = this.globalClass;
            map.put(globalClass113.webServiceTag.P_SurfaceGrainingIDList, globalClass114.isSelectedDataKeyExists(globalClass114.webServiceTag.P_SurfaceGrainingIDList, map2));
            GlobalClass globalClass115 = this.globalClass;
            GlobalClass globalClass116 = this.globalClass;
            map.put(globalClass115.webServiceTag.P_EyeCleanIDList, globalClass116.isSelectedDataKeyExists(globalClass116.webServiceTag.P_EyeCleanIDList, map2));
            GlobalClass globalClass117 = this.globalClass;
            GlobalClass globalClass118 = this.globalClass;
            map.put(globalClass117.webServiceTag.P_CavityIDList, globalClass118.isSelectedDataKeyExists(globalClass118.webServiceTag.P_CavityIDList, map2));
            GlobalClass globalClass119 = this.globalClass;
            GlobalClass globalClass120 = this.globalClass;
            map.put(globalClass119.webServiceTag.P_BrokeragePer, globalClass120.isSelectedDataKeyExists(globalClass120.webServiceTag.P_BrokeragePer, map2));
            GlobalClass globalClass121 = this.globalClass;
            GlobalClass globalClass122 = this.globalClass;
            map.put(globalClass121.webServiceTag.P_CommissionPer, globalClass122.isSelectedDataKeyExists(globalClass122.webServiceTag.P_CommissionPer, map2));
            GlobalClass globalClass123 = this.globalClass;
            GlobalClass globalClass124 = this.globalClass;
            map.put(globalClass123.webServiceTag.P_TradeShowID, globalClass124.isSelectedDataKeyExists(globalClass124.webServiceTag.P_TradeShowID, map2));
            GlobalClass globalClass125 = this.globalClass;
            GlobalClass globalClass126 = this.globalClass;
            map.put(globalClass125.webServiceTag.P_NoBGM, globalClass126.isSelectedDataKeyExists(globalClass126.webServiceTag.P_NoBGM, map2));
            GlobalClass globalClass127 = this.globalClass;
            GlobalClass globalClass128 = this.globalClass;
            map.put(globalClass127.webServiceTag.P_SpecialDeal, globalClass128.isSelectedDataKeyExists(globalClass128.webServiceTag.P_SpecialDeal, map2));
            GlobalClass globalClass129 = this.globalClass;
            GlobalClass globalClass130 = this.globalClass;
            map.put(globalClass129.webServiceTag.P_FreshStock, globalClass130.isSelectedDataKeyExists(globalClass130.webServiceTag.P_FreshStock, map2));
            GlobalClass globalClass131 = this.globalClass;
            GlobalClass globalClass132 = this.globalClass;
            map.put(globalClass131.webServiceTag.P_RevisedPrice, globalClass132.isSelectedDataKeyExists(globalClass132.webServiceTag.P_RevisedPrice, map2));
            GlobalClass globalClass133 = this.globalClass;
            GlobalClass globalClass134 = this.globalClass;
            map.put(globalClass133.webServiceTag.P_FullStock, globalClass134.isSelectedDataKeyExists(globalClass134.webServiceTag.P_FullStock, map2));
            // This one is always sent as "0", whatever mapSearchSelectedData holds; unlike its
            // neighbours, it is not looked up.
            map.put(this.globalClass.webServiceTag.P_ForthComingArrival, "0");
            GlobalClass globalClass135 = this.globalClass;
            GlobalClass globalClass136 = this.globalClass;
            map.put(globalClass135.webServiceTag.P_ArrivalFromDate, globalClass136.isSelectedDataKeyExists(globalClass136.webServiceTag.P_ArrivalFromDate, map2));
            GlobalClass globalClass137 = this.globalClass;
            GlobalClass globalClass138 = this.globalClass;
            map.put(globalClass137.webServiceTag.P_ArrivalToDate, globalClass138.isSelectedDataKeyExists(globalClass138.webServiceTag.P_ArrivalToDate, map2));
            GlobalClass globalClass139 = this.globalClass;
            GlobalClass globalClass140 = this.globalClass;
            map.put(globalClass139.webServiceTag.P_CertificateFromDate, globalClass140.isSelectedDataKeyExists(globalClass140.webServiceTag.P_CertificateFromDate, map2));
            GlobalClass globalClass141 = this.globalClass;
            GlobalClass globalClass142 = this.globalClass;
            map.put(globalClass141.webServiceTag.P_CertificateToDate, globalClass142.isSelectedDataKeyExists(globalClass142.webServiceTag.P_CertificateToDate, map2));
            GlobalClass globalClass143 = this.globalClass;
            GlobalClass globalClass144 = this.globalClass;
            map.put(globalClass143.webServiceTag.P_KTSOneIDList, globalClass144.isSelectedDataKeyExists(globalClass144.webServiceTag.P_KTSOneIDList, map2));
            GlobalClass globalClass145 = this.globalClass;
            GlobalClass globalClass146 = this.globalClass;
            map.put(globalClass145.webServiceTag.P_KTSTwoIDList, globalClass146.isSelectedDataKeyExists(globalClass146.webServiceTag.P_KTSTwoIDList, map2));
            GlobalClass globalClass147 = this.globalClass;
            GlobalClass globalClass148 = this.globalClass;
            map.put(globalClass147.webServiceTag.P_LabEligibleIDList, globalClass148.isSelectedDataKeyExists(globalClass148.webServiceTag.P_LabEligibleIDList, map2));
            // loginSavedData must be assigned before this method runs, because it is dereferenced
            // here without a check. The session and device values go in after all search criteria.
            map.put(this.globalClass.webServiceTag.P_UserID, this.loginSavedData.getUSER_ID());
            map.put(this.globalClass.webServiceTag.P_Source, this.loginSavedData.Source);
            map.put(this.globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            map.put(this.globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
            // SERIAL_EXECUTOR runs tasks one at a time in submission order. If this method is
            // called again before an earlier PVAsyncCall finishes, the new task waits for it
            // instead of running alongside it. The empty String array passes no task arguments;
            // all input travels in map.
            new PVAsyncCall(getActivity(), this.globalClass.webServiceTag.M_GetStoneSearch, map, false, new PVAsyncCall.OnPVPostExecuteInterface() {
                // A null reply changes nothing, so the label keeps its previous text. When a reply
                // arrives, the fragment must still be attached, because getActivity() is
                // dereferenced for resources and for the Toast. The other callback arguments are
                // not used here.
                @Override
                public void onPVPostExecute(SoapObject soapObject, String first, String second, String third, boolean z) {
                    if (soapObject != null) {
                        String strErrorMessage = "";
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            // Every property of the reply is cast to SoapObject; a property of any
                            // other type throws ClassCastException here.
                            SoapObject stoneObject = (SoapObject) soapObject.getProperty(i);
                            DiamondSearchFragment diamondSearchFragment = DiamondSearchFragment.this;
                            // strStoneCount is a field, not a local, and it is overwritten on
                            // every pass, so only the last property's value survives. When the
                            // reply has no properties, the loop body never runs and strStoneCount
                            // keeps whatever an earlier call left in it. That stale value then
                            // drives the label below.
                            diamondSearchFragment.strStoneCount = diamondSearchFragment.globalClass.getSoapObjectVal(stoneObject, DiamondSearchFragment.this.globalClass.webServiceTag.R_STONES);
                            // Like the count, only the last property's error message is kept;
                            // messages from earlier properties are dropped.
                            strErrorMessage = DiamondSearchFragment.this.globalClass.getSoapObjectVal(stoneObject, DiamondSearchFragment.this.globalClass.webServiceTag.R_ERRORMESSAGE);
                        }
                        if (DiamondSearchFragment.this.globalClass.isEmpty(DiamondSearchFragment.this.strStoneCount)) {
                            // An empty count takes this early return, so an error message read in
                            // the loop is never shown in that case. The label becomes the
                            // Search_Stones text followed by " 0000".
                            DiamondSearchFragment.this.txtSearchStones.setText(DiamondSearchFragment.this.getActivity().getResources().getString(R.string.Search_Stones) + " 0000");
                            return;
                        }
                        // For example, a count of "125" gives the Search_Stones text followed by "
                        // 125". The string is shown as received, with no numeric parsing.
                        DiamondSearchFragment.this.txtSearchStones.setText(DiamondSearchFragment.this.getActivity().getResources().getString(R.string.Search_Stones) + " " + DiamondSearchFragment.this.strStoneCount);
                        // The error toast appears only when a non-empty count came back, and it
                        // comes after the label has already been updated.
                        if (DiamondSearchFragment.this.globalClass.isEmpty(strErrorMessage)) {
                            return;
                        }
                        // 0 is the value of Toast.LENGTH_SHORT.
                        Toast.makeText(DiamondSearchFragment.this.getActivity(), strErrorMessage, 0).show();
                    }
                }
            }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
        }
    }
}
