/*
 * ORMLite stores each address in a table named after the class, because @DatabaseTable gives no
 * name. Only province, city and district have setters, so picked region names can be written back
 * while the other fields come from storage or parsing.
 */
package com.alnelin.xintuoweisi.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 收货地址。省、市、区存的是名称，不是ID。
 */
@DatabaseTable
public class ReceiveAddress implements Serializable {

    @DatabaseField(id = true)
    private Integer id;

    /** 收货人 **/
    @DatabaseField
    private String receiver;

    /** 收货人手机号 **/
    @DatabaseField
    private String tel;

    /** 省份 **/
    @DatabaseField
    private String province;

    /** 城市 **/
    @DatabaseField
    private String city;

    /** 区县 **/
    @DatabaseField
    private String district;

    /** 详细地址 **/
    @DatabaseField
    private String detailAddress;

    /** 是否默认地址 **/
    @DatabaseField
    private boolean isDefault;

    /**
     * ORMLite uses this no-argument constructor to create the object before it sets the columns it
     * has read.
     */
    public ReceiveAddress() {
    }

    public Integer getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * isDefault is a primitive boolean, so an absent value reads as false.
     */
    public boolean isDefault() {
        return isDefault;
    }
}
