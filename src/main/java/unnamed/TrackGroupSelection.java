package unnamed;

/**
 * A selection of tracks in a {@link CacheKey2}.
 */
public final class TrackGroupSelection {

  /** The {@link CacheKey2}. */
  public final CacheKey2 trackGroup;
  /** The indices of the selected tracks in {@code trackGroup}. */
  public final int[] tracks;

  /**
   * @param trackGroup The {@link CacheKey2}.
   * @param tracks The indices of the selected tracks within the {@link CacheKey2}. Must not be
   *     empty.
   */
  public TrackGroupSelection(CacheKey2 trackGroup, int... tracks) {

    // An empty array is only logged. Construction still goes on and keeps the empty array.
    if (tracks.length == 0) {
      ErrorLogger.logError("Empty tracks are not allowed", new IllegalArgumentException());
    }

    this.trackGroup = trackGroup;
    // The caller's array is stored as passed, not copied.
    this.tracks = tracks;
  }
}
