/*
 * Resolves the data-binding object for an inflated view of one of this module's layouts. The path
 * runs from an R.layout id, through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant, to a
 * switch in getDataBinder. Each case then checks the root view's tag string and constructs the one
 * binding class tied to that tag. getLayoutId answers the opposite question, from tag string to
 * R.layout id, through InnerLayoutIdLookup. convertBrIdToString maps binding variable ids to names
 * through InnerBrLookup. All tables are static and filled once by static initializers, so
 * instances hold no state of their own and calls may come in any order.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdario.fido.asmapi.StringConcatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The LAYOUT_ constants numbered 1 to 69 are the only values the getDataBinder switches match on.
 * Each one must equal the number stored for its layout in INTERNAL_LAYOUT_ID_LOOKUP, because that
 * table is filled with bare literals rather than with these constants. A constant and its table
 * literal that drift apart would send a layout to the wrong case, where the tag check would then
 * throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
     * not hold. getDataBinder reads 0 as "not a layout of this module", so no real layout may use
     * it.
     */
    private static final int LAYOUT_ACTIVITYABOUTIAP = 1;
    private static final int LAYOUT_ACTIVITYADDBANKCARD = 2;
    private static final int LAYOUT_ACTIVITYADDPAYMENTMETHOD = 3;
    private static final int LAYOUT_ACTIVITYAPPLYINVOICE = 4;
    /**
     * Ids 1 to 28 cover the activity layouts in alphabetical order of resource name. They are
     * matched in the first switch of the single-view getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYBILLFILTER = 5;
    private static final int LAYOUT_ACTIVITYCANCELFREEPAY = 6;
    private static final int LAYOUT_ACTIVITYCARDDETAIL = 7;
    private static final int LAYOUT_ACTIVITYCARDDETAILINFO = 8;
    private static final int LAYOUT_ACTIVITYCHECKVERIFYCODELAYOUT = 9;
    private static final int LAYOUT_ACTIVITYFIRSTGUIDE = 10;
    private static final int LAYOUT_ACTIVITYFIRSTGUIDEACTIVATION = 11;
    private static final int LAYOUT_ACTIVITYFIRSTGUIDEAGREEMENT = 12;
    private static final int LAYOUT_ACTIVITYFIRSTGUIDETITLEDESC = 13;
    private static final int LAYOUT_ACTIVITYFORGETPAYPWDMETHODS = 14;
    private static final int LAYOUT_ACTIVITYINVOICIEDESCRIPTION = 15;
    private static final int LAYOUT_ACTIVITYINVOICING = 16;
    private static final int LAYOUT_ACTIVITYNOPAYPWD = 17;
    private static final int LAYOUT_ACTIVITYPAYMENTSANDBILLS = 18;
    private static final int LAYOUT_ACTIVITYPERSONALIZEIAP = 19;
    private static final int LAYOUT_ACTIVITYRESENDINVOICE = 20;
    private static final int LAYOUT_ACTIVITYRISKCERTIFICATIONFAQ = 21;
    private static final int LAYOUT_ACTIVITYSERVICEDETAILS = 22;
    private static final int LAYOUT_ACTIVITYSETPAYPWD = 23;
    private static final int LAYOUT_ACTIVITYSETTING = 24;
    private static final int LAYOUT_ACTIVITYTRANSACTIONBILL = 25;
    private static final int LAYOUT_ACTIVITYTRANSACTIONBILLDETAIL = 26;
    private static final int LAYOUT_ACTIVITYTRANSACTIONBILLDETAILOVERSEA = 27;
    private static final int LAYOUT_ACTIVITYTRANSACTIONFREEPAY = 28;
    /**
     * Ids 29 to 50 continue the first switch. Together with 69, they are the last values that
     * switch handles.
     */
    private static final int LAYOUT_CASHIERDIALOGCOUPONITEMLAYOUT = 29;
    private static final int LAYOUT_CASHIERDIALOGCOUPONITEMMORELAYOUT = 30;
    private static final int LAYOUT_CASHIERDIALOGCOUPONITEMUNUSEDLAYOUT = 31;
    private static final int LAYOUT_CASHIERDIALOGCOUPONLAYOUT = 32;
    private static final int LAYOUT_CASHIERPOINTSCOUPONCOUPONLAYOUT = 33;
    private static final int LAYOUT_CASHIERPOINTSCOUPONCOUPONLAYOUTHALF = 34;
    private static final int LAYOUT_CASHIERPOINTSCOUPONPOINTSLAYOUT = 35;
    private static final int LAYOUT_CASHIERPOINTSCOUPONPOINTSLAYOUTHALF = 36;
    private static final int LAYOUT_CASHIERPREFERENTIALLAYOUT = 37;
    private static final int LAYOUT_DIALOGCASHIERPOINTSLAYOUT = 38;
    private static final int LAYOUT_ENJOYCARDCOUPONITEM = 39;
    private static final int LAYOUT_FIRSTBILLMULTIPLE = 40;
    private static final int LAYOUT_FIRSTBILLSINGLAYOUT = 41;
    private static final int LAYOUT_FIRSTCARDLAYOUT = 42;
    private static final int LAYOUT_FRAGMENTAMOUNT = 43;
    private static final int LAYOUT_FRAGMENTCASHIERPAY = 44;
    private static final int LAYOUT_FRAGMENTCONSUMEREBATE = 45;
    private static final int LAYOUT_FRAGMENTCOUPONPOINTS = 46;
    private static final int LAYOUT_FRAGMENTCOUPONPOINTSHALF = 47;
    private static final int LAYOUT_FRAGMENTENJOYCARD = 48;
    private static final int LAYOUT_FRAGMENTHALFAMOUNT = 49;
    private static final int LAYOUT_FRAGMENTHALFSUBTOTAL = 50;
    /**
     * From this id through 68, the constants are matched only by the second switch of the
     * single-view getDataBinder. That switch is reached after the first one finds no case.
     */
    private static final int LAYOUT_FRAGMENTINVOICEDOMESTIC = 51;
    private static final int LAYOUT_FRAGMENTINVOICEOVERSEA = 52;
    private static final int LAYOUT_FRAGMENTPAYMENTANDBILLCNLAYOUT = 53;
    private static final int LAYOUT_FRAGMENTPAYMENTANDBILLOVERSEALAYOUT = 54;
    private static final int LAYOUT_FRAGMENTPAYMENTFREEPAYLAYOUT = 55;
    private static final int LAYOUT_FRAGMENTQRCODE = 56;
    private static final int LAYOUT_FRAGMENTSUBSCRIPTIONLISTLAYOUT = 57;
    private static final int LAYOUT_FRAGMENTTRANSACTIONBILLLIST = 58;
    private static final int LAYOUT_HALFBULLETINLAYOUT = 59;
    private static final int LAYOUT_HALFCIRCLELAYOUT = 60;
    private static final int LAYOUT_HALFFRAGMENTCONSUMEREBATE = 61;
    private static final int LAYOUT_HALFPAYENJOYCARDCOUPONITEM = 62;
    private static final int LAYOUT_HALFPAYFRAGMENTENJOYCARD = 63;
    private static final int LAYOUT_LAYOUTCONSUMEREBATE = 64;
    private static final int LAYOUT_LAYOUTENJOYCARD = 65;
    private static final int LAYOUT_PAYPWDDIALOGLAYOUT = 66;
    /**
     * One of three layouts whose binding is built from a View array. It therefore also has a case
     * in the View[] overload of getDataBinder.
     */
    private static final int LAYOUT_VIEWCASHIERPAYBTNLAYOUT = 67;
    private static final int LAYOUT_VIEWPOINTSRULELAYOUT = 68;
    /**
     * Numbered after the alphabetical run, yet matched in the first switch. Java switch selects by
     * value, so neither the numeric order nor where the case sits changes the result.
     */
    private static final int LAYOUT_ACTIVITYCANCELSUBSCRIPTIONRESULT = 69;
    /**
     * Keys are R.layout resource ids and values are the local constants above. Both getDataBinder
     * overloads read it first; a key it lacks yields 0, which makes them return null. It is public
     * and mutable, so an entry added or changed from outside would change which layouts are
     * accepted.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

    static {
        // Values are literals that mirror the LAYOUT_ constants. For example, activity_about_iap
        // goes in with 1, which equals LAYOUT_ACTIVITYABOUTIAP. Renumbering a constant therefore
        // means changing the matching literal here as well.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_iap, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_bankcard, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_payment_method, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_invoice, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_filter, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_free_pay, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_detail, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_detail_info, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_verify_code_layout, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_guide, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_guide_activation, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_guide_agreement, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_guide_title_desc, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pay_pwd_methods, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoicie_description, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoicing, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_pay_pwd, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payments_and_bills, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personalize_iap, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resend_invoice, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_risk_certification_faq, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_details, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pay_pwd, 23);
        // Worked example: R.layout.activity_setting is stored with 24. getDataBinder then reaches
        // case LAYOUT_ACTIVITYSETTING and, for the tag "layout/activity_setting_0", returns
        // FingerPaySettingsBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_bill, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_bill_detail, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_bill_detail_oversea, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_free_pay, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_dialog_coupon_item_layout, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_dialog_coupon_item_more_layout, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_dialog_coupon_item_unused_layout, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_dialog_coupon_layout, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_points_coupon_coupon_layout, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_points_coupon_coupon_layout_half, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_points_coupon_points_layout, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_points_coupon_points_layout_half, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_preferential_layout, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cashier_points_layout, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enjoy_card_coupon_item, 39);
        // first_bill_multiple (40), first_card_layout (42) and view_cashier_pay_btn_layout (67)
        // are the entries that also have cases in the View[] overload.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_bill_multiple, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_bill_sing_layout, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_card_layout, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amount, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cashier_pay, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consume_rebate, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_points, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_points_half, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enjoy_card, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_half_amount, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_half_subtotal, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_domestic, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_oversea, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_and_bill_cn_layout, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_and_bill_oversea_layout, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_free_pay_layout, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_list_layout, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_bill_list, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.half_bulletin_layout, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.half_circle_layout, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.half_fragment_consume_rebate, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.half_pay_enjoy_card_coupon_item, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.half_pay_fragment_enjoy_card, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_consume_rebate, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_enjoy_card, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_pwd_dialog_layout, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cashier_pay_btn_layout, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_points_rule_layout, 68);
        // The final entry maps activity_cancel_subscription_result to 69. The table holds 69
        // entries, one for each local constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_subscription_result, 69);
    }

    /**
     * Lists the mappers this one builds on. The data binding runtime consults them for layouts and
     * variable ids that this mapper does not resolve.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new list is created on every call, with room for exactly the three mappers added
        // below. Callers may therefore change the returned list without touching any shared state.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // The library's base adapters mapper comes first, followed by the mappers of the core base
        // and core ui packages. Each is a fresh instance.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.hihonor.iap.core.base.DataBinderMapperImpl());
        result.add(new com.hihonor.iap.core.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps a binding variable id to its name through InnerBrLookup. Id 0 gives "_all", id 1 gives
     * "viewModel", and any other id gives null, because SparseArray.get returns null for keys it
     * does not hold.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String localizedName = InnerBrLookup.sKeys.get(localId);
        return localizedName;
    }

    /**
     * Two-step resolution for a layout inflated with a single root view. First the resource id is
     * turned into a local constant, then the root view's tag picks the binding class. Every
     * constant from 1 to 69 has a case across the two switches, and each case either returns a
     * binding or throws. So null comes back only for resource ids missing from
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an unknown layoutId, for example one owned by another
        // module. That skips all tag handling and ends at the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view must carry a tag string of the form "layout/<name>_0" or
            // "layout-long-land/<name>_0", matching the layout that was inflated. The tag is read
            // only after the layout is known to belong here.
            final Object tag = view.getTag();
            // A known layout whose root has no tag is an error, not a miss. It throws
            // RuntimeException instead of returning null, so callers never confuse it with "not my
            // layout".
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The first switch covers ids 1 to 50 and 69. Any other positive id matches no case
            // here and continues to the second switch below.
            switch(localizedLayoutId) {
                // activity_about_iap exists in two configurations. The long-land tag yields
                // AboutListBinding and the default tag yields AboutBinding. Since equals compares
                // whole strings, at most one check can match, and their order has no effect.
                case  LAYOUT_ACTIVITYABOUTIAP: {
                    if ("layout-long-land/activity_about_iap_0".equals(tag)) {
                        return new AboutListBinding(bindingComponent, view);
                    }
                    if ("layout/activity_about_iap_0".equals(tag)) {
                        return new AboutBinding(bindingComponent, view);
                    }
                    // Any other tag throws IllegalArgumentException carrying the received tag.
                    // This includes a tag left by a different layout, so a root view tagged for
                    // activity_setting but passed with this resource id fails here.
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_about_iap is invalid. Received: ", tag));
                }
                // Single-configuration layout: only the default "layout/" tag is accepted. A tag
                // such as "layout-long-land/activity_add_bankcard_0" would reach the throw.
                case  LAYOUT_ACTIVITYADDBANKCARD: {
                    if ("layout/activity_add_bankcard_0".equals(tag)) {
                        return new CardManageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_add_bankcard is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYADDPAYMENTMETHOD: {
                    if ("layout/activity_add_payment_method_0".equals(tag)) {
                        return new AddPaymentMethodsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_add_payment_method is invalid. Received: ", tag));
                }
                // The binding class chosen for each layout is fixed by this switch and does not
                // follow the layout name. For example, activity_apply_invoice yields
                // OrderInfoBinding.
                case  LAYOUT_ACTIVITYAPPLYINVOICE: {
                    if ("layout/activity_apply_invoice_0".equals(tag)) {
                        return new OrderInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_apply_invoice is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYBILLFILTER: {
                    if ("layout/activity_bill_filter_0".equals(tag)) {
                        return new TransactionSheetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_bill_filter is invalid. Received: ", tag));
                }
                // Some cases construct a class ending in Impl and others do not. The switch
                // constructs whichever class is named, so a replacement class for a layout must be
                // changed here.
                case  LAYOUT_ACTIVITYCANCELFREEPAY: {
                    if ("layout/activity_cancel_free_pay_0".equals(tag)) {
                        return new FreePayCancelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_cancel_free_pay is invalid. Received: ", tag));
                }
                // activity_card_detail and activity_card_detail_info, the next case, resolve to
                // two distinct classes, UnbindCardBinding and UnbindCardBinding2.
                case  LAYOUT_ACTIVITYCARDDETAIL: {
                    if ("layout/activity_card_detail_0".equals(tag)) {
                        return new UnbindCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_card_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCARDDETAILINFO: {
                    if ("layout/activity_card_detail_info_0".equals(tag)) {
                        return new UnbindCardBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_card_detail_info is invalid. Received: ", tag));
                }
                // String comparison is exact and case-sensitive. Only
                // "layout/activity_check_verify_code_layout_0" matches, with no trimming or prefix
                // matching.
                case  LAYOUT_ACTIVITYCHECKVERIFYCODELAYOUT: {
                    if ("layout/activity_check_verify_code_layout_0".equals(tag)) {
                        return new VerifyCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_check_verify_code_layout is invalid. Received: ", tag));
                }
                // Second two-configuration layout, with the checks in the opposite order to
                // activity_about_iap. The default tag gives FirstGuideBindingImpl and the
                // long-land tag gives ActivityFirstGuideBinding.
                case  LAYOUT_ACTIVITYFIRSTGUIDE: {
                    if ("layout/activity_first_guide_0".equals(tag)) {
                        return new FirstGuideBindingImpl(bindingComponent, view);
                    }
                    if ("layout-long-land/activity_first_guide_0".equals(tag)) {
                        return new ActivityFirstGuideBinding(bindingComponent, view);
                    }
                    // Reached for any tag other than the two accepted ones, such as a tag from a
                    // third resource folder.
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_first_guide is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFIRSTGUIDEACTIVATION: {
                    if ("layout/activity_first_guide_activation_0".equals(tag)) {
                        return new ActivateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_first_guide_activation is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFIRSTGUIDEAGREEMENT: {
                    if ("layout/activity_first_guide_agreement_0".equals(tag)) {
                        return new PrivacyTipsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_first_guide_agreement is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFIRSTGUIDETITLEDESC: {
                    if ("layout/activity_first_guide_title_desc_0".equals(tag)) {
                        return new TitleDescriptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_first_guide_title_desc is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFORGETPAYPWDMETHODS: {
                    if ("layout/activity_forget_pay_pwd_methods_0".equals(tag)) {
                        return new VerifyPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_forget_pay_pwd_methods is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYINVOICIEDESCRIPTION: {
                    if ("layout/activity_invoicie_description_0".equals(tag)) {
                        return new FaqStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_invoicie_description is invalid. Received: ", tag));
                }
                // Each case ends in a return or a throw, so control never falls from one case into
                // the next.
                case  LAYOUT_ACTIVITYINVOICING: {
                    if ("layout/activity_invoicing_0".equals(tag)) {
                        return new InvoiceDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_invoicing is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYNOPAYPWD: {
                    if ("layout/activity_no_pay_pwd_0".equals(tag)) {
                        return new PaymentRadioBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_no_pay_pwd is invalid. Received: ", tag));
                }
                // Tag strings here must stay equal to the keys in InnerLayoutIdLookup. Otherwise
                // getLayoutId and getDataBinder would disagree about the same tag.
                case  LAYOUT_ACTIVITYPAYMENTSANDBILLS: {
                    if ("layout/activity_payments_and_bills_0".equals(tag)) {
                        return new PaymentSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_payments_and_bills is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPERSONALIZEIAP: {
                    if ("layout/activity_personalize_iap_0".equals(tag)) {
                        return new PersonalizeLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_personalize_iap is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYRESENDINVOICE: {
                    if ("layout/activity_resend_invoice_0".equals(tag)) {
                        return new EmailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_resend_invoice is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYRISKCERTIFICATIONFAQ: {
                    if ("layout/activity_risk_certification_faq_0".equals(tag)) {
                        return new FaqLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_risk_certification_faq is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSERVICEDETAILS: {
                    if ("layout/activity_service_details_0".equals(tag)) {
                        return new SubscriptionDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_service_details is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSETPAYPWD: {
                    if ("layout/activity_set_pay_pwd_0".equals(tag)) {
                        return new SetPwdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_set_pay_pwd is invalid. Received: ", tag));
                }
                // Case 69 sits between 23 and 24 rather than at the end. Because the switch
                // matches by value, moving it would change nothing.
                case  LAYOUT_ACTIVITYCANCELSUBSCRIPTIONRESULT: {
                    if ("layout/activity_cancel_subscription_result_0".equals(tag)) {
                        return new CancelSubscriptionResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_cancel_subscription_result is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new FingerPaySettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_setting is invalid. Received: ", tag));
                }
                // activity_transaction_bill yields AdaptTitleBindingImpl. The next two bill-detail
                // layouts, default and oversea, yield two different classes.
                case  LAYOUT_ACTIVITYTRANSACTIONBILL: {
                    if ("layout/activity_transaction_bill_0".equals(tag)) {
                        return new AdaptTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_transaction_bill is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYTRANSACTIONBILLDETAIL: {
                    if ("layout/activity_transaction_bill_detail_0".equals(tag)) {
                        return new PurchaseDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_transaction_bill_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYTRANSACTIONBILLDETAILOVERSEA: {
                    if ("layout/activity_transaction_bill_detail_oversea_0".equals(tag)) {
                        return new ActivityBillDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_transaction_bill_detail_oversea is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYTRANSACTIONFREEPAY: {
                    if ("layout/activity_transaction_free_pay_0".equals(tag)) {
                        return new FreeFrameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for activity_transaction_free_pay is invalid. Received: ", tag));
                }
                // The coupon dialog item layouts (29 to 32) each map to a separate class. The
                // item, "more" row and unused item must carry their own tags.
                case  LAYOUT_CASHIERDIALOGCOUPONITEMLAYOUT: {
                    if ("layout/cashier_dialog_coupon_item_layout_0".equals(tag)) {
                        return new CouponItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for cashier_dialog_coupon_item_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_CASHIERDIALOGCOUPONITEMMORELAYOUT: {
                    if ("layout/cashier_dialog_coupon_item_more_layout_0".equals(tag)) {
                        return new MoreLessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for cashier_dialog_coupon_item_more_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_CASHIERDIALOGCOUPONITEMUNUSEDLAYOUT: {
                    if ("layout/cashier_dialog_coupon_item_unused_layout_0".equals(tag)) {
                        return new UnusedCouponItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for cashier_dialog_coupon_item_unused_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_CASHIERDIALOGCOUPONLAYOUT: {
                    if ("layout/cashier_dialog_coupon_layout_0".equals(tag)) {
                        return new CouponListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for cashier_dialog_coupon_layout is invalid. Received: ", tag));
                }
                // Ids 33 to 36 pair full and half variants of the points and coupon views. Each
                // half variant is its own layout with its own tag, not a configuration folder of
                // the full one.
                case  LAYOUT_CASHIERPOINTSCOUPONCOUPONLAYOUT: {
                    if ("layout/cashier_points_coupon_coupon_layout_0".equals(tag)) {
                        return new CouponItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for cashier_points_coupon_coupon_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_CASHIERPOINTSCOUPONCOUPONLAYOUTHALF: {
                    if ("layout/cashier_points_coupon_coupon_layout_half_0".equals(tag)) {
                        return new CouponItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for cashier_points_coupon_coupon_layout_half is invalid. Received: ", tag));
                }
                case  LAYOUT_CASHIERPOINTSCOUPONPOINTSLAYOUT: {
                    if ("layout/cashier_points_coupon_points_layout_0".equals(tag)) {
                        return new PointsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for cashier_points_coupon_points_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_CASHIERPOINTSCOUPONPOINTSLAYOUTHALF: {
                    if ("layout/cashier_points_coupon_points_layout_half_0".equals(tag)) {
                        return new PointsInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for cashier_points_coupon_points_layout_half is invalid. Received: ", tag));
                }
                case  LAYOUT_CASHIERPREFERENTIALLAYOUT: {
                    if ("layout/cashier_preferential_layout_0".equals(tag)) {
                        return new PreferentialItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for cashier_preferential_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGCASHIERPOINTSLAYOUT: {
                    if ("layout/dialog_cashier_points_layout_0".equals(tag)) {
                        return new PointsDeductBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for dialog_cashier_points_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_ENJOYCARDCOUPONITEM: {
                    if ("layout/enjoy_card_coupon_item_0".equals(tag)) {
                        return new EnjoyCardPriceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for enjoy_card_coupon_item is invalid. Received: ", tag));
                }
                // This layout's binding is constructed from a View array, so the single root view
                // is wrapped in a one-element array. The View[] overload below builds the same
                // class from all the root views it is given.
                case  LAYOUT_FIRSTBILLMULTIPLE: {
                    if ("layout/first_bill_multiple_0".equals(tag)) {
                        return new CoreRecyclerBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for first_bill_multiple is invalid. Received: ", tag));
                }
                case  LAYOUT_FIRSTBILLSINGLAYOUT: {
                    if ("layout/first_bill_sing_layout_0".equals(tag)) {
                        return new BillLayoutBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for first_bill_sing_layout is invalid. Received: ", tag));
                }
                // Same single-view-to-array wrapping as first_bill_multiple. BankCardBinding is
                // also built by the View[] overload.
                case  LAYOUT_FIRSTCARDLAYOUT: {
                    if ("layout/first_card_layout_0".equals(tag)) {
                        return new BankCardBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for first_card_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTAMOUNT: {
                    if ("layout/fragment_amount_0".equals(tag)) {
                        return new ProductAmountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_amount is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCASHIERPAY: {
                    if ("layout/fragment_cashier_pay_0".equals(tag)) {
                        return new CashierPayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_cashier_pay is invalid. Received: ", tag));
                }
                // fragment_consume_rebate yields RebateCouponsBinding4, while
                // half_fragment_consume_rebate in the second switch yields RebateCouponsBinding2.
                // The two layouts resolve to different classes.
                case  LAYOUT_FRAGMENTCONSUMEREBATE: {
                    if ("layout/fragment_consume_rebate_0".equals(tag)) {
                        return new RebateCouponsBinding4(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_consume_rebate is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCOUPONPOINTS: {
                    if ("layout/fragment_coupon_points_0".equals(tag)) {
                        return new PointsCouponBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_coupon_points is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCOUPONPOINTSHALF: {
                    if ("layout/fragment_coupon_points_half_0".equals(tag)) {
                        return new CashierPointsCouponBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_coupon_points_half is invalid. Received: ", tag));
                }
                // fragment_enjoy_card yields EnjoyCardBinding3. The half-pay enjoy card layouts in
                // the second switch yield EnjoyCardBinding and EnjoyCardBindingImpl.
                case  LAYOUT_FRAGMENTENJOYCARD: {
                    if ("layout/fragment_enjoy_card_0".equals(tag)) {
                        return new EnjoyCardBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_enjoy_card is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTHALFAMOUNT: {
                    if ("layout/fragment_half_amount_0".equals(tag)) {
                        return new ProductInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_half_amount is invalid. Received: ", tag));
                }
                // Last case of the first switch. Ids above 50, other than 69, pass on to the
                // second switch.
                case  LAYOUT_FRAGMENTHALFSUBTOTAL: {
                    if ("layout/fragment_half_subtotal_0".equals(tag)) {
                        return new PriceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_half_subtotal is invalid. Received: ", tag));
                }
            }
            // Reached only when the first switch matched nothing, which means ids 51 to 68. Every
            // case again returns or throws, so leaving this switch without a result is possible
            // only for an id covered by neither switch.
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTINVOICEDOMESTIC: {
                    if ("layout/fragment_invoice_domestic_0".equals(tag)) {
                        return new InvoiceFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_invoice_domestic is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTINVOICEOVERSEA: {
                    if ("layout/fragment_invoice_oversea_0".equals(tag)) {
                        return new ContactInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_invoice_oversea is invalid. Received: ", tag));
                }
                // The domestic and oversea variants of payments-and-bills are separate layouts
                // with separate tags. Each resolves to its own class: BillListBinding and
                // BillLayoutBindingImpl.
                case  LAYOUT_FRAGMENTPAYMENTANDBILLCNLAYOUT: {
                    if ("layout/fragment_payment_and_bill_cn_layout_0".equals(tag)) {
                        return new BillListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_payment_and_bill_cn_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPAYMENTANDBILLOVERSEALAYOUT: {
                    if ("layout/fragment_payment_and_bill_oversea_layout_0".equals(tag)) {
                        return new BillLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_payment_and_bill_oversea_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPAYMENTFREEPAYLAYOUT: {
                    if ("layout/fragment_payment_free_pay_layout_0".equals(tag)) {
                        return new FreePayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_payment_free_pay_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTQRCODE: {
                    if ("layout/fragment_qr_code_0".equals(tag)) {
                        return new PayQrCodeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_qr_code is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSUBSCRIPTIONLISTLAYOUT: {
                    if ("layout/fragment_subscription_list_layout_0".equals(tag)) {
                        return new RecyclerStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_subscription_list_layout is invalid. Received: ", tag));
                }
                // fragment_transaction_bill_list yields CoreRecyclerBinding, built from one view.
                // first_bill_multiple yields the different class CoreRecyclerBindingImpl, built
                // from a View array.
                case  LAYOUT_FRAGMENTTRANSACTIONBILLLIST: {
                    if ("layout/fragment_transaction_bill_list_0".equals(tag)) {
                        return new CoreRecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for fragment_transaction_bill_list is invalid. Received: ", tag));
                }
                case  LAYOUT_HALFBULLETINLAYOUT: {
                    if ("layout/half_bulletin_layout_0".equals(tag)) {
                        return new BulletinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for half_bulletin_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_HALFCIRCLELAYOUT: {
                    if ("layout/half_circle_layout_0".equals(tag)) {
                        return new ConstraintRootBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for half_circle_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_HALFFRAGMENTCONSUMEREBATE: {
                    if ("layout/half_fragment_consume_rebate_0".equals(tag)) {
                        return new RebateCouponsBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for half_fragment_consume_rebate is invalid. Received: ", tag));
                }
                case  LAYOUT_HALFPAYENJOYCARDCOUPONITEM: {
                    if ("layout/half_pay_enjoy_card_coupon_item_0".equals(tag)) {
                        return new EnjoyCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for half_pay_enjoy_card_coupon_item is invalid. Received: ", tag));
                }
                case  LAYOUT_HALFPAYFRAGMENTENJOYCARD: {
                    if ("layout/half_pay_fragment_enjoy_card_0".equals(tag)) {
                        return new EnjoyCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for half_pay_fragment_enjoy_card is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCONSUMEREBATE: {
                    if ("layout/layout_consume_rebate_0".equals(tag)) {
                        return new FrameContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for layout_consume_rebate is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTENJOYCARD: {
                    if ("layout/layout_enjoy_card_0".equals(tag)) {
                        return new CardFrameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for layout_enjoy_card is invalid. Received: ", tag));
                }
                case  LAYOUT_PAYPWDDIALOGLAYOUT: {
                    if ("layout/pay_pwd_dialog_layout_0".equals(tag)) {
                        return new ForgetPwdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for pay_pwd_dialog_layout is invalid. Received: ", tag));
                }
                // Third and last layout whose binding takes a View array. Here too a single root
                // view is wrapped in a one-element array.
                case  LAYOUT_VIEWCASHIERPAYBTNLAYOUT: {
                    if ("layout/view_cashier_pay_btn_layout_0".equals(tag)) {
                        return new ButtonBarBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for view_cashier_pay_btn_layout is invalid. Received: ", tag));
                }
                // Case for the highest id of the second switch, 68. Id 69 is handled in the first
                // switch.
                case  LAYOUT_VIEWPOINTSRULELAYOUT: {
                    if ("layout/view_points_rule_layout_0".equals(tag)) {
                        return new ContentGroupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for view_points_rule_layout is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for resource ids that INTERNAL_LAYOUT_ID_LOOKUP does not hold, for which
        // the local id is 0.
        return null;
    }

    /**
     * Turns a root view's tag string back into its R.layout id using InnerLayoutIdLookup. Both
     * configuration tags of a two-variant layout give the same id. For example,
     * "layout-long-land/activity_about_iap_0" and "layout/activity_about_iap_0" both return
     * R.layout.activity_about_iap. A null or unlisted tag returns 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 straight away. The map holds no null key, so a lookup would also
        // have ended in 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test guards the unboxing of a missing Integer, which would otherwise throw
        // NullPointerException. An unlisted tag such as "layout/unknown_0" returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Overload for layouts whose binding takes several root views. Only first_bill_multiple,
     * first_card_layout and view_cashier_pay_btn_layout have cases here. Any other known layout,
     * such as activity_setting, matches no case and gets null instead of an exception.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which guarantees that views[0]
        // below exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource-id-to-local-id step as the single-view overload. An unknown layoutId gives
        // 0 and ends at return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag decides the binding. Tags on the remaining views are not
            // checked here.
            final Object tag = views[0].getTag();
            // As in the single-view overload, a known layout whose first root view has no tag
            // throws rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // The whole array is handed to the constructor, not just views[0]. A one-element
                // array gives the same result as the single-view overload.
                case  LAYOUT_FIRSTBILLMULTIPLE: {
                    if ("layout/first_bill_multiple_0".equals(tag)) {
                        return new CoreRecyclerBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for first_bill_multiple is invalid. Received: ", tag));
                }
                case  LAYOUT_FIRSTCARDLAYOUT: {
                    if ("layout/first_card_layout_0".equals(tag)) {
                        return new BankCardBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for first_card_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWCASHIERPAYBTNLAYOUT: {
                    if ("layout/view_cashier_pay_btn_layout_0".equals(tag)) {
                        return new ButtonBarBinding(bindingComponent, views);
                    }
                    // A wrong tag on the first view throws and carries the received tag, just as
                    // in the single-view path.
                    throw new IllegalArgumentException(StringConcatUtil.concat("The tag for view_cashier_pay_btn_layout is invalid. Received: ", tag));
                }
            }
        }
        // Reached for unknown layouts, and also for known layouts that have no case in this
        // overload.
        return null;
    }

    /**
     * Binding variable names indexed by id, as read by convertBrIdToString. It holds two entries,
     * filled once when the class is initialized on first use.
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is the name "_all" and id 1 is "viewModel". No other ids are present, so every
            // other lookup yields null.
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
        }
    }

    /**
     * Maps root-view tag strings to R.layout ids for getLayoutId. It holds 71 entries, because
     * activity_about_iap and activity_first_guide each add a long-land tag next to the default
     * one. getDataBinder does not read this map; it compares tags with its own literals.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(70);

        static {
            // Both activity_about_iap tags point to one resource id. Which binding class results
            // is decided later by getDataBinder from the tag itself.
            sKeys.put("layout-long-land/activity_about_iap_0", R.layout.activity_about_iap);
            sKeys.put("layout/activity_about_iap_0", R.layout.activity_about_iap);
            sKeys.put("layout/activity_add_bankcard_0", R.layout.activity_add_bankcard);
            sKeys.put("layout/activity_add_payment_method_0", R.layout.activity_add_payment_method);
            sKeys.put("layout/activity_apply_invoice_0", R.layout.activity_apply_invoice);
            sKeys.put("layout/activity_bill_filter_0", R.layout.activity_bill_filter);
            sKeys.put("layout/activity_cancel_free_pay_0", R.layout.activity_cancel_free_pay);
            sKeys.put("layout/activity_card_detail_0", R.layout.activity_card_detail);
            sKeys.put("layout/activity_card_detail_info_0", R.layout.activity_card_detail_info);
            sKeys.put("layout/activity_check_verify_code_layout_0", R.layout.activity_check_verify_code_layout);
            sKeys.put("layout/activity_first_guide_0", R.layout.activity_first_guide);
            // The long-land tag of activity_first_guide shares the resource id of the default tag
            // on the line above.
            sKeys.put("layout-long-land/activity_first_guide_0", R.layout.activity_first_guide);
            sKeys.put("layout/activity_first_guide_activation_0", R.layout.activity_first_guide_activation);
            sKeys.put("layout/activity_first_guide_agreement_0", R.layout.activity_first_guide_agreement);
            sKeys.put("layout/activity_first_guide_title_desc_0", R.layout.activity_first_guide_title_desc);
            sKeys.put("layout/activity_forget_pay_pwd_methods_0", R.layout.activity_forget_pay_pwd_methods);
            sKeys.put("layout/activity_invoicie_description_0", R.layout.activity_invoicie_description);
            sKeys.put("layout/activity_invoicing_0", R.layout.activity_invoicing);
            sKeys.put("layout/activity_no_pay_pwd_0", R.layout.activity_no_pay_pwd);
            sKeys.put("layout/activity_payments_and_bills_0", R.layout.activity_payments_and_bills);
            sKeys.put("layout/activity_personalize_iap_0", R.layout.activity_personalize_iap);
            sKeys.put("layout/activity_resend_invoice_0", R.layout.activity_resend_invoice);
            sKeys.put("layout/activity_risk_certification_faq_0", R.layout.activity_risk_certification_faq);
            sKeys.put("layout/activity_service_details_0", R.layout.activity_service_details);
            sKeys.put("layout/activity_set_pay_pwd_0", R.layout.activity_set_pay_pwd);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_transaction_bill_0", R.layout.activity_transaction_bill);
            sKeys.put("layout/activity_transaction_bill_detail_0", R.layout.activity_transaction_bill_detail);
            sKeys.put("layout/activity_transaction_bill_detail_oversea_0", R.layout.activity_transaction_bill_detail_oversea);
            sKeys.put("layout/activity_transaction_free_pay_0", R.layout.activity_transaction_free_pay);
            sKeys.put("layout/cashier_dialog_coupon_item_layout_0", R.layout.cashier_dialog_coupon_item_layout);
            sKeys.put("layout/cashier_dialog_coupon_item_more_layout_0", R.layout.cashier_dialog_coupon_item_more_layout);
            sKeys.put("layout/cashier_dialog_coupon_item_unused_layout_0", R.layout.cashier_dialog_coupon_item_unused_layout);
            sKeys.put("layout/cashier_dialog_coupon_layout_0", R.layout.cashier_dialog_coupon_layout);
            sKeys.put("layout/cashier_points_coupon_coupon_layout_0", R.layout.cashier_points_coupon_coupon_layout);
            sKeys.put("layout/cashier_points_coupon_coupon_layout_half_0", R.layout.cashier_points_coupon_coupon_layout_half);
            sKeys.put("layout/cashier_points_coupon_points_layout_0", R.layout.cashier_points_coupon_points_layout);
            sKeys.put("layout/cashier_points_coupon_points_layout_half_0", R.layout.cashier_points_coupon_points_layout_half);
            sKeys.put("layout/cashier_preferential_layout_0", R.layout.cashier_preferential_layout);
            sKeys.put("layout/dialog_cashier_points_layout_0", R.layout.dialog_cashier_points_layout);
            sKeys.put("layout/enjoy_card_coupon_item_0", R.layout.enjoy_card_coupon_item);
            // The three View-array layouts are looked up here like any other. Whether the
            // single-view or the View[] overload is used depends only on how getDataBinder is
            // called.
            sKeys.put("layout/first_bill_multiple_0", R.layout.first_bill_multiple);
            sKeys.put("layout/first_bill_sing_layout_0", R.layout.first_bill_sing_layout);
            sKeys.put("layout/first_card_layout_0", R.layout.first_card_layout);
            sKeys.put("layout/fragment_amount_0", R.layout.fragment_amount);
            sKeys.put("layout/fragment_cashier_pay_0", R.layout.fragment_cashier_pay);
            sKeys.put("layout/fragment_consume_rebate_0", R.layout.fragment_consume_rebate);
            sKeys.put("layout/fragment_coupon_points_0", R.layout.fragment_coupon_points);
            sKeys.put("layout/fragment_coupon_points_half_0", R.layout.fragment_coupon_points_half);
            sKeys.put("layout/fragment_enjoy_card_0", R.layout.fragment_enjoy_card);
            sKeys.put("layout/fragment_half_amount_0", R.layout.fragment_half_amount);
            sKeys.put("layout/fragment_half_subtotal_0", R.layout.fragment_half_subtotal);
            sKeys.put("layout/fragment_invoice_domestic_0", R.layout.fragment_invoice_domestic);
            sKeys.put("layout/fragment_invoice_oversea_0", R.layout.fragment_invoice_oversea);
            sKeys.put("layout/fragment_payment_and_bill_cn_layout_0", R.layout.fragment_payment_and_bill_cn_layout);
            sKeys.put("layout/fragment_payment_and_bill_oversea_layout_0", R.layout.fragment_payment_and_bill_oversea_layout);
            sKeys.put("layout/fragment_payment_free_pay_layout_0", R.layout.fragment_payment_free_pay_layout);
            sKeys.put("layout/fragment_qr_code_0", R.layout.fragment_qr_code);
            sKeys.put("layout/fragment_subscription_list_layout_0", R.layout.fragment_subscription_list_layout);
            sKeys.put("layout/fragment_transaction_bill_list_0", R.layout.fragment_transaction_bill_list);
            sKeys.put("layout/half_bulletin_layout_0", R.layout.half_bulletin_layout);
            sKeys.put("layout/half_circle_layout_0", R.layout.half_circle_layout);
            sKeys.put("layout/half_fragment_consume_rebate_0", R.layout.half_fragment_consume_rebate);
            sKeys.put("layout/half_pay_enjoy_card_coupon_item_0", R.layout.half_pay_enjoy_card_coupon_item);
            sKeys.put("layout/half_pay_fragment_enjoy_card_0", R.layout.half_pay_fragment_enjoy_card);
            sKeys.put("layout/layout_consume_rebate_0", R.layout.layout_consume_rebate);
            sKeys.put("layout/layout_enjoy_card_0", R.layout.layout_enjoy_card);
            sKeys.put("layout/pay_pwd_dialog_layout_0", R.layout.pay_pwd_dialog_layout);
            sKeys.put("layout/view_cashier_pay_btn_layout_0", R.layout.view_cashier_pay_btn_layout);
            sKeys.put("layout/view_points_rule_layout_0", R.layout.view_points_rule_layout);
            // The last key belongs to the layout numbered 69. Its resource id also appears as the
            // last key of INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/activity_cancel_subscription_result_0", R.layout.activity_cancel_subscription_result);
        }
    }
}
