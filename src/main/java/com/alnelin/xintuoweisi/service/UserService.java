/*
 * Manages the signed-in user. It sends login, registration, SMS-code, password, phone-number and
 * profile requests through ApiClient, and on success writes the returned user id into two ORMLite
 * tables: one holds the login record, the other the user profile. Most login-style flows follow
 * the same order: parse the userId, delete every stored login row with clearLoginUser, create or
 * update both rows, then call updateLocationLoginUserInfo to fetch the full profile and overwrite
 * both rows before posting events and completing the caller's task. getLoginUser reads the first
 * login row and attaches its profile row, so every request that needs the current id depends on
 * it. The constructor registers the instance on the event bus, so a posted LogOutEvent clears the
 * login table.
 */
package com.alnelin.xintuoweisi.service;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.socks.library.KLog;
import com.alnelin.authorizationlib.AuthorizationHelper;
import com.alnelin.authorizationlib.login.Event.EventLogout;
import com.alnelin.authorizationlib.login.base.entity.UserInfo;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiHelper;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.Callback;
import com.alnelin.net.interf.ProgressCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.dao.MyDatabaseManager;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.SignEntity;
import com.alnelin.xintuoweisi.entity.User;
import com.alnelin.xintuoweisi.eventbus.EventBusFactory;
import com.alnelin.xintuoweisi.eventbus.event.ForgetPwdEvent;
import com.alnelin.xintuoweisi.eventbus.event.LogOutEvent;
import com.alnelin.xintuoweisi.eventbus.event.LoginEvent;
import com.alnelin.xintuoweisi.eventbus.event.RegisterEvent;
import com.alnelin.xintuoweisi.eventbus.event.UpdateUserInfoEvent;

import de.greenrobot.event.Subscribe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户管理类
 */

public class UserService extends BaseService<User, Integer>{
    /**
     * DAO for the login table; each flow below clears it before writing one row, and getLoginUser
     * takes the first row as the current user.
     */
    Dao<LoginUser, Integer> loginDao;
    /**
     * DAO for profile rows keyed by user id; clearLoginUser never deletes from it, so profiles of
     * earlier users stay stored.
     */
    Dao<User, Integer> userDao;


