/*
 * Part of the small replacement for the app's API server (which can't be had here): the state,
 * all in memory, seeded from apiserver/seed.json (goods, categories, notices, slides, one demo
 * user), and the rules that change it: SMS codes, users, periods and their lucky numbers, orders,
 * the draw when a period sells out, red envelopes, credits, recharges, share posts.
 * Callers hold the Store's lock (ApiServer synchronizes on it).
 */
package apiserver;

import apiserver.ApiServer.Fail;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

class Store {

    static final long DAY = 24L * 3600 * 1000;
    /** How long a sold-out period waits (state 2, with the app's countdown) before it is announced. */
    static final String DRAW_DELAY_PROPERTY = "apiserver.drawDelayMillis";

    // Seed data, as apiserver/seed.json spells it.
    static class Category {
        int id;
        String name, image;
    }

    static class Goods {
        int id, categoryId, totalTimes;
        String name, tip, thumbnail;
        boolean tenYuan;
        List<String> images = new ArrayList<>();
    }

    static class Notice {
        int id;
        String title, content, sendTime;
    }

    static class Slide {
        String image, value;
        int actionType;
    }

    static class Version {
        int version;
        String url;
    }

    static class SeedUser {
        String mobileNo, password, nickName;
        int balance, credit;
        List<Integer> redPacks = new ArrayList<>();
    }

    static class Seed {
        List<Category> categories = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Slide> slides = new ArrayList<>();
        List<SeedUser> users = new ArrayList<>();
        Version version;
    }

    // State made by the requests.
    static class User {
        int id, gender = 2, balance, credit, signSerial;
        String mobileNo, password, nickName, headImg = "default.png", trueName, openId, lastSignDay, lastShareDrawDay;
        Date birthday;
        boolean thirdParty;

        String userName() {
            return String.valueOf(600000 + id);
        }
    }

    static class Sms {
        String mobileNo, code;
        int type;
        long expires;
    }

    static class Period {
        int id, goodsId, times, totalTimes, buyTimes;
        Date created = new Date(), soldOut, openTime;
        /** The numbers not yet handed out, shuffled. */
        List<String> pool = new ArrayList<>();
        String luckNum;
        Integer winnerId;
        List<Purchase> calc = new ArrayList<>();
        long calcSum;
        /** Delivery step the winner is at: 2 confirm address, 4 confirm receipt, 5 done/share. */
        int winState;
        Date[] stepTimes = new Date[6];
        String logisticsName, logisticsNo;
        String[] address;
    }

    static class Purchase {
        int id, periodId, userId, count;
        long time;
        String ip;
        List<String> nums = new ArrayList<>();
    }

    static class Cart {
        int id, userId, periodId, amount;
    }

    static class Envelope {
        int id, userId, total, balance, sourceType;
        Date expire;
        boolean drawn = true;
    }

    static class Address {
        int id, userId;
        String receiver, tel, province, city, district, detail;
        boolean isDefault;
    }

    static class Order {
        String outTradeNo, failure, ip;
        int userId, payWay, thirdPartyMoney;
        /** 1 unpaid, 2 paid, 3 failed, 4 cancelled. */
        int state = 1;
        Map<Integer, Integer> items = new LinkedHashMap<>();
        List<Integer> redPackIds = new ArrayList<>();
        boolean useBalance;
        List<Purchase> purchases = new ArrayList<>();
    }

    static class Recharge {
        String outTradeNo;
        int userId, payWay, money;
        /** 1 waiting, 2 success, 3 failed, 4 cancelled (as the app's RechargeResult reads it). */
        int result = 1;
        Date created = new Date();
    }

    static class Share {
        int id, userId, periodId;
        String title, content;
        List<String> images = new ArrayList<>();
        /** 1 waiting for review, 2 approved, 3 rejected. */
        int state = 1;
        Date created = new Date();
    }

    static class CreditLog {
        int userId, amount;
        String descr;
        Date time = new Date();
    }

    final Random mRandom = new Random();
    final Map<String, Integer> mSeq = new HashMap<>();
    final Seed mSeed;
    final Map<Integer, User> mUsers = new LinkedHashMap<>();
    final Map<Integer, Goods> mGoods = new LinkedHashMap<>();
    final Map<Integer, Period> mPeriods = new LinkedHashMap<>();
    final List<Purchase> mPurchases = new ArrayList<>();
    final Map<String, Sms> mSmsByUid = new HashMap<>();
    final Map<String, Sms> mLastSms = new HashMap<>();
    final List<Cart> mCarts = new ArrayList<>();
    final List<Envelope> mEnvelopes = new ArrayList<>();
    final List<Address> mAddresses = new ArrayList<>();
    final Map<String, Order> mOrders = new LinkedHashMap<>();
    final Map<String, Recharge> mRecharges = new LinkedHashMap<>();
    final List<Share> mShares = new ArrayList<>();
    final List<CreditLog> mCreditLogs = new ArrayList<>();
    final Map<String, byte[]> mImages = new HashMap<>();

