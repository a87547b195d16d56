/*
 * Holds the app's shared constants: screen request codes, intent extra keys, server status and
 * category codes, and server URLs. API_HOST is read once from a system property, with a built-in
 * fallback, when the class is first loaded, and every URL below is built from it by string
 * concatenation. Because of that, the property must be set before anything touches this class, and
 * changing it later has no effect. The int fields and literal String fields are compile-time
 * constants that other classes copy into their own code, so changing one means recompiling its
 * users. The URL fields depend on System.getProperty, so they are read from this class at run
 * time. Many code groups reuse the same small ints, so a value only means something within its own
 * group.
 */
package com.alnelin.xintuoweisi;

public class Constants {

    /*************** 系统跳转 ****************/
    public static final int RECHARGEACTIVITY = 1;
    /**
     * Sits next to RECHARGEACTIVITY (1) as a second screen code. The two are told apart only by
     * value.
     */
    public static final int PAYORDERACTIVITY = 2;
    /**
     * Request code used when a screen is started for a result. Android hands the same number back
     * with the result, so launch and handling must both use this field.
     */
    public static final int START_ACTIVITY_FOR_RESULT_REQUESTCODE = 145;

    /**
     * Extra keys are looked up by exact string, so the sender and the receiver of an intent must
     * both read the key from these fields.
     */
    public static final String EXTRA_IS_WINNING = "is_winning";
    public static final String EXTRA_RECHARGE_RESULT = "recharge_result";

    /*************** 接口处理 ****************/
    public static final int STATE_CODE_SUCCESS = 200;
    /**
     * Compared with the resultCode delivered to ServiceTask callbacks, the way MyApplication
     * checks STATE_CODE_SUCCESS.
     */
    public static final int STATE_CODE_FAILED = 300;
    /**
     * 146 is a separate outcome that is neither success (200) nor the general failure (300). A
     * caller checking only for 200 treats it as not successful.
     */
    public static final int STATE_CODE_BINDING_MOBILENO = 146;

    /**
     * Operation type codes 1 to 4, in the same order as the register, modify-password,
     * modify-mobile and bind-mobile endpoints below.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_MODIFYPWD = 2;
    public static final int TYPE_MODIFY_MOBILENO = 3;
    public static final int TYPE_BINDING_MOBILENO = 4;

    /******************* alipay h5 pay *****************/
    public final static String ALIPAY_WEB_URL = "alipay_web_url";

    /*************** The result of fetching data from the server ****************/
    public static final String STATE = "state";

    /**
     * Unlike most keys here, this literal is upper case, and lookups are case-sensitive.
     */
    public static final String NUMBER = "NUMBER";

    public static final String EXTRA_URL = "url";
    /**
     * EXTRA_JPUSH_RED_ENVELOPE_TITLE uses the same literal, so on a single intent the two keys
     * read and overwrite one shared extra.
     */
    public static final String EXTRA_TITLE = "title";


    /**
     * 服务器地址，可由系统属性xintuoweisi.api.host设置(如http://127.0.0.1:18080)
     */
    private static final String API_HOST = System.getProperty("xintuoweisi.api.host", "http://203.0.113.10") + "/stlife/";
    private static final String API_SERVER = API_HOST + "app/";
    /**
     * Each base ends in a slash, so the page, directory and endpoint names appended below start
     * without one.
     */
    public static final String API_SERVER_PAGE = API_HOST + "page/";
    public static final String API_SERVER_STATIC = API_HOST + "staticHtml/";
    public static final String API_SERVER_IMAGES = API_HOST + "images/";

    private static final String API_SERVER_LIFE = API_HOST + "service/";
    /**
     * All ten life-section URLs from here down resolve to the same recruit.html page and differ
     * only by field name. Pointing one section elsewhere means changing just that field.
     */
    public static final String API_LIFE_MIC_BUSINESS_URL = API_SERVER_PAGE + "recruit.html";
    public static final String API_LIFE_BUSINESS_URL = API_SERVER_PAGE + "recruit.html";
    public static final String API_LIFE_JOB_URL = API_SERVER_PAGE + "recruit.html";
    public static final String API_LIFE_DELEGATE_DRIVE_URL = API_SERVER_PAGE + "recruit.html";
    public static final String API_LIFE_FUN_FOOD_URL = API_SERVER_PAGE + "recruit.html";
    public static final String API_LIFE_ROOFTOP_GOSSIP_URL = API_SERVER_PAGE + "recruit.html";
    public static final String API_LIFE_FLOWER_URL = API_SERVER_PAGE + "recruit.html";
    public static final String API_LIFE_CONVENIENCE_URL = API_SERVER_PAGE + "recruit.html";
    public static final String API_LIFE_UP_BRING_URL = API_SERVER_PAGE + "recruit.html";
    public static final String API_LIFE_ACTIVITY_URL = API_SERVER_PAGE + "recruit.html";

