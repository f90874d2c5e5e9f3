package unnamed;

import androidx.media3.common.TrackGroup;

/**
 * A selection of tracks in a {@link TrackGroup}.
 */
public final class TrackGroupSelection {

  /** The {@link TrackGroup}. */
  public final TrackGroup trackGroup;
  /** The indices of the selected tracks in {@code trackGroup}. */
  public final int[] tracks;

  /**
   * @param trackGroup The {@link TrackGroup}.
   * @param tracks The indices of the selected tracks within the {@link TrackGroup}. Must not be
   *     empty.
   */
  public TrackGroupSelection(TrackGroup trackGroup, int... tracks) {

    // An empty array is only logged. Construction still goes on and keeps the empty array.
    if (tracks.length == 0) {
      ErrorLogger.logError("Empty tracks are not allowed", new IllegalArgumentException());
    }

    this.trackGroup = trackGroup;
    // The caller's array is stored as passed, not copied.
    this.tracks = tracks;
  }
}
