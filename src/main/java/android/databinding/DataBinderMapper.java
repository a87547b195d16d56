/*
 * Maps layout resource ids and layout tag strings to binding objects for the data binding runtime
 * in android.databinding. getDataBinder takes an inflated root view and its layout id, and passes
 * the view and the binding component to the static bind method of the matching binding class.
 * getLayoutId turns a tag string such as "layout/item_notice_0" into the same kind of layout id,
 * so a caller holding only a view's tag can then reach getDataBinder. convertBrIdToString turns a
 * numeric binding variable id into its name through a fixed string table. No method keeps
 * per-instance state; each reads only its arguments and static constants.
 */
package android.databinding;

import android.view.View;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ActivityCreateShareGoodsBinding;
import com.alnelin.xintuoweisi.databinding.ActivityGoodsInfoBinding;
import com.alnelin.xintuoweisi.databinding.ActivityMyAccountBinding;
import com.alnelin.xintuoweisi.databinding.ActivityMyWinningRecordDetailBinding;
import com.alnelin.xintuoweisi.databinding.ActivityPayOrderBinding;
import com.alnelin.xintuoweisi.databinding.ActivityPayresultBinding;
import com.alnelin.xintuoweisi.databinding.ActivityPersonalCenterBinding;
import com.alnelin.xintuoweisi.databinding.ActivityReferralCodeRewardsBinding;
import com.alnelin.xintuoweisi.databinding.ActivityShareGoodsDetailBinding;
import com.alnelin.xintuoweisi.databinding.ActivitySnatchRecordDetailBinding;
import com.alnelin.xintuoweisi.databinding.ContentHeaderGoodsInfoBinding;
import com.alnelin.xintuoweisi.databinding.ContentHeaderPersonalCenterBinding;
import com.alnelin.xintuoweisi.databinding.ContentRedEnvelopeBinding;
import com.alnelin.xintuoweisi.databinding.ContentTopReferralCodeBinding;
import com.alnelin.xintuoweisi.databinding.DialogWinningBinding;
import com.alnelin.xintuoweisi.databinding.FragmentNoticeDetailBinding;
import com.alnelin.xintuoweisi.databinding.ItemCreditRecordBinding;
import com.alnelin.xintuoweisi.databinding.ItemGoodsCategoryListBinding;
import com.alnelin.xintuoweisi.databinding.ItemGoodsInfoSlideBinding;
import com.alnelin.xintuoweisi.databinding.ItemGoodsSearchBinding;
import com.alnelin.xintuoweisi.databinding.ItemGoodsSlideBinding;
import com.alnelin.xintuoweisi.databinding.ItemGoodsSnatchrecordBinding;
import com.alnelin.xintuoweisi.databinding.ItemGoodstimesBinding;
import com.alnelin.xintuoweisi.databinding.ItemGoodstimesHistoryBinding;
import com.alnelin.xintuoweisi.databinding.ItemGoodstimesNewestOpenBinding;
import com.alnelin.xintuoweisi.databinding.ItemGoodstimesNewestOpenMainBinding;
import com.alnelin.xintuoweisi.databinding.ItemLifeCategoryBinding;
import com.alnelin.xintuoweisi.databinding.ItemMyShareGoodsBinding;
import com.alnelin.xintuoweisi.databinding.ItemMyWinningRecordBinding;
import com.alnelin.xintuoweisi.databinding.ItemMyWinningRecordDetailStateBinding;
import com.alnelin.xintuoweisi.databinding.ItemMyWinningRecordGoodsinfoBinding;
import com.alnelin.xintuoweisi.databinding.ItemNoticeBinding;
import com.alnelin.xintuoweisi.databinding.ItemPayOrderOrderitemBinding;
import com.alnelin.xintuoweisi.databinding.ItemPayOrderPaywayBinding;
import com.alnelin.xintuoweisi.databinding.ItemPayOrderRedpackageBinding;
import com.alnelin.xintuoweisi.databinding.ItemPayresultSnatchRecordBinding;
import com.alnelin.xintuoweisi.databinding.ItemRechargeRecordBinding;
import com.alnelin.xintuoweisi.databinding.ItemRedEnvelopeBinding;
import com.alnelin.xintuoweisi.databinding.ItemReferralCodeRedEnvelopeBinding;
import com.alnelin.xintuoweisi.databinding.ItemShareGoodsDetailImageBinding;
import com.alnelin.xintuoweisi.databinding.ItemShareGoodsShareBinding;
import com.alnelin.xintuoweisi.databinding.ItemShareGoodsShareThumbnailBinding;
import com.alnelin.xintuoweisi.databinding.ItemSnatchRecordBinding;
import com.alnelin.xintuoweisi.databinding.ItemWinningLogisticsBinding;
import com.alnelin.xintuoweisi.databinding.ItemWinningReceiveAddressBinding;
import com.alnelin.xintuoweisi.databinding.ItemWinningRecordBinding;

