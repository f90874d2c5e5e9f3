/*
 * Lists video courses from the LeanCloud Tutorials class, ordered by sort. The third and fourth
 * rows go to a horizontal hot list and the rest to a two-column staggered grid. initView builds
 * both lists, starts the first load and wires pull-to-refresh to the same loadCourses call.
 * Tapping an item bundles its title and video URL for VideoActivity. VIP items must first pass
 * checkLoginAndVip, which sends the user to login or a VIP screen instead.
 */
package com.zenlano.kegel.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import c.d.a.a.f;
import c.d.a.a.h;
import com.base.user.util.UserUtil;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCCourseBean;
import com.zenlano.kegel.databinding.FragmentCourseBinding;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.VideoActivity;
import com.zenlano.kegel.ui.activity.VipActivity;
import com.zenlano.kegel.ui.activity.VipTestActivity;
import com.zenlano.kegel.ui.adapter.CourseAdapter;
import com.zenlano.kegel.ui.adapter.HCourseAdapter;
import com.zenlano.kegel.widget.GridSpacingItemDecoration;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment<FragmentCourseBinding> {
    /**
     * Backs the horizontal list and is refilled in place on each load, so the adapter keeps the
     * same list instance.
     */
    public List<LCCourseBean> hotCourses;
    public HCourseAdapter hotCourseAdapter;

    /**
     * Backs the grid and is replaced by a new list on each successful load; click handlers read
     * positions from it.
     */
    public List<LCCourseBean> courses;
    public CourseAdapter courseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initView() {
        hotCourses = new ArrayList<>();
        hotCourseAdapter = new HCourseAdapter(hotCourses);
        binding.courseList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        binding.courseList.setAdapter(hotCourseAdapter);

        courseAdapter = new CourseAdapter(courses);
        binding.recommendList.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        binding.recommendList.addItemDecoration(new GridSpacingItemDecoration(2, f.a(12), false));
        binding.recommendList.setAdapter(courseAdapter);

        loadCourses();

        hotCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list that was last handed to this adapter, so taps
                // after a refresh resolve against the refreshed items.
                LCCourseBean _course = hotCourses.get(position);
                Bundle bundle=new Bundle();
                bundle.putString("title",_course.getServerData().getTitle());
                bundle.putString("url",_course.getServerData().getVideo_url());
                if(_course.getServerData().isVip()){
                    if (checkLoginAndVip()) {
                        startActivity(VideoActivity.class,bundle);
                    }
                }else {
                    startActivity(VideoActivity.class,bundle);
                }
            }
        });

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LCCourseBean _course = courses.get(position);
                Bundle bundle=new Bundle();
                bundle.putString("title",_course.getServerData().getTitle());
                bundle.putString("url",_course.getServerData().getVideo_url());
                if(_course.getServerData().isVip()){
                    if (checkLoginAndVip()) {
                        startActivity(VideoActivity.class,bundle);
                    }
                }else {
                    startActivity(VideoActivity.class,bundle);
                }
            }
        });

        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#03DAC5"));
        // A pull reruns the full query, and both lists are rebuilt from the new result.
        binding.refreshLayout.setOnRefreshListener(this::loadCourses);
    }

    /**
     * Returns true only when the user may play VIP content; otherwise it opens the screen that
     * fixes the missing condition and returns false.
     */
    public final boolean checkLoginAndVip(){
        if(!UserUtil.isLoggedIn()){
            startActivity(LoginActivity.class);
            return false;
        }
        // vip_expire_time is compared in seconds, hence the times 1000L to match
        // currentTimeMillis; for example 5 becomes 5000 ms. A value of 0 counts as no VIP. If
        // getUser() is null while logged in, the check passes.
        if(UserUtil.getUser()!=null&&(UserUtil.getUser().getVip_expire_time()==0||UserUtil.getUser().getVip_expire_time()*1000L< System.currentTimeMillis())){
            // MainActivity.vipUI chooses the VIP screen: 0 opens VipActivity and any other value
            // opens VipTestActivity.
            if(MainActivity.vipUI==0) startActivity(VipActivity.class);
            else startActivity(VipTestActivity.class);
            return false;
        }
        return true;
    }


    @Override
    public void initData() {
    }

    public final void loadCourses(){
        // Sorting ascending on sort fixes which rows land at indexes 2 and 3 for the hot list.
        LCQuery<LCObject> queryTodo =new LCQuery<>("Tutorials");
        queryTodo.orderByAscending("sort");
        queryTodo.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {}
            @Override
            public void onNext(List<LCObject> todos) {
                // The spinner is stopped on both success and error, so a refresh never stays
                // spinning after a response.
                binding.refreshLayout.setRefreshing(false);
                // A null or empty result leaves both lists showing their previous contents.
                if (todos!=null&&todos.size()>0) {
                    courses= h.e(todos.toString(),new TypeToken<List<LCCourseBean>>() {}.getType());
                    // The third and fourth courses move to the horizontal list
                    hotCourses.clear();
                    // Clearing first keeps repeated refreshes from piling duplicates into the hot
                    // list.
                    hotCourses.add(courses.get(2));
                    hotCourses.add(courses.get(3));
                    // Removing index 2 twice drops the original third and fourth items because the
                    // list shifts left after the first removal: rows A,B,C,D,E give hot C,D and
                    // grid A,B,E.
                    courses.remove(2);
                    courses.remove(2);
                    courseAdapter.K(courses);
                    hotCourseAdapter.K(hotCourses);
                }
            }
            @Override
            public void onError(Throwable throwable) {
                // A failed query only stops the spinner; the lists keep what they last showed.
                binding.refreshLayout.setRefreshing(false);
            }
            @Override
            public void onComplete() {}
        });
    }

}
