/*
 * Builds a gender-dependent catalogue of ten pelvic-floor actions and turns a clamped level and
 * day into one TrainingDay. The day holds kegel sets scaled by level and day, one or two auxiliary
 * blocks picked by rotating through the catalogue, a target duration and an id. buildActions is
 * static and builds a fresh list on each call.
 */
package unnamed;

import com.zenlano.kegel.R;

import java.util.ArrayList;

public final class KegelPlanner {
    public static final KegelPlanner EMPTY = new KegelPlanner(false, false);

    public boolean beginnerMode;
    public boolean reminderEnabled;

    public KegelPlanner(boolean beginnerMode, boolean reminderEnabled) {
        this.beginnerMode = beginnerMode;
        this.reminderEnabled = reminderEnabled;
    }

    /**
     * Returns ten actions in a fixed order. buildPlan picks actions by their position in this
     * list, so reordering or adding entries changes which actions each day gets.
     */
    public static ArrayList<ActionItem> buildActions(int gender) {
        // gender 1 selects the male set, every other value the female set
        boolean female = gender != 1;
        // These two tags are shared by several entries below, so changing them relabels every
        // entry that uses them.
        String baseTag = female ? "日常控制" : "盆底控制";
        String postTag = female ? "产后恢复" : "放松恢复";
        ArrayList<ActionItem> actions = new ArrayList<>();
        actions.add(new ActionItem(
                "3147",
                "仰卧骨盆倾斜",
                baseTag,
                "入门",
                true,
                R.drawable.kegel_action_pelvic_tilt_preview,
                "学习骨盆前后倾和中立位，为后续收缩训练建立控制。",
                "屈膝仰卧，轻收下腹，让腰背温和靠近垫面；动作幅度保持小而稳定。",
                "呼气倾斜，吸气回正；不要屏气。",
                "臀部不抬离地面，腰部没有挤压感。",
                "抬臀、憋气或用力压腰。",
                "腰痛、麻木或症状加重时停止。"
        ));
        actions.add(new ActionItem(
                "3013",
                "基础臀桥",
                "臀髋稳定",
                "入门",
                true,
                R.drawable.kegel_action_3013,
                "建立臀髋力量，让盆底肌与臀部协同工作。",
                "脚掌踩稳，抬起骨盆至肩、髋、膝大致成一直线。",
                "呼气抬起，吸气缓慢落下。",
                "臀部发力清晰，腰部没有顶压感。",
                "过度挺腰、膝盖外翻或抬得过高。",
                "出现腰痛或会阴下坠感时立即停止。"
        ));
        actions.add(new ActionItem(
                "1364",
                "站姿骨盆倾斜",
                baseTag,
                "日常",
                false,
                R.drawable.kegel_action_1364,
                "把骨盆控制迁移到站立和日常活动。",
                "双脚与髋同宽，膝盖微屈，骨盆小幅前后转动。",
                "自然呼吸，呼气时轻收并回到中立。",
                "上身稳定，动作只发生在骨盆附近。",
                "耸肩、夹臀或用腰部大幅摆动。",
                "头晕或站立不稳时停止并坐下休息。"
        ));
        actions.add(new ActionItem(
                "0276",
                "死虫式",
                "核心协同",
                "进阶",
                false,
                R.drawable.kegel_action_0276,
                "训练深层核心与盆底肌的协同稳定。",
                "腰背保持中立，对侧手脚缓慢远离身体。",
                "伸展时呼气，回收时吸气。",
                "腹部稳定，没有腰部悬空或鼓起。",
                "动作过快、憋气或腰背离开垫面。",
                "腰痛或腹部明显鼓包时降低幅度或停止。"
        ));
        actions.add(new ActionItem(
                "1422",
                "骨盆倾斜臀桥",
                female ? "臀髋稳定" : baseTag,
                "进阶",
                false,
                R.drawable.kegel_action_1422,
                "连接骨盆控制和臀桥，提高动作顺序感。",
                "先完成骨盆后倾，再逐节抬起骨盆。",
                "呼气后倾并抬起，吸气逐节落下。",
                "动作连贯，腰部不抢先发力。",
                "直接甩起骨盆或在顶端过度挺腰。",
                "腰骶不适时回到基础臀桥。"
        ));
        actions.add(new ActionItem(
                "3561",
                "臀桥交替抬腿",
                female ? "核心协同" : "臀髋稳定",
                "进阶",
                false,
                R.drawable.kegel_action_3561,
                "在臀桥位增加抗旋转和单侧稳定能力。",
                "保持骨盆水平，双腿轮流小幅抬起。",
                "抬腿时呼气，放下时吸气。",
                "骨盆不左右晃动，支撑腿发力稳定。",
                "抬腿过高、骨盆下沉或屏气。",
                "骨盆无法保持水平时退回基础臀桥。"
        ));
        actions.add(new ActionItem(
                "1774",
                "侧桥髋外展",
                "臀髋稳定",
                female ? "进阶" : "高阶",
                false,
                R.drawable.kegel_action_1774,
                "强化侧向核心、臀中肌与盆底协同。",
                "肩、髋、膝保持稳定，上侧腿缓慢抬起。",
                "抬腿时呼气，落下时吸气。",
                "身体保持一条直线，腰侧没有塌陷。",
                "耸肩、骨盆后倒或摆动抬腿。",
                "肩、腰或髋疼痛时停止。"
        ));
        actions.add(new ActionItem(
                "3645",
                "单腿臀桥",
                "臀髋稳定",
                "高阶",
                false,
                R.drawable.kegel_action_3645,
                "提升单侧臀髋力量和骨盆控制。",
                "一侧腿抬起，支撑脚踩稳，骨盆保持水平。",
                "呼气抬起，吸气控制落下。",
                "左右髂骨高度接近，支撑侧臀部发力。",
                "骨盆旋转、腰部代偿或动作过快。",
                "先能稳定完成基础臀桥再尝试。"
        ));
        actions.add(new ActionItem(
                "3639",
                "仰卧屈膝转体",
                postTag,
                female ? "舒展" : "入门",
                false,
                R.drawable.kegel_action_3639,
                "温和活动腰髋，帮助训练后恢复。",
                "双膝并拢，小幅向两侧转动，肩背保持贴地。",
                "转动时呼气，回中时吸气。",
                "腰髋有温和拉伸感，没有疼痛。",
                "膝盖落得过低或肩部被带离地面。",
                "急性腰痛期不做大幅转动。"
        ));
        actions.add(new ActionItem(
                "2571",
                "青蛙式后坐",
                postTag,
                female ? "舒展" : "进阶",
                false,
                R.drawable.kegel_action_2571,
                "放松髋部和盆底周围紧张，恢复自然呼吸。",
                "膝盖舒适分开，臀部缓慢向后移动，脊柱保持自然。",
                "后坐时缓慢呼气，回位时吸气。",
                "髋内侧温和拉伸，盆底能够自然回落。",
                "强压膝盖、塌腰或追求过大幅度。",
                "膝髋疼痛或产后恢复早期不适时停止。"
        ));
        return actions;
    }

