/*
 * Wraps one ServerRecord, a plain bean holding creation and update timestamps, a day, an object
 * id, a title and a total time. Each of these is read and written through a paired getter and
 * setter.
 */
package unnamed;

public class RecordHolder {
    private ServerRecord serverData;

    private String className;

    public final void setServerData(ServerRecord serverData) {
        this.serverData = serverData;
    }

    public final ServerRecord getServerData() {
        return this.serverData;
    }

    /**
     * A non-static inner class, so each ServerRecord instance needs an enclosing RecordHolder to
     * be created.
     */
    public class ServerRecord {
        private String createdAt;
        private String day;

        private String objectId;

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setTotalTime(int totalTime) {
            this.total_time = totalTime;
        }

        private String title;
        /**
         * The field name total_time differs from its accessor names, which matters to any code
         * that maps fields by name.
         */
        private int total_time;
        private String updatedAt;

        public final String getCreatedAt() {
            return this.createdAt;
        }

        public final String getDay() {
            return this.day;
        }

        public final String getObjectId() {
            return this.objectId;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getTotalTime() {
            return this.total_time;
        }

        public final String getUpdatedAt() {
            return this.updatedAt;
        }

        public final void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public final void setDay(String day) {
            this.day = day;
        }

        public final void setObjectId(String objectId) {
            this.objectId = objectId;
        }
    }

}
