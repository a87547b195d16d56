/*
 * Declares authorization and share entry points, all with empty bodies.
 */
package com.alnelin.xintuoweisi.service;

public class WeiBoService {
    public void fastAuthorization(){

    }

    public void appAuthorization(){

    }

    public void smsAuthorization(){

    }

    public void share(){

    }
}
