/*
 * Turns a layout resource id and a root view's tag into the binding object for that layout, for
 * the 44 layouts listed here. getDataBinder maps the layout id to a small index through
 * localIdByResId, checks the view's tag against the one tag string that index accepts, and builds
 * the matching binding class. getLayoutId goes the other way, from a tag string to a layout id,
 * through LayoutIdMap. Because both tables and the switch list the same layouts, a tag resolved by
 * getLayoutId can be passed back as a layout id and reaches a case that accepts it. Unknown layout
 * ids and tags give null or 0, while a known layout with a missing or mismatched tag throws.
 */
package com.zenlano.kegel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.databinding.ActivityAboutKegelBindingImpl;
import com.zenlano.kegel.databinding.ActivityAboutPcBindingImpl;
import com.zenlano.kegel.databinding.ActivityAboutUsBindingImpl;
import com.zenlano.kegel.databinding.ActivityAssessmentBindingImpl;
import com.zenlano.kegel.databinding.ActivityCompleteBindingImpl;
import com.zenlano.kegel.databinding.ActivityDeleteAccountBindingImpl;
import com.zenlano.kegel.databinding.ActivityFeedbackBindingImpl;
import com.zenlano.kegel.databinding.ActivityHowToDoBindingImpl;
import com.zenlano.kegel.databinding.ActivityLoginBindingImpl;
import com.zenlano.kegel.databinding.ActivityMainBindingImpl;
import com.zenlano.kegel.databinding.ActivityMeOkBindingImpl;
import com.zenlano.kegel.databinding.ActivityNiceBindingImpl;
import com.zenlano.kegel.databinding.ActivityNiceManBindingImpl;
import com.zenlano.kegel.databinding.ActivityPlanBindingImpl;
import com.zenlano.kegel.databinding.ActivityPrepareBindingImpl;
import com.zenlano.kegel.databinding.ActivityPrivacyBindingImpl;
import com.zenlano.kegel.databinding.ActivityRecordBindingImpl;
import com.zenlano.kegel.databinding.ActivitySettingBindingImpl;
import com.zenlano.kegel.databinding.ActivitySexBindingImpl;
import com.zenlano.kegel.databinding.ActivityStatementBindingImpl;
import com.zenlano.kegel.databinding.ActivityTestResultBindingImpl;
import com.zenlano.kegel.databinding.ActivityTrainingBindingImpl;
import com.zenlano.kegel.databinding.ActivityUnsuitedBindingImpl;
import com.zenlano.kegel.databinding.ActivityVideoBindingImpl;
import com.zenlano.kegel.databinding.ActivityVipBindingImpl;
import com.zenlano.kegel.databinding.ActivityVipTestBindingImpl;
import com.zenlano.kegel.databinding.ActivityWarningBindingImpl;
import com.zenlano.kegel.databinding.ActivityX5webviewBindingImpl;
import com.zenlano.kegel.databinding.FragmentAboutBindingImpl;
import com.zenlano.kegel.databinding.FragmentAboutPcBindingImpl;
import com.zenlano.kegel.databinding.FragmentCourseBindingImpl;
import com.zenlano.kegel.databinding.FragmentGainsBindingImpl;
import com.zenlano.kegel.databinding.FragmentHelpedBindingImpl;
import com.zenlano.kegel.databinding.FragmentHome2BindingImpl;
import com.zenlano.kegel.databinding.FragmentHomeBindingImpl;
import com.zenlano.kegel.databinding.FragmentMineBindingImpl;
import com.zenlano.kegel.databinding.FragmentMotionBindingImpl;
import com.zenlano.kegel.databinding.FragmentPracticeBindingImpl;
import com.zenlano.kegel.databinding.FragmentStudyBindingImpl;
import com.zenlano.kegel.databinding.FragmentTaskBindingImpl;
import com.zenlano.kegel.databinding.FragmentTestingBindingImpl;
import com.zenlano.kegel.databinding.LayoutBasicDataBindingImpl;
import com.zenlano.kegel.databinding.LayoutLoactionPcBindingImpl;
import com.zenlano.kegel.databinding.PayResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** DataBinding 中 layout 与 Binding 实现类的映射*/
public class DataBinderMapperImpl extends DataBinderMapper {

