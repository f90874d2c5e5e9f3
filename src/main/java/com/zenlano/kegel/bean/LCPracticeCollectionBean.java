/*
 * Describes a practice collection from the server: serverData supplies its objectId, and the
 * content object supplies its media source.
 */
package com.zenlano.kegel.bean;

import java.io.Serializable;

public class LCPracticeCollectionBean implements Serializable {
    private String className;
    private ServerDataEntity serverData;

    public final ServerDataEntity getServerData() {
        return serverData;
    }

    /** The collection's content: where its media comes from (source). */
    private ContentEntity content;

    public final ContentEntity getContent() {
        return content;
    }

    /**
     * Static, unlike ServerDataEntity, so a ContentEntity can exist without an enclosing
     * collection instance.
     */
    public static class ContentEntity implements Serializable {
        private String source;

        public final String getSource() {
            return source;
        }
    }

    public class ServerDataEntity implements Serializable {
        private String objectId;

        public final String getObjectId() {
            return objectId;
        }
    }
}