    /**
     * Static help pages are served from the page/ base, not from the app/ API base.
     */
    public static final String API_ABOUT_PATH = API_SERVER_PAGE + "aboutme.html";
    public static final String API_COMMON_PROBLEM_PATH = API_SERVER_PAGE + "problem.html";


    /**
     * 用户登录
     */
    public static final String API_LOGIN = API_SERVER + "user/login";
    /**
     * 用户注册
     */
    public static final String API_REGISTER = API_SERVER + "user/register";

    /**
     * 第三方用户登录 或 自动注册
     */
    public static final String API_THER = API_SERVER + "user/login4Other";

    /**
     * 获取手机验证码*
     */
    public static final String API_SENDSMSCODE = API_SERVER + "user/sendSmsCode";

    /**
     * 获取用户信息
     */
    public static final String API_GETINFO = API_SERVER + "user/getInfo";

    /**
     * 修改密码
     */
    public static final String API_MODIFYPWD = API_SERVER + "user/modifyPwd";

    /**
     * 修改绑定的手机号码
     */
    public static final String API_MODIFY_MOBILENO = API_SERVER + "user/modifyMobileNo";

    /**
     * 绑定手机号码
     */
    public static final String API_BINDING_MOBILENO = API_SERVER + "user/bindMobileNo";
    /**
     * 修改昵称 *
     */
    public static final String API_MODIFY_NICKNAME = API_SERVER + "user/modifyNickName";
    /**
     * 修改生日
     */
    public static final String API_MODIFY_BIRTHDAY = API_SERVER + "user/modifyBirthday";
    /**
     * 修改性别
     */
    public static final String API_MODIFY_GENDER = API_SERVER + "user/modifyGender";
    /**
     * 修改用户头像 *
     */
    public static final String API_MODIFY_AVATAR = API_SERVER + "user/modifyHeadImg";
    /**
     * 获取用户余额
     */
    public static final String API_GET_USER_BALANCE = API_SERVER + "user/balance";
    /**
     * 获取充值记录
     */
    public static final String API_GET_RECHARGE_RECORD = API_SERVER + "record/recharge/list";
    /**
     * 获取充值请求接口的结果
     */
    public static final String API_GET_RECHARGE_RESULT = API_SERVER + "record/recharge/result";
    /**
     * 生成充值订单
     */
    public static final String API_CREATE_RECHARGE_ORDER = API_SERVER + "snatch/rechargeOrders";

    /**
     * 获取签到记录
     */
    public static final String API_GET_SIGN_LIST = API_SERVER + "record/attendance/list";
    /**
     * 签到
     */
    public static final String API_GET_SIGN = API_SERVER + "record/attendance/click";

    /**
     * 查询积分信息
     */
    public static final String API_QUERY_CREDITS = API_SERVER + "record/jifen/query";

    /**
     * 点击进行抽奖
     */
    public static final String API_DRAW = API_SERVER + "record/jifen/draw";

    /**
     * 获取幸运积分记录
     */
    public static final String API_CREDIT_LIST = API_SERVER + "record/jifen/list";

    /**
     * 获取 参与记录 or 中奖记录 参数：int category;//分类的唯一性标志:用户参与(0),用户中奖记录(1)
     */
    public static final String API_GET_SNATCHRECORDS = API_SERVER + "snatch/record/list/{userId}";

    /**
     * 获取中奖记录
     */
    public static final String API_GET_WINNINGRECORDS = API_SERVER + "snatch/record/winngList/{userId}";

    /**
     * 根据期次->id
     */

    public static final String API_GET_GOODSTIMES_INFO = API_SERVER + "goods/goodsTimes/detail/{id}";

    /**
     * 获取最新获取的商品的期次详情
     */
    public static final String API_GET_LAST_GOODSTIMES_INFO = API_SERVER + "goods/goodsTimes/detail/getLast";

