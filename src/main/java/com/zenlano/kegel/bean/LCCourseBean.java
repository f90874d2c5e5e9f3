/*
 * Wraps a record as a class-name string plus a nested ServerDataEntity that holds a titled video
 * entry with links, a VIP flag, a duration and timestamps. Every value except the flag is text.
 * Public fields and the accessors share the same storage, so a value set one way is read back the
 * other.
 */
package com.zenlano.kegel.bean;

public class LCCourseBean {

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
     * A non-static inner class, so an instance needs an enclosing LCCourseBean to be created.
     */
    public class ServerDataEntity {

        public String title;
        public String video_url;
        public String objectId;
        public String updatedAt;
        public String createdAt;
        /**
         * The field is named isVip while its accessors are isVip() and setVip(). Code that maps by
         * field name sees isVip, and code that follows the getter and setter pattern sees a
         * property named vip.
         */
        public boolean isVip;
        public String image_url;
        /**
         * Duration is kept as text in whatever form it arrives, and nothing here turns it into a
         * number.
         */
        public String duration;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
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

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
