/*
 * ORMLite reads ProID as the id column and ProName from the bundled table. proId is the key that
 * City rows point to through their own ProID column.
 */
package com.alnelin.xintuoweisi.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 省份，读自随包发布的 province_city_zone 数据库的 Province 表。
 */
@DatabaseTable(tableName = "Province")
public class Province implements Serializable {

    @DatabaseField(columnName = "ProID", id = true)
    private Integer proId;

    @DatabaseField(columnName = "ProName")
    private String proName;

    public Integer getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }
}