    /**
     * 根据商品的期次 获取此期 参与中奖码
     */

    public static final String API_GET_GOODSTIMES_SNATCHRECORD_DETAIL = API_SERVER + "snatch/record/{snatchRecordId}/detail";

    /**
     * 获取我的中奖详情
     */

    public static final String API_GET_MY_WINNINGRECORD_DETAIL = API_SERVER + "winng/detail";

    /**
     * 获取我的中奖记录列表
     */
    public static final String API_GET_MY_WINNINGRECORDS = API_SERVER + "snatch/record/winngList/{userId}";

    /**
     * 获取商品期次的往期记录
     */

    public static final String API_GET_GOODSTIMES_HISTORY_LIST = API_SERVER + "goods/goodsTimes/record/list";


    /*******************
     * 商品 *******************/

    /**
     * 首页轮播图
     */
    public static final String API_SLIDE_PATH = API_SERVER_IMAGES + "topSwitch/";

    /**
     * 商品内容详情页
     **/
    public static final String API_GOODSINFO_DETAIL_PATH = API_SERVER_STATIC + "goods/";

    /**
     * 期次计算详情页
     **/
    public static final String API_GOODSTIMES_COMPUTE_PATH = API_SERVER_STATIC + "goodsTimes/";


    /**
     * 商品图片
     **/
    public static final String API_GOODS_IMAGE_PATH = API_SERVER_IMAGES + "goods/";


    /**
     * 获取商品活动信息
     */
    public static final String API_GET_RECOMMEND_GOODSTIMES = API_SERVER + "goods/goodsTimes/attr/list";

    /**
     * 获取商品分类信息
     */
    public static final String API_GET_GOODS_CATEGORY = API_SERVER + "goods/goodsCategory/list";
    /**
     * 获取属性列表
     */
    public static final String API_GET_GOODS_SEARCH = API_SERVER + "goods/goodsTimes/attr/list";

    /************************************
     * 获取清单
     ****************************************/

    public static final String API_DELETE_LIST = API_SERVER + "snatchList/delete";

    /**
     * Holds the literal {goodsTimesId} segment, so the string is a template and not a finished URL
     * until that segment is replaced. The same holds for every URL below that contains braces.
     */
    public static final String API_EDIT_LIST_AMOUNT = API_SERVER + "snatchList/edit/{goodsTimesId}";

    /**
     * Shares the snatchList/ prefix with the delete and edit endpoints above.
     */
    public static final String API_GET_LIST = API_SERVER + "snatchList/list";


    /************************************
     * 获取商品类别
     ****************************************/

    public static final String API_GET_GOODS_BY_CATEGORY = API_SERVER + "goods/goodsTimes/category/list";


    /************************************
     * 分享晒单
     ****************************************/
    /**
     * 分享晒单图片
     **/
    public static final String API_SHARE_GOODS_IMAGE_PATH = API_SERVER_IMAGES + "shareGoods/";


    /**
     * The share-goods endpoints all sit under goods/shareGoods/. The shared images themselves are
     * under the images base in API_SHARE_GOODS_IMAGE_PATH.
     */
    public static final String API_CREATE_SHARE_GOODS = API_SERVER + "goods/shareGoods/create";

    public static final String API_GET_MY_SHARE_GOODS = API_SERVER + "goods/shareGoods/my";

    /**
     * Template with an {id} segment for a single shared entry.
     */
    public static final String API_GET_MY_SHARE_GOODS_DATAIL = API_SERVER + "goods/shareGoods/detail/{id}";


    /**
     * Lists shared entries without a goods filter. The next field narrows the list by goods
     * through its {goodsId} segment.
     */
    public static final String API_GET_SHARE_GOODS_LIST = API_SERVER + "goods/shareGoods/list";

    /**
     * Puts the {goodsId} segment before list, unlike the detail template, which ends with its id.
     */
    public static final String API_GET_SHARE_GOODS_SHARE_LIST_BY_GOODSID = API_SERVER + "goods/shareGoods/{goodsId}/list";


    /*******************
     * 地址相关
     *******************/


    public static final String API_DELETE_RECEIVE_ADDRESS = API_SERVER + "address/delete";

    /**
     * The address endpoints share the address/ prefix. Only the detail endpoint needs an id
     * substituted into the path.
     */
    public static final String API_SAVE_RECEIVE_ADDRESS = API_SERVER + "address/save";

