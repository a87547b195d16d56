/*
 * Gives screens asynchronous access to a user's receive addresses on the server and synchronous
 * access to province, city and zone tables in a local database. Each network method builds a raw
 * parameter map, usually adds the logged-in user's ID, wraps the ServiceTask in a callback and
 * fires a GET or POST through ApiClient, returning before the reply arrives. The region lookups
 * instead query ORMLite DAOs opened in the constructor and call the ServiceTask right away, with
 * code 200 and the rows, or 300 and null after a SQL error.
 */
package com.alnelin.xintuoweisi.service;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.socks.library.KLog;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.dao.MyDatabaseManager;
import com.alnelin.xintuoweisi.entity.City;
import com.alnelin.xintuoweisi.entity.Province;
import com.alnelin.xintuoweisi.entity.ReceiveAddress;
import com.alnelin.xintuoweisi.entity.Zone;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址业务类
 */
public class AddressService extends BaseService {

    /**
     * Region DAOs, fetched once per service instance from the database manager returned by
     * getDatabseManager.
     */
    Dao<Province, Integer> provinceDao;
    Dao<City, Integer> cityDao;
    Dao<Zone, Integer> zoneDao;

    /**
     * The overridden getDatabseManager runs here during construction, so it must work without
     * instance state of this class; it does, using a static singleton.
     */
    public AddressService() {
        provinceDao = getDatabseManager().getPczDao(Province.class);
        cityDao = getDatabseManager().getPczDao(City.class);
        zoneDao = getDatabseManager().getPczDao(Zone.class);
    }

    /**
     * Callers need a logged-in user, because the result of getLoginUser is dereferenced here with
     * no null check.
     */
    private Integer getUserId() {
        return ServiceFactory.getUserService().getLoginUser().getId();
    }


