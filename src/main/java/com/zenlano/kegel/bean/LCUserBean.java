/*
 * Wraps a record as a class-name string plus a nested ServerDataEntity carrying running totals,
 * identifiers, a gender code, a platform string and string timestamps. The practice-time total and
 * the four category totals are long, while total_practice_days is int, so only the day count is
 * capped at the int range. Getters and setters act directly on the public fields, so both paths
 * share one value.
 */
package com.zenlano.kegel.bean;

public class LCUserBean {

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
     * A non-static inner class, so it can only be built through an enclosing LCUserBean.
     */
    public class ServerDataEntity {

        /**
         * An int count that reads 0 when unset.
         */
        public int total_practice_days;
        public String objectId;
        /**
         * Each category total is a long starting at 0, and this class neither adds to nor checks
         * them.
         */
        public long total_endurance;
        public long total_coordination;
        public long total_tension;
        public String bundler_id;
        public String updatedAt;
        public long total_practice_time;
        /**
         * Stored as a long, but setDabei_id takes an int that Java widens, so a value past the int
         * range can reach this field only by direct assignment.
         */
        public long dabei_id;
        /**
         * An int code that defaults to 0; no mapping of its values is defined in this class.
         */
        public int gender;
        public String platform;
        public String createdAt;
        public long total_explosive;

        public int getTotal_practice_days() {
            return total_practice_days;
        }

        public void setTotal_practice_days(int total_practice_days) {
            this.total_practice_days = total_practice_days;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public long getTotal_endurance() {
            return total_endurance;
        }

        public void setTotal_endurance(long total_endurance) {
            this.total_endurance = total_endurance;
        }

        public long getTotal_coordination() {
            return total_coordination;
        }

        public void setTotal_coordination(long total_coordination) {
            this.total_coordination = total_coordination;
        }

        public long getTotal_tension() {
            return total_tension;
        }

        public void setTotal_tension(long total_tension) {
            this.total_tension = total_tension;
        }

        public String getBundler_id() {
            return bundler_id;
        }

        public void setBundler_id(String bundler_id) {
            this.bundler_id = bundler_id;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public long getTotal_practice_time() {
            return total_practice_time;
        }

        public void setTotal_practice_time(long total_practice_time) {
            this.total_practice_time = total_practice_time;
        }

        public long getDabei_id() {
            return dabei_id;
        }

        /**
         * The int parameter is widened to long on assignment; for example, 42 is stored as 42L and
         * getDabei_id returns that long.
         */
        public void setDabei_id(int dabei_id) {
            this.dabei_id = dabei_id;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public long getTotal_explosive() {
            return total_explosive;
        }

        public void setTotal_explosive(long total_explosive) {
            this.total_explosive = total_explosive;
        }
    }
}
