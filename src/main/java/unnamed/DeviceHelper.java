/*
 * Bundles static device-information helpers with an instance that wraps one untyped target object
 * and implements several callback and adapter interfaces. Each instance method casts target to the
 * type it needs, so the constructor used decides which methods can run; the others throw
 * ClassCastException. The static helpers read storage, the CPU, boot time and network state and
 * report each as a string, falling back to an empty string or null when a lookup fails.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenlano.kegel.bean.BaseResponseBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

public final class DeviceHelper implements CatalogCallback, CodecBufferEnqueuer, FileEncoder, CancelCallback, MenuModeCallback, ChildBoundsCallback, SuccessListener, FailureListener {
   /**
    * The shared instance is built with the no-argument constructor, so target is null; methods
    * that read target fail on it, while ones that ignore it, such as getViewStart or onCancel,
    * still work.
    */
   public static final DeviceHelper INSTANCE = new DeviceHelper();
   public Object target;

   /**
    * Kind 9 gives the LinkedHashMap read by toJson, kind 12 a one-count CountDownLatch released by
    * onSuccess or onFailure, and any other kind the ArrayList of ClassPair scanned by
    * findAssignableTypes.
    */
   public DeviceHelper(int kind) {
      switch (kind) {
         case 9:
            this.target = new LinkedHashMap();
            return;
         case 12:
            this.target = new CountDownLatch(1);
            return;
         default:
            this.target = new ArrayList();
            return;
      }
   }

   public DeviceHelper() {
   }

   public DeviceHelper(Object target) {
      this.target = target;
   }

   // Returns true when the permission is NOT granted.
   public static boolean hasPermission(Context context, String permission) {
      // Zero is PackageManager.PERMISSION_GRANTED, so isSuccess holds when the permission is
      // granted.
      boolean isSuccess = context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0;
      return !isSuccess;
   }

   public static String getAvailableStorage() {
      // Free bytes are block size times available blocks, for example 4096 × 250000 =
      // 1,024,000,000; if StatFs throws, the size stays 0.
      long availableSize = 0L;
      try {
         StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
         long blockSize = (long)sf.getBlockSize();
         long blockCount = (long)sf.getAvailableBlocks();
         availableSize = blockSize * blockCount;
      } catch (Throwable e) {
      }

      return EnumStrings.concat(availableSize, "");
   }

   public static String getCpuModel() {
      FileReader fr = null;
      BufferedReader br = null;

      try {
         // Only the first line is read and split at the first colon followed by whitespace, so
         // "Processor\t: ARMv7 rev 1" yields "ARMv7 rev 1"; a line without that separator yields
         // "".
         fr = new FileReader("/proc/cpuinfo");
         br = new BufferedReader(fr);
         String line = br.readLine();
         String[] array = line.split(":\\s+", 2);
         if (array != null && array.length > 1) {
            return array[1];
         }
      } catch (Throwable e) {
         return "";
      } finally {
         try {
            fr.close();
         } catch (Throwable ignored) {
         }

         try {
            br.close();
         } catch (Throwable ignored) {
         }

      }

      return "";
   }

   public static String getBootTime() {
      String result = "";

      try {
         // Boot time is wall-clock time minus uptime, rounded down to whole seconds, so 5,432,789
         // ms becomes 5,432,000.
         long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
         result = "" + (bootTime - bootTime % 1000L);
      } catch (Throwable e) {
      }

      return result;
   }

   public static String getNetworkType(Context ctx) {
      // hasPermission returns true when the permission is missing, so a missing permission yields
      // "" rather than null.
      if (hasPermission(ctx, "android.permission.ACCESS_NETWORK_STATE")) {
         return "";
      } else {
         String networkType;
         try {
            ConnectivityManager conn = (ConnectivityManager)ctx.getSystemService("connectivity");
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info == null) {
               return null;
            }

            // Type 1 is Wi-Fi and type 0 is mobile; any other connection type, or no active
            // network, returns null.
            if (info.getType() == 1) {
               return "WIFI";
            }

            if (info.getType() != 0) {
               return null;
            }

            // Mobile subtypes are grouped into generations, with 13 the only one reported as 4G;
            // unlisted subtypes give "UNKNOW".
            switch (info.getSubtype()) {
               case 1:
               case 2:
               case 4:
               case 7:
               case 11:
                  return "2G";
               case 3:
               case 5:
               case 6:
               case 8:
               case 9:
               case 10:
               case 12:
               case 14:
               case 15:
                  return "3G";
               case 13:
                  return "4G";
               default:
                  return "UNKNOW";
            }
         } catch (Throwable e) {
            networkType = null;
         }

         return networkType;
      }
   }

   /**
    * If type is already a subtype of superType, the result is just superType; for example, Integer
    * with Number gives [Number]. Otherwise, the stored ClassPair entries are scanned in list
    * order. Each toClass is kept once when its pair's fromClass accepts type and toClass is itself
    * a subtype of superType.
    */
   public synchronized ArrayList findAssignableTypes(Class type, Class superType) {
      ArrayList<Class> result = new ArrayList();
      if (!superType.isAssignableFrom(type)) {
         Iterator iterator = ((ArrayList)this.target).iterator();

         while(iterator.hasNext()) {
            ClassPair pair = (ClassPair)iterator.next();
            boolean higherPriority = pair.fromClass.isAssignableFrom(type) && superType.isAssignableFrom(pair.toClass);
            if (higherPriority && !result.contains(pair.toClass)) {
               result.add(pair.toClass);
            }
         }
      } else {
         result.add(superType);
      }

      return result;
   }

   /**
    * Success and failure both count the latch down, so a thread waiting on it is released either
    * way; because the count is 1, later calls change nothing.
    */
   @Override
   public void onSuccess(Object data) {
      ((CountDownLatch)this.target).countDown();
   }

   @Override
   public void onFailure(Exception exception) {
      ((CountDownLatch)this.target).countDown();
   }

   @Override
   public void onError(Throwable throwable) {
      // The error is wrapped by LoadResult.ofError with code 1 and handed to the dispatcher of the
      // ResultHolder held in target.
      ResultDispatcher dispatcher = (ResultDispatcher)((ResultHolder)this.target).dispatcher;
      dispatcher.onResult(LoadResult.ofError(1, throwable));
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onPanelOpened(PanelMenu menu) {
      // If the toolbar's overflow menu is showing, panel 108 is reported closed. Otherwise the
      // menu is reported opened only when onPreparePanel accepts it.
      WindowCallbackHolder hinter = (WindowCallbackHolder)this.target;
      boolean overflowShowing = hinter.toolbarWrapper.toolbar.isOverflowMenuShowing();
      Window.Callback callback = hinter.windowCallback;
      if (overflowShowing) {
         callback.onPanelClosed(108, menu);
      } else if (callback.onPreparePanel(0, (View)null, menu)) {
         callback.onMenuOpened(108, menu);
      }
   }

   @Override
   public void setParameters2(Bundle params) {
      ((MediaCodec)this.target).setParameters(params);
   }

   @Override
   public void start() {
   }

   /**
    * Both queue methods pass an offset of 0 to MediaCodec and reorder their arguments to match its
    * signature.
    */
   @Override
   public void queueSecureInputBuffer2(int index, CryptoBuffer info, long presentationTimeUs, int flags) {
      ((MediaCodec)this.target).queueSecureInputBuffer(index, 0, info.cryptoInfo, presentationTimeUs, flags);
   }

   @Override
   public void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs) {
      ((MediaCodec)this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   @Override
   public void flush() {
   }

   @Override
   public void shutdown() {
   }

   /**
    * Entries become an array of [key, value] pairs in insertion order; for example, {a=1, b=2}
    * becomes [["a",1],["b",2]]. On any error the exception is logged and "[]" is returned.
    */
   public String toJson() {
      String json;
      try {
         JSONArray root = new JSONArray();
         Iterator iterator = ((LinkedHashMap)this.target).entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            JSONArray item = new JSONArray();
            item.put(entry.getKey()).put(entry.getValue());
            root.put(item);
         }

         json = root.toString();
      } catch (Throwable e) {
         LogUtil.log(e);
         json = (new JSONArray()).toString();
      }

      return json;
   }

   @Override
   public int getViewStart(View proxy) {
      // The start edge includes the decoration inset and the margin: a top of 100, an inset of 10
      // and a margin of 5 give 85.
      ViewGroup.MarginLayoutParams lp = (ViewLayoutParams)proxy.getLayoutParams();
      return proxy.getTop() - ((ViewLayoutParams)proxy.getLayoutParams()).decorInsets.top - lp.topMargin;
   }

   @Override
   public int getViewEnd(View proxy) {
      ViewGroup.MarginLayoutParams lp = (ViewLayoutParams)proxy.getLayoutParams();
      // By the same rule, a bottom of 200, an inset of 10 and a margin of 5 give 215.
      return proxy.getBottom() + ((ViewLayoutParams)proxy.getLayoutParams()).decorInsets.bottom + lp.bottomMargin;
   }

   @Override
   public int getChildCount() {
      return ((ListLayoutManager)this.target).getTopPadding();
   }

   @Override
   public View getChildAt(int index) {
      return ((ListLayoutManager)this.target).getChildAt(index);
   }

   @Override
   public int getEndOffset() {
      // The usable end is the height minus the bottom padding, for example 800 − 16 = 784.
      ListLayoutManager target = (ListLayoutManager)this.target;
      return target.height - target.getBottomPadding();
   }

   @Override
   public boolean onMenuItemSelected(PanelMenu menu, MenuItem item) {
      // Returning false leaves every item selection unhandled here.
      return false;
   }

   @Override
   public boolean encode(Object o, File file, EncodeOptions encodeOptions) {
      // The stream is copied to the file in 64 KiB chunks using a buffer borrowed from the pool in
      // target. The copy counts as a success only when end of stream is reached, and any
      // IOException leaves the result false.
      InputStream data = (InputStream)o;
      ByteArrayPool arrayPool = (ByteArrayPool)this.target;
      byte[] buffer = (byte[])arrayPool.get(65536, byte[].class);
      boolean success = false;
      OutputStream os = null;

      try {
         os = new FileOutputStream(file);

         while(true) {
            int read = data.read(buffer);
            if (read == -1) {
               os.close();
               success = true;
               break;
            }

            os.write(buffer, 0, read);
         }
      } catch (IOException e) {
         Log.isLoggable("StreamEncoder", 3);
      } finally {
         if (os != null) {
            try {
               os.close();
            } catch (IOException ignored) {
            }
         }

         // The buffer goes back to the pool in finally, so it is returned whether the copy
         // succeeds or fails.
         arrayPool.put(buffer);
      }

      return success;
   }
}
