package com.zenlano.kegel.bean;

/**
 * One user comment on the membership page: avatar (a drawable resource id), name and text.
 */
public class CommentBean {
    public int icon;
    public String name;
    public String content;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