  /** layout 资源 id 与内部数字索引的映射*/
  public static final SparseIntArray localIdByResId = new SparseIntArray(40);

  /** 前面存放的是 layout 文件的 id，后面存放的是内部数字索引*/
  static {
    // Each layout id gets its own index from 1 to 44; the array grows past its initial capacity.
    // Adding a layout needs three entries: the next free index here, a case with that index in
    // getDataBinder, and its tag in LayoutIdMap. All three lists follow the same order.
    localIdByResId.put(R.layout.activity_about_kegel, 1);
    // Index values must stay above zero: SparseIntArray.get returns 0 for a key it does not hold,
    // and getDataBinder reads 0 as "not one of these layouts", so an entry with index 0 would
    // never be found.
    localIdByResId.put(R.layout.activity_about_pc, 2);
    localIdByResId.put(R.layout.activity_about_us, 3);
    localIdByResId.put(R.layout.activity_assessment, 4);
    localIdByResId.put(R.layout.activity_complete, 5);
    localIdByResId.put(R.layout.activity_delete_account, 6);
    localIdByResId.put(R.layout.activity_feedback, 7);
    localIdByResId.put(R.layout.activity_how_to_do, 8);
    localIdByResId.put(R.layout.activity_login, 9);
    localIdByResId.put(R.layout.activity_main, 10);
    localIdByResId.put(R.layout.activity_me_ok, 11);
    localIdByResId.put(R.layout.activity_nice, 12);
    localIdByResId.put(R.layout.activity_nice_man, 13);
    localIdByResId.put(R.layout.activity_plan, 14);
    localIdByResId.put(R.layout.activity_prepare, 15);
    localIdByResId.put(R.layout.activity_privacy, 16);
    localIdByResId.put(R.layout.activity_record, 17);
    localIdByResId.put(R.layout.activity_setting, 18);
    localIdByResId.put(R.layout.activity_sex, 19);
    localIdByResId.put(R.layout.activity_statement, 20);
    localIdByResId.put(R.layout.activity_test_result, 21);
    localIdByResId.put(R.layout.activity_training, 22);
    localIdByResId.put(R.layout.activity_unsuited, 23);
    localIdByResId.put(R.layout.activity_video, 24);
    localIdByResId.put(R.layout.activity_vip, 25);
    localIdByResId.put(R.layout.activity_vip_test, 26);
    localIdByResId.put(R.layout.activity_warning, 27);
    localIdByResId.put(R.layout.activity_x5webview, 28);
    // Where a put sits in this block does not affect lookup, because SparseIntArray keys by
    // resource id; what matters is that each index is unique and has its own case in the switch.
    localIdByResId.put(R.layout.fragment_about, 29);
    localIdByResId.put(R.layout.fragment_course, 30);
    localIdByResId.put(R.layout.fragment_home, 31);
    localIdByResId.put(R.layout.fragment_home_2, 32);
    localIdByResId.put(R.layout.fragment_mine, 33);
    localIdByResId.put(R.layout.fragment_motion, 34);
    localIdByResId.put(R.layout.fragment_practice, 35);
    localIdByResId.put(R.layout.fragment_study, 36);
    localIdByResId.put(R.layout.fragment_testing, 37);
    // layout_basic_data, layout_loaction_pc and pay_result follow the same rule as the activity
    // and fragment layouts: their index is only a switch key and carries no meaning of its own.
    localIdByResId.put(R.layout.layout_basic_data, 38);
    localIdByResId.put(R.layout.layout_loaction_pc, 39);
    localIdByResId.put(R.layout.pay_result, 40);
    // The fragment layouts of ui/fragment pages that have bindings but were not listed.
    localIdByResId.put(R.layout.fragment_about_pc, 41);
    localIdByResId.put(R.layout.fragment_gains, 42);
    localIdByResId.put(R.layout.fragment_helped, 43);
    localIdByResId.put(R.layout.fragment_task, 44);
  }