    public static final String API_SET_DEF_RECEIVE_ADDRESS = API_SERVER + "address/setDefault";

    public static final String API_GET_ADDRESS_LIST = API_SERVER + "address/list";

    /**
     * Template with an {id} segment.
     */
    public static final String API_GET_ADDRESS_DETAIL = API_SERVER + "address/get/{id}";

    /*******************
     * 付款接口
     *******************/

    /**
     * 获取支付宝配置参数
     */
    public static final String API_PAY_OBTAIN_ALIPAY_CONFIG = API_SERVER + "snatch/getPayResult";
    /**
     * 获取微信支付配置参数
     */
    public static final String API_PAY_OBTAIN_WECHAT_CONFIG = API_SERVER + "snatch/getPayResult";
    /**
     * 取消支付订单
     */
    public static final String API_PAY_CANCEL = API_SERVER + "snatch/cancel";
    /**
     * 根据订单id -> 获取支付相关信息
     */
    public static final String API_PAY_CREATE_ORDER = API_SERVER + "snatch/prepay";

    /**
     * Has the same value as API_PAY_CREATE_ORDER (snatch/prepay). Likewise, the Alipay config,
     * WeChat config and pay-result fields all hold snatch/getPayResult, so these fields differ in
     * name only.
     */
    public static final String API_PAY = API_SERVER + "snatch/prepay";

    /**
     * 获取付款的结果
     */
    public static final String API_PAY_GET_RESULT = API_SERVER + "snatch/getPayResult";


    /*******************
     * 生活
     *******************/
    /**
     * 获取首页顶部小图标
     */
    public static final String API_GET_TOPSWITCHIMG = API_SERVER + "common/getTopSwitchImg";


    /******************
     * 分享红包
     ******************/
    public static final String API_RED_ENVELOP_LIST = API_SERVER + "record/redPack/list";
    /**
     * The red-envelope draw endpoints differ only in their last path segment: drawByShare,
     * drawByLife and drawByReferral.
     */
    public static final String API_RED_ENVELOP_DRAW_BY_SHARE = API_SERVER + "record/redPack/drawByShare";
    public static final String API_RED_ENVELOP_DRAW_BY_LIFE = API_SERVER + "record/redPack/drawByLife";
    public static final String API_DRAW_BY_REFERRAL = API_SERVER + "record/redPack/drawByReferral";
    /**
     * Lists red envelopes tied to referral codes, beside the general list endpoint above.
     */
    public static final String API_REFERRAL_CODE_RED_ENVELOP_LIST = API_SERVER + "record/redPack/referralList";
    /**
     * Holds the same URL as API_GET_TOPSWITCHIMG, so both point at one server endpoint.
     */
    public static final String API_GET_LIFE_SWITCHIMG = API_SERVER + "common/getTopSwitchImg";

    /*******************
     * 公告
     *******************/

    public static final String API_GET_NOTICE_LIST = API_SERVER + "notice/list";

    /**
     * Template with an {id} segment for a single notice.
     */
    public static final String API_GET_NOTICE_INFO = API_SERVER + "notice/get/{id}";

    /******************
     * 中奖物流
     *******************/
    public static final String API_GET_MY_WINNING_LOGISTICS_LIST = API_SERVER + "winng/logisticsList/{userId}";

    /**
     * The logistics and receipt endpoints share the winng/ prefix. Only the logistics list takes a
     * {userId} segment.
     */
    public static final String API_CONFIRM_RECEIVE_ADDR = API_SERVER + "winng/confirmReceiveAddr";

    /**
     * Confirms receipt, the step after WINNINGNUM_STATE_CONFIRM_RECEIPT (4), which leads to
     * COMPLETE (5).
     */
    public static final String API_GET_CONFIRM_RECEIPT = API_SERVER + "winng/confirmReceived";

    /*******************
     * 活动品 *******************/

    /**
     * 最新
     */
    public static final int API_GOODSTIMES_RECOMMEND_TYPE_NEWEST = 2;

    /**
     * 热门商品
     */
    public static final int API_GOODSTIMES_RECOMMEND_TYPE_POPULARITY = 1;

    /**
     * 即将揭晓
     */
    public static final int API_GOODSTIMES_RECOMMEND_TYPE_PROGRESS = 3;

    /**
     * 按所需人次
     */
    public static final int API_GOODSTIMES_RECOMMEND_TYPE_NEEDTIMES = 4;


