/*
 * Maps layout resources to their binding classes, in both directions, and maps numeric binding ids
 * to names. A caller holding a layout tag string passes it to getLayoutId to get a layout resource
 * id, and that id can then go to getDataBinder, which picks the matching binding class and binds
 * it to an inflated view. Every id that getLayoutId can return has a matching case in
 * getDataBinder, so the two switches must be kept in step when a layout is added or removed.
 * convertBrIdToString works on its own, reading a fixed name table held in InnerBrLookup. The
 * methods keep no state between calls, apart from that shared name table.
 */
package android.databinding;

import android.view.View;

import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityChoosepayway2Binding;
import com.obtatro.webapp.databinding.ActivityChoosepaywayBinding;
import com.obtatro.webapp.databinding.ActivityCommoLayoutBinding;
import com.obtatro.webapp.databinding.ActivityDatadisplayBinding;
import com.obtatro.webapp.databinding.ActivityDatamanagementBinding;
import com.obtatro.webapp.databinding.ActivityFindPwdBinding;
import com.obtatro.webapp.databinding.ActivityHealthmonitoringBinding;
import com.obtatro.webapp.databinding.ActivityLeavingmessageBinding;
import com.obtatro.webapp.databinding.ActivityLoginBinding;
import com.obtatro.webapp.databinding.ActivityMainBinding;
import com.obtatro.webapp.databinding.ActivityManualinputBinding;
import com.obtatro.webapp.databinding.ActivityMyfamilydoctorMyBinding;
import com.obtatro.webapp.databinding.ActivityMyservicepackMyBinding;
import com.obtatro.webapp.databinding.ActivityRegisterAgreeBinding;
import com.obtatro.webapp.databinding.ActivityRegisterBinding;
import com.obtatro.webapp.databinding.ActivitySetupmonitoringBinding;
import com.obtatro.webapp.databinding.ActivityStartBinding;
import com.obtatro.webapp.databinding.ActivityTestBinding;
import com.obtatro.webapp.databinding.ActivityWxentryBinding;
import com.obtatro.webapp.databinding.DialogAbsBinding;
import com.obtatro.webapp.databinding.DialogBaseConfirmBinding;
import com.obtatro.webapp.databinding.DialogChangeUrlBinding;
import com.obtatro.webapp.databinding.DialogUpdateDownloadBinding;
import com.obtatro.webapp.databinding.EmActivityVideoCallBinding;
import com.obtatro.webapp.databinding.FragmentAboutusBinding;
import com.obtatro.webapp.databinding.FragmentFeedbackBinding;
import com.obtatro.webapp.databinding.FragmentModifypwdBinding;
import com.obtatro.webapp.databinding.FragmentOwnerSetsBinding;
import com.obtatro.webapp.databinding.FragmentRegisterAgreeBinding;
import com.obtatro.webapp.databinding.FragmentUpdateBinding;
import com.obtatro.webapp.databinding.FragmentWebview2LayoutBinding;
import com.obtatro.webapp.databinding.FragmentWebviewLayoutBinding;
import com.obtatro.webapp.databinding.ItemCustomChatBinding;
import com.obtatro.webapp.databinding.ItemLeavingmessageBinding;
import com.obtatro.webapp.databinding.ItemPopupwindowBinding;
import com.obtatro.webapp.databinding.ItemSittingdoctorBinding;
import com.obtatro.webapp.databinding.LayoutAudioPlayBinding;
import com.obtatro.webapp.databinding.LayoutSwipeVerifyBinding;
import com.obtatro.webapp.databinding.PayResultBinding;
import com.obtatro.webapp.databinding.PaymentBinding;
import com.obtatro.webapp.databinding.PersonalEditFragmentBinding;
import com.obtatro.webapp.databinding.RowReceivedImageBinding;
import com.obtatro.webapp.databinding.RowReceivedPersonalBinding;
import com.obtatro.webapp.databinding.RowReceivedTxtBinding;
import com.obtatro.webapp.databinding.RowReceivedVoiceBinding;
import com.obtatro.webapp.databinding.RowSendImageBinding;
import com.obtatro.webapp.databinding.RowSendPersonalBinding;
import com.obtatro.webapp.databinding.RowSendTxtBinding;
import com.obtatro.webapp.databinding.RowSendVoiceBinding;
import com.obtatro.webapp.databinding.UpdateBarDialogBinding;
import com.obtatro.webapp.databinding.ViewTopRetrievalBinding;

/**
 * Stateless lookup class. Its methods only switch on their arguments or read a static array, so
 * one instance can serve any number of callers, and calls can come in any order.
 */
