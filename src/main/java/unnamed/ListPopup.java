/*
 * Contract for a popup list: callers set its adapter, title, background, size, offsets and
 * selected position, ask whether it is showing, and dismiss it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
  int getVerticalOffset();

  void setVerticalOffset(int offset);

  CharSequence getTitle();

  void dismiss();

  Drawable getBackground();

  void setTitle(CharSequence title);

  void setBackground(Drawable d);

  void setHorizontalOffset(int offset);

  boolean isShowing();

  void setSelectedItemPosition(int position);

  void setSize(int width, int height);

  int getHorizontalOffset();

  void setAdapter(ListAdapter adapter);
}