    /*******************
     * 获取商品列表中的条目
     *******************/

    /**
     * 趣购买-》全部参与-》进行中
     */
    public static final int SNATCHRECORD_CATEGORY_PROGRESS = 1;
    /**
     * 趣购买-》全部参与-》已完成
     */
    public static final int SNATCHRECORD_CATEGORY_COMPLETE = 3;
    /**
     * 趣购买-》全部参与
     */
    public static final int SNATCHRECORD_CATEGORY_ALL = 0;

    /**
     * 我-》中奖纪录
     */

    public static final int CATEGORY_WINNING_RECORD = 1;
    /**
     * 我-》参与纪录
     */
    public static final int CATEGORY_SNATCH_RECORD = 0;


    /**
     * 最新揭晓的期次列表
     */
    public static final String API_GET_GOODSTIMES_NEWEST_OPEN_LIST = API_SERVER + "goods/goodsTimes/listLastOpen";

    /**
     * 获取期次揭晓结果
     */
    public static final String API_GET_GOODSTIMES_RESULT = API_SERVER + "goods/goodsTimes/result";

    /**
     * 获取参与记录详情对应的号码
     */
    public static final String API_GET_GOODSTIMES_SNATCHRECORD_DETAIL_NUM = API_SERVER + "snatch/record/detail/{snatchRecordDetailId}/num";

    /**
     * Template whose {id} segment comes before /list.
     */
    public static final String API_GET_GOODS_SNATCH_RECORDS = API_SERVER + "snatch/snatchRecordDetail/{id}/list";

    /**
     * 获取最新揭晓
     */
    public static final String API_GET_NEWEST_WINNING = API_SERVER + "snatch/record/winngUser/lastList";

    /**
     * 获取参与号码列表
     */
    public static final String API_GET_SNATCHRECORD_NUMBER = API_SERVER + "snatch/record/num/list";

    /**
     * 取消充值记录
     */
    public static final String API_CANCEL_RECHARGE = API_SERVER + "snatch/cancel/recharge";



    /********************
     * 分类图标
     *************************/
    public static final String API_GOODS_CATEGORY_PATH = API_SERVER_IMAGES + "goodsCategory/";


    /********************
     * 用户头像
     *************************/
    public static final String API_AVATAR_PATH = API_SERVER_IMAGES + "user/";

    /** 我-》晒单 **/
    public static final int CATEGORY_SHARE_GOODS = 2;

    /********************
     * goodstimes 的状态
     *************************/

    /**
     * 进行中
     */

    public static final int GOODSTIMES_STATE_PROGRESS = 1;


    /**
     * 等待揭晓
     */

    public static final int GOODSTIMES_STATE_WATTING = 2;

    /**
     * 已经揭晓完成
     */

    public static final int GOODSTIMES_STATE_COMPLETE = 3;

    /**
     * 我中奖的商品状态
     **/

    /**
     * 待领取
     */
    public static final int WINNINGNUM_STATE_GETGOODS = 1;
    /**
     * 需要确认收货地址
     */
    public static final int WINNINGNUM_STATE_CONFIRM_ADDRESS = 2;

    /**
     * 商品待发货
     */

    public static final int WINNINGNUM_STATE_SENDING = 3;
    /**
     * 待确认收货
     */
    public static final int WINNINGNUM_STATE_CONFIRM_RECEIPT = 4;
    /**
     * 已完成
     */
    public static final int WINNINGNUM_STATE_COMPLETE = 5;


    /********************
     * 红包相关
     *************************/
    public static final int RED_ENVELOPE_AVAILABLE = 1;//未使用
    /**
     * These availability codes use 2 for expired, but RED_ENVELOPE_STATE_EXPIRED below is 3 and 2
     * means used there. The two code sets cannot be mixed.
     */
    public static final int RED_ENVELOPE_EXPIRED = 2;//已过期
    /**
     * 系统发放
     */
    public static final int RED_ENVELOPE_FROM_SYSTEM = 1;

    /**
     * 分享后抽到的
     */
    public static final int RED_ENVELOPE_FROM_DRAW = 2;
    /**
     * The source codes are not declared in value order. The full set is 1 system, 2 draw, 3
     * present, 4 activity draw, 5 referral-code draw and 6 life, so a new source needs a value not
     * already taken.
     */
    public static final int RED_ENVELOPE_FROM_ACTIVITY_DRAW = 4;
    public static final int RED_ENVELOPE_FROM_REFERRAL_CODE_DRAW = 5;
    /**
     * 好友赠予的
     */
    public static final int RED_ENVELOPE_FROM_PRESENT = 3;
    /**
     * 生活红包
     */
    public static final int RED_ENVELOPE_FROM_LIFE_PRESENT = 6;