/**
 * Package-private, so only code in android.databinding can create or call it. The 46 tags in
 * getLayoutId resolve to exactly the 46 layouts that getDataBinder handles. Adding a layout
 * therefore needs a case in both switches, or one of the two lookups will miss it.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 14;

/**
 * The class has no instance fields, so every instance behaves the same and the constructor has
 * nothing to set up.
 */
public DataBinderMapper() {
    }

    /**
     * Builds the binding for one layout from a view already inflated from that layout. For
     * example, layoutId R.layout.item_notice returns ItemNoticeBinding.bind(view,
     * bindingComponent). An unlisted id, such as the 0 that getLayoutId returns for an unknown
     * tag, falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A switch on R.layout values only compiles because they are compile-time constants. Every
        // case returns at once, so no case falls through into the next.
        switch(layoutId) {
            // Each case passes the same two arguments in the same order. The result has the
            // layout's own binding class, widened to ViewDataBinding, so callers cast it to reach
            // layout-specific members.
            case R.layout.activity_create_share_goods:
                return ActivityCreateShareGoodsBinding.bind(view, bindingComponent);
            case R.layout.activity_goods_info:
                return ActivityGoodsInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_my_account:
                return ActivityMyAccountBinding.bind(view, bindingComponent);
            case R.layout.activity_my_winning_record_detail:
                return ActivityMyWinningRecordDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_pay_order:
                return ActivityPayOrderBinding.bind(view, bindingComponent);
            case R.layout.activity_payresult:
                return ActivityPayresultBinding.bind(view, bindingComponent);
            case R.layout.activity_personal_center:
                return ActivityPersonalCenterBinding.bind(view, bindingComponent);
            case R.layout.activity_referral_code_rewards:
                return ActivityReferralCodeRewardsBinding.bind(view, bindingComponent);
            case R.layout.activity_share_goods_detail:
                return ActivityShareGoodsDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_snatch_record_detail:
                return ActivitySnatchRecordDetailBinding.bind(view, bindingComponent);
            case R.layout.content_header_goods_info:
                return ContentHeaderGoodsInfoBinding.bind(view, bindingComponent);
            case R.layout.content_header_personal_center:
                return ContentHeaderPersonalCenterBinding.bind(view, bindingComponent);
            case R.layout.content_red_envelope:
                return ContentRedEnvelopeBinding.bind(view, bindingComponent);
            case R.layout.content_top_referral_code:
                return ContentTopReferralCodeBinding.bind(view, bindingComponent);
            case R.layout.dialog_winning:
                return DialogWinningBinding.bind(view, bindingComponent);
            case R.layout.fragment_notice_detail:
                return FragmentNoticeDetailBinding.bind(view, bindingComponent);
            case R.layout.item_credit_record:
                return ItemCreditRecordBinding.bind(view, bindingComponent);
            case R.layout.item_goods_category_list:
                return ItemGoodsCategoryListBinding.bind(view, bindingComponent);
            case R.layout.item_goods_info_slide:
                return ItemGoodsInfoSlideBinding.bind(view, bindingComponent);
            case R.layout.item_goods_search:
                return ItemGoodsSearchBinding.bind(view, bindingComponent);
            case R.layout.item_goods_slide:
                return ItemGoodsSlideBinding.bind(view, bindingComponent);
            case R.layout.item_goods_snatchrecord:
                return ItemGoodsSnatchrecordBinding.bind(view, bindingComponent);
            case R.layout.item_goodstimes:
                return ItemGoodstimesBinding.bind(view, bindingComponent);
            case R.layout.item_goodstimes_history:
                return ItemGoodstimesHistoryBinding.bind(view, bindingComponent);
            case R.layout.item_goodstimes_newest_open:
                return ItemGoodstimesNewestOpenBinding.bind(view, bindingComponent);
            case R.layout.item_goodstimes_newest_open_main:
                return ItemGoodstimesNewestOpenMainBinding.bind(view, bindingComponent);
            case R.layout.item_life_category:
                return ItemLifeCategoryBinding.bind(view, bindingComponent);
            case R.layout.item_my_share_goods:
                return ItemMyShareGoodsBinding.bind(view, bindingComponent);
            case R.layout.item_my_winning_record:
                return ItemMyWinningRecordBinding.bind(view, bindingComponent);
            case R.layout.item_my_winning_record_detail_state:
                return ItemMyWinningRecordDetailStateBinding.bind(view, bindingComponent);
            case R.layout.item_my_winning_record_goodsinfo:
                return ItemMyWinningRecordGoodsinfoBinding.bind(view, bindingComponent);
            case R.layout.item_notice:
                return ItemNoticeBinding.bind(view, bindingComponent);
            case R.layout.item_pay_order_orderitem:
                return ItemPayOrderOrderitemBinding.bind(view, bindingComponent);
            case R.layout.item_pay_order_payway:
                return ItemPayOrderPaywayBinding.bind(view, bindingComponent);
            case R.layout.item_pay_order_redpackage:
                return ItemPayOrderRedpackageBinding.bind(view, bindingComponent);
            case R.layout.item_payresult_snatch_record:
                return ItemPayresultSnatchRecordBinding.bind(view, bindingComponent);
            case R.layout.item_recharge_record:
                return ItemRechargeRecordBinding.bind(view, bindingComponent);
            case R.layout.item_red_envelope:
                return ItemRedEnvelopeBinding.bind(view, bindingComponent);
            case R.layout.item_referral_code_red_envelope:
                return ItemReferralCodeRedEnvelopeBinding.bind(view, bindingComponent);
            case R.layout.item_share_goods_detail_image:
                return ItemShareGoodsDetailImageBinding.bind(view, bindingComponent);
            case R.layout.item_share_goods_share:
                return ItemShareGoodsShareBinding.bind(view, bindingComponent);
            case R.layout.item_share_goods_share_thumbnail:
                return ItemShareGoodsShareThumbnailBinding.bind(view, bindingComponent);
            case R.layout.item_snatch_record:
                return ItemSnatchRecordBinding.bind(view, bindingComponent);
            case R.layout.item_winning_logistics:
                return ItemWinningLogisticsBinding.bind(view, bindingComponent);
            case R.layout.item_winning_receive_address:
                return ItemWinningReceiveAddressBinding.bind(view, bindingComponent);
            case R.layout.item_winning_record:
                // Last handled layout. An id not matched by any case above leaves the switch and
                // reaches the null return below.
                return ItemWinningRecordBinding.bind(view, bindingComponent);
        }
        // Unknown layout ids yield null rather than an exception, so a caller must check the
        // result before using it.
        return null;
    }

    /**
     * Overload for an array of root views. For every array and every layout id it returns null,
     * because none of the layouts in the single-view switch is handled here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    // Resolves a layout tag to its layout id: matched by hash code first, then by exact string.
    int getLayoutId(String tag) {
        // A null tag cannot be hashed, so it is answered with 0 before hashCode is called, which
        // would otherwise throw NullPointerException.
        if (tag == null) {
            return 0;
        }
        // String.hashCode is fixed by the Java language specification, so the case constants below
        // give the same result on every runtime. Hashing once lets the switch jump to a single
        // candidate instead of comparing the tag against all 46 strings.
        final int code = tag.hashCode();
        switch(code) {
            // Different strings can share a hash, so equals confirms the match after the hash has
            // selected this case. A tag that lands here but is not exactly
            // "layout/item_snatch_record_0" breaks out and ends at return 0.
            case -1962372505: {
                if(tag.equals("layout/item_snatch_record_0")) {
                    return R.layout.item_snatch_record;
                }
                // On a failed equals, break rather than return sends control out of the switch to
                // the shared return 0. A hash collision is therefore treated the same as an
                // unknown tag.
                break;
            }
            case -1900029298: {
                if(tag.equals("layout/item_share_goods_detail_image_0")) {
                    return R.layout.item_share_goods_detail_image;
                }
                break;
            }
            case -1696496646: {
                if(tag.equals("layout/activity_referral_code_rewards_0")) {
                    return R.layout.activity_referral_code_rewards;
                }
                break;
            }
            case -1663503651: {
                if(tag.equals("layout/item_my_winning_record_0")) {
                    return R.layout.item_my_winning_record;
                }
                break;
            }
            case -1634272177: {
                if(tag.equals("layout/dialog_winning_0")) {
                    return R.layout.dialog_winning;
                }
                break;
            }
            case -1534568735: {
                if(tag.equals("layout/item_credit_record_0")) {
                    return R.layout.item_credit_record;
                }
                break;
            }
            case -1520120477: {
                if(tag.equals("layout/item_pay_order_orderitem_0")) {
                    return R.layout.item_pay_order_orderitem;
                }
                break;
            }
            case -1378240095: {
                if(tag.equals("layout/item_goods_info_slide_0")) {
                    return R.layout.item_goods_info_slide;
                }
                break;
            }
            case -1373992913: {
                if(tag.equals("layout/content_header_goods_info_0")) {
                    return R.layout.content_header_goods_info;
                }
                break;
            }
            case -1337947138: {
                if(tag.equals("layout/content_header_personal_center_0")) {
                    return R.layout.content_header_personal_center;
                }
                break;
            }
            case -1191646762: {
                if(tag.equals("layout/activity_my_account_0")) {
                    return R.layout.activity_my_account;
                }
                break;
            }
            case -1163032427: {
                if(tag.equals("layout/item_pay_order_redpackage_0")) {
                    return R.layout.item_pay_order_redpackage;
                }
                break;
            }
            case -1154641461: {
                if(tag.equals("layout/activity_payresult_0")) {
                    return R.layout.activity_payresult;
                }
                break;
            }
            case -1110976135: {
                if(tag.equals("layout/activity_my_winning_record_detail_0")) {
                    return R.layout.activity_my_winning_record_detail;
                }
                break;
            }
            case -940109077: {
                if(tag.equals("layout/item_life_category_0")) {
                    return R.layout.item_life_category;
                }
                break;
            }
            case -920223141: {
                if(tag.equals("layout/item_my_share_goods_0")) {
                    return R.layout.item_my_share_goods;
                }
                break;
            }
            case -894847506: {
                if(tag.equals("layout/item_winning_logistics_0")) {
                    return R.layout.item_winning_logistics;
                }
                break;
            }
            case -581139413: {
                if(tag.equals("layout/content_top_referral_code_0")) {
                    return R.layout.content_top_referral_code;
                }
                break;
            }
            case -446725272: {
                if(tag.equals("layout/item_goodstimes_0")) {
                    return R.layout.item_goodstimes;
                }
                break;
            }
            case -413897030: {
                if(tag.equals("layout/activity_personal_center_0")) {
                    return R.layout.activity_personal_center;
                }
                break;
            }
            case -340917069: {
                if(tag.equals("layout/item_recharge_record_0")) {
                    return R.layout.item_recharge_record;
                }
                break;
            }
            case -251795843: {
                if(tag.equals("layout/item_goodstimes_history_0")) {
                    return R.layout.item_goodstimes_history;
                }
                break;
            }
            case -139857690: {
                if(tag.equals("layout/item_referral_code_red_envelope_0")) {
                    return R.layout.item_referral_code_red_envelope;
                }
                break;
            }
            // Case order has no effect on the result; the constants simply run from negative to
            // positive. A new tag can go anywhere, as long as its constant is that tag's own hash
            // and is not already used, since duplicate case labels do not compile.
            case 121428022: {
                if(tag.equals("layout/item_red_envelope_0")) {
                    return R.layout.item_red_envelope;
                }
                break;
            }
            case 187100589: {
                if(tag.equals("layout/item_payresult_snatch_record_0")) {
                    return R.layout.item_payresult_snatch_record;
                }
                break;
            }
            case 332263293: {
                if(tag.equals("layout/activity_pay_order_0")) {
                    return R.layout.activity_pay_order;
                }
                break;
            }
            case 550068726: {
                if(tag.equals("layout/activity_share_goods_detail_0")) {
                    return R.layout.activity_share_goods_detail;
                }
                break;
            }
            case 600753056: {
                if(tag.equals("layout/item_share_goods_share_0")) {
                    return R.layout.item_share_goods_share;
                }
                break;
            }
            case 680009248: {
                if(tag.equals("layout/item_goods_category_list_0")) {
                    return R.layout.item_goods_category_list;
                }
                break;
            }
            case 914499884: {
                if(tag.equals("layout/item_goodstimes_newest_open_0")) {
                    return R.layout.item_goodstimes_newest_open;
                }
                break;
            }
            case 975477678: {
                if(tag.equals("layout/item_goodstimes_newest_open_main_0")) {
                    return R.layout.item_goodstimes_newest_open_main;
                }
                break;
            }
            case 1047599539: {
                if(tag.equals("layout/item_winning_receive_address_0")) {
                    return R.layout.item_winning_receive_address;
                }
                break;
            }
            case 1069522053: {
                if(tag.equals("layout/item_goods_snatchrecord_0")) {
                    return R.layout.item_goods_snatchrecord;
                }
                break;
            }
            case 1118456425: {
                if(tag.equals("layout/item_goods_search_0")) {
                    return R.layout.item_goods_search;
                }
                break;
            }
            // Matching is exact and case-sensitive. "layout/item_notice_0" returns
            // R.layout.item_notice, while "layout/item_notice_1" or "Layout/item_notice_0" fails
            // the hash or the equals check and ends at 0.
            case 1155397136: {
                if(tag.equals("layout/item_notice_0")) {
                    return R.layout.item_notice;
                }
                break;
            }
            case 1199769869: {
                if(tag.equals("layout/item_share_goods_share_thumbnail_0")) {
                    return R.layout.item_share_goods_share_thumbnail;
                }
                break;
            }
            case 1267040506: {
                if(tag.equals("layout/content_red_envelope_0")) {
                    return R.layout.content_red_envelope;
                }
                break;
            }
            case 1275323551: {
                if(tag.equals("layout/fragment_notice_detail_0")) {
                    return R.layout.fragment_notice_detail;
                }
                break;
            }
            case 1334502959: {
                if(tag.equals("layout/activity_create_share_goods_0")) {
                    return R.layout.activity_create_share_goods;
                }
                break;
            }
            case 1351834642: {
                if(tag.equals("layout/item_goods_slide_0")) {
                    return R.layout.item_goods_slide;
                }
                break;
            }
            case 1528487923: {
                if(tag.equals("layout/activity_goods_info_0")) {
                    return R.layout.activity_goods_info;
                }
                break;
            }
            case 1670798471: {
                if(tag.equals("layout/item_my_winning_record_detail_state_0")) {
                    return R.layout.item_my_winning_record_detail_state;
                }
                break;
            }
            case 1675406511: {
                if(tag.equals("layout/activity_snatch_record_detail_0")) {
                    return R.layout.activity_snatch_record_detail;
                }
                break;
            }
            case 1687443224: {
                if(tag.equals("layout/item_winning_record_0")) {
                    return R.layout.item_winning_record;
                }
                break;
            }
            case 1823767074: {
                if(tag.equals("layout/item_my_winning_record_goodsinfo_0")) {
                    return R.layout.item_my_winning_record_goodsinfo;
                }
                break;
            }
            // A tag whose hash differs from every listed constant skips all the cases and goes
            // straight to return 0, without any string comparison.
            case 2042320455: {
                if(tag.equals("layout/item_pay_order_payway_0")) {
                    return R.layout.item_pay_order_payway;
                }
                break;
            }
        }
        // Reached for tags whose hash matches no case, or whose hash matches but whose exact
        // string differs. A null tag also gets 0 earlier, so a caller cannot tell a null tag from
        // an unknown one by the result.
        return 0;
    }

    /**
     * Looks up the name of a binding variable id in the static table. With the current 46 entries,
     * id 0 gives "_all", id 45 gives "winningRecord", and id 46 or -1 gives null.
     */
    String convertBrIdToString(int id) {
        // Both ends are checked so that an out-of-range id returns null instead of throwing
        // ArrayIndexOutOfBoundsException. The bound is the live array length, so it tracks the
        // table if entries are added.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The id is used directly as the array position, so the order of entries is the mapping.
        // Inserting or reordering a name shifts every later id.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Static nested holder for the name table. Its array is built when InnerBrLookup is first
     * initialized, which here happens on the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Names run in ascending order with "_all" first at index 0. Spellings such as
         * "viewContorller" and "myWinngLogistics" are returned as the names themselves, so they
         * must stay character for character as written.
         */
        static String[] sKeys = new String[]{
            "_all",
            "actionHandler",
            "category",
            "checkedAddressId",
            "constants",
            "credit",
            "goodsTimes",
            "handler",
            "history",
            "image",
            "imageUrl",
            "isAlreadyShare",
            "isComputing",
            "isLoaded",
            "itemOnClickActionHandler",
            "lifeCategory",
            "loginUser",
            "myStateActionHander",
            "myWinngLogistics",
            "myWinningLogisticsActionHandler",
            "myWinningRecord",
            "myWinningRecordActionHandler",
            "myWinningRecordDetail",
            "myWinningRecordState",
            "notice",
            "onCountDownFinishListener",
            "order",
            "orderItem",
            "payResult",
            "payway",
            "receiveAddress",
            "rechargeRecord",
            "record",
            "recordDetail",
            "redEnvelope",
            "redPackage",
            "referralCode",
            "shareGoods",
            "shoppingCarList",
            "slideImage",
            "snatch",
            "snatchRecord",
            "str",
            "user",
            "viewContorller",
            "winningRecord"};
    }
}
