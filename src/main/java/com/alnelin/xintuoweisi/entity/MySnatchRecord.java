/*
 * A SnatchRecord whose getIsMyself always reports true, which marks it as the user's own record.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * 饪拍记录
 */
public class MySnatchRecord extends SnatchRecord implements Serializable{

    public Boolean getIsMyself() {
        return true;
    }
}
