/*
 * Part of the small replacement for the app's API server (which can't be had here): the route
 * table of every /stlife/app/ endpoint the app calls (one lambda each), the JSON shapes the app's
 * entities read (key names as the app spells them), and the pages the app opens.
 */
package apiserver;

import apiserver.ApiServer.Fail;
import apiserver.ApiServer.Route;
import apiserver.Store.Address;
import apiserver.Store.Envelope;
import apiserver.Store.Goods;
import apiserver.Store.Order;
import apiserver.Store.Period;
import apiserver.Store.Purchase;
import apiserver.Store.Recharge;
import apiserver.Store.Share;
import apiserver.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Route handlers over one shared Store. register fills a table with one lambda per path; each
 * lambda reads its parameters from a Req and then either returns a map, a list or null, or throws
 * Fail with a numeric code and a message. The helpers below look records up in the store and build
 * the JSON maps the lambdas return. page(path, r) renders the HTML pages whose names the views
 * hand out.
 */
class Api {

    /**
     * Handlers change the objects they get from this store in place (periods, carts, addresses,
     * orders), so a change made by one route is what the next route reads.
     */
    private final Store s;

    Api(Store store) {
        s = store;
    }

    /**
     * Keys sit at even positions and values at odd ones, and LinkedHashMap keeps them in the order
     * written, so JSON keys come out in call order. If a key repeats, the later value wins but
     * keeps the first position. An odd argument count throws on the last key.
     */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** {"pageNo","pageSize","totalCount","totalPages","result"}; pageNo 0 or 1 is the first page. */
    static Map<String, Object> page(List<?> all, Req r) {
        // Worked example: 23 items, pageSize 10, pageNo 3 gives from 20, a result of items 20 to
        // 22, and totalPages (23 + 9) / 10 = 3. A pageNo past the end clamps from to the list size
        // and yields an empty result. pageNo 0 or a negative value counts as 1. The sublist is
        // copied so the result does not stay a view on the caller's list.
        int size = Math.max(1, r.integer("pageSize", 10));
        int no = Math.max(1, r.integer("pageNo", 1));
        int from = Math.min(all.size(), (no - 1) * size);
        return m("pageNo", no, "pageSize", size, "totalCount", all.size(),
                "totalPages", (all.size() + size - 1) / size,
                "result", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    static String imgUrl(Req r, String dir, String name) {
        // Null names and absolute http or https names pass through unchanged. Any other name is
        // put under the host, e.g. dir "goods" and name "a.jpg" become mHost +
        // "/stlife/images/goods/a.jpg".
        return name == null || name.startsWith("http") ? name : r.mHost + "/stlife/images/" + dir + "/" + name;
    }

    static boolean validMobile(String mobileNo) {
        // matches() must cover the whole string, so this accepts exactly 11 digits with a leading
        // 1.
        return mobileNo != null && mobileNo.matches("1\\d{10}");
    }

    static boolean validPassword(String password) {
        // Requires 6 to 20 characters, none of them whitespace.
        return password != null && password.matches("\\S{6,20}");
    }

    User user(Req r) {
        // The user always comes from the request's userId parameter; what happens for an absent or
        // unknown id is decided by s.user.
        return s.user(r.integer("userId"));
    }

    Goods goods(Period p) {
        return s.mGoods.get(p.goodsId);
    }

    /**
     * Paths with a braced segment, such as detail/{id}, are read by their handler through
     * r.integer under the same name ("id"). Several handlers validate with a fixed sequence of
     * Fail codes, so the order of checks decides which code the app sees when several checks would
     * fail.
     */
    void register(Map<String, Route> t) {
        // ---- user (UserService) ----
        t.put("user/sendSmsCode", r -> {
            String mobileNo = r.str("mobileNo");
            // Type 2 serves numbers that are already registered, as modifyPwd does. Every other
            // type needs a number that is not registered yet, as register, modifyMobileNo (3) and
            // bindMobileNo (4) do. For example, type 1 with a registered number fails 302, and
            // type 2 with an unknown number fails 303.
            int type = r.integer("type", 1);
            if (!validMobile(mobileNo)) {
                throw new Fail(301, "手机号码格式不正确");
            }
            User u = s.byMobile(mobileNo);
            if (type != 2 && u != null) {
                throw new Fail(302, "该手机号码已注册");
            }
            if (type == 2 && u == null) {
                throw new Fail(303, "该手机号码未注册");
            }
            s.issueSms(mobileNo, type, r.str("uid"));
            return null;
        });
        t.put("user/register", r -> {
            String mobileNo = r.str("mobileNo");
            String referralCode = r.str("referralCode");
            if (!validMobile(mobileNo)) {
                throw new Fail(301, "手机号码格式不正确");
            }
            if (s.byMobile(mobileNo) != null) {
                throw new Fail(302, "该手机号码已注册");
            }
            if (!validPassword(r.str("password"))) {
                throw new Fail(304, "密码格式不正确");
            }
            // u.userName() is compared with the code, and equals(null) is false, so a missing code
            // matches no one. Only a code that is given but matches nobody fails with 305.
            User referrer = Store.first(s.mUsers.values(), u -> u.userName().equals(referralCode));
            if (referralCode != null && referrer == null) {
                throw new Fail(305, "推荐码错误");
            }
            // The sms check comes after all format checks, so a bad password or referral code
            // fails before the code is looked at.
            s.useSms(r.str("uid"), mobileNo, 1, r.str("smsCode"), 303);
            User u = s.newUser(mobileNo, r.str("password"));
            if (referrer != null) {
                // 1 + nextInt(5) gives an amount of 1 to 5. drawByReferral later looks for this
                // user's source-type-5 envelopes that are not drawn yet.
                s.giveEnvelope(referrer.id, 1 + s.mRandom.nextInt(5), 5, false);
            }
            return m("userId", u.id);
        });
        t.put("user/login", r -> {
            User u = s.byMobile(r.str("mobileNo"));
            if (u == null) {
                throw new Fail(301, "该手机号码未注册");
            }
            // The password is compared as given. Users created by login4Other have a null
            // password, so they fail here with 303.
            if (u.password == null || !u.password.equals(r.str("password"))) {
                throw new Fail(303, "密码错误");
            }
            return m("userId", u.id);
        });
        t.put("user/login4Other", r -> {
            // The key combines source and openId, e.g. source 1 and openId "abc" give "1:abc", so
            // the same openId from two sources makes two users. The null check below reads the raw
            // parameter again, so a missing openId still fails with 300 even though the key was
            // already built.
            String openId = r.integer("source", 0) + ":" + r.str("openId");
            if (r.str("openId") == null) {
                throw new Fail(300, "登录失败");
            }
            User found = Store.first(s.mUsers.values(), u -> openId.equals(u.openId));
            // A first sign-in creates a user with no mobile number and no password. Request values
            // override the store's default nickName and headImg only when they are given, and
            // gender defaults to 2. hasBind stays false until bindMobileNo sets a number.
            if (found == null) {
                found = s.newUser(null, null);
                found.openId = openId;
                found.thirdParty = true;
                found.nickName = r.str("nickName") != null ? r.str("nickName") : found.nickName;
                found.headImg = r.str("headImg") != null ? r.str("headImg") : found.headImg;
                found.gender = r.integer("gender", 2);
            }
            return m("userId", found.id, "hasBind", found.mobileNo != null);
        });
        t.put("user/modifyPwd", r -> {
            String mobileNo = r.str("mobileNo");
            User u = s.byMobile(mobileNo);
            if (!validMobile(mobileNo) || u == null) {
                throw new Fail(301, "手机号码不正确或未注册");
            }
            if (!validPassword(r.str("password"))) {
                throw new Fail(304, "密码格式不正确");
            }
            // The sms code is checked against type 2, the type sendSmsCode accepts only for
            // registered numbers.
            s.useSms(r.str("uid"), mobileNo, 2, r.str("smsCode"), 302);
            u.password = r.str("password");
            return m("userId", u.id);
        });
        t.put("user/modifyMobileNo", r -> {
            User u = user(r);
            String mobileNo = r.str("mobileNo");
            if (!validMobile(mobileNo)) {
                throw new Fail(301, "手机号码格式不正确");
            }
            if (mobileNo.equals(u.mobileNo)) {
                throw new Fail(302, "手机号码未改变");
            }
            if (s.byMobile(mobileNo) != null) {
                throw new Fail(303, "该手机号码已被使用");
            }
            // Third-party users skip this check; everyone else must give the current password.
            if (!u.thirdParty && !u.password.equals(r.str("password"))) {
                throw new Fail(305, "密码错误");
            }
            s.useSms(r.str("uid"), mobileNo, 3, r.str("smsCode"), 304);
            u.mobileNo = mobileNo;
            return null;
        });
        t.put("user/bindMobileNo", r -> {
            User u = user(r);
            String mobileNo = r.str("mobileNo");
            if (!validMobile(mobileNo)) {
                throw new Fail(301, "手机号码格式不正确");
            }
            if (s.byMobile(mobileNo) != null) {
                throw new Fail(303, "该手机号码已被使用");
            }
            s.useSms(r.str("uid"), mobileNo, 4, r.str("smsCode"), 304);
            u.mobileNo = mobileNo;
            return null;
        });
        t.put("user/modifyNickName", r -> {
            User u = user(r);
            String nickName = r.str("nickName");
            // length() counts UTF-16 units, so 20 Chinese characters still pass.
            if (nickName == null || nickName.length() > 20) {
                throw new Fail(300, "昵称不能为空且不超过20个字");
            }
            u.nickName = nickName;
            return null;
        });
        t.put("user/modifyGender", r -> {
            User u = user(r);
            Integer gender = r.integer("gender");
            if (gender == null || gender < 0 || gender > 2) {
                throw new Fail(300, "性别不正确");
            }
            u.gender = gender;
            return null;
        });
        t.put("user/modifyBirthday", r -> {
            User u = user(r);
            String birthday = r.str("birthday");
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
                f.setLenient(false);
                // Only the first 8 characters are parsed, strictly. "19900230" fails because
                // leniency is off, and "1990-01-01" fails on "1990-01-". A shorter or null value
                // throws inside the try, so every bad input ends as 300.
                u.birthday = f.parse(birthday.substring(0, 8));
            } catch (Exception e) {
                throw new Fail(300, "生日格式不正确");
            }
            return null;
        });
        t.put("user/modifyHeadImg", r -> {
            User u = user(r);
            List<byte[]> files = r.files("file");
            // If the form has no "file" field, the loop keeps overwriting files, so the last list
            // in r.mFiles is used. Only the first image is saved, under the name prefix "u" plus
            // the user id.
            if (files.isEmpty()) {
                for (List<byte[]> any : r.mFiles.values()) {
                    files = any;
                }
            }
            if (files.isEmpty() || files.get(0).length == 0) {
                throw new Fail(300, "头像上传失败");
            }
            u.headImg = s.saveImage("u" + u.id, files.get(0));
            return null;
        });
        t.put("user/getInfo", r -> userView(user(r), r));
        t.put("record/attendance/click", r -> {
            User u = user(r);
            long now = System.currentTimeMillis();
            // A second click on the same day answers state 2 with the current streak and gives no
            // credit.
            if (Store.day(now).equals(u.lastSignDay)) {
                return m("state", 2, "serialNumber", u.signSerial);
            }
            // The streak continues only from yesterday: signed yesterday with serial 3 gives 4
            // today, while a skipped day resets it to 1. Each new day credits 10.
            u.signSerial = Store.day(now - Store.DAY).equals(u.lastSignDay) ? u.signSerial + 1 : 1;
            u.lastSignDay = Store.day(now);
            s.credit(u, 10, "每日签到");
            return m("state", 1, "serialNumber", u.signSerial);
        });
        t.put("record/attendance/list", r -> {
            User u = user(r);
            // Reports 2 when the user has signed today and 0 otherwise; state 1 comes only from
            // click.
            return m("state", Store.day(System.currentTimeMillis()).equals(u.lastSignDay) ? 2 : 0, "serialNumber", u.signSerial);
        });

        // ---- goods and periods (GoodsService, SlideService) ----
        t.put("goods/goodsTimes/attr/list", r -> {
            int category = r.integer("category", 1);
            List<Period> list = openPeriods(r.str("key"), null, null);
            // The sort key is picked by category: 2 is creation time (id breaks ties), 3 is the
            // sold fraction, 4 is the total number of times needed, and any other value is
            // popularity. The order is descending unless order=asc, so category 3 with no order
            // lists the fullest periods first.
            Comparator<Period> c = category == 2 ? Comparator.comparingLong((Period p) -> p.created.getTime()).thenComparingInt(p -> p.id)
                    : category == 3 ? Comparator.comparingDouble((Period p) -> (double) p.buyTimes / p.totalTimes)
                    : category == 4 ? Comparator.comparingInt((Period p) -> p.totalTimes)
                    : Comparator.comparingInt((Period p) -> popularity(p.goodsId));
            list.sort("asc".equalsIgnoreCase(r.str("order")) ? c : c.reversed());
            return page(periodViews(list, r), r);
        });
        t.put("goods/goodsTimes/category/list", r -> {
            Integer categoryId = r.integer("goodsCategoryId");
            // isTenYuan=1 passes true. Any other value passes false, which openPeriods treats like
            // no filter. A goodsCategoryId of 0 or less, or none, lists every category. The list
            // is always sorted by popularity, most bought first.
            List<Period> list = openPeriods(r.str("goodsName"), r.integer("isTenYuan", 0) == 1,
                    categoryId != null && categoryId > 0 ? categoryId : null);
            list.sort(Comparator.comparingInt((Period p) -> popularity(p.goodsId)).reversed());
            return page(periodViews(list, r), r);
        });
        t.put("goods/goodsTimes/listLastOpen", r -> {
            List<Period> list = new ArrayList<>();
            for (Period p : s.mPeriods.values()) {
                // soldOut is tested rather than the announced state, so periods still counting
                // down to their opening are listed too. The newest openTime comes first.
                if (p.soldOut != null) {
                    list.add(p);
                }
            }
            list.sort((a, b) -> b.openTime.compareTo(a.openTime));
            return page(periodViews(list, r), r);
        });
        t.put("goods/goodsTimes/detail/{id}", r -> periodView(s.period(r.integer("id")), r.integer("userId"), r));
        t.put("goods/goodsTimes/detail/getLast", r -> {
            Integer gid = r.integer("gid");
            // With no gid, or with no current period for that goods, null goes to s.period, which
            // decides how that case fails.
            Period p = gid == null ? null : s.current(gid);
            return periodView(s.period(p == null ? null : p.id), r.integer("userId"), r);
        });
        t.put("goods/goodsTimes/result", r -> {
            Period p = s.period(r.integer("id"));
            // The compute page link only exists once the period is sold out. Winner keys are added
            // only after announcement, by putWinner.
            Map<String, Object> v = m("state", Store.state(p), "canGetCqsscno", true);
            if (p.soldOut != null) {
                v.put("openTimeStr", p.openTime);
                v.put("computeDetailUri", "compute_" + p.id + ".html");
            }
            putWinner(v, p);
            return v;
        });
        t.put("goods/goodsTimes/record/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Integer goodsId = r.integer("goodsId");
            for (Period p : s.mPeriods.values()) {
                // Only sold-out periods of the given goods are listed; a missing goodsId lists
                // nothing. add(0) reverses the iteration order of s.mPeriods.
                if (goodsId != null && p.goodsId == goodsId && p.soldOut != null) {
                    Map<String, Object> v = m("id", p.id, "times", String.valueOf(p.times), "state", Store.state(p), "openTimeStr", p.openTime);
                    putWinner(v, p);
                    list.add(0, v);
                }
            }
            return page(list, r);
        });
        t.put("goods/goodsCategory/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Category c : s.mSeed.categories) {
                list.add(m("id", c.id, "name", c.name, "imageUrl", imgUrl(r, "goodsCategory", c.image)));
            }
            return list;
        });
        t.put("common/getTopSwitchImg", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Slide sl : s.mSeed.slides) {
                list.add(m("imageUrl", imgUrl(r, "topSwitch", sl.image), "actionType", sl.actionType,
                        "value", sl.value.replace("{host}", r.mHost)));
            }
            return list;
        });
        t.put("snatch/record/winngUser/lastList", r -> {
            List<Object> list = new ArrayList<>();
            for (Period p : announced(null)) {
                Map<String, Object> v = m("goodsTimesId", p.id, "goodsName", goods(p).name, "openTimeStr", p.openTime);
                putWinner(v, p);
                list.add(v);
            }
            // Gives at most the 10 most recent announcements across all winners.
            return list.subList(0, Math.min(10, list.size()));
        });

        // ---- participation and winning records (SnatchRecordService) ----
        t.put("snatch/snatchRecordDetail/{id}/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Purchase pu : s.purchases(s.period(r.integer("id")).id, null)) {
                User u = s.mUsers.get(pu.userId);
                // add(0) reverses the order that s.purchases returns, so the last-returned
                // purchase comes first.
                list.add(0, m("id", pu.id, "goodsTimesId", pu.periodId, "userId", u.id, "userNickName", u.nickName,
                        "userHeadImg", u.headImg, "buyTimes", pu.count, "snatchTimeStr", new Date(pu.time), "ip", pu.ip));
            }
            return page(list, r);
        });
        t.put("snatch/record/list/{userId}", r -> {
            User u = user(r);
            int state = r.integer("state", 0);
            List<Object> list = new ArrayList<>();
            for (Period p : periodsOf(u.id)) {
                int st = Store.state(p);
                // State 0 lists everything, 1 lists periods not yet announced (state below 3), and
                // any other value lists announced ones. For example, state 2 shows only state-3
                // periods.
                if (state == 0 || (state == 1 ? st < 3 : st == 3)) {
                    list.add(snatchRecordView(p, u));
                }
            }
            return page(list, r);
        });
        t.put("snatch/record/num/list", r -> {
            Period p = s.period(r.integer("goodsTimesId"));
            User u = user(r);
            List<String> nums = new ArrayList<>();
            Date last = null;
            for (Purchase pu : s.purchases(p.id, u.id)) {
                nums.addAll(pu.nums);
                // Numbers from all of this user's purchases in the period are merged, so buyTimes
                // counts numbers. buyDate is the time of the purchase returned last.
                last = new Date(pu.time);
            }
            return m("goodsTimesId", p.id, "goodsName", goods(p).name, "goodsTimesNo", String.valueOf(p.times),
                    "buyTimes", nums.size(), "buyDate", last, "buyNumber", nums);
        });
        t.put("snatch/record/winngList/{userId}", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            for (Period p : announced(u.id)) {
                // "state" here is the delivery step (winState), not the period state. The full
                // period view is nested with no viewer, so it carries no userNums.
                Map<String, Object> v = m("id", p.id, "goodsTimesId", p.id, "goodsName", goods(p).name, "thumbnail", goods(p).thumbnail,
                        "times", String.valueOf(p.times), "buyTimes", s.buyTimes(p.id, u.id), "totalTimes", p.totalTimes,
                        "totalBuyTimes", p.buyTimes, "openTimeStr", p.openTime, "state", p.winState);
                putWinner(v, p);
                v.put("goodsTimes", periodView(p, null, r));
                list.add(v);
            }
            return page(list, r);
        });
        t.put("winng/detail", r -> {
            Period p = wonPeriod(r.integer("gid"), null);
            List<Object> states = new ArrayList<>();
            // Steps 1 to 5 read stepTimes[i], so that array needs at least six slots. The ids are
            // derived, e.g. period 42, step 3 gives goodsStateId 423. isCurrState marks the
            // current step only while it has no finish time.
            for (int i = 1; i <= 5; i++) {
                states.add(m("goodsStateId", p.id * 10 + i, "state", i, "finishTimeStr", p.stepTimes[i],
                        "isFinish", p.stepTimes[i] != null, "isCurrState", i == p.winState && p.stepTimes[i] == null));
            }
            Map<String, Object> gt = m("goodsTimesId", p.id, "goodsTimesName", String.valueOf(p.times), "winngState", p.winState,
                    "goodsId", p.goodsId, "goodsName", goods(p).name, "thumbnail", goods(p).thumbnail, "openTimeStr", p.openTime,
                    "totalTimes", p.totalTimes, "totalBuyTimes", p.buyTimes);
            putWinner(gt, p);
            return m("goodsStates", states, "goodsTimes", gt,
                    "logistics", p.logisticsNo == null ? null : m("logisticsName", p.logisticsName, "logisticsNo", p.logisticsNo),
                    "receiveAddress", p.address == null ? null : m("receiver", p.address[0], "mobileNo", p.address[1], "address", p.address[2]));
        });
        // The checks run in this order: missing arguments fail 301, not the caller's win fails
        // 303, a step other than 2 fails 302, and the address checks fail 304 and 305. Only after
        // all of them does anything change.
        t.put("winng/confirmReceiveAddr", r -> {
            Integer gid = r.integer("gid");
            Integer userId = r.integer("userId");
            Period p = gid == null ? null : s.mPeriods.get(gid);
            if (p == null || userId == null) {
                throw new Fail(301, "参数错误");
            }
            if (Store.state(p) != 3 || !userId.equals(p.winnerId)) {
                throw new Fail(303, "不是您的中奖记录");
            }
            if (p.winState != 2) {
                throw new Fail(302, "当前状态不能确认收货地址");
            }
            Integer raid = r.integer("raid");
            Address a = Store.first(s.mAddresses, x -> raid != null && x.id == raid);
            if (a == null) {
                throw new Fail(304, "请选择收货地址");
            }
            if (a.userId != userId) {
                throw new Fail(305, "只能选择自己的收货地址");
            }
            Date now = new Date();
            // The stored address is receiver, phone, and one string joining province, city,
            // optional district and detail with no separators.
            p.address = new String[]{a.receiver, a.tel, a.province + a.city + (a.district == null ? "" : a.district) + a.detail};
            p.stepTimes[2] = now;
            // The stand-in warehouse ships at once, so the winner can confirm receipt next.
            p.logisticsName = "顺丰速运";
            // 1000000000 + nextInt(900000000) ranges from 1000000000 to 1899999999, so the number
            // after "SF" always has ten digits.
            p.logisticsNo = "SF" + (1000000000L + s.mRandom.nextInt(900000000));
            p.stepTimes[3] = now;
            p.winState = 4;
            return null;
        });
        t.put("winng/confirmReceived", r -> {
            Period p = wonPeriod(r.integer("gid"), r.integer("userId"));
            // Receipt can only be confirmed at step 4 and moves the win to step 5. The step-5 time
            // is set later, when shareGoods/create posts for a step-5 win.
            if (p.winState != 4) {
                throw new Fail(300, "当前状态不能确认收货");
            }
            p.stepTimes[4] = new Date();
            p.winState = 5;
            return null;
        });
        t.put("winng/logisticsList/{userId}", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            for (Period p : announced(u.id)) {
                // Only wins past confirmReceiveAddr carry a logistics number. createTime is the
                // step-3 (shipping) time.
                if (p.logisticsNo != null) {
                    list.add(m("id", p.times, "goodsTimesId", p.id, "createTime", p.stepTimes[3], "goodsName", goods(p).name,
                            "goodsThumbnail", imgUrl(r, "goods", goods(p).thumbnail), "logisticsName", p.logisticsName,
                            "logisticsNo", p.logisticsNo, "state", p.winState));
                }
            }
            return page(list, r);
        });

        // ---- shopping list (ListService) ----
        t.put("snatchList/list", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            for (Store.Cart c : s.mCarts) {
                if (c.userId == u.id) {
                    Period p = s.mPeriods.get(c.periodId);
                    Goods g = goods(p);
                    list.add(m("id", c.id, "goodsTimesId", p.id, "times", p.times, "goodsName", g.name, "goodsTip", g.tip,
                            "isTenYuan", g.tenYuan, "totalTimes", p.totalTimes, "totalBuyTimes", p.buyTimes,
                            "buyTimes", c.amount, "thumbnail", g.thumbnail));
                }
            }
            return list;
        });
        t.put("snatchList/edit/{goodsTimesId}", r -> {
            User u = user(r);
            Period p = s.period(r.integer("goodsTimesId"));
            int amount = r.integer("amount", 0);
            // Only open periods (state 1) accept cart edits. Later edits replace the amount rather
            // than add to it: 3 and then 5 leave 5.
            if (Store.state(p) != 1) {
                throw new Fail(301, "该商品已揭晓或已结束");
            }
            if (amount < 1) {
                throw new Fail(300, "数量不正确");
            }
            // One cart row is kept per user and period; a new row is created only on the first
            // edit.
            Store.Cart c = Store.first(s.mCarts, x -> x.userId == u.id && x.periodId == p.id);
            if (c == null) {
                c = new Store.Cart();
                c.id = s.next("cart");
                c.userId = u.id;
                c.periodId = p.id;
                s.mCarts.add(c);
            }
            c.amount = amount;
            return null;
        });
        t.put("snatchList/delete", r -> {
            User u = user(r);
            List<Integer> ids = r.intList("ids");
            // Ids owned by other users are skipped. The call fails only when none of the ids
            // removed a row.
            if (!s.mCarts.removeIf(c -> c.userId == u.id && ids.contains(c.id))) {
                throw new Fail(300, "删除失败");
            }
            return null;
        });

        // ---- addresses (AddressService) ----
        t.put("address/list", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            for (Address a : s.mAddresses) {
                if (a.userId == u.id) {
                    // The default address is inserted at index 0 and the others are appended, so
                    // the default always comes first.
                    list.add(a.isDefault ? 0 : list.size(), addressView(a));
                }
            }
            return list;
        });
        t.put("address/get/{id}", r -> addressView(address(r.integer("id"), null)));
        t.put("address/save", r -> {
            User u = user(r);
            // With an id, the address must already belong to this user, or address() fails 300.
            // Required fields are checked before any field is written, so a failed save leaves an
            // existing address unchanged.
            Address a = r.integer("id") != null ? address(r.integer("id"), u.id) : new Address();
            if (r.str("receiver") == null || r.str("tel") == null || r.str("province") == null
                    || r.str("city") == null || r.str("detailAddress") == null) {
                throw new Fail(300, "收货地址信息不完整");
            }
            a.receiver = r.str("receiver");
            a.tel = r.str("tel");
            a.province = r.str("province");
            a.city = r.str("city");
            a.district = r.str("district");
            a.detail = r.str("detailAddress");
            // An id of 0 is taken to mean a new Address, which gets its id and owner only here.
            if (a.id == 0) {
                a.id = s.next("address");
                a.userId = u.id;
                s.mAddresses.add(a);
            }
            // A user's first address becomes the default even when isDefault is not sent.
            if (r.bool("isDefault") || defaultAddress(u.id) == null) {
                setDefault(a);
            }
            return null;
        });
        t.put("address/delete", r -> {
            User u = user(r);
            s.mAddresses.remove(address(r.integer("id"), u.id));
            for (Address a : s.mAddresses) {
                // After a delete, the first remaining address is made default if none is. Once it
                // is set, defaultAddress is no longer null and later ones stay as they are:
                // deleting default A from A, B, C makes B the default.
                if (a.userId == u.id && defaultAddress(u.id) == null) {
                    a.isDefault = true;
                }
            }
            return null;
        });
        t.put("address/setDefault", r -> {
            setDefault(address(r.integer("id"), user(r).id));
            return null;
        });

        // ---- share posts (ShareGoodsService) ----
        t.put("goods/shareGoods/list", r -> {
            Integer userId = r.integer("userId");
            List<Object> list = new ArrayList<>();
            for (Share sh : s.mShares) {
                // Shares in state 3 are hidden. Without userId, every user's shares are listed,
                // newest by store order first.
                if (sh.state != 3 && (userId == null || sh.userId == userId)) {
                    list.add(0, shareView(sh, r));
                }
            }
            return page(list, r);
        });
        t.put("goods/shareGoods/{goodsId}/list", r -> {
            Integer goodsId = r.integer("goodsId");
            List<Object> list = new ArrayList<>();
            for (Share sh : s.mShares) {
                // The goods is reached through the share's period.
                if (sh.state != 3 && goodsId != null && s.mPeriods.get(sh.periodId).goodsId == goodsId) {
                    list.add(0, shareView(sh, r));
                }
            }
            return page(list, r);
        });
        t.put("goods/shareGoods/my", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            // Each announced win of the user yields either its share or a placeholder with
            // hasShareGoods false, so every won period appears once.
            for (Period p : announced(u.id)) {
                Share sh = shareOf(p.id);
                if (sh != null) {
                    list.add(shareView(sh, r));
                } else {
                    Map<String, Object> v = m("goodsTimesId", p.id, "times", p.times, "goodsTimesName", String.valueOf(p.times),
                            "goodsName", goods(p).name, "thumbnail", goods(p).thumbnail, "luckNum", p.luckNum, "openTimeStr", p.openTime,
                            "userNickName", u.nickName, "userHeadImg", u.headImg, "winngUserBuyTimes", s.buyTimes(p.id, u.id), "hasShareGoods", false);
                    list.add(v);
                }
            }
            return page(list, r);
        });
        t.put("goods/shareGoods/detail/{id}", r -> {
            Integer id = r.integer("id");
            Share sh = Store.first(s.mShares, x -> id != null && x.id == id);
            if (sh == null) {
                throw new Fail(300, "晒单不存在");
            }
            return shareView(sh, r);
        });
        t.put("goods/shareGoods/create", r -> {
            User u = user(r);
            Period p = s.period(r.integer("goodsTimesId"));
            String title = r.str("title");
            String content = r.str("content");
            List<byte[]> imgs = r.files("imgs");
            // Validation runs 301 to 306 on the input first. Then comes 300 when the caller is not
            // the winner of an announced period, and 307 when a share exists that is not in state
            // 3.
            if (title == null) {
                throw new Fail(301, "标题不能为空");
            }
            if (title.length() < 6 || title.length() > 50) {
                throw new Fail(302, "标题须为6到50个字");
            }
            if (content == null) {
                throw new Fail(303, "内容不能为空");
            }
            if (content.length() < 30 || content.length() > 2000) {
                throw new Fail(304, "内容须为30到2000个字");
            }
            if (imgs.isEmpty() || imgs.stream().anyMatch(b -> b.length == 0)) {
                throw new Fail(305, "图片错误");
            }
            if (imgs.size() > 8) {
                throw new Fail(306, "最多只能上传8张图片");
            }
            if (Store.state(p) != 3 || p.winnerId == null || p.winnerId != u.id) {
                throw new Fail(300, "只能晒自己获得的商品");
            }
            Share sh = shareOf(p.id);
            if (sh != null && sh.state != 3) {
                throw new Fail(307, "该商品已晒单");
            }
            // A state-3 share is reused, so the repost keeps its id; it is reset to state 1 and
            // its images are replaced.
            if (sh == null) {
                sh = new Share();
                sh.id = s.next("share");
                sh.userId = u.id;
                sh.periodId = p.id;
                s.mShares.add(sh);
            }
            sh.title = title;
            sh.content = content;
            sh.state = 1;
            sh.created = new Date();
            sh.images.clear();
            for (byte[] img : imgs) {
                sh.images.add(s.saveImage("s" + sh.id, img));
            }
            // Posting after receipt (step 5) records the step-5 finish time that winng/detail
            // reports.
            if (p.winState == 5) {
                p.stepTimes[5] = sh.created;
            }
            return null;
        });

        // ---- money: balance, orders, recharge (PayService, RechargeService) ----
        t.put("user/balance", r -> {
            User u = user(r);
            List<Object> packs = new ArrayList<>();
            for (Envelope e : s.usable(u.id)) {
                packs.add(envelopeView(e));
            }
            return m("balance", u.balance, "redPacks", packs);
        });
        t.put("snatch/prepay", r -> {
            // Called before any parameter is read, because objList and intList below depend on it.
            r.expandJsonParams();
            User u = user(r);
            Map<Integer, Integer> items = new LinkedHashMap<>();
            for (Map<String, String> item : r.objList("goodsList")) {
                Integer gid = toInt(item.get("gid"));
                if (gid == null) {
                    throw new Fail(301, "商品不存在");
                }
                // Repeated gids are summed, e.g. entries 7 with amount 2 and 7 with amount 3 give
                // 7 with 5. A missing or unparsable amount counts as 0.
                items.merge(gid, toInt(item.get("amount")) == null ? 0 : toInt(item.get("amount")), Integer::sum);
            }
            Order o = s.placeOrder(u, items, r.intList("redPackIds"), new LinkedHashSet<>(r.intList("payWays")),
                    r.integer("thirdPartyMoney"), r.mIp);
            // State 2 is a settled order and gets the result at once. Otherwise the app gets the
            // parameters for the order's payWay.
            if (o.state == 2) {
                return m("thirdParty", false, "payWay", o.payWay, "outTradeNo", o.outTradeNo, "payResult", payResult(o));
            }
            return m("thirdParty", true, "payWay", o.payWay, "outTradeNo", o.outTradeNo,
                    "payOrder", payOrder(o.payWay, o.outTradeNo, o.thirdPartyMoney, r.bool("isAlipayWithH5"), r));
        });
        t.put("snatch/getPayResult", r -> {
            Order o = order(r);
            if (o.state == 2) {
                return payResult(o);
            }
            if (o.state == 1) {
                throw new Fail(320, "订单未支付：第三方支付是替身服务，不会完成支付");
            }
            // A cancelled order (state 4) fails 300; any other unsettled state fails 320 with the
            // order's failure text.
            throw new Fail(o.state == 4 ? 300 : 320, o.state == 4 ? "订单已取消" : o.failure);
        });
        t.put("snatch/cancel", r -> {
            Order o = order(r);
            // Only unpaid orders (state 1) can be cancelled; they move to 4.
            if (o.state != 1) {
                throw new Fail(300, "订单不能取消");
            }
            o.state = 4;
            return null;
        });
        t.put("snatch/rechargeOrders", r -> {
            // Reads mUsers directly, so an unknown user fails with 330 rather than through s.user.
            User u = s.mUsers.get(r.integer("userId"));
            int payWay = r.integer("payWay", 0);
            if (u == null) {
                throw new Fail(330, "用户错误");
            }
            if (payWay != 1 && payWay != 2) {
                throw new Fail(301, "不支持该充值方式");
            }
            if (r.integer("money", 0) <= 0) {
                throw new Fail(320, "充值金额不正确");
            }
            Recharge rc = new Recharge();
            // Built from "R", the current milliseconds and a counter value, so two recharges in
            // the same millisecond still differ.
            rc.outTradeNo = "R" + System.currentTimeMillis() + s.next("recharge");
            rc.userId = u.id;
            rc.payWay = payWay;
            rc.money = r.integer("money");
            s.mRecharges.put(rc.outTradeNo, rc);
            return payOrder(payWay, rc.outTradeNo, rc.money, r.bool("isAlipayWithH5"), r);
        });
        t.put("record/recharge/result", r -> {
            Recharge rc = s.mRecharges.get(r.str("outTradeNo"));
            if (rc == null) {
                throw new Fail(300, "充值订单不存在");
            }
            return m("outTradeNo", rc.outTradeNo, "result", rc.result, "money", rc.money);
        });
        t.put("snatch/cancel/recharge", r -> {
            Recharge rc = s.mRecharges.get(r.str("outTradeNo"));
            // Only result 1 can be cancelled and it moves to 4. The recharge list shows only
            // result 2.
            if (rc == null || rc.result != 1) {
                throw new Fail(300, "充值订单不能取消");
            }
            rc.result = 4;
            return null;
        });
        t.put("record/recharge/list", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            for (Recharge rc : s.mRecharges.values()) {
                if (rc.userId == u.id && rc.result == 2) {
                    list.add(0, m("outTradeNo", rc.outTradeNo, "money", rc.money, "payWay", rc.payWay, "rechargeTime", rc.created));
                }
            }
            return page(list, r);
        });

        // ---- credits and red envelopes (CreditService, RedEnvelopeService) ----
        t.put("record/jifen/query", r -> m("credit", user(r).credit));
        t.put("record/jifen/draw", r -> {
            User u = user(r);
            // A draw costs 100 credits, taken through s.credit so a log entry is written, and
            // gives an amount of 1 to 5.
            if (u.credit < 100) {
                throw new Fail(301, "积分不足");
            }
            s.credit(u, -100, "积分抽红包");
            return envelopeView(s.giveEnvelope(u.id, 1 + s.mRandom.nextInt(5), 2, true));
        });
        t.put("record/jifen/list", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            for (Store.CreditLog log : s.mCreditLogs) {
                if (log.userId == u.id) {
                    list.add(m("amount", log.amount, "descr", log.descr, "obtainTime", log.time));
                }
            }
            return page(list, r);
        });
        t.put("record/redPack/list", r -> {
            User u = user(r);
            // type 1 (the default) lists drawn envelopes in state 1; any other type lists drawn
            // envelopes in any other state.
            boolean available = r.integer("type", 1) == 1;
            List<Object> list = new ArrayList<>();
            for (Envelope e : s.mEnvelopes) {
                if (e.userId == u.id && e.drawn && (Store.state(e) == 1) == available) {
                    list.add(0, envelopeView(e));
                }
            }
            return page(list, r);
        });
        t.put("record/redPack/drawByShare", r -> {
            User u = user(r);
            String today = Store.day(System.currentTimeMillis());
            // One share envelope per calendar day, keyed by the same day string attendance uses.
            if (today.equals(u.lastShareDrawDay)) {
                throw new Fail(300, "今天已经领取过分享红包");
            }
            u.lastShareDrawDay = today;
            return envelopeView(s.giveEnvelope(u.id, 1 + s.mRandom.nextInt(5), 4, true));
        });
        t.put("record/redPack/referralList", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            for (Envelope e : s.mEnvelopes) {
                if (e.userId == u.id && e.sourceType == 5) {
                    list.add(0, envelopeView(e));
                }
            }
            // The referral code is userName(), the value user/register matches against.
            return m("referralCode", u.userName(), "list", list);
        });
        t.put("record/redPack/drawByReferral", r -> {
            User u = user(r);
            Integer id = r.integer("redPackId");
            // Only the caller's own undrawn source-type-5 envelopes can be drawn. Drawing sets
            // expiry 30 days from now.
            Envelope e = Store.first(s.mEnvelopes, x -> id != null && x.id == id && x.userId == u.id && x.sourceType == 5);
            if (e == null || e.drawn) {
                throw new Fail(300, e == null ? "红包不存在" : "红包已领取");
            }
            e.drawn = true;
            e.expire = new Date(System.currentTimeMillis() + 30 * Store.DAY);
            return envelopeView(e);
        });

        // ---- notices and app (NoticeService, AppService) ----
        t.put("notice/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Notice n : s.mSeed.notices) {
                list.add(noticeView(n));
            }
            return page(list, r);
        });
        t.put("notice/get/{id}", r -> {
            Integer id = r.integer("id");
            Store.Notice n = Store.first(s.mSeed.notices, x -> id != null && x.id == id);
            if (n == null) {
                throw new Fail(300, "公告不存在");
            }
            return noticeView(n);
        });
        // The "{host}" in the seeded download url becomes the request host.
        t.put("apk/version.json", r -> m("version", s.mSeed.version.version, "url", s.mSeed.version.url.replace("{host}", r.mHost)));
    }

    static Integer toInt(String v) {
        try {
            // The value is parsed as a double and truncated: "3" gives 3, "2.9" gives 2, and "abc"
            // gives null. Out-of-range values saturate at the int limits by the rules of Java's
            // cast.
            return v == null ? null : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- helpers over the store ----

    int popularity(int goodsId) {
        // Sums buyTimes over every period of the goods, finished ones included.
        int n = 0;
        for (Period p : s.mPeriods.values()) {
            n += p.goodsId == goodsId ? p.buyTimes : 0;
        }
        return n;
    }

    List<Period> openPeriods(String name, Boolean tenYuan, Integer categoryId) {
        List<Period> list = new ArrayList<>();
        for (Goods g : s.mGoods.values()) {
            Period p = s.current(g.id);
            // Only goods with a current period are listed. The name filter is a case-sensitive
            // substring match, and tenYuan filters only when it is true.
            if (p != null && (name == null || g.name.contains(name)) && (tenYuan == null || !tenYuan || g.tenYuan)
                    && (categoryId == null || g.categoryId == categoryId)) {
                list.add(p);
            }
        }
        return list;
    }

    /** Announced periods (of one winner, or all), newest announcement first. */
    List<Period> announced(Integer winnerId) {
        List<Period> list = new ArrayList<>();
        for (Period p : s.mPeriods.values()) {
            if (Store.state(p) == 3 && (winnerId == null || winnerId.equals(p.winnerId))) {
                list.add(p);
            }
        }
        list.sort((a, b) -> b.openTime.compareTo(a.openTime));
        return list;
    }

    Period wonPeriod(Integer gid, Integer userId) {
        Period p = s.period(gid);
        // A null userId skips the owner check, so anyone may view a win.
        if (Store.state(p) != 3 || p.winnerId == null || (userId != null && !userId.equals(p.winnerId))) {
            throw new Fail(300, "没有该中奖记录");
        }
        return p;
    }

    /** The periods a user took part in, the latest purchase first. */
    List<Period> periodsOf(int userId) {
        List<Period> list = new ArrayList<>();
        for (Purchase pu : s.mPurchases) {
            Period p = s.mPeriods.get(pu.periodId);
            if (pu.userId == userId) {
                // Removing and re-adding at the front moves a period up on each purchase:
                // purchases in P1, P2, P1 give P1, P2 with no duplicates.
                list.remove(p);
                list.add(0, p);
            }
        }
        return list;
    }

    Order order(Req r) {
        Order o = s.mOrders.get(r.str("outTradeNo"));
        // userId is optional; when given it must own the order.
        if (o == null || (r.integer("userId") != null && o.userId != r.integer("userId"))) {
            throw new Fail(300, "订单不存在");
        }
        return o;
    }

    Share shareOf(int periodId) {
        // Returns a share in any state, hidden state 3 included.
        return Store.first(s.mShares, sh -> sh.periodId == periodId);
    }

    Address address(Integer id, Integer userId) {
        Address a = Store.first(s.mAddresses, x -> id != null && x.id == id && (userId == null || x.userId == userId));
        if (a == null) {
            throw new Fail(300, "收货地址不存在");
        }
        return a;
    }

    Address defaultAddress(int userId) {
        return Store.first(s.mAddresses, a -> a.userId == userId && a.isDefault);
    }

    void setDefault(Address a) {
        for (Address x : s.mAddresses) {
            x.isDefault = x.userId == a.userId ? x == a : x.isDefault;
        }
    }

    // ---- JSON shapes, keys as the app reads them (api.md §6) ----

    Map<String, Object> userView(User u, Req r) {
        int prize = 0;
        for (Period p : announced(u.id)) {
            // prizeAmount is the sum of totalTimes over the user's announced wins.
            prize += p.totalTimes;
        }
        return m("id", u.id, "userId", u.id, "userName", u.userName(), "nickName", u.nickName,
                "headImg", imgUrl(r, "user", u.headImg), "mobileNo", u.mobileNo, "trueName", u.trueName,
                "birthday", u.birthday, "gender", u.gender, "balance", u.balance, "credit", u.credit,
                "prizeAmount", prize, "isFromThirdpart", u.thirdParty);
    }

    /** Winner keys, only once the period is announced. */
    void putWinner(Map<String, Object> v, Period p) {
        if (Store.state(p) == 3) {
            // Once a period is announced, winnerId must name a user in mUsers, since w is read
            // without a null check.
            User w = s.mUsers.get(p.winnerId);
            v.put("luckNum", p.luckNum);
            v.put("winngUserId", w.id);
            v.put("winngUserName", w.nickName);
            v.put("winngUserHeadImg", w.headImg);
            v.put("winngUserIdentity", w.userName());
            v.put("winngUserBuyTimes", s.buyTimes(p.id, w.id));
        }
    }

    Map<String, Object> periodView(Period p, Integer viewerId, Req r) {
        Goods g = goods(p);
        int st = Store.state(p);
        // snatchProgress is a floored percentage: 37 * 100 / 120 = 30. The goods and compute page
        // names are relative and served by page(). hasLastGoodsTimes tells whether the goods still
        // has an open period.
        Map<String, Object> v = m("id", p.id, "goodsId", g.id, "times", String.valueOf(p.times), "goodsName", g.name,
                "goodsTip", g.tip, "thumbnail", g.thumbnail, "isTenYuan", g.tenYuan, "totalTimes", p.totalTimes,
                "totalBuyTimes", p.buyTimes, "snatchProgress", p.buyTimes * 100 / p.totalTimes, "state", st,
                "createTimeStr", p.created, "currentTimeStr", new Date(), "detailsHtmlUrl", "goods_" + g.id + ".html",
                "canGetCqsscno", true, "topSwitchImages", g.images, "hasLastGoodsTimes", s.current(g.id) != null);
        if (p.soldOut != null) {
            v.put("openTimeStr", p.openTime);
            v.put("computeDetailUri", "compute_" + p.id + ".html");
        }
        putWinner(v, p);
        if (viewerId != null) {
            List<String> nums = new ArrayList<>();
            for (Purchase pu : s.purchases(p.id, viewerId)) {
                nums.addAll(pu.nums);
            }
            v.put("userBuyTimes", nums.size());
            v.put("userNums", nums);
        }
        return v;
    }

    List<Object> periodViews(List<Period> list, Req r) {
        List<Object> out = new ArrayList<>();
        for (Period p : list) {
            out.add(periodView(p, r.integer("userId"), r));
        }
        return out;
    }

    Map<String, Object> snatchRecordView(Period p, User u) {
        Goods g = goods(p);
        // Uses the id of the first purchase s.purchases returns. Callers reach this only for
        // periods the user bought in, via periodsOf.
        Map<String, Object> v = m("snatchRecordId", s.purchases(p.id, u.id).get(0).id, "goodsTimesId", p.id, "goodsName", g.name,
                "thumbnail", g.thumbnail, "goodsTimesName", String.valueOf(p.times), "state", Store.state(p),
                "buyTimes", s.buyTimes(p.id, u.id), "totalTimes", p.totalTimes, "totalBuyTimes", p.buyTimes,
                "isTenYuan", g.tenYuan, "openTimeStr", p.openTime);
        putWinner(v, p);
        return v;
    }

    Map<String, Object> shareView(Share sh, Req r) {
        Period p = s.mPeriods.get(sh.periodId);
        User u = s.mUsers.get(sh.userId);
        return m("shareGoodsId", sh.id, "goodsTimesId", p.id, "times", p.times, "goodsTimesName", String.valueOf(p.times),
                "title", sh.title, "content", sh.content, "shareImages", sh.images,
                "shareGoodsThumbnail", sh.images.isEmpty() ? null : sh.images.get(0), "userId", u.id,
                "userHeadImg", u.headImg, "userNickName", u.nickName, "goodsName", goods(p).name, "thumbnail", goods(p).thumbnail,
                "luckNum", p.luckNum, "openTimeStr", p.openTime, "winngUserBuyTimes", s.buyTimes(p.id, u.id),
                "createTimeStr", sh.created, "hasShareGoods", true, "state", sh.state);
    }

    static Map<String, Object> envelopeView(Envelope e) {
        // "category" is fixed at 1 and redPackMoney repeats total.
        return m("redPackId", e.id, "category", 1, "total", e.total, "balance", e.balance, "expireTimeStr", e.expire,
                "state", Store.state(e), "sourceType", e.sourceType, "redPackMoney", e.total, "hasDrawed", e.drawn);
    }

    static Map<String, Object> addressView(Address a) {
        return m("id", a.id, "receiver", a.receiver, "tel", a.tel, "province", a.province, "city", a.city,
                "district", a.district, "detailAddress", a.detail, "isDefault", a.isDefault);
    }

    static Map<String, Object> noticeView(Store.Notice n) throws Exception {
        return m("id", n.id, "title", n.title, "content", n.content,
                "sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(n.sendTime));
    }

    /** What the pay SDKs would get; billing is a stand-in, so nothing ever pays it. */
    static Map<String, Object> payOrder(int payWay, String outTradeNo, int money, boolean h5, Req r) {
        // payWay 2 gets the keys of a WeChat pay request, with timeStamp in seconds. Any other
        // payWay gets Alipay parameters: h5 points at the alipay.html page below, otherwise an
        // order string with quoted fields.
        if (payWay == 2) {
            return m("outTradeNo", outTradeNo, "appId", "", "partnerId", "", "prepayId", "stand-in-" + outTradeNo,
                    "nonceStr", outTradeNo, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageValue", "Sign=WXPay", "sign", "");
        }
        return m("outTradeNo", outTradeNo, "payParams", h5
                ? r.mHost + "/stlife/page/alipay.html?outTradeNo=" + outTradeNo + "&money=" + money
                : "out_trade_no=\"" + outTradeNo + "\"&subject=\"夺宝\"&total_fee=\"" + money + "\"");
    }

    Map<String, Object> payResult(Order o) {
        List<Object> goodsList = new ArrayList<>();
        int total = 0;
        for (Purchase pu : o.purchases) {
            Period p = s.mPeriods.get(pu.periodId);
            goodsList.add(m("goodsTimesId", p.id, "goodsName", goods(p).name, "goodsTimesName", String.valueOf(p.times),
                    "buyTimes", pu.count, "nums", pu.nums));
            total += pu.count;
        }
        // Two purchases of 3 and 5 times give a description with 2 goods and 8 times.
        return m("outTradeNo", o.outTradeNo, "descr", "您成功参与了" + o.purchases.size() + "件商品共" + total + "人次夺宝，信息如下：",
                "goodsList", goodsList);
    }

    // ---- pages ----

    static String html(String title, String body) {
        // The title is inserted as given; callers pass fixed text or run it through esc first.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        // "&" is replaced first so the "&lt;" and "&gt;" made next are not turned into "&amp;lt;".
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Placeholder pages; the goods page and the compute page are built from the state. */
    String page(String path, Req r) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.matches("compute_\\d+\\.html")) {
            // replaceAll("\\D", "") keeps only the digits, e.g. "compute_12.html" becomes 12. An
            // unknown period id reaches computePage as null, which handles it.
            return computePage(s.mPeriods.get(Integer.parseInt(name.replaceAll("\\D", ""))));
        }
        // A goods page is built only for a known goods id; other goods_N names fall through to the
        // default page.
        if (name.matches("goods_\\d+\\.html") && s.mGoods.containsKey(Integer.parseInt(name.replaceAll("\\D", "")))) {
            Goods g = s.mGoods.get(Integer.parseInt(name.replaceAll("\\D", "")));
            StringBuilder b = new StringBuilder("<p>" + esc(g.tip) + "</p><p>总需 " + g.totalTimes + " 人次</p>");
            for (String img : g.images) {
                b.append("<img width=\"100%\" src=\"").append(imgUrl(r, "goods", img)).append("\">");
            }
            return html(esc(g.name), b.toString());
        }
        switch (name) {
            case "problem.html":
                return html("常见问题", "<p>问：如何参与夺宝？<br>答：选择商品，加入清单并支付，每1元获得1个夺宝号码。</p>"
                        + "<p>问：幸运号码如何产生？<br>答：商品最后一个号码分配完毕后，按商品详情页“计算详情”所示规则计算。</p>");
            case "aboutme.html":
                return html("关于我们", "<p>本页面由替代服务器提供。</p>");
            case "alipay.html":
                // Echoes the escaped outTradeNo and money that payOrder put in the h5 url.
                return html("支付宝网页支付", "<p>订单 " + esc(r.str("outTradeNo")) + "，金额 " + esc(r.str("money"))
                        + " 元。</p><p>支付为替身服务，不会完成支付：订单保持未支付。</p>");
            default:
                return html(esc(name), "<p>" + esc(path) + "</p>");
        }
    }

    String computePage(Period p) {
        if (p == null) {
            return html("计算详情", "<p>该期商品不存在。</p>");
        }
        StringBuilder b = new StringBuilder("<p>计算规则：</p><ol><li>商品的最后一个号码分配完毕后，取全站最后50条参与记录的时间"
                + "（时分秒毫秒，如 10:20:30.456 记为 102030456）；</li><li>将这些数值求和，除以该商品总需人次得到余数；</li>"
                + "<li>余数加上 10000001，即为幸运号码。</li></ol>");
        // There are three stages: not sold out shows the times still needed (100 total, 63 bought
        // shows 37), sold out but unannounced shows the table and the open time, and announced
        // adds the sum.
        if (p.soldOut == null) {
            return html("计算详情", b + "<p>本期尚未售完，还需 " + (p.totalTimes - p.buyTimes) + " 人次。</p>");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        b.append("<table border=\"1\"><tr><th>参与时间</th><th>数值</th><th>用户</th><th>商品</th></tr>");
        // The rows are copied before they are reversed, so p.calc itself keeps its order.
        List<Purchase> rows = new ArrayList<>(p.calc);
        Collections.reverse(rows);
        for (Purchase pu : rows) {
            b.append("<tr><td>").append(f.format(new Date(pu.time))).append("</td><td>").append(Store.hhmmssSSS(pu.time))
                    .append("</td><td>").append(esc(s.mUsers.get(pu.userId).nickName)).append("</td><td>")
                    .append(esc(goods(s.mPeriods.get(pu.periodId)).name)).append("</td></tr>");
        }
        b.append("</table>");
        if (Store.state(p) != 3) {
            return html("计算详情", b + "<p>揭晓时间：" + f.format(p.openTime) + "，请稍候。</p>");
        }
        // The remainder is computed here, but the final number printed is the stored p.luckNum:
        // calcSum 5000000123 with totalTimes 100 prints remainder 23 and then luckNum.
        b.append("<p>求和：").append(p.calcSum).append("</p><p>").append(p.calcSum).append(" % ").append(p.totalTimes)
                .append(" = ").append(p.calcSum % p.totalTimes).append("，").append(p.calcSum % p.totalTimes)
                .append(" + 10000001 = ").append(p.luckNum).append("</p>");
        b.append("<p>幸运号码：").append(p.luckNum).append("</p>");
        return html("计算详情", b.toString());
    }
}
