/*
 * Holds a user's practice statistics from the server: serverData links an account and a practice
 * collection entry and carries the total days and the total record count.
 */
package com.zenlano.kegel.bean;

import java.io.Serializable;

public class LCPracticeAnaBean implements Serializable {
    private String className;
    private ServerDataEntity serverData;

    public final ServerDataEntity getServerData() {
        return serverData;
    }

    public class ServerDataEntity implements Serializable {

        private String objectId;
        private String createdAt;
        private String updatedAt;

        private LCPracticeCollectionBean account;
        private LCPracticeCollectionBean practice;
        /**
         * Both counts are ints and read as 0 when the JSON leaves them out.
         */
        private int total_days;
        private int total_records_count;

        public final LCPracticeCollectionBean getPractice() {
            return practice;
        }

        public final int getTotalDays() {
            return total_days;
        }

        public final int getTotalRecordsCount() {
            return total_records_count;
        }
    }
}
