/*
 * Maps a navigation type to the screen it opens and shows that screen in the activity's main
 * frame. goFragment uses one switch to pick a fragment and, for most types, a Bundle of arguments.
 * It attaches the arguments, replaces whatever fragment sits in R.id.loutFrame, and then closes
 * the navigation drawer if the activity has one. All the static-page types open a WebViewFragment
 * with a title and an address. LOGOUT shows a dialog instead of a fragment, and types without a
 * case leave the current screen in place.
 */
package com.galdalix.laxmidiamond.Global;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Dialog.Logout_Dialog;
import com.galdalix.laxmidiamond.Fragment.AuctionResultFragment;
import com.galdalix.laxmidiamond.Fragment.DiamondResultFragment;
import com.galdalix.laxmidiamond.Fragment.DiamondSearchFragment;
import com.galdalix.laxmidiamond.Fragment.ForthCommingFragment;
import com.galdalix.laxmidiamond.Fragment.ForthCommingResultFragment;
import com.galdalix.laxmidiamond.Fragment.HomeFragment;
import com.galdalix.laxmidiamond.Fragment.MyOffersFragment;
import com.galdalix.laxmidiamond.Fragment.NotificationFragment;
import com.galdalix.laxmidiamond.Fragment.PriceCalculatorFragment;
import com.galdalix.laxmidiamond.Fragment.PurchaseHistoryFragment;
import com.galdalix.laxmidiamond.Fragment.RateUsFragment;
import com.galdalix.laxmidiamond.Fragment.SavedRecentFragment;
import com.galdalix.laxmidiamond.Fragment.WebViewFragment;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