    /**
     * Extra key for a notice id, matching the {id} slot of API_GET_NOTICE_INFO.
     */
    public static final String EXTRA_NOTICE_ID = "notice_id";


    /**
     * Envelope state codes 1 to 3: available, used, expired.
     */
    public static final int RED_ENVELOPE_STATE_AVAILABLE = 1;
    public static final int RED_ENVELOPE_STATE_USED = 2;
    public static final int RED_ENVELOPE_STATE_EXPIRED = 3;

    /**
     * Category 1 or 2, matching the snatch and life sources of envelopes.
     */
    public static final int RED_ENVELOPE_CATEGORY_SNATCH = 1;
    public static final int RED_ENVELOPE_CATEGORY_LIFE = 2;
    /**
     * Dialog kind codes. 1 and 2 also appear in the groups above, so they mean something only when
     * compared with these two fields.
     */
    public static final int RED_ENVELOPE_DIALOG = 1;
    public static final int SHARE_DIALOG = 2;

    /**
     * The JPush extra keys differ in case and spelling from their field names ("DESCRIPTION" is
     * upper case, and the link key's literal is "line"), so code must use the fields, not retyped
     * strings.
     */
    public static final String EXTRA_JPUSH_RED_ENVELOPE_DESCRIPTION = "DESCRIPTION";
    public static final String EXTRA_JPUSH_RED_ENVELOPE_IMAGE = "image";
    public static final String EXTRA_JPUSH_RED_ENVELOPE_LINK = "line";
    public static final String EXTRA_JPUSH_RED_ENVELOPE_TITLE = "title";



    /**
     * 晒单发送成功
     **/
    public static final int SHARE_GOODS_STATE_SUCCESS = 2;
    /**
     * 晒单等待审核
     **/
    public static final int SHARE_GOODS_STATE_WAITTING = 1;
    /**
     * 晒单发送错误
     **/
    public static final int SHARE_GOODS_STATE_FAILD = 3;

    /**
     * Upper limit of 8 on the images in one shared post.
     */
    public static final int SHARE_GOODS_MAX_IMAGE_COUNT = 8;


    /**
     * Push type values are Strings, so they have to be compared by content (equals), not with ==.
     */
    public static final String PUSH_TYPE_SHARE_RED_ENVELOPE = "share";
    public static final String PUSH_TYPE_WINING = "winng";


    /**
     * These keys differ in style: "goodsTimes" is camel case and "goodstimes_id" uses an
     * underscore, so each must be matched exactly.
     */
    public static final String EXTRA_GOODSTIMES = "goodsTimes";
    public static final String EXTRA_GOODSTIMES_ID = "goodstimes_id";
    public static final String EXTRA_IS_TENYUAN = "isTenyuan";


    //大图还是小图
    public static final int GOODSINFO_IMAGE_CATEGORY_SLIDE = 0;
    /**
     * Image size category: 0 is the large slide image and 1 the normal one.
     */
    public static final int GOODSINFO_IMAGE_CATEGORY_NORMAL = 1;

    /**
     * A slide action of 1 opens a web page and 2 opens goods. The recharge states run 1 waiting, 2
     * success, 3 failed and 4 canceled.
     */
    public static final int SLIDE_ACTION_TYPE_WEB = 1;
    public static final int SLIDE_ACTION_TYPE_GOODS = 2;
    public static final int WAITING_RECHARGE = 1;
    public static final int RECHARGE_SUCCESS = 2;
    public static final int RECHARGE_FAILED = 3;
    public static final int RECHARGE_CANCELED = 4;



    /**
     * -1 marks an id that is not set. PAYWAY_OTHER uses the same -1, so the two can't be told
     * apart by value alone.
     */
    public static final int INVALID_ID = -1;
    /**
     * Pay way codes 1 to 4 cover Alipay, WeChat, red envelope and balance; anything else uses
     * PAYWAY_OTHER.
     */
    public static final int PAYWAY_ALIPAY=1;
    public static final int PAYWAY_WECHAT=2;
    public static final int PAYWAY_REPACK=3;
    public static final int PAYWAY_BALANCE=4;
    public static final int PAYWAY_OTHER=-1;
    /**
     * Extra key used alongside the SLIDE_ACTION_TYPE codes above.
     */
    public static final String EXTRA_ACTION_TYPE = "action_type";