    /**
     * 得到收货地址列表
     *
     * @param serviceTask 回调
     */
    public void getReceiveAddressList(ServiceTask serviceTask) {
        Map param = new HashMap();
        param.put("userId", getUserId());
        // The anonymous TypeToken subclass keeps the generic List<ReceiveAddress> type at runtime,
        // so the JSON array parses into a list of ReceiveAddress; a class literal would lose the
        // element type.
        ApiCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<List<ReceiveAddress>>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_ADDRESS_LIST, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 得到收货地址详情
     *
     * @param id          收货地址ID
     * @param serviceTask 回调
     */
    public void getReceiveAddressDetail(Integer id, ServiceTask<ReceiveAddress> serviceTask) {
        Map param = new HashMap();
        param.put("id", id);
        // A plain class literal is enough here because the reply is a single object, not a generic
        // type.
        ApiCallback apiCallback = new ApiJsonModelCallback(serviceTask, ReceiveAddress.class);
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_ADDRESS_DETAIL, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 保存或修改收货地址
     *
     * @param id          收货地址ID,为空时不传
     * @param receiver    收货人
     * @param mobile      收货人手机号地址
     * @param proName     省份
     * @param cityName    城市
     * @param zoneName    区县
     * @param isDefault   是否默认地址
     * @param addressDets 地址详情
     * @param serviceTask 回调
     */
    public void saveReceiveAddress(Integer id, String receiver, String mobile, String proName, String cityName, String zoneName, boolean isDefault, String addressDets, ServiceTask serviceTask) {
        Map param = new HashMap();
        // A null id is left out of the map entirely rather than put in as a null value.
        if (id != null) {
            param.put("id", id);
        }
        param.put("receiver", receiver);
        // Keys differ from argument names: mobile is sent as tel, zoneName as district and
        // addressDets as detailAddress.
        param.put("tel", mobile);
        param.put("province", proName);
        param.put("city", cityName);
        param.put("district", zoneName);
        param.put("detailAddress", addressDets);
        param.put("isDefault", isDefault);
        param.put("userId", getUserId());
        // No target type is given, unlike the list and detail calls, so the reply is not parsed
        // into an entity here.
        ApiCallback apiCallback = new ApiCallback(serviceTask);
        ApiClient apiClient = new ApiClient(mContext, Constants.API_SAVE_RECEIVE_ADDRESS, param, apiCallback);
        apiClient.doPost();
    }

    /**
     * 删除收货地址
     *
     * @param id          收货地址ID
     * @param serviceTask 回调
     */
    public void deleteReceiveAddress(Integer id, ServiceTask serviceTask) {
        Map param = new HashMap();
        param.put("userId", getUserId());
        param.put("id", id);
        ApiCallback apiCallback = new ApiCallback(serviceTask);
        ApiClient apiClient = new ApiClient(mContext, Constants.API_DELETE_RECEIVE_ADDRESS, param, apiCallback);
        apiClient.doPost();
    }

    /**
     * 设置默认收货地址
     *
     * @param id          收货地址ID
     * @param serviceTask 回调
     */
    public void setDefaultReceiveAddress(Integer id, ServiceTask serviceTask) {
        Map param = new HashMap();
        param.put("userId", getUserId());
        param.put("id", id);
        ApiCallback apiCallback = new ApiCallback(serviceTask);
        ApiClient apiClient = new ApiClient(mContext, Constants.API_SET_DEF_RECEIVE_ADDRESS, param, apiCallback);
        apiClient.doPost();
    }

    /**
     * 确认收货地址
     *
     * @param gid         商品次数ID
     * @param raid        地址ID
     * @param serviceTask 回调
     */
    public void confirmReceiveAddress(Integer gid, Integer raid, ServiceTask serviceTask) {
        Map param = new HashMap();
        param.put("userId", getUserId());
        param.put("gid", gid);
        param.put("raid", raid);
        ApiCallback apiCallback = new ApiCallback(serviceTask);
        ApiClient apiClient = new ApiClient(mContext, Constants.API_CONFIRM_RECEIVE_ADDR, param, apiCallback);
        apiClient.doPost();
    }

    /**
     * 加载省列表
     *
     * @param serviceTask 回调
     */
    public void getProvinceList(ServiceTask<List<Province>> serviceTask) {
        // Runs synchronously on the calling thread: the query and the complete call both finish
        // before this method returns.
        try {
            List<Province> provinceList = provinceDao.queryForAll();
            serviceTask.complete(200, provinceList);
        } catch (SQLException e) {
            KLog.e(e);
            // Failure yields null rather than an empty list, so callers must check the list for
            // null before using it.
            serviceTask.complete(300, null);
        }
    }

    /**
     * 得到城市列表
     *
     * @param provinceId  省份ID
     * @param serviceTask 回调
     */
    public void getCityList(Integer provinceId, ServiceTask<List<City>> serviceTask) {
        try {
            // ORMLite's queryForFieldValues returns rows where every map entry matches; here the
            // single key ProID must equal the column name mapped on City.
            Map<String, Integer> map = new HashMap<>();
            map.put("ProID", provinceId);
            // The double cast through a raw Map turns Map<String, Integer> into the Map<String,
            // Object> the DAO takes; it is unchecked and copies nothing.
            List<City> cityList = cityDao.queryForFieldValues((Map<String, Object>) (Map) map);
            serviceTask.complete(200, cityList);
        } catch (SQLException e) {
            KLog.e(e);
            serviceTask.complete(300, null);
        }
    }

    /**
     * 得到市区列表
     *
     * @param cityId      城市ID
     * @param serviceTask 回调
     */
    public void getZoneList(Integer cityId, ServiceTask<List<Zone>> serviceTask) {
        try {
            Map<String, Integer> map = new HashMap<>();
            // Same lookup as getCityList, keyed on CityID to get one city's zones.
            map.put("CityID", cityId);
            List<Zone> zoneList = zoneDao.queryForFieldValues((Map<String, Object>) (Map) map);
            serviceTask.complete(200, zoneList);
        } catch (SQLException e) {
            KLog.e(e);
            serviceTask.complete(300, null);
        }
    }


    /**
     * Returns the shared MyDatabaseManager singleton that the constructor uses to open the region
     * DAOs.
     */
    @Override
    protected MyDatabaseManager getDatabseManager() {
        return MyDatabaseManager.getInstance();
    }
}