    Store() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                Store.class.getResourceAsStream("/apiserver/seed.json"), StandardCharsets.UTF_8)) {
            mSeed = ApiServer.GSON.fromJson(in, Seed.class);
        }
        mSeq.put("user", 10000);
        mSeq.put("period", 100);
        for (Goods g : mSeed.goods) {
            mGoods.put(g.id, g);
            openPeriod(g);
        }
        for (SeedUser su : mSeed.users) {
            User u = newUser(su.mobileNo, su.password);
            u.nickName = su.nickName;
            u.balance = su.balance;
            credit(u, su.credit, "初始积分");
            for (int money : su.redPacks) {
                giveEnvelope(u.id, money, 1, true);
            }
        }
    }

    static <T> T first(Iterable<T> items, Predicate<T> test) {
        for (T item : items) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }

    int next(String kind) {
        Integer n = mSeq.get(kind);
        n = n == null ? 1 : n + 1;
        mSeq.put(kind, n);
        return n;
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(time));
    }

    // ---- users and SMS codes ----

    User user(Integer id) {
        User u = id == null ? null : mUsers.get(id);
        if (u == null) {
            throw new Fail(300, "用户不存在");
        }
        return u;
    }

    User byMobile(String mobileNo) {
        return first(mUsers.values(), u -> mobileNo != null && mobileNo.equals(u.mobileNo));
    }

    User newUser(String mobileNo, String password) {
        User u = new User();
        u.id = next("user");
        u.mobileNo = mobileNo;
        u.password = password;
        u.nickName = mobileNo != null && mobileNo.length() == 11
                ? mobileNo.substring(0, 3) + "****" + mobileNo.substring(7) : "用户" + u.id;
        mUsers.put(u.id, u);
        return u;
    }

    String issueSms(String mobileNo, int type, String uid) {
        Sms sms = new Sms();
        sms.mobileNo = mobileNo;
        sms.type = type;
        sms.code = String.format("%06d", mRandom.nextInt(1000000));
        sms.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        if (uid != null) {
            mSmsByUid.put(uid, sms);
        }
        mLastSms.put(mobileNo, sms);
        System.out.println("[apiserver] SMS to " + mobileNo + ": 验证码 " + sms.code + " (type " + type + ", uid " + uid + ")");
        return sms.code;
    }

    String lastSmsCode(String mobileNo) {
        Sms sms = mLastSms.get(mobileNo);
        return sms == null ? null : sms.code;
    }

    /** A code is good once: for the phone, the purpose (type) and the uid it was sent for, within 10 minutes. */
    void useSms(String uid, String mobileNo, int type, String code, int failCode) {
        Sms sms = uid != null ? mSmsByUid.get(uid) : mLastSms.get(mobileNo);
        if (sms == null || code == null || !sms.code.equals(code) || !sms.mobileNo.equals(mobileNo)
                || sms.type != type || sms.expires < System.currentTimeMillis()) {
            throw new Fail(failCode, "验证码错误或已过期");
        }
        mSmsByUid.values().remove(sms);
        mLastSms.values().remove(sms);
    }

    void credit(User u, int amount, String descr) {
        u.credit += amount;
        CreditLog log = new CreditLog();
        log.userId = u.id;
        log.amount = amount;
        log.descr = descr;
        mCreditLogs.add(0, log);
    }

    // ---- red envelopes ----

    Envelope giveEnvelope(int userId, int money, int sourceType, boolean drawn) {
        Envelope e = new Envelope();
        e.id = next("envelope");
        e.userId = userId;
        e.total = money;
        e.balance = money;
        e.sourceType = sourceType;
        e.drawn = drawn;
        e.expire = new Date(System.currentTimeMillis() + 30 * DAY);
        mEnvelopes.add(e);
        return e;
    }

    /** 1 available, 2 used up, 3 expired. */
    static int state(Envelope e) {
        return e.balance <= 0 ? 2 : e.expire.getTime() < System.currentTimeMillis() ? 3 : 1;
    }

    /** Usable envelopes in the order they should be spent: soonest to expire first. */
    List<Envelope> usable(int userId) {
        List<Envelope> out = new ArrayList<>();
        for (Envelope e : mEnvelopes) {
            if (e.userId == userId && e.drawn && state(e) == 1) {
                out.add(e);
            }
        }
        out.sort((a, b) -> a.expire.compareTo(b.expire) != 0 ? a.expire.compareTo(b.expire) : a.id - b.id);
        return out;
    }

    // ---- goods periods and the draw ----

    Period openPeriod(Goods g) {
        Period p = new Period();
        p.id = next("period");
        p.goodsId = g.id;
        p.times = next("times-" + g.id);
        p.totalTimes = g.totalTimes;
        for (int i = 1; i <= g.totalTimes; i++) {
            p.pool.add(String.valueOf(10000000 + i));
        }
        Collections.shuffle(p.pool, mRandom);
        mPeriods.put(p.id, p);
        return p;
    }

    Period period(Integer id) {
        Period p = id == null ? null : mPeriods.get(id);
        if (p == null) {
            throw new Fail(300, "商品期数不存在");
        }
        return p;
    }

    /** The open period of a goods (state 1), or null when none is open. */
    Period current(int goodsId) {
        return first(mPeriods.values(), p -> p.goodsId == goodsId && p.soldOut == null);
    }

    /** 1 in progress, 2 sold out and waiting for the announcement time, 3 announced. */
    static int state(Period p) {
        return p.soldOut == null ? 1 : p.openTime.getTime() > System.currentTimeMillis() ? 2 : 3;
    }

    static long hhmmssSSS(long time) {
        return Long.parseLong(new SimpleDateFormat("HHmmssSSS").format(new Date(time)));
    }

    List<Purchase> purchases(int periodId, Integer userId) {
        List<Purchase> out = new ArrayList<>();
        for (Purchase pu : mPurchases) {
            if (pu.periodId == periodId && (userId == null || pu.userId == userId)) {
                out.add(pu);
            }
        }
        return out;
    }

    int buyTimes(int periodId, Integer userId) {
        int n = 0;
        for (Purchase pu : purchases(periodId, userId)) {
            n += pu.count;
        }
        return n;
    }

    /**
     * The rule the compute page shows: the sum of the last 50 purchase times of the whole site
     * (each as HHmmssSSS) up to the one that sold the period out, mod the period's total count,
     * plus 10000001. The holder of that number wins; the next period of the goods opens at once.
     */
    void sellOut(Period p, long time) {
        p.soldOut = new Date(time);
        long delay = Long.getLong(DRAW_DELAY_PROPERTY, 10000L);
        p.openTime = new Date(time + Math.max(0, delay));
        int from = Math.max(0, mPurchases.size() - 50);
        p.calc = new ArrayList<>(mPurchases.subList(from, mPurchases.size()));
        p.calcSum = 0;
        for (Purchase pu : p.calc) {
            p.calcSum += hhmmssSSS(pu.time);
        }
        p.luckNum = String.valueOf(p.calcSum % p.totalTimes + 10000001);
        for (Purchase pu : purchases(p.id, null)) {
            if (pu.nums.contains(p.luckNum)) {
                p.winnerId = pu.userId;
            }
        }
        p.winState = 2;
        p.stepTimes[1] = p.openTime;
        openPeriod(mGoods.get(p.goodsId));
        System.out.println("[apiserver] period " + p.id + " sold out; luck number " + p.luckNum + ", winner user " + p.winnerId);
    }

    // ---- orders ----

    /**
     * Checks an order as the app's pay codes describe and pays it at once when red envelopes and
     * balance cover it; otherwise it stays unpaid, waiting for the third-party payment.
     */
    Order placeOrder(User u, Map<Integer, Integer> items, List<Integer> redPackIds, Set<Integer> payWays, Integer thirdPartyMoney, String ip) {
        if (items.isEmpty()) {
            throw new Fail(302, "购买次数不能小于1");
        }
        int total = 0;
        for (Map.Entry<Integer, Integer> item : items.entrySet()) {
            Period p = mPeriods.get(item.getKey());
            if (p == null) {
                throw new Fail(301, "商品不存在");
            }
            if (item.getValue() < 1) {
                throw new Fail(302, "购买次数不能小于1");
            }
            if (mGoods.get(p.goodsId).tenYuan && item.getValue() % 10 != 0) {
                throw new Fail(309, "十元专区商品购买次数须为10的倍数");
            }
            if (state(p) != 1 || item.getValue() > p.totalTimes - p.buyTimes) {
                throw new Fail(310, "商品已售完或购买次数超过剩余次数");
            }
            total += item.getValue();
        }
        if (payWays.isEmpty()) {
            throw new Fail(303, "请选择支付方式");
        }
        int rest = total;
        for (Integer id : redPackIds) {
            Envelope e = envelopeOf(u, id);
            rest -= Math.min(e.balance, rest);
        }
        boolean useBalance = payWays.contains(4);
        if (useBalance) {
            rest -= Math.min(u.balance, rest);
        }
        int payWay = rest == 0 ? (useBalance ? 4 : 3) : payWays.contains(1) ? 1 : payWays.contains(2) ? 2 : 0;
        if (payWay == 0) {
            throw new Fail(useBalance ? 305 : 303, useBalance ? "余额不足" : "请选择支付方式");
        }
        if (thirdPartyMoney != null && thirdPartyMoney != rest) {
            throw new Fail(308, "第三方支付金额不符");
        }
        Order o = new Order();
        o.outTradeNo = "G" + System.currentTimeMillis() + next("order");
        o.userId = u.id;
        o.ip = ip;
        o.items.putAll(items);
        o.redPackIds.addAll(redPackIds);
        o.useBalance = useBalance;
        o.thirdPartyMoney = rest;
        o.payWay = payWay;
        mOrders.put(o.outTradeNo, o);
        if (rest == 0) {
            settle(o);
        }
        return o;
    }

    Envelope envelopeOf(User u, Integer id) {
        Envelope e = first(mEnvelopes, x -> id != null && x.id == id && x.userId == u.id && x.drawn && state(x) == 1);
        if (e == null) {
            throw new Fail(304, "红包无效");
        }
        return e;
    }

    /** Spends the envelopes, then the balance, and hands out lucky numbers for every item. */
    void settle(Order o) {
        User u = user(o.userId);
        int rest = 0;
        for (int amount : o.items.values()) {
            rest += amount;
        }
        for (Map.Entry<Integer, Integer> item : o.items.entrySet()) {
            Period p = mPeriods.get(item.getKey());
            if (state(p) != 1 || item.getValue() > p.totalTimes - p.buyTimes) {
                o.state = 3;
                o.failure = "商品已售完";
                throw new Fail(310, o.failure);
            }
        }
        for (Integer id : o.redPackIds) {
            Envelope e = envelopeOf(u, id);
            int use = Math.min(e.balance, rest);
            e.balance -= use;
            rest -= use;
        }
        if (o.useBalance) {
            int use = Math.min(u.balance, rest);
            u.balance -= use;
        }
        for (Map.Entry<Integer, Integer> item : o.items.entrySet()) {
            Period p = mPeriods.get(item.getKey());
            Purchase pu = new Purchase();
            pu.id = next("purchase");
            pu.periodId = p.id;
            pu.userId = u.id;
            pu.count = item.getValue();
            pu.time = System.currentTimeMillis();
            pu.ip = o.ip;
            pu.nums.addAll(p.pool.subList(0, pu.count));
            p.pool.subList(0, pu.count).clear();
            p.buyTimes += pu.count;
            mPurchases.add(pu);
            o.purchases.add(pu);
            for (int i = mCarts.size() - 1; i >= 0; i--) {
                if (mCarts.get(i).userId == u.id && mCarts.get(i).periodId == p.id) {
                    mCarts.remove(i);
                }
            }
            if (p.buyTimes == p.totalTimes) {
                sellOut(p, pu.time);
            }
        }
        o.state = 2;
    }

    boolean setPaid(String outTradeNo) {
        Recharge r = mRecharges.get(outTradeNo);
        if (r != null && r.result == 1) {
            r.result = 2;
            user(r.userId).balance += r.money;
            return true;
        }
        Order o = mOrders.get(outTradeNo);
        if (o != null && o.state == 1) {
            try {
                settle(o);
                return true;
            } catch (Fail f) {
                o.state = 3;
                o.failure = f.getMessage();
            }
        }
        return false;
    }

    boolean review(int shareGoodsId, boolean approved) {
        Share s = first(mShares, x -> x.id == shareGoodsId);
        if (s != null) {
            s.state = approved ? 2 : 3;
        }
        return s != null;
    }

    byte[] image(String name) {
        return mImages.get(name);
    }

    String saveImage(String prefix, byte[] data) {
        String name = prefix + "_" + next("image") + ".jpg";
        mImages.put(name, data);
        return name;
    }
}
