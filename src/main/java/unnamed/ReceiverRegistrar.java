/*
 * Abstract base whose two untyped fields, host and receiver, mean different things depending on
 * the constructor. They can be a context and fallback Class for createLoader, an ac2 check for
 * isAvailable, a cache of wrapped menu items, or an ActionBarDelegate whose context registers and
 * unregisters an f8 broadcast receiver. Each method casts the fields to the types it expects, so
 * calling it on an instance built by another constructor can throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;

import java.io.File;

public abstract class ReceiverRegistrar implements ez0, fe2 {
  public Object host;
  public Object receiver;

  @Override
  public t6 fetchResult(Context context) {
    // Runs MetadataRepo.k with the subclass's intent and filter, and wraps a non-empty string
    // result in a t6; a null or empty result gives null.
    Intent intent = createIntent(context);
    ErrorSink intentFilter = createIntentFilter();
    String textForIntent = (String) new MetadataRepo(context, intent, intentFilter).k();
    if (TextUtils.isEmpty(textForIntent)) {
      return null;
    } else {
      t6 accountServerRecord = new t6();
      accountServerRecord.a = textForIntent;
      return accountServerRecord;
    }
  }

  public abstract ErrorSink createIntentFilter();

  public abstract Intent createIntent(Context context);

  public abstract IntentFilter buildFilter();

  public abstract void onReceive();

  public abstract int getKind();

  public ReceiverRegistrar(Context context) {
    this.receiver = context;
  }

  public ReceiverRegistrar(Context context, Class clazz) {
    this.receiver = context;
    this.host = clazz;
  }

  public ReceiverRegistrar(ActionBarDelegate host) {
    this.host = host;
  }

  /**
   * Keeps the string in receiver and an ac2 bound to this in host; isAvailable depends on this
   * layout.
   */
  public ReceiverRegistrar(String receiver) {
    this.host = new ac2(this);
    this.receiver = receiver;
  }


  @Override
  public dz0 createLoader(MediaRouteHolder mediaRouteHolder) {
    // host must be the Class from the two-argument constructor and receiver its Context; the same
    // Class goes to both h lookups and to ab1.
    Class fallbackClass = (Class) host;
    return new ab1((Context) this.receiver, mediaRouteHolder.h(File.class, fallbackClass), mediaRouteHolder.h(Uri.class, fallbackClass), fallbackClass);
  }

  @Override
  public boolean isAvailable(Context context) {
    // A null context returns false before the ac2 check runs.
    if (context == null) {
      return false;
    } else {
      return ((Boolean) ((ac2) this.host).b(context)).booleanValue();
    }
  }

  /**
   * 注销广播接收器
   */
  public void unregisterReceiver() {
    // Unregistering a receiver the system does not know throws IllegalArgumentException, which is
    // ignored. receiver is cleared either way.
    f8 receiver = (f8) this.receiver;
    if (receiver != null) {
      try {
        Context context = ((ActionBarDelegate) this.host).k;
        context.unregisterReceiver(receiver);
      } catch (IllegalArgumentException e) {
      }
      this.receiver = null;
    }
  }

  public MenuItem wrapMenuItem(MenuItem menuItem) {
    // Only tq1 items are wrapped. Each gets one px0 wrapper, created on first use and cached in
    // the fl1 map held in host, which is created lazily, so repeated calls return the same
    // wrapper.
    if (menuItem instanceof tq1) {
      tq1 originalMenuItem = (tq1) menuItem;
      fl1 menuItems = (fl1) this.host;
      if (menuItems == null) {
        menuItems = new fl1(0);
        this.host = menuItems;
      }
      MenuItem wrappedMenuItem = (MenuItem) menuItems.get(originalMenuItem);
      if (wrappedMenuItem == null) {
        wrappedMenuItem = new px0((Context) this.receiver, originalMenuItem);
        ((fl1) this.host).put(originalMenuItem, wrappedMenuItem);
      }

      return wrappedMenuItem;
    }
    return menuItem;
  }

  /**
   * Simplify constructing and registering a BroadcastReceiver receiver.
   */
  public void registerReceiver() {
    // Unregistering first prevents a second registration and leaves receiver null, so the null
    // check below always builds a new f8.
    unregisterReceiver();
    IntentFilter intentFilter = buildFilter();
    // A filter with no actions leaves nothing registered, since the old receiver was already
    // removed.
    if (intentFilter.countActions() == 0) {
      return;
    }
    f8 receiver = (f8) this.receiver;
    if (receiver == null) {
      receiver = new f8(0, this);
    }
    this.receiver = receiver;
    Context context = ((ActionBarDelegate) this.host).k;
    context.registerReceiver(receiver, intentFilter);
  }

}
