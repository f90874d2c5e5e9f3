/*
 * Wraps a record as a class-name string plus a nested ServerDataEntity with a title, a day, an id,
 * string timestamps and an integer total_time. This is the same layout as LCPRacticeRecordBean,
 * except that a title replaces the practice reference.
 */
package com.zenlano.kegel.bean;

public class LCRecordBean {

    public String className;
    public ServerDataEntity serverData;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public ServerDataEntity getServerData() {
        return serverData;
    }

    public void setServerData(ServerDataEntity serverData) {
        this.serverData = serverData;
    }

    /**
     * Being a non-static inner class, each instance needs an outer LCRecordBean to exist.
     */
    public class ServerDataEntity {

        /**
         * Defaults to 0 when absent; as an int it holds at most 2,147,483,647, unlike the long
         * totals in LCUserBean.
         */
        public int total_time;
        public String title;
        public String objectId;
        public String updatedAt;
        public String day;
        public String createdAt;

        public int getTotal_time() {
            return total_time;
        }

        public void setTotal_time(int total_time) {
            this.total_time = total_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }
}
