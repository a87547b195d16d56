/*
 * Registers the user-facing messages for server response codes in the inherited mErrorMap, grouped
 * first by a TYPE_ request constant and then by numeric code. The first getInstance call builds
 * the instance, and the constructor fills every table in one pass using getString after the
 * application context has been handed to the base helper. Some types start from
 * generateCommonErrorMap() and then add or replace their own codes. Others start from an empty
 * HashMap and carry only the codes listed. The TYPE_ constants declared after the constructor are
 * the outer keys, and a few of them (2, 3 and 4) have no table registered here.
 */
package com.alnelin.xintuoweisi.ui.helper;

import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息助手类<br/>
 * 用于显示请求后台消息的反馈消息错误码、处理后台发送的命令<br/>
 * <p>
 * 该类已使用单例模式
 * </p>
 *
 */
public class MessageHelper extends com.alnelin.ui.helper.MessageHelper {

    /**
     * Null until getInstance first runs; after that, each getInstance call returns this object for
     * as long as the field stays set.
     */
    static MessageHelper mInstance;

    /**
     * 获取消息工具类的实例
     *
     * @return 单例实例
     */
    public static MessageHelper getInstance() {
        // Lazy creation puts off reading every string resource until the helper is first
        // requested, and the work is not repeated while mInstance is non-null.
        if (mInstance == null) {
            mInstance = new MessageHelper();
        }
        return mInstance;
    }

