/*
 * Wraps a record as a class-name string plus a nested ServerDataEntity that holds a day, an id,
 * string timestamps, an integer total_time and a reference to an LCPracticesBean. Fields are
 * public, and the accessors read and write those same fields.
 */
package com.zenlano.kegel.bean;

public class LCPRacticeRecordBean {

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
     * Inner, not static, so it can only be created through an enclosing LCPRacticeRecordBean
     * instance.
     */
    public class ServerDataEntity {

        public String day;
        public String objectId;
        public String updatedAt;
        /**
         * Only the reference is kept: the setter stores the object passed in, and the getter hands
         * back that same object, which is null until set.
         */
        public LCPracticesBean practice;
        /**
         * An int that starts at 0, with no unit fixed in this class.
         */
        public int total_time;
        public String createdAt;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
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

        public LCPracticesBean getPractice() {
            return practice;
        }

        public void setPractice(LCPracticesBean practice) {
            this.practice = practice;
        }

        public int getTotal_time() {
            return total_time;
        }

        public void setTotal_time(int total_time) {
            this.total_time = total_time;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }
}
