/*
 * Base class holding one Status field, annotated @WireField, that is read and replaced through its
 * getter and setter.
 */
package unnamed;

import com.huawei.hms.support.api.client.Status;

public abstract class CommonStatusHolder implements StatusSource {
    @WireField
    private Status commonStatus;
    public Status getCommonStatus() {
        return this.commonStatus;
    }
    public void setCommonStatus(Status status) {
        this.commonStatus = status;
    }
}