    /**
     * Protected limits direct construction to this package and subclasses; each construction
     * rebuilds all the tables below from scratch.
     */
    protected MessageHelper() {
        // Java requires this call to come before anything else, so the base helper has the
        // application context before any getString call below runs.
        super(MyApplication.getContext());

        // 错误信息添加（手机注册错误信息）
        Map<Integer, String> register = new HashMap<>();
        // Keys are the numeric codes in a server response: here 200 maps to the register_success
        // string, and 300 to 305 map to failure strings. A code not put here has no entry in this
        // table.
        register.put(200, getString(R.string.register_success));
        register.put(300, getString(R.string.register_faild));
        register.put(301, getString(R.string.phoneno_invalid));
        register.put(302, getString(R.string.phoneno_registered));
        register.put(303, getString(R.string.code_error));
        // Codes are per type rather than global: 304 shares passwrod_format_error with modifyPwd,
        // but 303 means code_error here and there_is_no_phoneno in sendSmsCode.
        register.put(304, getString(R.string.passwrod_format_error));
        register.put(305, getString(R.string.recommend_code_error));

        // 错误信息（登录错误信息）
        Map<Integer, String> login = new HashMap<>();
        // Login reuses the same code numbers as register with different texts. For example, 302 is
        // shielding_to_user here but phoneno_registered there.
        login.put(200, getString(R.string.login_success));
        login.put(300, getString(R.string.login_faild));
        login.put(301, getString(R.string.there_is_no_phoneno));
        login.put(302, getString(R.string.shielding_to_user));
        login.put(303, getString(R.string.password_faild));

        // 错误信息( 发送验证码 错误信息)
        Map<Integer, String> sendSmsCode = new HashMap<>();
        sendSmsCode.put(200, getString(R.string.send_code_success));
        sendSmsCode.put(300, getString(R.string.send_code_faild));
        sendSmsCode.put(301, getString(R.string.phoneno_invalid));
        // 302 reuses phoneno_registered, the same string the register table uses for 302.
        sendSmsCode.put(302, getString(R.string.phoneno_registered));
        sendSmsCode.put(303, getString(R.string.there_is_no_phoneno));

        // 错误信息( 修改手机密码 错误信息)
        Map<Integer, String> modifyPwd = new HashMap<>();
        modifyPwd.put(200, getString(R.string.modifypwd_success));
        modifyPwd.put(300, getString(R.string.operation_failure));
        modifyPwd.put(301, getString(R.string.phoneno_invalid));
        modifyPwd.put(302, getString(R.string.code_error));
        // Code 303 is skipped for this type, so a 303 response for a password change finds no text
        // in this table.
        modifyPwd.put(304, getString(R.string.passwrod_format_error));

        // 错误信息( 修改手机号码 错误信息)
        Map<Integer, String> modifyMobileNo = new HashMap<>();
        modifyMobileNo.put(200, getString(R.string.modify_modileno_success));
        modifyMobileNo.put(300, getString(R.string.modify_modileno_faild));
        modifyMobileNo.put(301, getString(R.string.phoneno_invalid));
        modifyMobileNo.put(302, getString(R.string.modileno_has_not_been_modified));
        modifyMobileNo.put(303, getString(R.string.modileno_been_used));
        modifyMobileNo.put(304, getString(R.string.code_error));
        modifyMobileNo.put(305, getString(R.string.error_verify_password));

        // Each per-type map is stored under its TYPE_ key. A second put with the same key would
        // replace the earlier table, so every registered TYPE_ value must stay distinct.
        mErrorMap.put(TYPE_SENDSMSCODE, sendSmsCode);
        mErrorMap.put(TYPE_REGISTER, register);
        mErrorMap.put(TYPE_LOGIN, login);
        mErrorMap.put(TYPE_MODIFYPWD, modifyPwd);
        mErrorMap.put(TYPE_MODIFY_MOBILENO, modifyMobileNo);


        // 获取用户信息错误信息
        Map<Integer, String> getUserInfoMap = generateCommonErrorMap();
        getUserInfoMap.put(300, getString(R.string.error_get_userinfo_faild));
        mErrorMap.put(TYPE_GET_USERINFO, getUserInfoMap);

        // 获取通知列表
        Map<Integer, String> getNoticeListMap = generateCommonErrorMap();
        getNoticeListMap.put(300, getString(R.string.error_get_noticelist_faild));
        mErrorMap.put(TYPE_NOTICE_LIST, getNoticeListMap);

        // 获取通知信息
        Map<Integer, String> getNoticeInfoMap = generateCommonErrorMap();
        getNoticeInfoMap.put(300, getString(R.string.error_get_noticeinfo_faild));
        mErrorMap.put(TYPE_NOTICE_INFO, getNoticeInfoMap);

        // 修改昵称
        Map<Integer, String> modifyNicknameMap = generateCommonErrorMap();
        // This is the only common-based table here that also sets 200, so a successful rename gets
        // its own text instead of whatever the common map holds.
        modifyNicknameMap.put(200, getString(R.string.modify_nickname_success));
        modifyNicknameMap.put(300, getString(R.string.modify_nickname_failed));
        mErrorMap.put(TYPE_MODIFY_NICKNAME, modifyNicknameMap);

        // 获取省份列表
        Map<Integer, String> selectProvinceMap = generateCommonErrorMap();
        selectProvinceMap.put(300, getString(R.string.get_province_list_failed));
        // TYPE_SELECT_PROVINCE and the later keys are Integer fields, not compile-time int
        // constants. They are already assigned here because class initialization finishes before
        // getInstance can call this constructor.
        mErrorMap.put(TYPE_SELECT_PROVINCE, selectProvinceMap);

        // 获取市列表
        Map<Integer, String> selectCityMap = generateCommonErrorMap();
        selectCityMap.put(300, getString(R.string.get_city_list_failed));
        mErrorMap.put(TYPE_SELECT_CITY, selectCityMap);

        // 获取区县列表
        Map<Integer, String> selectZoneMap = generateCommonErrorMap();
        selectZoneMap.put(300, getString(R.string.get_zone_list_failed));
        mErrorMap.put(TYPE_SELECT_ZONE, selectZoneMap);

        // 获取地址信息
        Map<Integer, String> getAddressDetailMap = generateCommonErrorMap();
        getAddressDetailMap.put(300, getString(R.string.get_address_detail_failed));
        mErrorMap.put(TYPE_GET_ADDRESS_DETAIL, getAddressDetailMap);

        // 新增晒单
        Map<Integer, String> getCreateShareGoodsMap = generateCommonErrorMap();
        // Codes 300 to 307 cover title, content, image-count and duplicate checks; 301 and 303
        // reuse the create_share_goods_*_hint strings rather than error_ strings.
        getCreateShareGoodsMap.put(300, getString(R.string.error_create_share_goods_faild));
        getCreateShareGoodsMap.put(301, getString(R.string.create_share_goods_title_hint));
        getCreateShareGoodsMap.put(302, getString(R.string.error_create_share_goods_title_hint));
        getCreateShareGoodsMap.put(303, getString(R.string.create_share_goods_content_hint));
        getCreateShareGoodsMap.put(304, getString(R.string.error_create_share_goods_content_hint));
        getCreateShareGoodsMap.put(305, getString(R.string.error_create_share_goods_image));
        getCreateShareGoodsMap.put(306, getString(R.string.error_create_share_goods_max_image_count));
        getCreateShareGoodsMap.put(307, getString(R.string.error_create_share_goods_have_bask_share));
        mErrorMap.put(TYPE_CREATE_SHARE_GOODS, getCreateShareGoodsMap);


        // 获取夺拍商品信息
        Map<Integer, String> getGoodsTimesInfoMap = generateCommonErrorMap();
        getGoodsTimesInfoMap.put(300, getString(R.string.error_get_goods_info_faild));
        mErrorMap.put(TYPE_GET_GOODSTIMES_INFO, getGoodsTimesInfoMap);

        // 获取夺拍历史
        Map<Integer, String> getGoodsTimesHistoryMap = generateCommonErrorMap();
        getGoodsTimesHistoryMap.put(300, getString(R.string.error_get_goods_history_faild));
        mErrorMap.put(TYPE_GET_GOODSTIMES_HISTORY, getGoodsTimesHistoryMap);

        // 获取夺拍结果
        Map<Integer, String> getGoodsTimesResultMap = generateCommonErrorMap();
        getGoodsTimesResultMap.put(300, getString(R.string.error_get_goods_times_result_faild));
        mErrorMap.put(TYPE_GET_GOODSTIMES_RESULT, getGoodsTimesResultMap);


        // 计算订单
        Map<Integer, String> payOrderMap = generateCommonErrorMap();
        // 300 uses the generic operation_failure string, the same text the modifyPwd and TYPE_LIST
        // tables use.
        payOrderMap.put(300, getString(R.string.operation_failure));
        mErrorMap.put(TYPE_PAY_ORDER, payOrderMap);

        // 获取积分余额信息
        Map<Integer, String> getUseBalanceMap = generateCommonErrorMap();
        getUseBalanceMap.put(300, getString(R.string.error_get_user_balance_faild));
        mErrorMap.put(TYPE_GET_USE_BALANCE, getUseBalanceMap);

        // 支付
        Map<Integer, String> payMap = generateCommonErrorMap();
        // Several pay codes share a text: 303, 306 and 307 all give error_pay_payway_not_select.
        // 320 stands apart from the 301 to 312 run.
        payMap.put(300, getString(R.string.error_pay_faild));
        payMap.put(301, getString(R.string.error_pay_goods_not_exist));
        payMap.put(302, getString(R.string.error_pay_buytimes_less_than_1));
        payMap.put(303, getString(R.string.error_pay_payway_not_select));
        payMap.put(304, getString(R.string.error_pay_redpackge_invaild));
        payMap.put(305, getString(R.string.error_pay_balance_low));
        payMap.put(306, getString(R.string.error_pay_payway_not_select));
        payMap.put(307, getString(R.string.error_pay_payway_not_select));
        payMap.put(308, getString(R.string.error_pay_otherpay_buytimes_not_match));
        payMap.put(309, getString(R.string.error_pay_tenyuan_buytimes_faild));
        payMap.put(310, getString(R.string.error_pay_buytimes_full_faild));
        payMap.put(311, getString(R.string.error_pay_can_not_use_wechat_faild));
        payMap.put(312, getString(R.string.error_pay_can_not_use_alipay_faild));
        payMap.put(320, getString(R.string.error_pay_otherpay_faild));
        mErrorMap.put(TYPE_PAY, payMap);

        // 获取商品分类
        Map<Integer, String> getGoodsCategoryMap = generateCommonErrorMap();
        getGoodsCategoryMap.put(300, getString(R.string.error_get_category_faild));
        mErrorMap.put(TYPE_GET_GOODS_CATEGORY, getGoodsCategoryMap);

        // 商品搜索
        Map<Integer, String> goodsSearchMap = generateCommonErrorMap();
        goodsSearchMap.put(300, getString(R.string.error_goods_search_faild));
        mErrorMap.put(TYPE_GOODS_SEARCH, goodsSearchMap);

        // 充值
        Map<Integer, String> rechargeMap = new HashMap<>();
        // Starts from an empty HashMap rather than the common map, so only 300, 301, 302, 320 and
        // 330 resolve for recharge, and 301 and 302 share one message.
        rechargeMap.put(300, getString(R.string.error_pay_faild));
        rechargeMap.put(301, getString(R.string.error_recharge_not_support));
        rechargeMap.put(302, getString(R.string.error_recharge_not_support));
        rechargeMap.put(320, getString(R.string.error_recharge_failed));
        rechargeMap.put(330, getString(R.string.error_recharge_user_error));
        mErrorMap.put(TYPE_RECHARGE, rechargeMap);

        // 充值记录
        Map<Integer, String> rechargeRecordMap = new HashMap<>();
        rechargeRecordMap.put(300, getString(R.string.get_recharge_record_failed));
        mErrorMap.put(TYPE_RECHARGE_RECORD, rechargeRecordMap);

        // 提现
        Map<Integer, String> creditMap = new HashMap<>();
        // Insertion order does not matter in a HashMap, so putting 301 before 300 changes nothing.
        creditMap.put(301, getString(R.string.credit_not_enough));
        creditMap.put(300, getString(R.string.draw_failed));
        mErrorMap.put(TYPE_CREDIT, creditMap);

        // 提现记录
        Map<Integer, String> creditRecordMap = new HashMap<>();
        creditRecordMap.put(300, getString(R.string.get_credit_record_failed));
        mErrorMap.put(TYPE_CREDIT_RECORD, creditRecordMap);

        // 挂卖
        Map<Integer, String> listMap = new HashMap<>();
        listMap.put(300, getString(R.string.operation_failure));
        // Only 300 and 301 are registered for TYPE_LIST, because this table has no common base.
        listMap.put(301,getString(R.string.list_failed_goods_has_been_published));
        mErrorMap.put(TYPE_LIST, listMap);

        //选择收货地址
        Map<Integer, String> selectReceiveAddressMap = new HashMap<>();
        // These messages are string literals rather than resources, so they bypass getString and
        // come out the same whatever resources the context provides.
        selectReceiveAddressMap.put(301, "参数错误");
        selectReceiveAddressMap.put(302, " 状态不正确，不能确认收货地址");
        selectReceiveAddressMap.put(303, "不能操作非本人的数据");
        selectReceiveAddressMap.put(304, "请选择收货地址");
        selectReceiveAddressMap.put(305, "只能选择自己的收货地址");
        selectReceiveAddressMap.put(300, "取消失败");
        mErrorMap.put(TYPE_RECEIVE_ADDRESS, selectReceiveAddressMap);

        // 获取中奖记录详情
        Map<Integer, String> getMyWinningRecordDetailMap = generateCommonErrorMap();
        getMyWinningRecordDetailMap.put(300, getString(R.string.error_get_my_winning_record_detail_faild));
        mErrorMap.put(TYPE_GET_WINNING_RECORD_DETAIL, getMyWinningRecordDetailMap);

        // 确认收货
        Map<Integer, String> winningConfirmReceiptMap = generateCommonErrorMap();
        winningConfirmReceiptMap.put(300, getString(R.string.error_winning_confirm_receipt_faild));
        mErrorMap.put(TYPE_WINNING_CONFIRM_RECEIPT, winningConfirmReceiptMap);

        // 获取App版本信息
        Map<Integer, String> getAppVersionMap = generateCommonErrorMap();
        getAppVersionMap.put(300, getString(R.string.error_get_app_version_faild));
        mErrorMap.put(TYPE_GET_APP_VERSION, getAppVersionMap);

        // 错误信息( 绑定手机号码 错误信息)
        Map<Integer, String> bindingMobileNo = new HashMap<>();
        // Like register, this table maps 200 to a success string. Code 302 is not registered, so a
        // 302 binding response has no entry here.
        bindingMobileNo.put(200, getString(R.string.binding_modileno_success));
        bindingMobileNo.put(300, getString(R.string.binding_modileno_faild));
        bindingMobileNo.put(301, getString(R.string.phoneno_invalid));
        bindingMobileNo.put(303, getString(R.string.modileno_already_in_use));
        bindingMobileNo.put(304, getString(R.string.code_error));

        // A new request type needs its own TYPE_ constant and a put like this inside the
        // constructor; otherwise it has no table in mErrorMap.
        mErrorMap.put(TYPE_BINDING_MOBILENO, bindingMobileNo);
    }