  /**
   * Resolves the binding in two lookups: the resource id becomes an index, and the index selects
   * one case that accepts exactly one tag. For example, R.layout.activity_login gives 9, and case
   * 9 builds ActivityLoginBindingImpl only when the view's tag is "layout/activity_login_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put into localIdByResId comes back as 0, so a layout from
    // elsewhere skips the tag check and falls through to the final return null.
    int localizedLayoutId = localIdByResId.get(layoutId);// 由 layout id 转 索引
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so views from unlisted
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();// 获取 view 的 tag
      if(tag == null) {
        // A listed layout whose view has no tag fails with an exception instead of returning null,
        // so callers can tell an unlisted layout (null) from a view that does not match its layout
        // (exception).
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so the matching binding class is built
      // only after the tag check has passed.
      switch(localizedLayoutId) {
        case  1: {// R.layout.activity_about_kegel
          // equals is called on the literal, so a tag that is not a String, such as an Integer,
          // simply compares false and leads to the throw below rather than to a cast error.
          if ("layout/activity_about_kegel_0".equals(tag)) {
            return new ActivityAboutKegelBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a view inflated from activity_main
          // but passed with the activity_about_kegel id reports "Received:
          // layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_about_kegel is invalid. Received: " + tag);
        }
        case  2: {// R.layout.activity_about_pc
          if ("layout/activity_about_pc_0".equals(tag)) {
            return new ActivityAboutPcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_pc is invalid. Received: " + tag);
        }
        case  3: {// R.layout.activity_about_us
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  4: {// R.layout.activity_assessment
          if ("layout/activity_assessment_0".equals(tag)) {
            return new ActivityAssessmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assessment is invalid. Received: " + tag);
        }
        case  5: {// R.layout.activity_complete
          if ("layout/activity_complete_0".equals(tag)) {
            return new ActivityCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete is invalid. Received: " + tag);
        }
        case  6: {// R.layout.activity_delete_account
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  7: {// R.layout.activity_feedback
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  8: {// R.layout.activity_how_to_do
          if ("layout/activity_how_to_do_0".equals(tag)) {
            return new ActivityHowToDoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_how_to_do is invalid. Received: " + tag);
        }
        case  9: {// R.layout.activity_login
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_main follows the same pattern: index 10 accepts only "layout/activity_main_0",
        // and any other tag on that view throws.
        case  10: {// R.layout.activity_main
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  11: {// R.layout.activity_me_ok
          if ("layout/activity_me_ok_0".equals(tag)) {
            return new ActivityMeOkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_me_ok is invalid. Received: " + tag);
        }
        case  12: {// R.layout.activity_nice
          if ("layout/activity_nice_0".equals(tag)) {
            return new ActivityNiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nice is invalid. Received: " + tag);
        }
        case  13: {// R.layout.activity_nice_man
          if ("layout/activity_nice_man_0".equals(tag)) {
            return new ActivityNiceManBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nice_man is invalid. Received: " + tag);
        }
        case  14: {// R.layout.activity_plan
          if ("layout/activity_plan_0".equals(tag)) {
            return new ActivityPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan is invalid. Received: " + tag);
        }
        case  15: {// R.layout.activity_prepare
          if ("layout/activity_prepare_0".equals(tag)) {
            return new ActivityPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prepare is invalid. Received: " + tag);
        }
        case  16: {// R.layout.activity_privacy
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  17: {// R.layout.activity_record
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  18: {// R.layout.activity_setting
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  19: {// R.layout.activity_sex
          if ("layout/activity_sex_0".equals(tag)) {
            return new ActivitySexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sex is invalid. Received: " + tag);
        }
        case  20: {// R.layout.activity_statement
          if ("layout/activity_statement_0".equals(tag)) {
            return new ActivityStatementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statement is invalid. Received: " + tag);
        }
        case  21: {// R.layout.activity_test_result
          if ("layout/activity_test_result_0".equals(tag)) {
            return new ActivityTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_result is invalid. Received: " + tag);
        }
        case  22: {// R.layout.activity_training
          if ("layout/activity_training_0".equals(tag)) {
            return new ActivityTrainingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_training is invalid. Received: " + tag);
        }
        case  23: {// R.layout.activity_unsuited
          if ("layout/activity_unsuited_0".equals(tag)) {
            return new ActivityUnsuitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unsuited is invalid. Received: " + tag);
        }
        case  24: {// R.layout.activity_video
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  25: {// R.layout.activity_vip
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  26: {// R.layout.activity_vip_test
          if ("layout/activity_vip_test_0".equals(tag)) {
            return new ActivityVipTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_test is invalid. Received: " + tag);
        }
        case  27: {// R.layout.activity_warning
          if ("layout/activity_warning_0".equals(tag)) {
            return new ActivityWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_warning is invalid. Received: " + tag);
        }
        // The layout name activity_x5webview is used unchanged in both the tag and the error text,
        // and the binding class is ActivityX5webviewBindingImpl.
        case  28: {// R.layout.activity_x5webview
          if ("layout/activity_x5webview_0".equals(tag)) {
            return new ActivityX5webviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_x5webview is invalid. Received: " + tag);
        }
        case  29: {// R.layout.fragment_about
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  30: {// R.layout.fragment_course
          if ("layout/fragment_course_0".equals(tag)) {
            return new FragmentCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
        }
        case  31: {// R.layout.fragment_home
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // The "_0" suffix comes after the full layout name, so fragment_home_2 expects
        // "layout/fragment_home_2_0". That tag cannot equal fragment_home's
        // "layout/fragment_home_0", so the two layouts never accept each other's views.
        case  32: {// R.layout.fragment_home_2
          if ("layout/fragment_home_2_0".equals(tag)) {
            return new FragmentHome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_2 is invalid. Received: " + tag);
        }
        case  33: {// R.layout.fragment_mine
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  34: {// R.layout.fragment_motion
          if ("layout/fragment_motion_0".equals(tag)) {
            return new FragmentMotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_motion is invalid. Received: " + tag);
        }
        case  35: {// R.layout.fragment_practice
          if ("layout/fragment_practice_0".equals(tag)) {
            return new FragmentPracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice is invalid. Received: " + tag);
        }
        case  36: {// R.layout.fragment_study
          if ("layout/fragment_study_0".equals(tag)) {
            return new FragmentStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study is invalid. Received: " + tag);
        }
        case  37: {// R.layout.fragment_testing
          if ("layout/fragment_testing_0".equals(tag)) {
            return new FragmentTestingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_testing is invalid. Received: " + tag);
        }
        case  38: {// R.layout.layout_basic_data
          if ("layout/layout_basic_data_0".equals(tag)) {
            return new LayoutBasicDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_basic_data is invalid. Received: " + tag);
        }
        case  39: {// R.layout.layout_loaction_pc
          if ("layout/layout_loaction_pc_0".equals(tag)) {
            return new LayoutLoactionPcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loaction_pc is invalid. Received: " + tag);
        }
        // pay_result has no activity_ or fragment_ prefix, and its tag is "layout/pay_result_0".
        case  40: {// R.layout.pay_result
          if ("layout/pay_result_0".equals(tag)) {
            return new PayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_result is invalid. Received: " + tag);
        }
        // Cases 41 to 44 work like the rest. Each also needs its import at the top to compile, and
        // a LayoutIdMap entry, without which getLayoutId returns 0 for its tag.
        case  41: {// R.layout.fragment_about_pc
          if ("layout/fragment_about_pc_0".equals(tag)) {
            return new FragmentAboutPcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_pc is invalid. Received: " + tag);
        }
        case  42: {// R.layout.fragment_gains
          if ("layout/fragment_gains_0".equals(tag)) {
            return new FragmentGainsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gains is invalid. Received: " + tag);
        }
        case  43: {// R.layout.fragment_helped
          if ("layout/fragment_helped_0".equals(tag)) {
            return new FragmentHelpedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_helped is invalid. Received: " + tag);
        }
        // Last case. An index above 44 cannot come from localIdByResId as it stands, so such a
        // value would skip every case and end at the null below.
        case  44: {// R.layout.fragment_task
          if ("layout/fragment_task_0".equals(tag)) {
            return new FragmentTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
        }
      }
    }
    // Every index from 1 to 44 has a case that either returns or throws, so this null is reached
    // only for a layout id that is not in localIdByResId.
    return null;
  }

  /**
   * Multi-view variant. For every input it returns null, except that a listed layout whose first
   * view has no tag throws. No binding is built here from several views for any of the listed
   * layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null and empty arrays are rejected before views[0] is read, which would otherwise throw a
    // NullPointerException or an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    //noinspection SimplifiableIfStatement
    if(localIdByResId.get(layoutId) <= 0) {
      // Same zero rule as the single-view method: an unlisted layout id yields 0 and is answered
      // with null before any tag is read.
      return null;
    }
    // Only the first view's tag is inspected; tags on the remaining views are not read.
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Reached for a listed layout whose first view is tagged, so such a call also returns null.
    return null;
  }

  /**
   * Maps a root tag back to its layout resource id. Example: "layout/fragment_task_0" returns
   * R.layout.fragment_task, which localIdByResId maps to index 44, and case 44 accepts that same
   * tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      // A null tag is answered with 0 before the map is touched, the same value used for an
      // unknown tag.
      return 0;
    }
    // The lookup needs an exact string match: "layout/fragment_task" without the "_0" suffix, or a
    // different case, is not found.
    final Integer tmpVal = LayoutIdMap.idByLayoutTag.get(tag);
    // The null check comes before unboxing; returning tmpVal directly would throw a
    // NullPointerException for any unknown tag instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name in BrStrings. Only id 0 is present, giving "_all"; any other id gets the
   * null that SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrStrings.brNames.get(localId);
  }

  /**
   * Builds a new list on each call, holding one new instance of the data binding base adapters
   * mapper; the capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /** layout 中 tag 与 layoutId 的 map*/
  public static class LayoutIdMap {
    /**
     * Values are the same R.layout ids used as keys in localIdByResId, so each tag here leads to a
     * listed layout and on to its switch case. As a nested static class, this table is filled on
     * first access, which is the first getLayoutId call with a non-null tag.
     */
    public static final HashMap<String, Integer> idByLayoutTag = new HashMap<>(40);
    static {
      // Every key has the form "layout/" plus the layout name plus "_0", the same strings the
      // switch compares against.
      idByLayoutTag.put("layout/activity_about_kegel_0", R.layout.activity_about_kegel);
      idByLayoutTag.put("layout/activity_about_pc_0", R.layout.activity_about_pc);
      idByLayoutTag.put("layout/activity_about_us_0", R.layout.activity_about_us);
      idByLayoutTag.put("layout/activity_assessment_0", R.layout.activity_assessment);
      idByLayoutTag.put("layout/activity_complete_0", R.layout.activity_complete);
      idByLayoutTag.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      idByLayoutTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
      idByLayoutTag.put("layout/activity_how_to_do_0", R.layout.activity_how_to_do);
      idByLayoutTag.put("layout/activity_login_0", R.layout.activity_login);
      idByLayoutTag.put("layout/activity_main_0", R.layout.activity_main);
      idByLayoutTag.put("layout/activity_me_ok_0", R.layout.activity_me_ok);
      idByLayoutTag.put("layout/activity_nice_0", R.layout.activity_nice);
      idByLayoutTag.put("layout/activity_nice_man_0", R.layout.activity_nice_man);
      idByLayoutTag.put("layout/activity_plan_0", R.layout.activity_plan);
      idByLayoutTag.put("layout/activity_prepare_0", R.layout.activity_prepare);
      idByLayoutTag.put("layout/activity_privacy_0", R.layout.activity_privacy);
      idByLayoutTag.put("layout/activity_record_0", R.layout.activity_record);
      idByLayoutTag.put("layout/activity_setting_0", R.layout.activity_setting);
      idByLayoutTag.put("layout/activity_sex_0", R.layout.activity_sex);
      idByLayoutTag.put("layout/activity_statement_0", R.layout.activity_statement);
      idByLayoutTag.put("layout/activity_test_result_0", R.layout.activity_test_result);
      idByLayoutTag.put("layout/activity_training_0", R.layout.activity_training);
      idByLayoutTag.put("layout/activity_unsuited_0", R.layout.activity_unsuited);
      idByLayoutTag.put("layout/activity_video_0", R.layout.activity_video);
      idByLayoutTag.put("layout/activity_vip_0", R.layout.activity_vip);
      idByLayoutTag.put("layout/activity_vip_test_0", R.layout.activity_vip_test);
      idByLayoutTag.put("layout/activity_warning_0", R.layout.activity_warning);
      idByLayoutTag.put("layout/activity_x5webview_0", R.layout.activity_x5webview);
      idByLayoutTag.put("layout/fragment_about_0", R.layout.fragment_about);
      idByLayoutTag.put("layout/fragment_course_0", R.layout.fragment_course);
      idByLayoutTag.put("layout/fragment_home_0", R.layout.fragment_home);
      // Kept apart from the fragment_home entry above by the "_2" in the name, so the two tags map
      // to two different layout ids.
      idByLayoutTag.put("layout/fragment_home_2_0", R.layout.fragment_home_2);
      idByLayoutTag.put("layout/fragment_mine_0", R.layout.fragment_mine);
      idByLayoutTag.put("layout/fragment_motion_0", R.layout.fragment_motion);
      idByLayoutTag.put("layout/fragment_practice_0", R.layout.fragment_practice);
      idByLayoutTag.put("layout/fragment_study_0", R.layout.fragment_study);
      idByLayoutTag.put("layout/fragment_testing_0", R.layout.fragment_testing);
      idByLayoutTag.put("layout/layout_basic_data_0", R.layout.layout_basic_data);
      idByLayoutTag.put("layout/layout_loaction_pc_0", R.layout.layout_loaction_pc);
      idByLayoutTag.put("layout/pay_result_0", R.layout.pay_result);
      // The last four entries cover the same layouts as indices 41 to 44 and cases 41 to 44;
      // removing one here makes getLayoutId return 0 for that tag while getDataBinder still
      // accepts it.
      idByLayoutTag.put("layout/fragment_about_pc_0", R.layout.fragment_about_pc);
      idByLayoutTag.put("layout/fragment_gains_0", R.layout.fragment_gains);
      idByLayoutTag.put("layout/fragment_helped_0", R.layout.fragment_helped);
      idByLayoutTag.put("layout/fragment_task_0", R.layout.fragment_task);
    }
  }

  /** BR id 与名称的 map*/
  public static class BrStrings {
    /**
     * Holds one name, so the capacity of 1 is exactly filled. Like LayoutIdMap, this class is
     * filled on first access, from convertBrIdToString.
     */
    public static final SparseArray<String> brNames = new SparseArray<>(1);
    static {
      // Id 0 is the only BR id named here; convertBrIdToString returns null for every other id.
      brNames.put(0, "_all");
    }
  }
}