    /**
     * Fetches sign data for the current user, with SignEntity.class given to ApiJsonModelCallback
     * as the target type; getUserId reads the database, so a call with no stored login throws
     * before any request is sent.
     */
    public void getSign(final ServiceTask<SignEntity> task) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserId());
        ApiJsonModelCallback callback = new ApiJsonModelCallback(task,SignEntity.class);
        ApiClient client = new ApiClient(mContext, Constants.API_GET_SIGN, params, callback);
        client.doGet();
    }

    /**
     * Same as getSign but against the sign-list endpoint; the result is still typed as a single
     * SignEntity.
     */
    public void getSignList(final ServiceTask<SignEntity> task) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserId());
        ApiJsonModelCallback callback = new ApiJsonModelCallback(task,SignEntity.class);
        ApiClient client = new ApiClient(mContext, Constants.API_GET_SIGN_LIST, params, callback);
        client.doGet();
    }


    /**
     * Looks up the id through the shared UserService from ServiceFactory rather than this
     * instance, and dereferences getLoginUser without a null check, so a stored login row is
     * required.
     */
    private Integer getUserId() {
        UserService userService = ServiceFactory.getUserService();
        return userService.getLoginUser().getId();
    }

    /**
     * 构造函数
     */
    public UserService() {
        // Both DAOs come from the MyDatabaseManager singleton returned by getDatabseManager, so
        // every UserService works on the same database.
        loginDao = getDatabseManager().getDao(LoginUser.class);
        userDao = getDatabseManager().getDao(User.class);

        // Registration lets LogoutEvent below receive posted LogOutEvent objects for as long as
        // this instance is registered.
        EventBusFactory.getBus().register(this);
    }

    @Override
    public MyDatabaseManager getDatabseManager() {
        return MyDatabaseManager.getInstance();
    }

    /**
     * Maps the third-party login way to the numeric source sent to the server: QQ gives 3, WECHAT
     * gives 2, and any other way gives 0.
     */
    private int getSource(AuthorizationHelper.LoginWay type) {
        int source = 0;
        switch (type) {
            case QQ:
                source = 3;
                break;
            case WECHAT:
                source = 2;
                break;
            default:
                break;
        }
        return source;
    }

    /**
     * Runs a third-party login in two stages: AuthorizationHelper performs the platform login,
     * then, on result 200 with an openId, login4Other posts the returned profile to the server.
     */
    public void theThreePartiesShareLogin(final AuthorizationHelper.LoginWay type, Activity activity, final ServiceTask task) {
        ServiceTask<UserInfo> stask;
        stask = new ServiceTask<UserInfo>() {
            @Override
            protected void onComplete(int resultCode, UserInfo userInfo) {
                // Codes -4, -2 and 300 are passed straight to the caller with no data; any other
                // code falls through the switch and the caller's task is never completed.
                switch (resultCode) {
                    case -4:
                        task.complete(-4, null);
                        break;
                    case -2:
                        task.complete(-2, null);
                        break;
                    case 300:
                        task.complete(300, null);
                        break;
                    case 200:
                        // A 200 without a UserInfo or without an openId is reported to the caller
                        // as 300 instead of calling login4Other.
                        if (userInfo == null || userInfo.getOpenId() == null) {
                            task.complete(300, null);
                        } else {
                            login4Other(userInfo, getSource(type), task);
                        }
                        break;
                }
            }
        };

        AuthorizationHelper helper = AuthorizationHelper.getInstance(activity);
        // getInstance takes the activity, and stask receives the platform result before anything
        // is sent to the server.
        helper.login(type, stask);

    }

    /**
     * Posts the third-party profile with its source number; the server answers with a userId and a
     * hasBind flag, and only a bound account is stored as the current login.
     */
    private void login4Other(UserInfo userInfo, int source, final ServiceTask task) {
        Map<String, Object> params = new HashMap<>();
        params.put("openId", userInfo.getOpenId());
        params.put("nickName", userInfo.getNickName());
        params.put("headImg", userInfo.getHeadImg());
        params.put("gender", userInfo.getGender());
        params.put("source", source);
        ApiCallback apiCallback = new ApiCallback(task) {
            @Override
            public void onSuccess(Object data, ServiceTask task) throws Exception {
                JSONObject json = (JSONObject) data;
                int userId = json.getInt("userId");
                boolean hasBind = json.getBoolean("hasBind");
                LoginUser loginUser = new LoginUser();
                loginUser.setId(userId);
                User user = new User();
                user.setId(userId);
                // For a bound account the stored login is replaced and the full profile fetched,
                // after which RegisterEvent and then LoginEvent are posted.
                if (hasBind) {
                    clearLoginUser();//如果之前有用户登录，则清除之前登录。
                    CreateOrUpdateStatus logstatus = loginDao.createOrUpdate(loginUser);
                    CreateOrUpdateStatus userstatus = userDao.createOrUpdate(user);
                    // createOrUpdate reports the lines it changed; zero on either table means the
                    // row was not written, so the caller gets 300 and no profile fetch is made.
                    if(logstatus.getNumLinesChanged() != 0 && userstatus.getNumLinesChanged() != 0){
                        updateLocationLoginUserInfo(new ServiceTask<Object>() {
                                    @Override
                                    public void onComplete(int code, Object data) {
                                        EventBusFactory.getBus().post(new RegisterEvent());//注册事件，用于其他类刷新数据。
                                        EventBusFactory.getBus().post(new LoginEvent());//登录事件，用于其他类刷新数据。
                                        task.complete(code,data);
                                    }
                                });
                    }else {
                        task.complete(300, null);
                    }
                } else {
                    // 尚未绑定手机号，返回待绑定的用户
                    loginUser.setUser(user);
                    // For an unbound account nothing is written to the database; the caller gets
                    // code 146 with a LoginUser carrying only the id and an empty User, which can
                    // be passed to bindingMobileNo.
                    task.complete(146, loginUser);
                }

            }
        };
        final ApiClient client = new ApiClient(mContext, Constants.API_THER, params, apiCallback);
        client.doPost();
    }

    /**
     * Logs in by mobile number and password. On success the credentials are stored in the login
     * row under the returned userId, the full profile is fetched, and LoginEvent is posted before
     * the caller's task completes.
     */
    public void login(final String username, final String password, final ServiceTask task) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", username);
        params.put("password", password);
        ApiCallback apiCallback = new ApiCallback(task) {
            @Override
            public void onSuccess(Object data, ServiceTask task) throws JSONException, SQLException {
                JSONObject json = (JSONObject) data;
                int userId = json.getInt("userId");
                // Clearing first leaves only this user's login row, so getLoginUser, which reads
                // the first row, finds this user.
                clearLoginUser();
                LoginUser loginUser = new LoginUser();
                loginUser.setLoginUserName(username);
                loginUser.setPassword(password);
                loginUser.setId(userId);
                User user = new User();
                user.setId(userId);
                CreateOrUpdateStatus logstatus = loginDao.createOrUpdate(loginUser);
                CreateOrUpdateStatus userstatus = userDao.createOrUpdate(user);
                if(logstatus.getNumLinesChanged() != 0 && userstatus.getNumLinesChanged() != 0){

                    // Wraps the caller's task so that LoginEvent is posted after the profile
                    // fetch, whatever code the fetch ends with.
                    ServiceTask<LoginUser> ttask = new ServiceTask<LoginUser>(){
                        @Override
                        public void onComplete(int code, LoginUser data) {
                            EventBusFactory.getBus().post(new LoginEvent());
                            task.complete(code,data);
                        }
                    };

                    // updateLocationLoginUserInfo reads the id through getLoginUser, so it must
                    // run after the login row above is written.
                    updateLocationLoginUserInfo(ttask);
                }else {
                    task.complete(300, null);
                }
            }
        };

        final ApiClient client = new ApiClient(mContext, Constants.API_LOGIN, params, apiCallback);
        client.doPost();


    }

    /**
     * Registers a mobile number using the SMS code and the uid produced by sendSmsCode, then
     * stores and refreshes the user the same way login does.
     */
    public void register(final String username, final String password,
                         String vCode, final String uid, String referralCode,
                         final ServiceTask task) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", username);
        params.put("password", password);
        params.put("smsCode", vCode);
        params.put("uid", uid);
        params.put("referralCode", referralCode);
        ApiCallback apiCallback = new ApiCallback(task) {
            @Override
            public void onSuccess(Object data, ServiceTask task) throws JSONException, SQLException {
                JSONObject json = (JSONObject) data;
                int userId = json.getInt("userId");
                LoginUser loginUser = new LoginUser();
                loginUser.setLoginUserName(username);
                loginUser.setPassword(password);
                loginUser.setId(userId);
                User user = new User();
                user.setId(userId);
                clearLoginUser();
                CreateOrUpdateStatus logstatus = loginDao.createOrUpdate(loginUser);
                CreateOrUpdateStatus userstatus = userDao.createOrUpdate(user);
                if(logstatus.getNumLinesChanged() != 0 && userstatus.getNumLinesChanged() != 0){
                    // Same wrapping as login, but RegisterEvent is posted before LoginEvent.
                    ServiceTask<Object> nTask = new ServiceTask<Object>() {
                        @Override
                        public void onComplete(int code, Object data) {
                            EventBusFactory.getBus().post(new RegisterEvent());//注册事件，用于其他类刷新数据。
                            EventBusFactory.getBus().post(new LoginEvent());//登录事件，用于其他类获取用户信息
                            task.complete(code,data);
                        }
                    };

                    updateLocationLoginUserInfo(nTask);

                }else {
                    task.complete(300, null);
                }
            }
        };
        final ApiClient client = new ApiClient(mContext, Constants.API_REGISTER, params, apiCallback);
        client.doPost();
    }

    /**
     * Requests an SMS code of the given type and tags the request with a fresh random uid; the uid
     * is what register, modifyPwd, modifyMobileNo and bindingMobileNo send back alongside the
     * code.
     */
    public void sendSmsCode(String tel, int type, final ServiceTask task) {
        final String uid = UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", tel);
        params.put("type", type);
        params.put("uid", uid);
        ApiCallback apiCallback = new ApiCallback(task) {
            @Override
            public void onSuccess(Object data, ServiceTask task) throws Exception {
                // Hands uid to the base onSuccess in place of the response data.
                super.onSuccess(uid, task);
            }
        };
        final ApiClient client = new ApiClient(mContext, Constants.API_SENDSMSCODE, params, apiCallback);
        client.doGet();
    }

    /**
     * Sets a new password using the mobile number and SMS code, then re-stores the login as login
     * does. type is not sent to the server; it only picks the event posted after the profile
     * fetch: 1 posts UpdateUserInfoEvent, 2 posts ForgetPwdEvent, and any other value posts none.
     */
    public void modifyPwd(final String mobileNo, final String password,
                          String vCode, final String uid, final int type, final ServiceTask task) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", mobileNo);
        params.put("password", password);
        params.put("smsCode", vCode);
        params.put("uid", uid);
        ApiCallback apiCallback = new ApiCallback(task) {
            @Override
            public void onSuccess(Object data, ServiceTask task) throws Exception {
                JSONObject json = (JSONObject) data;
                int userId = json.getInt("userId");
                clearLoginUser();
                LoginUser loginUser = new LoginUser();
                loginUser.setLoginUserName(mobileNo);
                loginUser.setPassword(password);
                loginUser.setId(userId);
                User user = new User();
                user.setId(userId);
                clearLoginUser();
                CreateOrUpdateStatus logstatus = loginDao.createOrUpdate(loginUser);
                CreateOrUpdateStatus userstatus = userDao.createOrUpdate(user);
                if(logstatus.getNumLinesChanged() != 0 && userstatus.getNumLinesChanged() != 0){

                    ServiceTask<Object> ttask = new ServiceTask<Object>(){
                        @Override
                        public void onComplete(int code, Object data) {
                            if (type == 1) {
                                EventBusFactory.getBus().post(new UpdateUserInfoEvent());
                            } else if (type == 2) {
                                EventBusFactory.getBus().post(new ForgetPwdEvent());
                            }
                            task.complete(code,data);
                        }
                    };

                    updateLocationLoginUserInfo(ttask);

                }else {
                    task.complete(300, null);
                }

            }
        };

        final ApiClient client = new ApiClient(mContext, Constants.API_MODIFYPWD, params, apiCallback);
        client.doPost();
    }

    /**
     * Changes the current user's mobile number. The id is captured before the request, and on
     * success the stored login and profile rows get the new number without fetching the profile
     * from the server.
     */
    public void modifyMobileNo(final String mobileNo, final String password,
                               String code, final String uid, ServiceTask tast) {
        final int userid = getLoginUser().getId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userid);
        params.put("smsCode", code);
        params.put("mobileNo", mobileNo);
        params.put("password", password);
        params.put("uid", uid);
        ApiCallback apiCallback = new ApiCallback(tast) {
            @Override
            public void onSuccess(Object data, ServiceTask task) throws Exception {
                // The login row is read again after the response, then cleared and written back
                // under the captured id.
                LoginUser loginUser = getLoginUser();
                loginUser.setId(userid);
                loginUser.setLoginUserName(mobileNo);
                User user = loginUser.getUser();
                user.setId(userid);
                user.setMobileNo(mobileNo);
                clearLoginUser();
                CreateOrUpdateStatus logstatus = loginDao.createOrUpdate(loginUser);
                CreateOrUpdateStatus userstatus = userDao.createOrUpdate(user);
                if(logstatus.getNumLinesChanged() != 0 && userstatus.getNumLinesChanged() != 0){
                    // Completes with the server's response data, not with the updated LoginUser.
                    task.complete(200, data);
                }else {
                    task.complete(300, null);
                }

            }
        };

        final ApiClient client = new ApiClient(mContext, Constants.API_MODIFY_MOBILENO, params, apiCallback);
        client.doPost();
    }

    /**
     * Binds a mobile number to the account that login4Other returned with code 146; a null
     * loginUser completes with 300 at once and no request is sent.
     */
    public void bindingMobileNo(final String mobileNo, String code,
                                final String uid, final LoginUser loginUser,
                                ServiceTask tast) {
        if(loginUser == null){
            tast.complete(300, null);
        }else {
            final int userid = loginUser.getId();
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userid);
            params.put("smsCode", code);
            params.put("mobileNo", mobileNo);
            params.put("uid", uid);
            ApiCallback apiCallback = new ApiCallback(tast) {

                @Override
                public void onSuccess(Object data, ServiceTask task) throws Exception {
                    // This is the first time the unbound account is written as the current login.
                    // A new profile row holding just the id and number is stored, then
                    // updateLocationLoginUserInfo fills it from the server and LoginEvent is
                    // posted.
                    loginUser.setLoginUserName(mobileNo);
                    User user = new User();
                    user.setId(userid);
                    user.setMobileNo(mobileNo);
                    clearLoginUser();
                    CreateOrUpdateStatus logstatus = loginDao.createOrUpdate(loginUser);
                    CreateOrUpdateStatus userstatus = userDao.createOrUpdate(user);
                    if(logstatus.getNumLinesChanged() != 0 && userstatus.getNumLinesChanged() != 0){
                        ServiceTask<Object> ttask = new ServiceTask<Object>(){
                            @Override
                            public void onComplete(int code, Object data) {
                                EventBusFactory.getBus().post(new LoginEvent());
                                task.complete(code,data);
                            }
                        };
                        updateLocationLoginUserInfo(ttask);


                    }else {
                        task.complete(300, null);
                    }
                }
            };

            final ApiClient client = new ApiClient(mContext, Constants.API_BINDING_MOBILENO, params, apiCallback);
            client.doPost();
        }

    }

    /**
     * Profile edits such as this one only send the request; the response reaches the caller
     * through the plain ApiCallback, and the stored profile stays unchanged until a later refresh.
     */
    public void modifyNickname(String newNickname, final ServiceTask task) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getLoginUser().getId());
        params.put("nickName", newNickname);
        ApiCallback apiCallback = new ApiCallback(task);
        ApiClient client = new ApiClient(mContext, Constants.API_MODIFY_NICKNAME, params, apiCallback);
        client.doPost();
    }

    public void modifyGender(int gender, final ServiceTask task) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getLoginUser().getId());
        params.put("gender", gender);
        ApiCallback apiCallback = new ApiCallback(task);
        ApiClient client = new ApiClient(mContext, Constants.API_MODIFY_GENDER, params, apiCallback);
        client.doPost();
    }

    /**
     * Builds the birthday from the year, a two-digit month, a two-digit day and nine trailing
     * zeros; for example 1990, 3, 7 gives 19900307000000000.
     */
    public void modifyBirthday(int year, int month, int day, final ServiceTask task) {
        String monthFixed = String.valueOf(month);
        String dayFixed = String.valueOf(day);
        if (month < 10) {
            monthFixed = "0" + monthFixed;
        }
        if (day < 10) {
            dayFixed = "0" + dayFixed;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("userId", getLoginUser().getId());
        params.put("birthday", year + monthFixed + dayFixed + "000000000");
        ApiCallback callback = new ApiCallback(task);
        ApiClient client = new ApiClient(mContext, Constants.API_MODIFY_BIRTHDAY, params, callback);
        client.doPost();

    }

    /**
     * Uploads the bitmap under the key file, with the user id as a string field; the caller gets
     * the result code with null data.
     */
    public void modifyAvatar(final Bitmap bitmap, final ServiceTask task) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(getLoginUser().getId()));

        Map<String, List<Bitmap>> bitmaps = new HashMap<>();
        List<Bitmap> list = new ArrayList<>();
        list.add(bitmap);
        bitmaps.put("file", list);
        ApiHelper.getApiHttpClient(mContext).uploadByBitmap(Constants.API_MODIFY_AVATAR, params, bitmaps, new ProgressCallback() {
            @Override
            public void onProgress(float progress) {
                // progress is treated as a fraction, so 0.25 logs 25.0%.
                KLog.i("上传头像进度：" + progress * 100 + "%");
            }

            @Override
            public void onCall(int resultCode, Object o) {
                task.complete(resultCode, null);
            }
        });
    }


    /**
     * Answers the callback at once with code 200 and a LoginUser built from fixed values, without
     * reading the database or the network.
     */
    public void getLocalUserInfo(Callback<LoginUser> callback) {
        LoginUser user = new LoginUser();
        user.getUser().setGender(2);
        user.setId(1230612036);
        user.getUser().setNickName("本地昵称");
        user.getUser().setMobileNo("13500000000");
        user.getUser().setTrueName("本地实名");
        user.getUser().setBirthday(new Date());
        user.setBalance(35);
        user.setCredit(6666);
        user.getUser().setHeadImg("http://avatar.example/default.jpg");
        callback.onCall(200, user);
    }

    /**
     * Fetches the current user's profile from the server and replaces the stored login and profile
     * rows with it; the login flows call it as their last step. The same JSON is parsed twice,
     * into a LoginUser and into a User, so each table gets its own fields.
     */
    public void updateLocationLoginUserInfo(final ServiceTask task) {
        final int userid = getLoginUser().getId();
        Map<String, Object> params = new HashMap<>();
        // userId is sent as a string here, but as an integer in most of the other requests.
        params.put("userId", String.valueOf(userid));
        ApiCallback apiCallback = new ApiCallback(task) {
            @Override
            public void onSuccess(Object data, ServiceTask task) throws Exception {
                TypeToken<LoginUser> typeTokenL = new TypeToken<LoginUser>() {
                };
                TypeToken<User> typeTokenu = new TypeToken<User>() {
                };
                LoginUser loginuser = ApiHelper.getGson().fromJson(data.toString(), typeTokenL.getType());
                User user = ApiHelper.getGson().fromJson(data.toString(), typeTokenu.getType());
                // Overwriting both ids with the one captured at request time keeps both rows keyed
                // to the current user, whatever id fields the JSON holds.
                loginuser.setId(userid);
                user.setId(userid);
                loginuser.setUser(user);
                // After the clear, the login row becomes exactly what the response parsed to, so
                // earlier stored fields that are absent from the response are dropped.
                clearLoginUser();
                CreateOrUpdateStatus logstatus = loginDao.createOrUpdate(loginuser);
                CreateOrUpdateStatus userstatus = userDao.createOrUpdate(user);
                // Uses > 0 where the other flows use != 0; in both cases success needs each table
                // to report a changed row.
                if (logstatus.getNumLinesChanged() > 0 && userstatus.getNumLinesChanged() > 0) {
                    task.complete(200, loginuser);
                } else {
                    task.complete(300, null);
                }

            }
        };
        new ApiClient(mContext, Constants.API_GETINFO, params, apiCallback).doGet();
    }

    /**
     * Overload for any user id: refreshes only that user's profile row and leaves the login table
     * alone; the caller gets the User with code 200.
     */
    public void updateLocationLoginUserInfo(final int id, final ServiceTask task) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(id));
        ApiCallback apiCallback = new ApiCallback(task) {
            @Override
            public void onSuccess(Object data, ServiceTask task) throws Exception {
                User user = ApiHelper.getGson().fromJson(data.toString(), User.class);
                CreateOrUpdateStatus userstatus = userDao.createOrUpdate(user);
                if (userstatus.getNumLinesChanged() > 0) {
                    task.complete(200, user);
                } else {
                    task.complete(300, null);
                }

            }
        };
        new ApiClient(mContext, Constants.API_GETINFO, params, apiCallback).doGet();
    }

    /**
     * Returns a user profile from the server when update is true, or from the local table by id
     * otherwise.
     */
    public void getUserInfo(int id, boolean update, final ServiceTask task) {
        User user = null;
        if (update) {
                updateLocationLoginUserInfo(id, new ServiceTask() {
                    @Override
                    public void onComplete(int resultCode, Object data) {
                        // A non-null result is parsed into a User and saved again; a zero-line
                        // write or an SQLException reports 300 with null, and a null result passes
                        // the incoming code through with null.
                        User user = null;
                        if (data == null) {
                        } else {
                            user = ApiHelper.getGson().fromJson(data.toString(), User.class);
                            try {
                                CreateOrUpdateStatus status = userDao.createOrUpdate(user);
                                if (status.getNumLinesChanged() > 0) {
                                    task.complete(resultCode, user);
                                    return;
                                } else {
                                    resultCode = 300;
                                    user = null;
                                }
                            } catch (SQLException e) {
                                resultCode = 300;
                            }
                        }
                        task.complete(resultCode, user);
                    }
                });

        } else {

            try {
                // A missing row or a database error still completes with 200, with null as the
                // user.
                user = userDao.queryForId(id);
            } catch (SQLException e) {
                KLog.e("获取本地用户失败!");
            }
            task.complete(200, user);
        }


    }

    /**
     * Takes the first row of the login table as the current user and attaches its profile row when
     * one exists; an empty table or any exception gives null.
     */
    public LoginUser getLoginUser() {
        LoginUser loginUser = null;
        try {
            List<LoginUser> loginli = loginDao.queryForAll();
            if(loginli.size() > 0){
                loginUser = loginli.get(0);
                User user = userDao.queryForId(loginUser.getId());

                if(loginUser == null)
                    loginUser = null;
                else if(user != null)
                    loginUser.setUser(user);
            }

        }catch (Exception e){
            KLog.e("error getLoginUser faild "+e.getMessage());
        }

        return loginUser;
    }

    /**
     * 判断是否登录
     *
     * @return true已经登录,false未登录
     */
    public boolean isLogin() {
        // Each call queries both tables, so the answer reflects the database at that moment.
        return getLoginUser() != null;
    }

    /**
     * 清除登录用户
     */
    public void clearLoginUser() {
        // Deletes login rows one at a time and keeps profile rows; a database error is logged, and
        // rows after the failing one stay stored.
        try {
            List<LoginUser> lli = loginDao.queryForAll();
            for (LoginUser lu : lli) {
                loginDao.delete(lu);
            }
        }catch (SQLException e){
            KLog.e(e.getMessage());
        }
    }

    /**
     * Logs out locally by clearing the login table only; unlike LogoutEvent, it posts no
     * EventLogout.
     */
    public void exit() {
        clearLoginUser();
    }

    //用户登出清除数据
    @Subscribe
    public void LogoutEvent(LogOutEvent logoutEvent) {
        // Clears first, then relays the logout as the authorization library's EventLogout.
        clearLoginUser();
        EventBusFactory.getBus().post(new EventLogout());
    }
}
