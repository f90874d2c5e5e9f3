/*
 * Describes one practice level. Server data gives its number, title, stage, total time, record
 * count, linked collection and several icon URLs, and the app itself sets a lock flag and a list
 * of heads. Icon getters pass each raw URL through FloatUtils.formatUrl on every call. The
 * underscore-named getters delegate to them, so both names return the same formatted value.
 */
package com.zenlano.kegel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.FloatUtils;

public class LCPracticeLevelBean implements Serializable {
    private String className;
    private ServerDataEntity serverData;
    /**
     * Not part of serverData; it stays false until setLock is called, so a level counts as
     * unlocked by default.
     */
    private boolean isLock;

    public final List<LCHeadBean> getHeads() {
        return heads;
    }

    /**
     * Stores the given list itself; getHeads returns that same object, or null before any list is
     * set.
     */
    public final void setHeads(ArrayList<LCHeadBean> heads) {
        this.heads = heads;
    }


    private List<LCHeadBean> heads;

    public final ServerDataEntity getServerData() {
        return serverData;
    }

    public final boolean isLock() {
        return isLock;
    }

    public final void setLock(boolean value) {
        isLock = value;
    }

    public class ServerDataEntity implements Serializable {

        private String objectId;
        private String createdAt;
        private String updatedAt;

        private int num;
        private String title;
        private String stage;
        private long total_records_count;
        private int total_time;
        private LCPracticeCollectionBean practice_collection;
        private String icon_selected;
        private String icon_unselected;
        private String icon_home;
        private String icon;
        private String icon_level_man;


        public final int getNum() {
            return num;
        }

        /**
         * Formatting happens on each call and is never cached; no getter returns a raw icon
         * string.
         */
        public final String getIconSelected() {
            return FloatUtils.formatUrl(icon_selected);
        }

        public final String getIconUnselected() {
            return FloatUtils.formatUrl(icon_unselected);
        }

        public final String getIconHome() {
            return FloatUtils.formatUrl(icon_home);
        }

        public final String getIconLevelMan() {
            return FloatUtils.formatUrl(icon_level_man);
        }

        public final String getObjectId() {
            return objectId;
        }

        /** The same as getObjectId. */
        public final String getId() {
            return objectId;
        }

        /** The level number, the same as getNum. */
        public final int getLevel() {
            // getLevel and getNum both read num, so a level whose num is 3 reports 3 through
            // either.
            return num;
        }

        public final String getTitle() {
            return title;
        }

        public final String getStage() {
            return stage;
        }

        public final long getTotalRecordsCount() {
            return total_records_count;
        }

        public final int getTotalTime() {
            return total_time;
        }

        /** The same values under the JSON names the ui/adapter rows read. */
        public final int getTotal_time() {
            return total_time;
        }

        public final long getTotal_records_count() {
            return total_records_count;
        }

        /**
         * Delegates instead of reading icon_home directly, so it always matches getIconHome.
         */
        public final String getIcon_home() {
            return getIconHome();
        }

        public final String getIcon_selected() {
            return getIconSelected();
        }

        public final String getIcon_unselected() {
            return getIconUnselected();
        }
    }
}
