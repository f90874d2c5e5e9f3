package com.zenlano.kegel.bean;

import java.util.List;

/**
 * The notice lines the membership page scrolls through.
 */
public class NoticesBean {
    public List<String> notices;

    public List<String> getNotices() {
        return notices;
    }
}
