/*
 * ORMLite persists id, loginUserName, balance, credit, prizeAmount and isFromThirdpart. Neither
 * password nor user has a @DatabaseField, so a row read back has a null password. Its user is the
 * empty default User until a caller replaces it through setUser.
 */
package com.alnelin.xintuoweisi.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 当前登录用户，存在本地 loginuser 表（只有一行）。账户数据解析自 user/getInfo；
 * 用户资料在 user 表里，读出时由 UserService 放进 user。
 */
@DatabaseTable
public class LoginUser implements Serializable {

    /** 用户ID，由客户端设置 **/
    @DatabaseField(id = true)
    private Integer id;

    /** 登录用的手机号 **/
    @DatabaseField
    private String loginUserName;

    /** 登录密码，只在内存里，不存进本地数据库 **/
    private String password;

    /** 余额 **/
    @DatabaseField
    private Integer balance;

    /** 积分 **/
    @DatabaseField
    private Integer credit;

    /** 可领取的推荐奖励 **/
    @DatabaseField
    private Integer prizeAmount = 0;

    /** 是否第三方（QQ/微信）登录的用户 **/
    @DatabaseField
    private boolean isFromThirdpart;

    /** 用户资料，不存在本表 **/
    private User user = new User();

    /**
     * ORMLite needs this no-argument constructor to build the objects it reads. The field
     * initializers run through it, so prizeAmount starts at 0 and user starts as a non-null, empty
     * User.
     */
    public LoginUser() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getCredit() {
        return credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public Integer getPrizeAmount() {
        return prizeAmount;
    }

    public boolean isFromThirdpart() {
        return isFromThirdpart;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
