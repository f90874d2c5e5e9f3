/*
 * Builds an immutable, value-comparable summary of one practice row from an LCPracticesBean and a
 * map of effective totals, so two snapshots built from equal data compare equal. Every derived
 * field falls back to zero, false, null or an empty list when the practice or its server data is
 * missing. The key gives an identity that falls back to the row index and title when no object id
 * exists.
 */
package unnamed;

import com.zenlano.kegel.bean.LCHeadBean;
import com.zenlano.kegel.bean.LCPracticesBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/** Immutable display snapshot for one practice row. */
public final class PracticeSnapshot {
  public final LCPracticesBean practice;

  public final boolean hasEntity;
  public final String entityName;
  public final int entityType;
  public final long entityTime;
  public final int maxCount;
  public final boolean hasRecord;
  public final boolean finished;
  public final List headNames;
  public final String key;

  /**
   * fallbackIndex is used only for the key when the object id is blank; effectiveTotals is read
   * only when server data exists and must then be non-null.
   */
  public PracticeSnapshot(LCPracticesBean practice, int fallbackIndex, HashMap effectiveTotals) {
    this.practice = practice;
    LCPracticesBean.ServerDataEntity practiceData = practice == null ? null : practice.getServerData();
    hasEntity = practiceData != null;
    entityName = hasEntity ? practiceData.getTitle() : null;
    // entityType takes the total time and entityTime the total record count, widened to long.
    entityType = hasEntity ? practiceData.getTotalTime() : 0;
    entityTime = hasEntity ? practiceData.getTotalRecordsCount() : 0L;
    // Reads the total stored under the object id, defaulting to 0; a non-Integer value would throw
    // ClassCastException.
    int effectiveTotal = hasEntity ? (Integer) effectiveTotals.getOrDefault(practiceData.getObjectId(), 0) : 0;
    // Takes the larger of the practice's own record count and the effective total; for example, 3
    // and 5 give 5.
    maxCount = hasEntity ? Math.max(practice.getTotalRecordsCount(), effectiveTotal) : 0;
    // A row counts as recorded when the practice is complete or the effective total is above zero.
    hasRecord = hasEntity && (practice.isComplete() || effectiveTotal > 0);
    finished = hasEntity && practice.isLocked();

    List<LCHeadBean> heads = hasEntity ? practice.getHeads() : null;
    // Null or empty heads share the emptyList singleton, which the identity check below uses to
    // skip the copy.
    List list = heads == null || heads.isEmpty() ? Collections.emptyList() : new ArrayList(heads.size());
    if (list != Collections.emptyList()) {
      // Each head adds its avatar URL, or null when the head or its server data is missing, so
      // positions stay aligned with heads.
      for (LCHeadBean h : heads) {
        String cname = null;
        if (h != null && h.getServerData() != null) {
          cname = h.getServerData().getAvatarUrl();
        }
        list.add(cname);
      }
      list = Collections.unmodifiableList(list);
    }
    headNames = list;

    String objectId = hasEntity ? practiceData.getObjectId() : null;
    // A blank or missing object id gives a key such as practice:4:Title for index 4, or
    // practice:4: when the title is null.
    key = (objectId == null || objectId.trim().isEmpty()) ? "practice:" + fallbackIndex + ":" + Objects.toString(entityName, "") : objectId;
  }


  /**
   * The practice bean itself is not compared, so snapshots from different bean instances with the
   * same derived data are equal.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PracticeSnapshot)) return false;
    PracticeSnapshot other = (PracticeSnapshot) o;
    return hasEntity == other.hasEntity &&
            entityType == other.entityType &&
            entityTime == other.entityTime &&
            maxCount == other.maxCount &&
            hasRecord == other.hasRecord &&
            finished == other.finished &&
            Objects.equals(key, other.key) &&
            Objects.equals(entityName, other.entityName) &&
            Objects.equals(headNames, other.headNames);
  }

  @Override
  public final int hashCode() {
    // Hashes exactly the fields equals compares, keeping the two consistent.
    return Objects.hash(key, hasEntity, entityName, entityType, entityTime, maxCount, hasRecord, finished, headNames);
  }
}
