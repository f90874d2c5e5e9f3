package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One day of the v1.3 plan (Intent extra "v130_training_day"), built by KegelPlanner.buildPlan.
 * Callers read some fields under more than one name: level/week/phase, day/dayOfWeek/dayNumber/
 * number, targetMinutes/minutes and summary/description.
 */
public final class TrainingDay implements Serializable {
    public final String id;
    public final int gender;
    public final int level;
    public final int week;
    public final int phase;
    public final int day;
    public final int dayOfWeek;
    public final int dayNumber;
    public final int number;
    public final int targetMinutes;
    public final int minutes;
    public final String summary;
    public final String description;
    public final List<ExerciseSet> exerciseSets;
    public final List<AuxiliaryBlock> auxiliaryBlocks;

    public TrainingDay(String id, int gender, int level, int day, int targetMinutes, String summary,
                       List<ExerciseSet> exerciseSets, List<AuxiliaryBlock> auxiliaryBlocks) {
        this.id = id;
        this.gender = gender;
        this.level = this.week = this.phase = level;
        this.day = this.dayOfWeek = this.dayNumber = this.number = day;
        this.targetMinutes = this.minutes = targetMinutes;
        this.summary = this.description = summary;
        this.exerciseSets = exerciseSets;
        this.auxiliaryBlocks = auxiliaryBlocks;
    }

    /**
     * The core sets, for example "3 次 × 收紧 6 秒 / 放松 3 秒".
     */
    public String coreSummary() {
        StringBuilder text = new StringBuilder();
        for (ExerciseSet set : exerciseSets) {
            if (text.length() > 0) text.append("；");
            text.append(set.repetitions).append(" 次 × 收紧 ").append(set.holdSeconds)
                    .append(" 秒 / 放松 ").append(set.relaxSeconds).append(" 秒");
        }
        return text.toString();
    }

    /**
     * The auxiliary actions with their sets, for example "基础臀桥 8 次 × 1 组".
     */
    public String auxiliarySummary() {
        StringBuilder text = new StringBuilder();
        for (AuxiliaryBlock block : auxiliaryBlocks) {
            if (text.length() > 0) text.append("；");
            text.append(block.action.name).append(block.perSide ? " 左右各 " : " ").append(block.repsPerSet)
                    .append(" 次 × ").append(block.setCount).append(" 组");
        }
        return text.toString();
    }

    public String taskSummary() {
        return summary;
    }

    public String taskDetail() {
        return coreSummary() + "；" + auxiliarySummary() + "；1 分钟呼吸恢复";
    }
}
