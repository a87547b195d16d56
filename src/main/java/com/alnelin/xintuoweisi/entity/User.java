/*
 * Profile fields that Gson reads from JSON and ORMLite stores in a table named after the class,
 * keyed by id. @SerializedName accepts either "id" or "userId", so both response shapes fill the
 * id. gender starts at the keep-secret code, and getGenderStr turns a code into display text.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户资料，解析自 user/getInfo，按 id 存在本地 user 表。
 */
@DatabaseTable
public class User implements Serializable {

    private static final int GENDER_WOMAN = 0;
    private static final int GENDER_MAN = 1;
    private static final int GENDER_KEEP_SECRET = 2;

    /** 用户ID；登录后由客户端按请求的 userId 设置 **/
    @SerializedName(value = "id", alternate = {"userId"})
    @DatabaseField(id = true)
    private Integer id;

    /** 用户名（显示为推广ID） **/
    @DatabaseField
    private String userName;

    /** 昵称 **/
    @DatabaseField
    private String nickName;

    /** 头像地址（完整地址） **/
    @DatabaseField
    private String headImg;

    /** 手机号 **/
    @DatabaseField
    private String mobileNo;

    /** 真实姓名 **/
    @DatabaseField
    private String trueName;

    /** 生日 **/
    @DatabaseField
    private Date birthday;

    /** 性别：1 男，0 女，2 保密 **/
    @DatabaseField
    private int gender = GENDER_KEEP_SECRET;

    /**
     * Gson and ORMLite can build users through this constructor. Field initializers run with it,
     * so a parsed user without a gender key keeps code 2.
     */
    public User() {
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * 性别的显示文字，未知或为 null 时返回空串。
     */
    public static String getGenderStr(Integer gender) {
        // Checked first because switching on a null Integer unboxes it and throws
        // NullPointerException. For example, 1 gives "男", while 7 falls to the default case and
        // gives "".
        if (gender == null) {
            return "";
        }
        switch (gender) {
            case GENDER_MAN:
                return "男";
            case GENDER_WOMAN:
                return "女";
            case GENDER_KEEP_SECRET:
                return "保密";
            default:
                return "";
        }
    }
}
