/*
 * Collects the callback interfaces through which views, dialogs and fragments report clicks and
 * finished actions to their listeners, along with one shared static field.
 */
package com.galdalix.laxmidiamond.Global;

import java.util.List;

public class Interface_LD {

    /**
     * The field is typed as Object, so it can hold any value. Java keeps field names and type
     * names apart, so it does not clash with the nested ClickInterface below.
     */
    public static Object ClickInterface;

    public interface OnNavigationOrFooterClickInterface {
        void onNavOrFooterClick(Enum_LD.NavigationType pNavType);
    }

    public interface OnSearchClickRawInterface {
        void onRawClick(String pRawNo);
    }

    public interface OnSheetDialogClickInterface {
        void onDone(List<Element> selectedValues);

        void onCancel();
    }

    public interface OnAddDeleteInterface {
        void OnAddToSuccess();
        void OnDeleteToSuccess(Enum_LD.AddRemoveType pAddRemoveType);
    }

    public interface OnExpandClickInterface {
        void onExpandLout();
    }

    public interface OnSearchCriteriaClickInterface {
        void onSearchCriteria();
    }

    public interface OnThreeEXClickInterface {
        void onThreeEX();
    }

    public interface OnCompareSuccessInterface {
        void OnCompareSuccess();
    }

    public interface OnNotificationRefreshInterface {
        void onNotificationRefresh(String pNotificationCode);
    }

    public interface OnOfferRemarkDialogClickInterface {
        void onRemarkDoneClick(String pRemark);
    }

    public interface ClickInterface {
        void OnClick(String pPos);
    }
}
