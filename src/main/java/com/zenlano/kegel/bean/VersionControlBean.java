/*
 * Holds one server-supplied int, vip_state, which reads as 0 when absent.
 */
package com.zenlano.kegel.bean;

import java.io.Serializable;

public class VersionControlBean implements Serializable {


    private int vip_state;

    public final int getVipState() {
        return vip_state;
    }
}
