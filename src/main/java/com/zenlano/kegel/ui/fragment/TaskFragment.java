/*
 * Lists the device's recent tasks and lets the user reopen one. setupViews calls loadRecentTasks,
 * which asks ActivityManager for recent tasks and skips the home-screen activity. It resolves each
 * remaining task's intent to a label and icon and stores them in taskItems as maps keyed "title",
 * "icon", "tag" and "packageName". RecentTaskAdapter turns those maps into rows and keeps each
 * intent as the row's tag, and TaskClickListener starts that intent when the row is tapped.
 */
package com.zenlano.kegel.ui.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenlano.kegel.R;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.databinding.FragmentTaskBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskFragment extends BaseFragment<FragmentTaskBinding> {

    /**
     * Filled by loadRecentTasks and then handed to the adapter by reference, so both work on the
     * same list.
     */
    public List<HashMap<String, Object>> taskItems = new ArrayList<>();

    @Override
    public void initData() {

    }

    @Override
    public void setupViews() {
        // Asks for at most 20 entries, loaded synchronously before the adapter is attached.
        loadRecentTasks(getActivity(), taskItems, 20);
        binding.listView.setAdapter(new RecentTaskAdapter(this.context, taskItems));
    }

    @Override
    public int getLayoutId() {
        return com.zenlano.kegel.R.layout.fragment_task;
    }

    /**
     * Implements ListAdapter directly. Observer registration does nothing, so the ListView is
     * never told when tasks changes after it is attached.
     */
    public class RecentTaskAdapter implements ListAdapter {

        public List<HashMap<String, Object>> tasks;
        public Context context;

        public RecentTaskAdapter(Context context, List<HashMap<String, Object>> data) {
            tasks = data;
            this.context = context;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getCount() {
            return tasks.size();
        }

        @Override
        public Object getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, which matches hasStableIds returning false.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(context).inflate(com.zenlano.kegel.R.layout.group_item_task, null);
            // icon, title, tv_number and tv_pkg are all the app's own ids.
            ImageView app_icon = view.findViewById(R.id.icon);
            TextView task_name = view.findViewById(R.id.title);
            TextView app_number = view.findViewById(com.zenlano.kegel.R.id.tv_number);
            TextView package_name = view.findViewById(com.zenlano.kegel.R.id.tv_pkg);

            // These casts match the types loadRecentTasks stores under each key.
            String title = (String) tasks.get(position).get("title");
            Drawable icon = (Drawable) tasks.get(position).get("icon");
            Intent intent = (Intent) tasks.get(position).get("tag");
            String pkg = (String) tasks.get(position).get("packageName");

            // The intent rides on the row's tag so a single kind of listener can find it on click
            // without knowing the position.
            view.setTag(intent);
            app_icon.setImageDrawable(icon);
            task_name.setText(title);
            // Shows a 1-based rank: position 0 is labelled "1".
            app_number.setText(String.valueOf(position + 1));
            package_name.setText(pkg);

            view.setOnClickListener(new TaskClickListener());
            return view;
        }


        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            // Reports false even when tasks has no entries.
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row reports itself as disabled to the ListView. Taps are handled by the
            // OnClickListener set on each row view in getView.
            return false;
        }

        public class TaskClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // The tag holds the intent stored in getView; a null tag launches nothing.
                Intent intent = (Intent) v.getTag();
                if (intent != null) {
                    // Marks the launch as coming from history.
                    intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                    try {
                        // A missing target activity is only logged, so tapping a task whose app
                        // can no longer be started does nothing.
                        RecentTaskAdapter.this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("Recent", "Unable to launch recent task", e);
                    }
                }
            }
        }
    }


    // Fills the list with launchable recent tasks, leaving out the home screen
    public static void loadRecentTasks(Activity activity, List<HashMap<String, Object>> tasks, int taskNum) {
        // Empties the list in place, so the adapter that holds the same list sees the new
        // contents.
        tasks.removeAll(tasks);
        Context context = activity.getApplication();
        PackageManager mPackageManager = context.getPackageManager();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // One extra task is requested so that skipping the home screen can still leave taskNum
        // entries. RECENT_IGNORE_UNAVAILABLE leaves out tasks that cannot be resumed.
        List<ActivityManager.RecentTaskInfo> recentTasks = am.getRecentTasks(taskNum + 1, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Resolves which activity answers the HOME intent. It is null when none does, and then
        // nothing is skipped.
        ActivityInfo homeInfo = intent.resolveActivityInfo(mPackageManager, 0);
        int recentTasksSize = recentTasks.size();
        // The loop is bounded by both the returned count and taskNum, and taskNum grows when the
        // launcher is skipped. Example: taskNum is 20, 21 tasks come back and home is at index 3.
        // taskNum becomes 21, so all 21 entries are examined.
        for (int i = 0; i < recentTasksSize && i < taskNum; ++i) {
            HashMap<String, Object> item = new HashMap<>();
            ActivityManager.RecentTaskInfo recentInfo = recentTasks.get(i);
            // Working on a copy keeps the component and flag changes off the system's baseIntent.
            Intent targetIntent = new Intent(recentInfo.baseIntent);
            if (recentInfo.origActivity != null)
                targetIntent.setComponent(recentInfo.origActivity);
            // Matching needs both the package and the class name of the home activity.
            if (homeInfo != null && homeInfo.packageName.equals(targetIntent.getComponent().getPackageName())
                    && homeInfo.name.equals(targetIntent.getComponent().getClassName())) {
                taskNum++; // should skip launcher
                continue;
            }
            // Adds NEW_TASK, which startActivity needs from a context that is not an Activity, and
            // drops RESET_TASK_IF_NEEDED so the task is not reset when brought back.
            targetIntent.setFlags(
                    (targetIntent.getFlags() & ~Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) | Intent.FLAG_ACTIVITY_NEW_TASK);
            // An entry that no longer resolves, or has an empty label or no icon, is dropped. It
            // still uses up a loop slot, so fewer than taskNum items can result.
            ResolveInfo resolveInfo = mPackageManager.resolveActivity(targetIntent, 0);
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                String title = activityInfo.loadLabel(mPackageManager).toString();
                Drawable icon = activityInfo.loadIcon(mPackageManager);
                if (title != null && title.length() > 0 && icon != null) {
                    item.put("title", title);
                    item.put("icon", icon);
                    item.put("tag", targetIntent);
                    item.put("packageName", activityInfo.packageName);
                    tasks.add(item);
                }
            }
        }
    }
}