public class GoToFragment {
    /**
     * Every path ends by closing the drawer, even when no fragment is shown.
     */
    public void goFragment(Activity pActivity, Enum_LD.NavigationType pNavigationType) {
        Fragment fragmentToginel = null;
        Bundle bundle = null;
        String Title = "";
        String URL = "";
        switch (pNavigationType) {
            case NEWS:
            case TERMS_AND_CONDITION:
            case QR_CODE:
            case KEY_ACCOUNT_HANDLER:
            case ABOUT_US:
            case LAXMI_GRADING_CHART:
            case VOLUME_DISCOUNT_OFFER:
            case CONTACT_US:

                // The inner switch only chooses a title string and a page path relative to
                // PVAsyncCall.NAME_SPACE. The same WebViewFragment is opened for all eight outer
                // cases.
                switch (pNavigationType) {
                    case NEWS:
                        Title = pActivity.getResources().getString(R.string.News);
                        URL = "news.aspx";
                        break;
                    case TERMS_AND_CONDITION:
                        Title = pActivity.getResources().getString(R.string.Terms_And_Condition);
                        URL = "termcondition.aspx";
                        break;
                    case QR_CODE:
                        Title = pActivity.getResources().getString(R.string.QR_Code);
                        URL = "qrcode.aspx";
                        break;
                    case KEY_ACCOUNT_HANDLER:
                        // The seller id from GlobalClass.loginSellerId is appended as the id query
                        // value of the page address.
                        URL = "seller.aspx?id=" + GlobalClass.loginSellerId;
                        Title = pActivity.getResources().getString(R.string.Key_Account_Handler);
                        break;
                    case ABOUT_US:
                        Title = pActivity.getResources().getString(R.string.About_Us);
                        URL = "aboutus.aspx";
                        break;
                    case LAXMI_GRADING_CHART:
                        Title = pActivity.getResources().getString(R.string.Laxmi_Grading_Chart);
                        URL = "grading.aspx";
                        break;
                    case VOLUME_DISCOUNT_OFFER:
                        Title = pActivity.getResources().getString(R.string.Volume_Discount_Offer);
                        URL = "volumediscount.aspx";
                        break;
                    case CONTACT_US:
                        Title = pActivity.getResources().getString(R.string.Contact_Us);
                        URL = "contactus.aspx";
                        break;
                }
                fragmentToginel = new WebViewFragment();
                bundle = new Bundle();
                // VOLUME_DISCOUNT_OFFER takes its full address from the application object, so the
                // path set above for it is not used. Every other type becomes NAME_SPACE plus its
                // path; for example, NEWS gives NAME_SPACE + "news.aspx".
                if (pNavigationType == Enum_LD.NavigationType.VOLUME_DISCOUNT_OFFER) {
                    bundle.putString("URL", ((LD_Application) pActivity.getApplication()).getDISCOUNTIMAGEMOBILEURL());
                } else {
                    bundle.putString("URL", PVAsyncCall.NAME_SPACE + URL);
                }
                bundle.putString("TITLE", Title);
                // The download action is turned off for every page opened through this branch.
                bundle.putBoolean("ISDOWNLOADVISIBLE", false);
                break;
            case HOME:
                fragmentToginel = new HomeFragment();
                break;
            case CERTIFIED_STOCK:
            case SAVED_UPDATE_SEARCH:
                fragmentToginel = new DiamondSearchFragment();
                bundle = new Bundle();
                // Both branches pass the type. Only CERTIFIED_STOCK clears the shared
                // GlobalClass.mapSavedRecentData first, while SAVED_UPDATE_SEARCH keeps whatever
                // that map holds.
                if (pNavigationType == Enum_LD.NavigationType.SAVED_UPDATE_SEARCH) {
                    bundle.putSerializable("NavigationType", pNavigationType);
                } else {
                    GlobalClass.mapSavedRecentData.clear();
                    bundle.putSerializable("NavigationType", pNavigationType);
                }
                break;
            // These six types share one fragment class, and each passes its own type under the
            // "NavigationType" key.
            case SMART_SEARCH_RESULT:
            case CERTIFIED_STOCK_RESULT:
            case NEW_ARRIVAL_RESULT:
            case MY_FORTH_COMING:
            case TRACKED_STONE:
            case SHOPPING_CART:
                fragmentToginel = new DiamondResultFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", pNavigationType);
                break;
            case NOTIFICATION:
                fragmentToginel = new NotificationFragment();
                break;

            case PURCHASE_HISTORY:
                fragmentToginel = new PurchaseHistoryFragment();
                break;
            case MY_OFFERS:
                fragmentToginel = new MyOffersFragment();
                break;
            // Only PRICE_CACLULATOR is handled here. PRICE_CALCULATOR has no case, so it reaches
            // default and opens nothing.
            case PRICE_CACLULATOR:
                fragmentToginel = new PriceCalculatorFragment();
                break;
            case RATE_US:
                fragmentToginel = new RateUsFragment();
                break;

            case SAVED_SEARCH:
                fragmentToginel = new SavedRecentFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", pNavigationType);
                break;
            case NEW_ARRIVAL:
            case FORTH_COMING_STOCK:
                fragmentToginel = new ForthCommingFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", pNavigationType);
                break;
            case FORTH_COMMING_STOCK_RESULT:
                fragmentToginel = new ForthCommingResultFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", pNavigationType);
                break;

            case LIVE_AUCTION:
                fragmentToginel = new AuctionResultFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", pNavigationType);
                break;
            // LOGOUT shows the dialog and falls through to default. The fragment stays null, so no
            // fragment transaction follows and only the drawer is closed.
            case LOGOUT:
                new Logout_Dialog(pActivity);
            default:
                break;
        }
        // Every case that creates a bundle also creates a fragment, so the fragment is non-null
        // whenever this branch runs.
        if (bundle != null) {
            fragmentToginel.setArguments(bundle);
        }
        if (fragmentToginel != null) {
            // The frame's content is replaced and committed without addToBackStack, so this
            // transaction is not recorded for the back button. The commit is scheduled rather than
            // run immediately.
            FragmentTransaction transforBid = pActivity.getFragmentManager().beginTransaction();
            transforBid.replace(R.id.loutFrame, fragmentToginel).commit();
        }
        DrawerLayout drawer = (DrawerLayout) pActivity.findViewById(R.id.drawer_layout);

        // findViewById returns null when the current layout has no drawer_layout, and in that case
        // the close is skipped.
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }
}