    public static final String EXTRA_LOGINUSER = "loginUser";
    public static final String EXTRA_ORDER = "order";




    /**
     * Keys for passing the payment outcome and its trade number between screens.
     */
    public static final String EXTRA_PAY_RESULT = "payResult";
    public static final String EXTRA_OUT_TRADE_NO = "outTradeNo";


    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_GOODSSHARE_ID = "goodsShareId";
    public static final String EXTRA_SHAREGOODS = "mSharegoods";
    /**
     * Carries a page category such as CATEGORY_SNATCH_RECORD (0), CATEGORY_WINNING_RECORD (1) or
     * CATEGORY_SHARE_GOODS (2).
     */
    public static final String EXTRA_PERSONNAL_CENTER_PAGE_CATEGORY = "page_category";


    public static final String EXTRA_CATEGORY_ID = "categoryId";
    /**
     * The search key's literal differs from its field name, so readers must use this field.
     */
    public static final String EXTRA_SEARCH_QUERY = "search_key";


    /**
     * Read from the generated BuildConfig class, so these flags are set per build rather than in
     * code here.
     */
    public static final boolean WECHATPAY_ENABLE = BuildConfig.WECHATPAY_ENABLE;
    public static final boolean ALIPAY_ENABLE = BuildConfig.ALIPAY_ENABLE;

   public static final String EXTRA_SNATCHRECORD_CATEGORY = "snatchRecord_category";
    /**
     * Key for a record detail id, as placed in the {snatchRecordDetailId} slot of
     * API_GET_GOODSTIMES_SNATCHRECORD_DETAIL_NUM.
     */
    public static final String EXTRA_SANTCHRECORD_DETAIL_ID = "snatchRecordDetail_id";


    public static final String EXTRA_BTN_TEXT = "btn_text";


    public static final String EXTRA_ZONE = "zone";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_PROVINCE = "province";
    /**
     * The "original" keys hold a value from before an edit.
     */
    public static final String EXTRA_ORIGINAL_NICKNAME = "originalNickname";
    public static final String EXTRA_ORIGINAL_GENDER = "originalGender";


    /**
     * MODIFY_PWD is 1 here, while TYPE_MODIFYPWD above is 2. These two fields belong to separate
     * groups, and this pair goes with EXTRA_PWD_TYPE.
     */
    public static final int MODIFY_PWD = 1;
    public static final int FORGET_PWD = 2;
    public static final String EXTRA_PWD_TYPE = "pwd_type";



    public static final String EXTRA_ADDRESS_ID = "address_id";
    public static final String EXTRA_RECEIVE_ADDRESS = "address";
    public static final String EXTRA_USER = "user";
    public static final String EXTRA_GOODS_ID = "goods_id";


    /**
     * A user-visible label in Chinese, not an intent key.
     */
    public static final String  EDIT ="编辑";



    public static final String EXTRA_GOODS_CATEGORY = "goods_category";
    public static final String EXTRA_MONEY ="money";

    /**
     * Gender codes are not in the order they are declared: 0 woman, 1 man, 2 undisclosed.
     */
    public static final int GENDER_MAN = 1;
    public static final int GENDER_WOMAN = 0;
    public static final int GENDER_KEEP_SECRET = 2;

    /**
     * A shared empty String, for callers that need a non-null blank value.
     */
    public static final String EMPTY="";

    /**
     * Channel codes 0 to 4 each name one top-level section and must stay distinct.
     */
    public static final int CHANNEL_GOODS = 0;
    public static final int CHANNEL_TTLIFE=1;
    public static final int CHANNEL_LIST=2;
    public static final int CHANNEL_MINE=3;
    public static final int CHANNEL_JIEXIAO=4;

    /**
     * Sits directly under API_HOST, not under the app/ base, so it resolves to
     * /stlife/apk/version.json on the chosen host.
     */
    public static final String  API_APK_UPGRADE_VERSION=API_HOST + "apk/version.json";


    /**
     * Sort direction values, lower case.
     */
    public static final String ORDER_ASC = "asc";
    public static final String ORDER_DESC = "desc";


}
