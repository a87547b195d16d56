/*
 * ORMLite maps ZoneID as the id column, plus ZoneName and CityID. Only zoneName has a getter, so
 * callers of this class see just the district name.
 */
package com.alnelin.xintuoweisi.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 区县，读自 province_city_zone 数据库的 Zone 表，CityID 指向所属城市。
 */
@DatabaseTable(tableName = "Zone")
public class Zone implements Serializable {

    @DatabaseField(columnName = "ZoneID", id = true)
    private Integer zoneId;

    @DatabaseField(columnName = "ZoneName")
    private String zoneName;

    @DatabaseField(columnName = "CityID")
    private Integer cityId;

    public String getZoneName() {
        return zoneName;
    }
}
