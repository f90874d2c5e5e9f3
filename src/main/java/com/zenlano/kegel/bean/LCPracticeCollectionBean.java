package com.zenlano.kegel.bean;

import java.io.Serializable;

public class LCPracticeCollectionBean implements Serializable {
    private String className;
    private ServerDataEntity serverData;

    public final ServerDataEntity getServerData() {
        return serverData;
    }

    /**
     * Only objectId is mapped and exposed; other server fields are dropped.
     */
    public class ServerDataEntity implements Serializable {
        private String objectId;

        public final String getObjectId() {
            return objectId;
        }
    }
}