    /**
     * 通知列表
     */
    public static final int TYPE_NOTICE_LIST = 0;


    /**
     * 通知信息
     */
    public static final int TYPE_NOTICE_INFO = 1;

    /**
     * 获取中奖纪录列表
     */
    public static final int TYPE_GET_MY_SNATCHRECORD_LIST = 2;

    /**
     * 获取中奖纪录详细
     */
    public static final int TYPE_GET_SNATCHRECORD_DETAIL = 3;


    /**
     * 商品列表
     */
    public static final int TYPE_GOODSTIMES_LIST = 4;


    // 注册
    public static final int TYPE_SENDSMSCODE = 21;
    /**
     * These int constants are compile-time values that get boxed to Integer when passed to
     * mErrorMap.put. They key the map the same way the Integer constants below do.
     */
    public static final int TYPE_REGISTER = 22;
    public static final int TYPE_LOGIN = 23;
    public static final int TYPE_MODIFYPWD = 24;
    public static final int TYPE_GET_USERINFO = 25;
    public static final int TYPE_MODIFY_MOBILENO = 26;
    public static final int TYPE_BINDING_MOBILENO = 27;
    /**
     * The gap after 27 is harmless, because values only need to be unique among the types, not
     * consecutive.
     */
    public static final int TYPE_MODIFY_NICKNAME = 31;