    public TrainingDay buildPlan(int gender, int level, int dayInLevel, int completedDays) {
        // Out-of-range inputs are clamped rather than rejected: level 0 becomes 1, level 12
        // becomes 10, and dayInLevel stays within 1 to 5.
        level = Math.max(1, Math.min(10, level));
        dayInLevel = Math.max(1, Math.min(5, dayInLevel));
        // Any gender other than 1 is treated as 2, matching the split in buildActions.
        int safeGender = gender == 1 ? 1 : 2;
        int day = (level - 1) * 5 + dayInLevel - 1;
        // Only female level 1 day 3 takes the fixed two-set plan in the next branch.
        boolean layEggDay = safeGender != 1 && level == 1 && dayInLevel == 3;
        boolean reminder = reminderEnabled;
        int completed = Math.max(0, Math.min(50, completedDays));
        boolean beginner = beginnerMode;
        ArrayList<ExerciseSet> kegelSets = new ArrayList<>();
        if (layEggDay) {
            // These use the same argument order as the computed sets below: sets, reps, hold,
            // rest.
            kegelSets.add(new ExerciseSet(3, 3, 11, 10));
            kegelSets.add(new ExerciseSet(1, 1, 32, 0));
        } else {
            // Worked example for level 4 day 3: sets 4+2+1=7, reps 3+1=4, hold 5+2+3=10, rest 10.
            // The caps of 10, 6 and 12 only matter at higher levels.
            int sets = Math.min(10, level + 2 + (dayInLevel / 2));
            int reps = Math.min(6, 3 + level / 3);
            int hold = Math.min(12, 5 + level / 2 + dayInLevel);
            int rest = dayInLevel >= 3 ? 10 : 0;
            kegelSets.add(new ExerciseSet(sets, reps, hold, rest));
            if (dayInLevel >= 3) {
                // For level 4 day 3 the single long hold is 10+8+6=24. The cap of 32 applies once
                // the sum exceeds it; level 8 day 4 gives 34.
                int longHold = Math.min(32, 10 + level * 2 + dayInLevel * 2);
                kegelSets.add(new ExerciseSet(1, 1, longHold, 0));
            }
        }
        ArrayList<ActionItem> actions = buildActions(safeGender);
        ArrayList<AuxiliaryBlock> auxiliary = new ArrayList<>();
        // The first auxiliary action moves one step per level and per day and wraps past the end
        // of the list. Level 4 day 3 gives floorMod(5, 10) = 5, the sixth action.
        int firstIndex = Math.floorMod(level + dayInLevel - 2, actions.size());
        // For the same example this gives 7+2+3=12 seconds and 2 rounds, since rounds double from
        // level 4 upward.
        int seconds = Math.min(16, 7 + level / 2 + dayInLevel);
        int rounds = level >= 4 ? 2 : 1;
        ActionItem first = actions.get(firstIndex);
        // The last flag is true only for the actions with ids 1774 and 3645.
        auxiliary.add(new AuxiliaryBlock(first, seconds, rounds, "1774".equals(first.id) || "3645".equals(first.id)));
        // A second block is added on day 5, on days 4 and 5 from level 8, and on the fixed female
        // day. It uses the action three positions further along and runs two seconds shorter, but
        // never under 6.
        if (dayInLevel == 5 || (level >= 8 && dayInLevel >= 4) || layEggDay) {
            ActionItem second = actions.get((firstIndex + 3) % actions.size());
            auxiliary.add(new AuxiliaryBlock(second, Math.max(6, seconds - 2), 1, "1774".equals(second.id) || "3645".equals(second.id)));
        }
        // Each extra block adds a minute. Level 4 with one block gives 4+1+0=5, and the result
        // never exceeds 9.
        int targetMinutes = Math.min(9, 4 + level / 3 + auxiliary.size() - 1);
        String summary = safeGender == 1
                ? "先完成盆底肌核心收缩，再做骨盆控制与呼吸恢复。动作顺序和强度已为今天安排好。"
                : "先完成盆底肌核心收缩，再做骨盆控制与呼吸恢复。动作顺序和强度已按女性训练节奏安排好。";
        // The id joins the gender letter, level and day, for example F-L4D3.
        return new TrainingDay(
                (safeGender == 1 ? "M" : "F") + "-L" + level + "D" + dayInLevel,
                safeGender,
                level,
                dayInLevel,
                targetMinutes,
                summary,
                kegelSets,
                auxiliary
        );
    }

    public KegelPlanner() {}
}
