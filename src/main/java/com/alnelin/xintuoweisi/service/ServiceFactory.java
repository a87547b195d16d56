/*
 * Hands out one lazily created instance of each app service: the first call to a getter builds the
 * service with its no-argument constructor, and later calls return the stored object. The fields
 * are static and package-private, so every caller in the process shares the same instances and
 * classes in this package can read or replace the fields directly. Some service constructors call
 * getUserService themselves, so asking for RechargeService or RedEnvelopeService also creates the
 * UserService if it does not exist yet.
 */
package com.alnelin.xintuoweisi.service;

public class ServiceFactory {

    /**
     * Each field stays null until its getter first runs, and nothing in this class clears it
     * afterwards.
     */
    static UserService mUserService;
    static SlideService mSlideService;
    static GoodsService mGoodsService;
    static SnatchRecordService mSnatchRecordService;
    static RedEnvelopeService mRedEnvelopeService;
    static NoticeService mNoticeService;
    static AddressService mAddressService;
    static ShareGoodsService mShareGoodsService;
    static PayService mPayService;
    static ListService mListService;
    static RechargeService mRechargeService;
    static CreditService mCreditService;
    static MyPushService mPushService;
    static AppService mAppService;

    /**
     * Other services call this for the logged-in user, in some cases from inside their own
     * constructors.
     */
    public static UserService getUserService() {
        if (mUserService == null) {
            mUserService = new UserService();
        }

        return mUserService;
    }

    public static SlideService getSlideService() {
        if (mSlideService == null) {
            mSlideService = new SlideService();
        }

        return mSlideService;
    }

    public static GoodsService getGoodsService() {
        if (mGoodsService == null) {
            mGoodsService = new GoodsService();
        }

        return mGoodsService;
    }

    public static SnatchRecordService getSnatchRecordService() {
        if (mSnatchRecordService == null) {
            mSnatchRecordService = new SnatchRecordService();
        }

        return mSnatchRecordService;
    }

    /**
     * The RedEnvelopeService constructor calls getUserService, so the first call here can create
     * two objects.
     */
    public static RedEnvelopeService getRedEnvelopeService() {
        if (mRedEnvelopeService == null) {
            mRedEnvelopeService = new RedEnvelopeService();
        }

        return mRedEnvelopeService;
    }

    public static NoticeService getNoticeService() {
        if (mNoticeService == null) {
            mNoticeService = new NoticeService();
        }

        return mNoticeService;
    }

    public static AddressService getAddressService() {
        if (mAddressService == null) {
            mAddressService = new AddressService();
        }

        return mAddressService;
    }

    public static ShareGoodsService getShareGoodsService() {
        if (mShareGoodsService == null) {
            mShareGoodsService = new ShareGoodsService();
        }

        return mShareGoodsService;
    }

    public static PayService getPayService() {
        if (mPayService == null) {
            mPayService = new PayService();
        }

        return mPayService;
    }

    public static ListService getListService() {
        if (mListService == null) {
            mListService = new ListService();
        }

        return mListService;
    }

    /**
     * The chaining is the same as for red envelopes: the RechargeService constructor fetches the
     * UserService.
     */
    public static RechargeService getRechargeService() {
        if (mRechargeService == null) {
            mRechargeService = new RechargeService();
        }

        return mRechargeService;
    }

    public static CreditService getCreditService () {
        if (mCreditService == null) {
            mCreditService = new CreditService();
        }

        return mCreditService;
    }

    /**
     * Stored in mPushService, so the field name and the getter name differ.
     */
    public static MyPushService getMyPushService () {
        if (mPushService == null) {
            mPushService = new MyPushService();
        }
        return mPushService;
    }

    public static AppService getAppService() {
        if (mAppService == null) {
            mAppService = new AppService();
        }
        return mAppService;
    }
}