class DataBinderMapper {
    /**
     * Compile-time constant with the value 19. It is package-private and static, so it is read
     * through the class and not through an instance.
     */
    final static int TARGET_MIN_SDK = 19;
    /**
     * Empty constructor. The class has no instance fields to set up.
     */
    public DataBinderMapper() {
    }

    /**
     * Picks the binding class for layoutId and returns the result of that class's static bind call
     * on the given view and component. For example, layoutId R.layout.activity_login reaches
     * ActivityLoginBinding.bind(view, bindingComponent). An id with no case here, including 0 from
     * a failed getLayoutId lookup, falls out of the switch and the method returns null, so callers
     * must check for null before using the binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java allows only constant expressions as case labels, so every R.layout field named here
        // must be a compile-time constant int. Two labels with the same value would not compile,
        // so each layout id reaches exactly one bind call.
        switch(layoutId) {
                // Each case passes the caller's view and bindingComponent straight through in the
                // same order. The returned object is whatever the named binding class builds; this
                // method adds no state of its own.
                case R.layout.activity_choosepayway:
                    return ActivityChoosepaywayBinding.bind(view, bindingComponent);
                case R.layout.activity_choosepayway2:
                    return ActivityChoosepayway2Binding.bind(view, bindingComponent);
                case R.layout.activity_commo_layout:
                    return ActivityCommoLayoutBinding.bind(view, bindingComponent);
                case R.layout.activity_datadisplay:
                    return ActivityDatadisplayBinding.bind(view, bindingComponent);
                case R.layout.activity_datamanagement:
                    return ActivityDatamanagementBinding.bind(view, bindingComponent);
                case R.layout.activity_find_pwd:
                    return ActivityFindPwdBinding.bind(view, bindingComponent);
                case R.layout.activity_healthmonitoring:
                    return ActivityHealthmonitoringBinding.bind(view, bindingComponent);
                case R.layout.activity_leavingmessage:
                    return ActivityLeavingmessageBinding.bind(view, bindingComponent);
                case R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                case R.layout.activity_manualinput:
                    return ActivityManualinputBinding.bind(view, bindingComponent);
                case R.layout.activity_myfamilydoctor_my:
                    return ActivityMyfamilydoctorMyBinding.bind(view, bindingComponent);
                case R.layout.activity_myservicepack_my:
                    return ActivityMyservicepackMyBinding.bind(view, bindingComponent);
                case R.layout.activity_register:
                    return ActivityRegisterBinding.bind(view, bindingComponent);
                case R.layout.activity_register_agree:
                    return ActivityRegisterAgreeBinding.bind(view, bindingComponent);
                case R.layout.activity_setupmonitoring:
                    return ActivitySetupmonitoringBinding.bind(view, bindingComponent);
                case R.layout.activity_start:
                    return ActivityStartBinding.bind(view, bindingComponent);
                case R.layout.activity_test:
                    return ActivityTestBinding.bind(view, bindingComponent);
                case R.layout.activity_wxentry:
                    return ActivityWxentryBinding.bind(view, bindingComponent);
                case R.layout.dialog_abs:
                    return DialogAbsBinding.bind(view, bindingComponent);
                case R.layout.dialog_base_confirm:
                    return DialogBaseConfirmBinding.bind(view, bindingComponent);
                case R.layout.dialog_change_url:
                    return DialogChangeUrlBinding.bind(view, bindingComponent);
                case R.layout.dialog_update_download:
                    return DialogUpdateDownloadBinding.bind(view, bindingComponent);
                // The case labels follow layout names and not binding class prefixes, so this
                // layout sits between the dialog and fragment entries. Order has no effect on
                // which case runs, because a switch jumps straight to the matching constant.
                case R.layout.em_activity_video_call:
                    return EmActivityVideoCallBinding.bind(view, bindingComponent);
                case R.layout.fragment_aboutus:
                    return FragmentAboutusBinding.bind(view, bindingComponent);
                case R.layout.fragment_feedback:
                    return FragmentFeedbackBinding.bind(view, bindingComponent);
                case R.layout.fragment_modifypwd:
                    return FragmentModifypwdBinding.bind(view, bindingComponent);
                case R.layout.fragment_owner_sets:
                    return FragmentOwnerSetsBinding.bind(view, bindingComponent);
                case R.layout.fragment_register_agree:
                    return FragmentRegisterAgreeBinding.bind(view, bindingComponent);
                case R.layout.fragment_update:
                    return FragmentUpdateBinding.bind(view, bindingComponent);
                case R.layout.fragment_webview2_layout:
                    return FragmentWebview2LayoutBinding.bind(view, bindingComponent);
                case R.layout.fragment_webview_layout:
                    return FragmentWebviewLayoutBinding.bind(view, bindingComponent);
                case R.layout.item_custom_chat:
                    return ItemCustomChatBinding.bind(view, bindingComponent);
                case R.layout.item_leavingmessage:
                    return ItemLeavingmessageBinding.bind(view, bindingComponent);
                case R.layout.item_popupwindow:
                    return ItemPopupwindowBinding.bind(view, bindingComponent);
                case R.layout.item_sittingdoctor:
                    return ItemSittingdoctorBinding.bind(view, bindingComponent);
                case R.layout.layout_audio_play:
                    return LayoutAudioPlayBinding.bind(view, bindingComponent);
                case R.layout.layout_swipe_verify:
                    return LayoutSwipeVerifyBinding.bind(view, bindingComponent);
                case R.layout.pay_result:
                    return PayResultBinding.bind(view, bindingComponent);
                case R.layout.payment:
                    return PaymentBinding.bind(view, bindingComponent);
                case R.layout.personal_edit_fragment:
                    return PersonalEditFragmentBinding.bind(view, bindingComponent);
                case R.layout.row_received_image:
                    return RowReceivedImageBinding.bind(view, bindingComponent);
                case R.layout.row_received_personal:
                    return RowReceivedPersonalBinding.bind(view, bindingComponent);
                case R.layout.row_received_txt:
                    return RowReceivedTxtBinding.bind(view, bindingComponent);
                case R.layout.row_received_voice:
                    return RowReceivedVoiceBinding.bind(view, bindingComponent);
                case R.layout.row_send_image:
                    return RowSendImageBinding.bind(view, bindingComponent);
                case R.layout.row_send_personal:
                    return RowSendPersonalBinding.bind(view, bindingComponent);
                case R.layout.row_send_txt:
                    return RowSendTxtBinding.bind(view, bindingComponent);
                case R.layout.row_send_voice:
                    return RowSendVoiceBinding.bind(view, bindingComponent);
                case R.layout.update_bar_dialog:
                    return UpdateBarDialogBinding.bind(view, bindingComponent);
                case R.layout.view_top_retrieval:
                    return ViewTopRetrievalBinding.bind(view, bindingComponent);
        }
        // Reached only when layoutId matches no case above. Null is the signal that this mapper
        // knows no binding for that layout.
        return null;
    }

    /**
     * Overload for a layout bound from several root views. Its body returns null for every input,
     * whatever the views or layoutId, so a caller that takes this path gets no binding from this
     * class.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a tag string of the form "layout/<layout name>_0" into the matching R.layout id, or
     * returns 0 when the tag is null or unknown. For example, "layout/activity_main_0" hashes to
     * the case holding that string, equals succeeds, and the result is R.layout.activity_main. A
     * tag for the same name with a different suffix, such as "_1", fails the equals check and
     * yields 0.
     */
    int getLayoutId(String tag) {
        // A null tag is handled before hashCode is called, which would otherwise throw
        // NullPointerException. Returning 0 makes null look the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The hash is computed once and used for the switch, so a lookup costs one hash plus at
        // most one string comparison instead of comparing against every known tag.
        final int code = tag.hashCode();
        // Each case label is paired with the one tag string tested inside it. A new tag needs a
        // case whose label equals that exact string's hashCode, or the lookup will never reach its
        // equals check.
        switch(code) {
            case -2129958433: {
                // Equal hash codes do not prove equal strings, so equals confirms the tag. Without
                // this check, any other string that happened to share the hash would be mapped to
                // this layout.
                if(tag.equals("layout/layout_swipe_verify_0")) {
                    return R.layout.layout_swipe_verify;
                }
                // Leaving the switch on a hash hit with the wrong string sends control to the
                // final return 0. No other case is tried, which is correct because a switch
                // matches only one label.
                break;
            }
            case -2032108769: {
                if(tag.equals("layout/row_send_image_0")) {
                    return R.layout.row_send_image;
                }
                break;
            }
            case -2001585040: {
                if(tag.equals("layout/item_custom_chat_0")) {
                    return R.layout.item_custom_chat;
                }
                break;
            }
            case -1940872015: {
                if(tag.equals("layout/dialog_abs_0")) {
                    return R.layout.dialog_abs;
                }
                break;
            }
            case -1875348081: {
                if(tag.equals("layout/row_received_voice_0")) {
                    return R.layout.row_received_voice;
                }
                break;
            }
            case -1874244745: {
                if(tag.equals("layout/activity_wxentry_0")) {
                    return R.layout.activity_wxentry;
                }
                break;
            }
            case -1845614326: {
                if(tag.equals("layout/pay_result_0")) {
                    return R.layout.pay_result;
                }
                break;
            }
            case -1671586050: {
                if(tag.equals("layout/layout_audio_play_0")) {
                    return R.layout.layout_audio_play;
                }
                break;
            }
            case -1659013819: {
                if(tag.equals("layout/row_received_personal_0")) {
                    return R.layout.row_received_personal;
                }
                break;
            }
            case -1401609416: {
                if(tag.equals("layout/fragment_owner_sets_0")) {
                    return R.layout.fragment_owner_sets;
                }
                break;
            }
            case -1367402627: {
                if(tag.equals("layout/dialog_update_download_0")) {
                    return R.layout.dialog_update_download;
                }
                break;
            }
            case -1312326198: {
                if(tag.equals("layout/activity_manualinput_0")) {
                    return R.layout.activity_manualinput;
                }
                break;
            }
            case -1214781532: {
                if(tag.equals("layout/fragment_update_0")) {
                    return R.layout.fragment_update;
                }
                break;
            }
            case -1060975529: {
                if(tag.equals("layout/fragment_webview2_layout_0")) {
                    return R.layout.fragment_webview2_layout;
                }
                break;
            }
            case -662000246: {
                if(tag.equals("layout/fragment_modifypwd_0")) {
                    return R.layout.fragment_modifypwd;
                }
                break;
            }
            case -592521352: {
                if(tag.equals("layout/row_received_image_0")) {
                    return R.layout.row_received_image;
                }
                break;
            }
            case -401628414: {
                if(tag.equals("layout/activity_myfamilydoctor_my_0")) {
                    return R.layout.activity_myfamilydoctor_my;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
            case -173046973: {
                if(tag.equals("layout/dialog_change_url_0")) {
                    return R.layout.dialog_change_url;
                }
                break;
            }
            case -12087055: {
                if(tag.equals("layout/em_activity_video_call_0")) {
                    return R.layout.em_activity_video_call;
                }
                break;
            }
            case 32939635: {
                if(tag.equals("layout/activity_find_pwd_0")) {
                    return R.layout.activity_find_pwd;
                }
                break;
            }
            case 210069963: {
                if(tag.equals("layout/activity_setupmonitoring_0")) {
                    return R.layout.activity_setupmonitoring;
                }
                break;
            }
            case 266983974: {
                if(tag.equals("layout/view_top_retrieval_0")) {
                    return R.layout.view_top_retrieval;
                }
                break;
            }
            case 295212661: {
                if(tag.equals("layout/item_sittingdoctor_0")) {
                    return R.layout.item_sittingdoctor;
                }
                break;
            }
            case 340613709: {
                if(tag.equals("layout/row_received_txt_0")) {
                    return R.layout.row_received_txt;
                }
                break;
            }
            // Example of the full path: the tag "layout/activity_main_0" lands here, equals
            // succeeds, and the returned R.layout.activity_main is also a case in getDataBinder,
            // where it selects ActivityMainBinding.
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 446345626: {
                if(tag.equals("layout/activity_choosepayway_0")) {
                    return R.layout.activity_choosepayway;
                }
                break;
            }
            case 471886155: {
                if(tag.equals("layout/item_leavingmessage_0")) {
                    return R.layout.item_leavingmessage;
                }
                break;
            }
            case 504478644: {
                if(tag.equals("layout/row_send_txt_0")) {
                    return R.layout.row_send_txt;
                }
                break;
            }
            case 506194251: {
                if(tag.equals("layout/fragment_webview_layout_0")) {
                    return R.layout.fragment_webview_layout;
                }
                break;
            }
            case 628154894: {
                if(tag.equals("layout/activity_test_0")) {
                    return R.layout.activity_test;
                }
                break;
            }
            // Tags with short names follow the same form. Here "layout/payment_0" maps to
            // R.layout.payment, and the same name without the "layout/" prefix would fail equals
            // and fall through to 0.
            case 846604178: {
                if(tag.equals("layout/payment_0")) {
                    return R.layout.payment;
                }
                break;
            }
            case 951770778: {
                if(tag.equals("layout/activity_choosepayway2_0")) {
                    return R.layout.activity_choosepayway2;
                }
                break;
            }
            case 980031798: {
                if(tag.equals("layout/row_send_voice_0")) {
                    return R.layout.row_send_voice;
                }
                break;
            }
            case 1135664190: {
                if(tag.equals("layout/row_send_personal_0")) {
                    return R.layout.row_send_personal;
                }
                break;
            }
            case 1242435318: {
                if(tag.equals("layout/update_bar_dialog_0")) {
                    return R.layout.update_bar_dialog;
                }
                break;
            }
            case 1283755113: {
                if(tag.equals("layout/activity_datamanagement_0")) {
                    return R.layout.activity_datamanagement;
                }
                break;
            }
            case 1344013022: {
                if(tag.equals("layout/activity_datadisplay_0")) {
                    return R.layout.activity_datadisplay;
                }
                break;
            }
            case 1530137909: {
                if(tag.equals("layout/dialog_base_confirm_0")) {
                    return R.layout.dialog_base_confirm;
                }
                break;
            }
            case 1607007154: {
                if(tag.equals("layout/fragment_aboutus_0")) {
                    return R.layout.fragment_aboutus;
                }
                break;
            }
            case 1638309157: {
                if(tag.equals("layout/activity_myservicepack_my_0")) {
                    return R.layout.activity_myservicepack_my;
                }
                break;
            }
            case 1655341903: {
                if(tag.equals("layout/activity_leavingmessage_0")) {
                    return R.layout.activity_leavingmessage;
                }
                break;
            }
            case 1722700364: {
                if(tag.equals("layout/activity_register_agree_0")) {
                    return R.layout.activity_register_agree;
                }
                break;
            }
            case 1772431584: {
                if(tag.equals("layout/fragment_feedback_0")) {
                    return R.layout.fragment_feedback;
                }
                break;
            }
            case 1818204840: {
                if(tag.equals("layout/activity_start_0")) {
                    return R.layout.activity_start;
                }
                break;
            }
            case 1846307872: {
                if(tag.equals("layout/activity_healthmonitoring_0")) {
                    return R.layout.activity_healthmonitoring;
                }
                break;
            }
            case 1864654492: {
                if(tag.equals("layout/personal_edit_fragment_0")) {
                    return R.layout.personal_edit_fragment;
                }
                break;
            }
            case 1936515878: {
                if(tag.equals("layout/item_popupwindow_0")) {
                    return R.layout.item_popupwindow;
                }
                break;
            }
            case 2013163103: {
                if(tag.equals("layout/activity_register_0")) {
                    return R.layout.activity_register;
                }
                break;
            }
            case 2017307947: {
                if(tag.equals("layout/fragment_register_agree_0")) {
                    return R.layout.fragment_register_agree;
                }
                break;
            }
            // This is the largest label in the switch. Cases appear in ascending order of their
            // hash labels, but lookup does not depend on that order, so a new case may go anywhere
            // inside the switch.
            case 2086036866: {
                if(tag.equals("layout/activity_commo_layout_0")) {
                    return R.layout.activity_commo_layout;
                }
                break;
            }
        }
        // Covers both a hash that matches no case and a hash match whose string differs. Callers
        // treat 0 as "no layout", and getDataBinder has no case for 0, so passing it on yields
        // null there.
        return 0;
    }

    /**
     * Returns the name stored at position id in InnerBrLookup.sKeys. For example, 0 gives "_all",
     * 7 gives "user" and 8 gives "viewModel". Ids outside the table give null instead of throwing.
     */
    String convertBrIdToString(int id) {
        // The bounds check keeps array indexing from throwing ArrayIndexOutOfBoundsException. With
        // the nine names below, the valid ids run from 0 to 8, so -1 and 9 both return null.
        // Because the limit is read from the array's length, the range grows or shrinks with the
        // table.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The array position is the id itself, with no offset, so moving an entry changes which
        // name every later id returns.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Holder for the id-to-name table. It is a private nested class, so only the enclosing mapper
     * can reach sKeys. The table is built when this nested class is first used, as Java's class
     * initialization rules define.
     */
    private static class InnerBrLookup {
        /**
         * The names are kept in a fixed order: "_all" at index 0, then the rest in alphabetical
         * order. A new name must go in at the position matching its id, and inserting one in the
         * middle shifts every id after it.
         */
        static String[] sKeys = new String[] {
            "_all"
            ,"appVersion"
            ,"confirmMsg"
            ,"confirmTitel"
            ,"mAboutModel"
            ,"str"
            ,"titel"
            ,"user"
            ,"viewModel"};
    }
}
