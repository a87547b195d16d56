/*
 * ORMLite fills each field from the column named in its annotation, with CityID as the id column.
 * proId is read from ProID but has no getter, so callers see only the id and the name.
 */
package com.alnelin.xintuoweisi.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 城市，读自 province_city_zone 数据库的 City 表，ProID 指向所属省份。
 */
@DatabaseTable(tableName = "City")
public class City implements Serializable {

    @DatabaseField(columnName = "CityID", id = true)
    private Integer cityId;

    @DatabaseField(columnName = "CityName")
    private String cityName;

    @DatabaseField(columnName = "ProID")
    private Integer proId;

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
