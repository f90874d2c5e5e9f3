/*
 * Static text of the introduction pages, in display order, with no instances.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The four pages of the pelvic-floor introduction, each a {title, text} pair.
 */
public final class PelvicPages {
    /**
     * Element 0 of each array is the page title and element 1 its body text. The outer list cannot
     * be added to or changed, so the page count stays at four.
     */
    public static final List<String[]> pages = Collections.unmodifiableList(Arrays.asList(
            new String[]{"什么是盆底肌",
                    "盆底肌是封住骨盆底部的一组肌肉，像吊床一样托住膀胱、肠道，女性还有子宫。其中最主要的一块是耻骨尾骨肌，也叫PC肌。"},
            new String[]{"盆底肌的作用",
                    "盆底肌帮助控制排尿和排便，支撑盆腔器官，也与性功能有关。年龄、久坐、分娩和体重增加都会让它变得松弛。"},
            new String[]{"怎样找到PC肌",
                    "可以试着在小便时突然中止憋住，再慢慢恢复，在此过程中用力的肌肉就是PC肌。找到后不要在小便时反复练习。"},
            new String[]{"坚持训练",
                    "凯格尔训练就是有节奏地收缩和放松盆底肌。每天坚持几分钟，通常几周后就能感到控制力的变化。"}));

    private PelvicPages() {
    }
}
