/*
 * Describes one practice as the server sends it, plus state the app fills in itself. serverData
 * carries the title, covers, notes, timed steps, total time, record count, four ability scores and
 * the tighten, hold, relax and rest rates. It also links to the practice's collection and level.
 * The outer bean adds a parent title, completion and lock flags, day and record totals and a list
 * of heads, set through setters. Several values are exposed under both camel-case and underscore
 * getter names that return the same field.
 */
package com.zenlano.kegel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LCPracticesBean implements Serializable {
    private String className;
    private ServerDataEntity serverData;

    private String parentTitle; // 父标题

    public final String getParentTitle() {
        return parentTitle;
    }

    public final void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    private boolean complete; // 父曲目总完成状态

    public final boolean isComplete() {
        return complete;
    }

    public final void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Defaults to false, so a bean that nobody has locked reports isLocked false and isUnlock
     * true.
     */
    private boolean locked;

    public final boolean isLocked() {
        return locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }


    private boolean vipPractice; // 是否是vip曲目

    /**
     * total_records_count is a separate int from the long in
     * serverData.
     */
    private int total_days;
    private int total_records_count;

    /**
     * Writes only the outer int. After setTotalRecordsCount(5), getTotalRecordsCount() returns 5,
     * while getServerData().getTotalRecordsCount() still returns the server's long.
     */
    public final void setTotalRecordsCount(int value) {
        total_records_count = value;
    }

    public final List<LCHeadBean> getHeads() {
        return heads;
    }

    /**
     * Accepts an ArrayList but stores the same list object and returns it, so any later change to
     * it shows through getHeads.
     */
    public final void setHeads(ArrayList<LCHeadBean> heads) {
        this.heads = heads;
    }

    private List<LCHeadBean> heads;


    public final ServerDataEntity getServerData() {
        return serverData;
    }

    public final int getTotalRecordsCount() {
        return total_records_count;
    }

    /** The count, the days and the lock state under the names the ui/adapter rows read. */
    public final int getTotal_records_count() {
        return total_records_count;
    }

    public final int getTotal_days() {
        return total_days;
    }

    /**
     * The inverse of locked; it reads the same field, so the two can never disagree.
     */
    public final boolean isUnlock() {
        return !locked;
    }

    /**
     * heads is left out. serverData prints in Object's default class-and-hash form because
     * ServerDataEntity defines no toString.
     */
    @Override
    public final String toString() {
        return "LCPracticesBean{" +
                "className='" + className + '\'' +
                ", parentTitle='" + parentTitle + '\'' +
                ", complete=" + complete +
                ", locked=" + locked +
                ", vipPractice=" + vipPractice +
                ", total_days=" + total_days +
                ", total_records_count=" + total_records_count +
                ", serverData=" + serverData +
                '}';
    }

    public class ServerDataEntity implements Serializable {

        private String objectId;
        private String createdAt;
        private String updatedAt;


        private String title;
        /**
         * The three cover URLs are returned exactly as stored, unlike the level icons, which pass
         * through FloatUtils.formatUrl.
         */
        private String cover_image;
        private String cover_lock;
        private String notice;
        private List<String> prepare_notes;
        private List<String> details;
        private List<LCStepsBean> steps;
        private int total_time;
        private LCPracticeCollectionBean practice_collection;
        /**
         * The collection and the level are whole nested beans, so their app-side fields, such as
         * the level's lock flag, keep their defaults unless the JSON carries them.
         */
        private LCPracticeLevelBean practice_level;

        /**
         * The four scores are doubles that read as 0.0 when absent, and their getters do no range
         * check.
         */
        private double explosive;
        private double tension;
        private double coordination;
        private double endurance;
        private long total_records_count;

        /**
         * steps_agg has no accessor.
         */
        private List<LCStepsAggBean> steps_agg;
        private String cover_unlock;

        public final double getExplosive() {
            return explosive;
        }

        public final double getTension() {
            return tension;
        }

        public final double getCoordination() {
            return coordination;
        }

        public final double getEndurance() {
            return endurance;
        }

        public final String getObjectId() {
            return objectId;
        }

        /** The same as getObjectId. */
        public final String getId() {
            return objectId;
        }

        public final String getTitle() {
            return title;
        }

        /**
         * The list getters return the stored lists themselves, or null when the JSON lacks them.
         */
        public final List<String> getDetails() {
            return details;
        }

        public final List<String> getPrepareNotes() {
            return prepare_notes;
        }

        public final List<LCStepsBean> getSteps() {
            return steps;
        }

        public final int getTotalTime() {
            return total_time;
        }


        public final LCPracticeCollectionBean getPracticeCollection() {
            return practice_collection;
        }

        public final LCPracticeLevelBean getPracticeLevel() {
            return practice_level;
        }

        public final long getTotalRecordsCount() {
            return total_records_count;
        }

        public final String getNotice() {
            return notice;
        }

        /**
         * The practice's shares of tightening, holding, relaxing and resting (0 to 1), read as 0.0
         * when absent.
         */
        private double tighten_rate;
        private double hold_rate;
        private double relax_rate;
        private double rest_rate;

        public final double getTightenRate() {
            return tighten_rate;
        }

        public final double getHoldRate() {
            return hold_rate;
        }

        public final double getRelaxRate() {
            return relax_rate;
        }

        public final double getRestRate() {
            return rest_rate;
        }

        /** The same values (and the covers) under the JSON names the ui/adapter rows read. */
        public final int getTotal_time() {
            return total_time;
        }

        public final long getTotal_records_count() {
            return total_records_count;
        }

        public final String getCover_image() {
            return cover_image;
        }

        public final String getCover_lock() {
            return cover_lock;
        }

        public final String getCover_unlock() {
            return cover_unlock;
        }
    }
}
