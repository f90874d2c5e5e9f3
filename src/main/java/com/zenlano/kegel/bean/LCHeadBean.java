/*
 * Describes a head entry from the server, whose serverData holds an avatar URL and an integer fid.
 * Both avatar getters return the URL after FloatUtils.formatUrl, because getAvatar_url calls
 * getAvatarUrl.
 */
package com.zenlano.kegel.bean;

import java.io.Serializable;

import unnamed.FloatUtils;

public class LCHeadBean implements Serializable {
    private String className;
    private ServerDataEntity serverData;

    public final ServerDataEntity getServerData() {
        return serverData;
    }

    public class ServerDataEntity implements Serializable {

        private String objectId;
        private String createdAt;
        private String updatedAt;

        private String avatar_url;
        private int fid;

        public final String getAvatarUrl() {
            return FloatUtils.formatUrl(avatar_url);
        }

        /** The same URL under the JSON name the ui/adapter rows read. */
        public final String getAvatar_url() {
            return getAvatarUrl();
        }
    }
}
