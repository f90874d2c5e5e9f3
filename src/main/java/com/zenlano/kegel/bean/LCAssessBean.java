/*
 * Wraps a record as a class-name string plus a nested ServerDataEntity that holds a titled entry
 * with flags, text fields, string timestamps and a list of LCOptionalBean options. Data sits in
 * public fields, and the getters and setters read and write those same fields, so a change made
 * one way shows through the other.
 */
package com.zenlano.kegel.bean;

import java.util.List;

public class LCAssessBean {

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
     * As a non-static inner class, it can only be built through an enclosing instance, as in
     * outer.new ServerDataEntity().
     */
    public class ServerDataEntity {

        public boolean trunk;
        public String aim;
        public String objectId;
        public int gender;
        public String updatedAt;
        public String title;
        public String createdAt;
        /**
         * The setter stores this list reference and the getter returns it unchanged, so edits made
         * through either show in every holder; it stays null until set.
         */
        public List<LCOptionalBean> optional;

        public boolean isTrunk() {
            return trunk;
        }

        public void setTrunk(boolean trunk) {
            this.trunk = trunk;
        }

        public String getAim() {
            return aim;
        }

        public void setAim(String aim) {
            this.aim = aim;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public List<LCOptionalBean> getOptional() {
            return optional;
        }

        public void setOptional(List<LCOptionalBean> optional) {
            this.optional = optional;
        }

    }
}
