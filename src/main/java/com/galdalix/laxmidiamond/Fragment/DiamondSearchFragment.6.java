package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.LD_Application;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Holds the option lists for every diamond search filter. Each list is filled from its own server
 * call. The parameter value call sorts one response into most of the lists by type ID.
 */
public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {
    private LD_Application loginSavedData;
    /**
     * Every list starts empty rather than null, so it can be read before any call finishes. Calls
     * only append and never clear, so running a call twice adds its items twice.
     */
    private List<Element> arrShapeList = new ArrayList<>();
    /**
     * Filled only by callGetSizeGroup, never from the parameter value response.
     */
    private List<Element> arrSizeList = new ArrayList<>();
    private List<Element> arrColorList = new ArrayList<>();
    private List<Element> arrClarityList = new ArrayList<>();
    private List<Element> arrCutList = new ArrayList<>();
    private List<Element> arrPolishList = new ArrayList<>();
    private List<Element> arrSymmetryList = new ArrayList<>();
    private List<Element> arrFluorColorList = new ArrayList<>();
    private List<Element> arrFluorIntensityList = new ArrayList<>();
    private List<Element> arrLabList = new ArrayList<>();
    /**
     * Filled from type ID "79", which is separate from arrLabList (type ID "25"). The two lab
     * lists never share items.
     */
    private List<Element> arrLabListEligible = new ArrayList<>();
    private List<Element> arrFancyColorIntensityList = new ArrayList<>();
    private List<Element> arrFancyColorOvertoneList = new ArrayList<>();
    private List<Element> arrFancyColorList = new ArrayList<>();
    /**
     * Filled by callGetCountry with flag "1". arrMfgCountryList comes from the same server method
     * with flag "2".
     */
    private List<Element> arrLocationList = new ArrayList<>();
    private List<Element> arrMfgCountryList = new ArrayList<>();
    private List<Element> arrTradeShowList = new ArrayList<>();
    private List<Element> arrTingeList = new ArrayList<>();
    private List<Element> arrTableInclusionList = new ArrayList<>();
    private List<Element> arrSideInclusionList = new ArrayList<>();
    private List<Element> arrOpenInclusionList = new ArrayList<>();
    private List<Element> arrCavityList = new ArrayList<>();
    private List<Element> arrNaturalList = new ArrayList<>();
    private List<Element> arrIndentedNaturalList = new ArrayList<>();
    private List<Element> arrMilkyList = new ArrayList<>();
    private List<Element> arrLusterList = new ArrayList<>();
    private List<Element> arrExtraFactsList = new ArrayList<>();
    private List<Element> arrGirdleList = new ArrayList<>();
    private List<Element> arrHeartAndArrowList = new ArrayList<>();
    private List<Element> arrEyeCleanList = new ArrayList<>();
    private List<Element> arrCuletList = new ArrayList<>();
    private List<Element> arrInternalGrainingList = new ArrayList<>();
    private List<Element> arrSurfaceGrainingList = new ArrayList<>();
    private List<Element> arrContainsKeySymbol = new ArrayList<>();
    private GlobalClass globalClass = new GlobalClass();

    /**
     * Fetches all parameter value lists from the server.
     * Parameter types returned by the API determine which search category list
     * each item is added to (shape, color, clarity, etc.).
     * After the data is loaded, {@link #setSearchData()} is called.
     */
    public void callGetParameterValue() {
        // Without a connection this returns at once. Nothing is sent, the lists keep their current
        // contents and setSearchData is not called.
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }
        // The insertion order of a LinkedHashMap keeps the request parameters in the order they
        // are put.
        Map<String, String> request = new LinkedHashMap<>();
        // loginSavedData and the attached activity must both be available before this call.
        // Otherwise building the request fails.
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetParameterValue, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                // A null response adds nothing, and the lists are left as they were.
                if (response != null) {
                    int cnt = response.getPropertyCount();

                    for (int i = 0; i < cnt; i++) {
                        // Every property of the response must be a SoapObject; any other kind
                        // stops the loop with a ClassCastException.
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        String PARAMETERTYPE_ID = globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_PARAMETERTYPE_ID);

                        Element eleRetail = new Element();

                        eleRetail.setPARAMETERTYPE_ID(PARAMETERTYPE_ID);
                        eleRetail.setPARAMETERTYPE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_PARAMETERTYPE));
                        eleRetail.setPARAMETERVALUE_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_PARAMETERVALUE_ID));
                        eleRetail.setPARAMETERVALUE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_PARAMETERVALUE));
                        // The display title is the parameter value itself, so the UI shows the
                        // server's value text unchanged.
                        eleRetail.setTitle(eleRetail.getPARAMETERVALUE());
                        eleRetail.setIMAGEURL(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_IMAGEURL));
                        eleRetail.setSEQUENCENO(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_SEQUENCENO));

                        // Items with an empty value are dropped before the type is even looked at.
                        if (!globalClass.isEmpty(eleRetail.getPARAMETERVALUE())) {
                            // Values beginning with "+" or "-" are left out of every list,
                            // whatever their type ID.
                            if (!eleRetail.getPARAMETERVALUE().startsWith("+") && !eleRetail.getPARAMETERVALUE().startsWith("-")) {
                                // Type IDs are matched as exact strings, so a type ID not listed
                                // here, or written differently (for example "06" for "6"), is
                                // dropped without notice. The order of the cases does not matter.
                                switch (PARAMETERTYPE_ID) {
                                    case "6":
                                        arrColorList.add(eleRetail);
                                        break;
                                    case "7":
                                        arrNaturalList.add(eleRetail);
                                        break;
                                    case "10":
                                        arrCutList.add(eleRetail);
                                        break;
                                    case "11":
                                        arrExtraFactsList.add(eleRetail);
                                        break;
                                    case "15":
                                        arrEyeCleanList.add(eleRetail);
                                        break;
                                    case "16":
                                        arrFancyColorList.add(eleRetail);
                                        break;
                                    case "17":
                                        arrFancyColorIntensityList.add(eleRetail);
                                        break;
                                    case "18":
                                        arrFancyColorOvertoneList.add(eleRetail);
                                        break;
                                    case "20":
                                        arrFluorIntensityList.add(eleRetail);
                                        break;
                                    case "21":
                                        arrFluorColorList.add(eleRetail);
                                        break;
                                    case "22":
                                        arrGirdleList.add(eleRetail);
                                        break;
                                    case "24":
                                        arrHeartAndArrowList.add(eleRetail);
                                        break;
                                    case "25":
                                        arrLabList.add(eleRetail);
                                        break;
                                    case "27":
                                        arrLusterList.add(eleRetail);
                                        break;
                                    case "28":
                                        arrMilkyList.add(eleRetail);
                                        break;
                                    case "31":
                                        arrOpenInclusionList.add(eleRetail);
                                        break;
                                    case "38":
                                        arrPolishList.add(eleRetail);
                                        break;
                                    case "40":
                                        arrShapeList.add(eleRetail);
                                        break;
                                    case "41":
                                        arrSideInclusionList.add(eleRetail);
                                        break;
                                    case "49":
                                        arrSymmetryList.add(eleRetail);
                                        break;
                                    case "5":
                                        arrClarityList.add(eleRetail);
                                        break;
                                    case "50":
                                        arrTableInclusionList.add(eleRetail);
                                        break;
                                    case "57":
                                        arrTingeList.add(eleRetail);
                                        break;
                                    case "60":
                                        arrInternalGrainingList.add(eleRetail);
                                        break;
                                    case "61":
                                        arrSurfaceGrainingList.add(eleRetail);
                                        break;
                                    case "64":
                                        arrIndentedNaturalList.add(eleRetail);
                                        break;
                                    case "65":
                                        arrCavityList.add(eleRetail);
                                        break;
                                    case "73":
                                        arrContainsKeySymbol.add(eleRetail);
                                        break;
                                    case "79":
                                        arrLabListEligible.add(eleRetail);
                                        break;
                                    case "9":
                                        arrCuletList.add(eleRetail);
                                        break;
                                }
                            }
                        }
                    }
                    // setSearchData runs only once the whole response has been sorted, and only
                    // when the response is non-null. It does not wait for the size, trade show or
                    // country calls, so those lists may still be empty when it runs.
                    setSearchData();
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fetches diamond size group ranges from the server and
     * stores them in {@link #arrSizeList} for use in the size filter.
     */
    public void callGetSizeGroup() {
        // Same early return as the other calls: with no connection, arrSizeList is left unchanged.
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }

        Map<String, String> request = new LinkedHashMap<>();
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetSizeGroup, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                if (response != null) {
                    // An empty response gives a count of zero, and the list gets no new entries.
                    int cnt = response.getPropertyCount();
                    for (int i = 0; i < cnt; i++) {
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        Element eleRetail = new Element();

                        eleRetail.setSIZEGROUP_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_SIZEGROUP_ID));
                        eleRetail.setSIZEGROUPNAME(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_SIZEGROUPNAME));
                        eleRetail.setFROMSIZE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_FROMSIZE));
                        eleRetail.setTOSIZE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_TOSIZE));
                        // The size group name, not SIZEGROUP_ID, becomes the value ID. Two groups
                        // with the same name therefore cannot be told apart by it.
                        eleRetail.setPARAMETERVALUE_ID(eleRetail.getSIZEGROUPNAME());
                        eleRetail.setTitle(eleRetail.getSIZEGROUPNAME());

                        arrSizeList.add(eleRetail);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fetches available trade shows from the server and stores them
     * in {@link #arrTradeShowList}.
     */
    public void callGetTradeShow() {
        // With no connection, arrTradeShowList keeps whatever it already holds.
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }

        Map<String, String> request = new LinkedHashMap<>();

        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetTradeShow, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                if (response != null) {
                    int cnt = response.getPropertyCount();
                    for (int i = 0; i < cnt; i++) {
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        Element eleRetail = new Element();

                        eleRetail.setTRADESHOW_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_TRADESHOW_ID));
                        eleRetail.setTRADESHOWCODE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_TRADESHOWCODE));
                        // TITLE is copied into both the display title and the parameter value
                        // below, so the two always match.
                        eleRetail.setTITLE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_TITLE));
                        eleRetail.setWEBSTARTDATE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_WEBSTARTDATE));
                        eleRetail.setWEBENDDATE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_WEBENDDATE));

                        eleRetail.setTitle(eleRetail.getTITLE());
                        eleRetail.setPARAMETERVALUE(eleRetail.getTITLE());
                        // Trade shows use their ID as the value ID and their title as both value
                        // and display text.
                        eleRetail.setPARAMETERVALUE_ID(eleRetail.getTRADESHOW_ID());

                        arrTradeShowList.add(eleRetail);
                    }

                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches office location countries from the server and stores them
     * in {@link #arrLocationList}.
     */
    public void callGetCountry() {
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }
        Map<String, String> request = new LinkedHashMap<>();
        // This flag is all that separates this request from the one in callGetMfgCountry. Both
        // call M_GetCountry and fill different lists.
        request.put(globalClass.webServiceTag.P_OnlyLDOfficeCountry, "1");
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetCountry, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                if (response != null) {
                    int cnt = response.getPropertyCount();
                    for (int i = 0; i < cnt; i++) {
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        Element eleRetail = new Element();

                        eleRetail.setCOUNTRY_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_COUNTRY_ID));
                        eleRetail.setCOUNTRYNAME(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_COUNTRYNAME));
                        // Countries set only ID, name and title, with no value or value ID.
                        eleRetail.setTitle(eleRetail.getCOUNTRYNAME());

                        arrLocationList.add(eleRetail);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fetches manufacturing countries from the server and stores them
     * in {@link #arrMfgCountryList}.
     */
    public void callGetMfgCountry() {
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }

        Map<String, String> request = new LinkedHashMap<>();
        // Same method as callGetCountry, but with flag "2". The results go to the manufacturing
        // list and never to the location list.
        request.put(globalClass.webServiceTag.P_OnlyLDOfficeCountry, "2");
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetCountry, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                if (response != null) {
                    int cnt = response.getPropertyCount();
                    for (int i = 0; i < cnt; i++) {
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        Element eleRetail = new Element();

                        eleRetail.setCOUNTRY_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_COUNTRY_ID));
                        eleRetail.setCOUNTRYNAME(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_COUNTRYNAME));

                        // The title is the country name, as in the location list.
                        eleRetail.setTitle(eleRetail.getCOUNTRYNAME());

                        arrMfgCountryList.add(eleRetail);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

}