    // 选择省份列表
    public static final Integer TYPE_SELECT_PROVINCE = 41;
    // 选择市列表
    public static final Integer TYPE_SELECT_CITY = 42;
    // 选择区县列表
    public static final Integer TYPE_SELECT_ZONE = 43;
    // 获取地址详情
    public static final Integer TYPE_GET_ADDRESS_DETAIL = 44;
    // 新增晒单
    public static final Integer TYPE_CREATE_SHARE_GOODS = 51;


    // 获取夺拍商品信息
    public static final Integer TYPE_GET_GOODSTIMES_INFO = 61;
    // 获取夺拍夺拍历史
    public static final Integer TYPE_GET_GOODSTIMES_HISTORY = 62;
    // 获取夺拍夺结果
    public static final Integer TYPE_GET_GOODSTIMES_RESULT = 63;

    // 计算支付订单
    public static final Integer TYPE_PAY_ORDER = 71;
    // 获取余额
    public static final Integer TYPE_GET_USE_BALANCE = 72;
    // 支付
    public static final Integer TYPE_PAY = 73;

    // 获取商品分类
    public static final Integer TYPE_GET_GOODS_CATEGORY = 81;

    // 商品搜索
    public static final Integer TYPE_GOODS_SEARCH = 91;

    // 充值
    public static final Integer TYPE_RECHARGE = 101;

    // 充值记录
    public static final Integer TYPE_RECHARGE_RECORD = 102;

    // 提现
    public static final Integer TYPE_CREDIT = 111;

    // 提现记录
    public static final Integer TYPE_CREDIT_RECORD = 112;

    // 挂卖
    public static final Integer TYPE_LIST = 121;

    // 选择收货地址
    public static final Integer TYPE_RECEIVE_ADDRESS = 131;

    // 获取我的中奖记录详情
    public static final Integer TYPE_GET_WINNING_RECORD_DETAIL = 141;

    // 确认收货
    public static final Integer TYPE_WINNING_CONFIRM_RECEIPT = 142;

    // 获取App版本信息
    public static final Integer TYPE_GET_APP_VERSION = 151;
}
