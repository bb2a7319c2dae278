/*
 * Provides lookup data and rules for a four-pillar chart built from the ten stems, the twelve
 * branches and their sixty pairings. Static tables and index helpers turn characters into array
 * positions. getMingGongPillar and getShenGongPillar chain MING_GONG_TABLE or SHEN_GONG_TABLE with
 * BRANCH_STEM_TABLE to turn a month index, a branch and a stem into a pillar. Element, polarity,
 * relation and star predicates each test their arguments against fixed tables. getYearStars,
 * getMonthStars, getDayStars and getHourStars read the chart from GlobalSettings static fields,
 * which must be filled before they are called, and return space-separated labels; the
 * four-argument get* methods return space-terminated lists of the stem or branch combinations
 * found.
 */
package com.example.mls.mdspaipan.bazi;

import com.example.mls.mdspaipan.user.GlobalSettings;

/**
 * The class has no instance fields, so every instance behaves the same. The instance methods
 * depend only on their arguments and the static tables, and the *Stars methods also depend on
 * GlobalSettings.
 */
public class Bazi {

    /**
     * Entry i pairs HEAVENLY_STEMS[i % 10] with EARTHLY_BRANCHES[i % 12]. Because 10 and 12 share
     * the factor 2, an even-index stem only ever meets an even-index branch, so there are sixty
     * pairings rather than 120. Example: index 10 is 甲戌, from 10 % 10 = 0 (甲) and 10 % 12 = 10
     * (戌). getJiaziIndex searches this array, getNaYinName groups its entries in runs of two, and
     * getVoidBranches groups them in runs of ten.
     */
    public static final String[] JIAZI_SIXTY = {
            "甲子",
            "乙丑",
            "丙寅",
            "丁卯",
            "戊辰",
            "己巳",
            "庚午",
            "辛未",
            "壬申",
            "癸酉",
            "甲戌",
            "乙亥",
            "丙子",
            "丁丑",
            "戊寅",
            "己卯",
            "庚辰",
            "辛巳",
            "壬午",
            "癸未",
            "甲申",
            "乙酉",
            "丙戌",
            "丁亥",
            "戊子",
            "己丑",
            "庚寅",
            "辛卯",
            "壬辰",
            "癸巳",
            "甲午",
            "乙未",
            "丙申",
            "丁酉",
            "戊戌",
            "己亥",
            "庚子",
            "辛丑",
            "壬寅",
            "癸卯",
            "甲辰",
            "乙巳",
            "丙午",
            "丁未",
            "戊申",
            "己酉",
            "庚戌",
            "辛亥",
            "壬子",
            "癸丑",
            "甲寅",
            "乙卯",
            "丙辰",
            "丁巳",
            "戊午",
            "己未",
            "庚申",
            "辛酉",
            "壬戌",
            "癸亥"
    };

    /**
     * getStemIndex returns positions in this array, and TEN_GOD_TABLE rows and columns are these
     * positions plus one. getShiftedPillar steps through it modulo 10. Even positions are the
     * stems getStemPolarity calls 阳, and each aligned pair of positions (0-1, 2-3 and so on) gives
     * one getStemElement result.
     */
    public static final String[] HEAVENLY_STEMS = {
            "甲",
            "乙",
            "丙",
            "丁",
            "戊",
            "己",
            "庚",
            "辛",
            "壬",
            "癸"
    };

    /**
     * getBranchIndex returns positions 0 to 11 in this array, and getBranchNumber returns the same
     * order plus one. Many star tables below are fixed offsets in this order. For example,
     * hasSangMen pairs each branch with the one two places on, so 亥 (11) pairs with 丑 ((11 + 2) %
     * 12 = 1).
     */
    public static final String[] EARTHLY_BRANCHES = {
            "子",
            "丑",
            "寅",
            "卯",
            "辰",
            "巳",
            "午",
            "未",
            "申",
            "酉",
            "戌",
            "亥"
    };

    /**
     * EARTHLY_BRANCHES rotated to start at 寅, so index i here is EARTHLY_BRANCHES[(i + 2) % 12].
     * The same order is used by getBranchOrderFromYin, getBranchStemColumn and the BRANCH_STEM_TABLE
     * columns.
     */
    public static final String[] BRANCHES_FROM_YIN = {
            "寅",
            "卯",
            "辰",
            "巳",
            "午",
            "未",
            "申",
            "酉",
            "戌",
            "亥",
            "子",
            "丑"
    };

    /**
     * Twelve solar-term names in calendar order, starting from 立春. The array has the same length
     * and the same starting point as BRANCHES_FROM_YIN.
     */
    public static final String[] SOLAR_TERMS = {
            "立春",
            "惊蛰",
            "清明",
            "立夏",
            "芒种",
            "小暑",
            "立秋",
            "白露",
            "寒露",
            "立冬",
            "大雪",
            "小寒"
    };

    /**
     * Each PILLARS_FROM_*_YIN array is twelve consecutive JIAZI_SIXTY entries whose branches run 寅
     * to 丑, indexed by getBranchOrderFromYin - 1. getYinGroupByStem chooses this one for 甲 or 己.
     * It starts at JIAZI_SIXTY[2]. Its stems match BRANCH_STEM_TABLE row 1.
     */
    public static final String[] PILLARS_FROM_BING_YIN = {
            "丙寅",
            "丁卯",
            "戊辰",
            "己巳",
            "庚午",
            "辛未",
            "壬申",
            "癸酉",
            "甲戌",
            "乙亥",
            "丙子",
            "丁丑"
    };

    /**
     * getYinGroupByStem returns this array for 乙 or 庚. It is JIAZI_SIXTY[14] to [25], and its
     * stems match BRANCH_STEM_TABLE row 2, which starts at 戊.
     */
    public static final String[] PILLARS_FROM_WU_YIN = {
            "戊寅",
            "己卯",
            "庚辰",
            "辛巳",
            "壬午",
            "癸未",
            "甲申",
            "乙酉",
            "丙戌",
            "丁亥",
            "戊子",
            "己丑"
    };

    /**
     * getYinGroupByStem returns this array for 丙 or 辛. It is JIAZI_SIXTY[26] to [37], and its
     * stems match BRANCH_STEM_TABLE row 3, which starts at 庚.
     */
    public static final String[] PILLARS_FROM_GENG_YIN = {
            "庚寅",
            "辛卯",
            "壬辰",
            "癸巳",
            "甲午",
            "乙未",
            "丙申",
            "丁酉",
            "戊戌",
            "己亥",
            "庚子",
            "辛丑"
    };

    /**
     * getYinGroupByStem returns this array for 丁 or 壬. It is JIAZI_SIXTY[38] to [49], and its
     * stems match BRANCH_STEM_TABLE row 4, which starts at 壬.
     */
    public static final String[] PILLARS_FROM_REN_YIN = {
            "壬寅",
            "癸卯",
            "甲辰",
            "乙巳",
            "丙午",
            "丁未",
            "戊申",
            "己酉",
            "庚戌",
            "辛亥",
            "壬子",
            "癸丑"
    };

    /**
     * getYinGroupByStem returns this array for 戊 or 癸. It starts at JIAZI_SIXTY[50], runs to [59],
     * and wraps to [0] and [1] (甲子, 乙丑). Its stems match BRANCH_STEM_TABLE row 5.
     */
    public static final String[] PILLARS_FROM_JIA_YIN = {
            "甲寅",
            "乙卯",
            "丙辰",
            "丁巳",
            "戊午",
            "己未",
            "庚申",
            "辛酉",
            "壬戌",
            "癸亥",
            "甲子",
            "乙丑"
    };

    /**
     * Each PILLARS_FROM_*_ZI array is twelve consecutive pillars with branches running 子 to 亥, so
     * it is indexed by getBranchIndex, not by order from 寅. getZiGroupByStem returns this one for
     * 甲 or 己, and it is JIAZI_SIXTY[0] to [11]. From 寅 through 亥 it gives the same pillars as
     * PILLARS_FROM_BING_YIN, which serves the same stems. The two differ only at 子 and 丑 (甲子 here,
     * 丙子 there).
     */
    public static final String[] PILLARS_FROM_JIA_ZI = {
            "甲子",
            "乙丑",
            "丙寅",
            "丁卯",
            "戊辰",
            "己巳",
            "庚午",
            "辛未",
            "壬申",
            "癸酉",
            "甲戌",
            "乙亥"
    };

    /**
     * getZiGroupByStem returns this array for 乙 or 庚. It is JIAZI_SIXTY[12] to [23].
     */
    public static final String[] PILLARS_FROM_BING_ZI = {
            "丙子",
            "丁丑",
            "戊寅",
            "己卯",
            "庚辰",
            "辛巳",
            "壬午",
            "癸未",
            "甲申",
            "乙酉",
            "丙戌",
            "丁亥"
    };

    /**
     * getZiGroupByStem returns this array for 丙 or 辛. It is JIAZI_SIXTY[24] to [35].
     */
    public static final String[] PILLARS_FROM_WU_ZI = {
            "戊子",
            "己丑",
            "庚寅",
            "辛卯",
            "壬辰",
            "癸巳",
            "甲午",
            "乙未",
            "丙申",
            "丁酉",
            "戊戌",
            "己亥"
    };

    /**
     * getZiGroupByStem returns this array for 丁 or 壬. It is JIAZI_SIXTY[36] to [47].
     */
    public static final String[] PILLARS_FROM_GENG_ZI = {
            "庚子",
            "辛丑",
            "壬寅",
            "癸卯",
            "甲辰",
            "乙巳",
            "丙午",
            "丁未",
            "戊申",
            "己酉",
            "庚戌",
            "辛亥"
    };

    /**
     * getZiGroupByStem returns this array for 戊 or 癸. It is JIAZI_SIXTY[48] to [59], ending at 癸亥.
     */
    public static final String[] PILLARS_FROM_REN_ZI = {
            "壬子",
            "癸丑",
            "甲寅",
            "乙卯",
            "丙辰",
            "丁巳",
            "戊午",
            "己未",
            "庚申",
            "辛酉",
            "壬戌",
            "癸亥"
    };

    // Row: day stem (index + 1), column: other stem (index + 1); row 0 / column 0 are headers.
    static String[][] TEN_GOD_TABLE = {
            {
                    "日/干",
                    "甲",
                    "乙",
                    "丙",
                    "丁",
                    "戊",
                    "己",
                    "庚",
                    "辛",
                    "壬",
                    "癸"
            },
            {
                    "甲",
                    "比肩",
                    "劫财",
                    "食神",
                    "伤官",
                    "偏财",
                    "正财",
                    "七杀",
                    "正官",
                    "偏印",
                    "正印"
            },
            {
                    "乙",
                    "劫财",
                    "比肩",
                    "伤官",
                    "食神",
                    "正财",
                    "偏财",
                    "正官",
                    "七杀",
                    "正印",
                    "偏印"
            },
            {
                    "丙",
                    "偏印",
                    "正印",
                    "比肩",
                    "劫财",
                    "食神",
                    "伤官",
                    "偏财",
                    "正财",
                    "七杀",
                    "正官"
            },
            {
                    "丁",
                    "正印",
                    "偏印",
                    "劫财",
                    "比肩",
                    "伤官",
                    "食神",
                    "正财",
                    "偏财",
                    "正官",
                    "七杀"
            },
            {
                    "戊",
                    "七杀",
                    "正官",
                    "偏印",
                    "正印",
                    "比肩",
                    "劫财",
                    "食神",
                    "伤官",
                    "偏财",
                    "正财"
            },
            {
                    "己",
                    "正官",
                    "七杀",
                    "正印",
                    "偏印",
                    "劫财",
                    "比肩",
                    "伤官",
                    "食神",
                    "正财",
                    "偏财"
            },
            {
                    "庚",
                    "偏财",
                    "正财",
                    "七杀",
                    "正官",
                    "偏印",
                    "正印",
                    "比肩",
                    "劫财",
                    "食神",
                    "伤官"
            },
            {
                    "辛",
                    "正财",
                    "偏财",
                    "正官",
                    "七杀",
                    "正印",
                    "偏印",
                    "劫财",
                    "比肩",
                    "伤官",
                    "食神"
            },
            {
                    "壬",
                    "食神",
                    "伤官",
                    "偏财",
                    "正财",
                    "七杀",
                    "正官",
                    "偏印",
                    "正印",
                    "比肩",
                    "劫财"
            },
            {
                    "癸",
                    "伤官",
                    "食神",
                    "正财",
                    "偏财",
                    "正官",
                    "七杀",
                    "正印",
                    "偏印",
                    "劫财",
                    "比肩"
            }
    };

    /**
     * Row 0 and column 0 are headers, so the month index 1 to 12 and getBranchNumber's 1 to 12
     * index the table directly. Row m, column b holds EARTHLY_BRANCHES[(5 - m - b) mod 12], so
     * each step right or down moves one branch back. Example: row 1, column 1 gives 3 (卯), and row
     * 3, column 7 gives -5 mod 12 = 7 (未). Row 0 repeats the column header, so it yields the input
     * branch itself.
     */
    static String[][] MING_GONG_TABLE = {
            {
                    "月/时",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥"
            },
            {
                    "1",
                    "卯",
                    "寅",
                    "丑",
                    "子",
                    "亥",
                    "戌",
                    "酉",
                    "申",
                    "未",
                    "午",
                    "巳",
                    "辰"
            },
            {
                    "2",
                    "寅",
                    "丑",
                    "子",
                    "亥",
                    "戌",
                    "酉",
                    "申",
                    "未",
                    "午",
                    "巳",
                    "辰",
                    "卯"
            },
            {
                    "3",
                    "丑",
                    "子",
                    "亥",
                    "戌",
                    "酉",
                    "申",
                    "未",
                    "午",
                    "巳",
                    "辰",
                    "卯",
                    "寅"
            },
            {
                    "4",
                    "子",
                    "亥",
                    "戌",
                    "酉",
                    "申",
                    "未",
                    "午",
                    "巳",
                    "辰",
                    "卯",
                    "寅",
                    "丑"
            },
            {
                    "5",
                    "亥",
                    "戌",
                    "酉",
                    "申",
                    "未",
                    "午",
                    "巳",
                    "辰",
                    "卯",
                    "寅",
                    "丑",
                    "子"
            },
            {
                    "6",
                    "戌",
                    "酉",
                    "申",
                    "未",
                    "午",
                    "巳",
                    "辰",
                    "卯",
                    "寅",
                    "丑",
                    "子",
                    "亥"
            },
            {
                    "7",
                    "酉",
                    "申",
                    "未",
                    "午",
                    "巳",
                    "辰",
                    "卯",
                    "寅",
                    "丑",
                    "子",
                    "亥",
                    "戌"
            },
            {
                    "8",
                    "申",
                    "未",
                    "午",
                    "巳",
                    "辰",
                    "卯",
                    "寅",
                    "丑",
                    "子",
                    "亥",
                    "戌",
                    "酉"
            },
            {
                    "9",
                    "未",
                    "午",
                    "巳",
                    "辰",
                    "卯",
                    "寅",
                    "丑",
                    "子",
                    "亥",
                    "戌",
                    "酉",
                    "申"
            },
            {
                    "10",
                    "午",
                    "巳",
                    "辰",
                    "卯",
                    "寅",
                    "丑",
                    "子",
                    "亥",
                    "戌",
                    "酉",
                    "申",
                    "未"
            },
            {
                    "11",
                    "巳",
                    "辰",
                    "卯",
                    "寅",
                    "丑",
                    "子",
                    "亥",
                    "戌",
                    "酉",
                    "申",
                    "未",
                    "午"
            },
            {
                    "12",
                    "辰",
                    "卯",
                    "寅",
                    "丑",
                    "子",
                    "亥",
                    "戌",
                    "酉",
                    "申",
                    "未",
                    "午",
                    "巳"
            }
    };

    // Row: stem pair group, column: branch counted from 寅; gives the stem placed before that branch.
    static String[][] BRANCH_STEM_TABLE = {
            {
                    "干/命",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥",
                    "子",
                    "丑"
            },
            {
                    "甲己",
                    "丙",
                    "丁",
                    "戊",
                    "己",
                    "庚",
                    "辛",
                    "壬",
                    "癸",
                    "甲",
                    "乙",
                    "丙",
                    "丁"
            },
            {
                    "乙庚",
                    "戊",
                    "己",
                    "庚",
                    "辛",
                    "壬",
                    "癸",
                    "甲",
                    "乙",
                    "丙",
                    "丁",
                    "戊",
                    "己"
            },
            {
                    "丙辛",
                    "庚",
                    "辛",
                    "壬",
                    "癸",
                    "甲",
                    "乙",
                    "丙",
                    "丁",
                    "戊",
                    "己",
                    "庚",
                    "辛"
            },
            {
                    "丁壬",
                    "壬",
                    "癸",
                    "甲",
                    "乙",
                    "丙",
                    "丁",
                    "戊",
                    "己",
                    "庚",
                    "辛",
                    "壬",
                    "癸"
            },
            {
                    "戊癸",
                    "甲",
                    "乙",
                    "丙",
                    "丁",
                    "戊",
                    "己",
                    "庚",
                    "辛",
                    "壬",
                    "癸",
                    "甲",
                    "乙"
            }
    };

    /**
     * Row m and column b hold EARTHLY_BRANCHES[(m + b + 1) mod 12], so each step right or down
     * moves one branch forward. Example: row 3, column 7 (午) gives (3 + 7 + 1) mod 12 = 11, which
     * is 亥. This runs in the opposite direction to MING_GONG_TABLE, and the two share the
     * header layout and indexing.
     */
    static String[][] SHEN_GONG_TABLE = {
            {
                    "月/时",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥"
            },
            {
                    "1",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥",
                    "子",
                    "丑",
                    "寅"
            },
            {
                    "2",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥",
                    "子",
                    "丑",
                    "寅",
                    "卯"
            },
            {
                    "3",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰"
            },
            {
                    "4",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳"
            },
            {
                    "5",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午"
            },
            {
                    "6",
                    "申",
                    "酉",
                    "戌",
                    "亥",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未"
            },
            {
                    "7",
                    "酉",
                    "戌",
                    "亥",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申"
            },
            {
                    "8",
                    "戌",
                    "亥",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉"
            },
            {
                    "9",
                    "亥",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌"
            },
            {
                    "10",
                    "子",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥"
            },
            {
                    "11",
                    "丑",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥",
                    "子"
            },
            {
                    "12",
                    "寅",
                    "卯",
                    "辰",
                    "巳",
                    "午",
                    "未",
                    "申",
                    "酉",
                    "戌",
                    "亥",
                    "子",
                    "丑"
            }
    };

    // Unused slots stay "0".
    public static String[] getHiddenStems(String branch) {
        // A new array is built on every call, so a caller can change it without affecting later
        // calls. An unrecognised branch comes back with all three slots still "0".
        String[] stems = {"0", "0", "0"};
        // The checks are separate ifs, not else-ifs. The twelve literals all differ, so at most
        // one block runs. A null branch throws NullPointerException on this first equals.
        if (branch.equals("子")) {
            // For every branch, the slot-0 stem has the same element as the branch under
            // getStemElement and getBranchElement. Example: 子 and 癸 are both 水, and 寅 and 甲 are
            // both 木.
            stems[0] = "癸";
        }
        if (branch.equals("卯")) {
            stems[0] = "乙";
        }
        // 午 and 亥 are the only branches that fill exactly two slots. 子, 卯 and 酉 fill one, and the
        // other seven fill all three, so a caller that stops at the first "0" sees one, two or
        // three stems.
        if (branch.equals("午")) {
            stems[0] = "丁";
            stems[1] = "己";
        }
        if (branch.equals("酉")) {
            stems[0] = "辛";
        }
        if (branch.equals("寅")) {
            stems[0] = "甲";
            stems[1] = "丙";
            stems[2] = "戊";
        }
        if (branch.equals("巳")) {
            stems[0] = "丙";
            stems[1] = "戊";
            stems[2] = "庚";
        }
        if (branch.equals("申")) {
            stems[0] = "庚";
            stems[1] = "壬";
            stems[2] = "戊";
        }
        if (branch.equals("亥")) {
            stems[0] = "壬";
            stems[1] = "甲";
        }
        if (branch.equals("丑")) {
            stems[0] = "己";
            stems[1] = "癸";
            stems[2] = "辛";
        }
        if (branch.equals("辰")) {
            stems[0] = "戊";
            stems[1] = "乙";
            stems[2] = "癸";
        }
        if (branch.equals("未")) {
            stems[0] = "己";
            stems[1] = "丁";
            stems[2] = "乙";
        }
        if (branch.equals("戌")) {
            stems[0] = "戊";
            stems[1] = "辛";
            stems[2] = "丁";
        }
        return stems;
    }

    /**
     * Gives the 1-based position in EARTHLY_BRANCHES (子 = 1 … 亥 = 12), matching the columns of
     * MING_GONG_TABLE and SHEN_GONG_TABLE. Unrecognised input becomes 1 (子) instead of
     * being rejected, unlike getBranchIndex, which returns -1.
     */
    private int getBranchNumber(String value) {
        // number starts at 1, so 子 and any unmatched value need no assignment. The else-if chain
        // stops at the first match, and a null value throws from equals.
        int number = 1;
        if (!value.equals("子")) {
            if (value.equals("丑")) {
                number = 2;
            } else if (value.equals("寅")) {
                number = 3;
            } else if (value.equals("卯")) {
                number = 4;
            } else if (value.equals("辰")) {
                number = 5;
            } else if (value.equals("巳")) {
                number = 6;
            } else if (value.equals("午")) {
                number = 7;
            } else if (value.equals("未")) {
                number = 8;
            } else if (value.equals("申")) {
                number = 9;
            } else if (value.equals("酉")) {
                number = 10;
            } else if (value.equals("戌")) {
                number = 11;
            } else if (value.equals("亥")) {
                number = 12;
            }
        }
        return number;
    }

    /**
     * Gives 1 to 5 for 甲己, 乙庚, 丙辛, 丁壬 and 戊癸. This is the row order of BRANCH_STEM_TABLE and the
     * grouping used by getYinGroupByStem, getZiGroupByStem and getStemPair. Unrecognised
     * input falls into group 1.
     */
    private int getStemGroup(String value) {
        // Group g pairs HEAVENLY_STEMS[g - 1] with HEAVENLY_STEMS[g + 4], two stems five apart.
        // Example: group 4 holds 丁 (3) and 壬 (8).
        int group = 1;
        if (!value.equals("甲") && !value.equals("己")) {
            if (!value.equals("乙") && !value.equals("庚")) {
                if (!value.equals("丙") && !value.equals("辛")) {
                    if (!value.equals("丁") && !value.equals("壬")) {
                        // Only this innermost test can set group 5. A value that fails every test
                        // keeps the default 1, the same result as 甲 or 己.
                        if (value.equals("戊") || value.equals("癸")) {
                            group = 5;
                        }
                    } else {
                        group = 4;
                    }
                } else {
                    group = 3;
                }
            } else {
                group = 2;
            }
        }
        return group;
    }

    /**
     * Gives the 1-based position from 寅, matching the BRANCH_STEM_TABLE columns. Unknown input gives 1
     * (寅), while getBranchOrderFromYin gives -1 for the same input.
     */
    private int getBranchStemColumn(String value) {
        // For the twelve branches this gives the same number as getBranchOrderFromYin, and it
        // equals (getBranchIndex(value) + 10) % 12 + 1. Example: 子 (0) gives 11 and 丑 (1) gives
        // 12. The two methods differ only on unrecognised input.
        int order = 1;
        if (!value.equals("寅")) {
            if (value.equals("卯")) {
                order = 2;
            } else if (value.equals("辰")) {
                order = 3;
            } else if (value.equals("巳")) {
                order = 4;
            } else if (value.equals("午")) {
                order = 5;
            } else if (value.equals("未")) {
                order = 6;
            } else if (value.equals("申")) {
                order = 7;
            } else if (value.equals("酉")) {
                order = 8;
            } else if (value.equals("戌")) {
                order = 9;
            } else if (value.equals("亥")) {
                order = 10;
            } else if (value.equals("子")) {
                order = 11;
            } else if (value.equals("丑")) {
                order = 12;
            }
        }
        return order;
    }

    /**
     * Subtracting one from the result indexes BRANCHES_FROM_YIN and the PILLARS_FROM_*_YIN arrays,
     * so a caller must deal with the -1 result before subtracting. Example: 卯 gives 2, which
     * selects entry 1. A null value throws on the first equals.
     */
    public static int getBranchOrderFromYin(String value) {
        return value.equals("寅") ? 1
                : value.equals("卯") ? 2
                : value.equals("辰") ? 3
                : value.equals("巳") ? 4
                : value.equals("午") ? 5
                : value.equals("未") ? 6
                : value.equals("申") ? 7
                : value.equals("酉") ? 8
                : value.equals("戌") ? 9
                : value.equals("亥") ? 10 : value.equals("子") ? 11 : value.equals("丑") ? 12 : -1;
    }

    /**
     * monthIndex is used as the row directly, so 1 to 12 select data rows, 0 reads the header row,
     * and any other value throws ArrayIndexOutOfBoundsException. The branch goes through
     * getBranchNumber, so an unknown branch reads column 1 as if it were 子.
     */
    private String lookupMingGongTable(int monthIndex, String branch) {
        int branchNumber = getBranchNumber(branch);
        return MING_GONG_TABLE[monthIndex][branchNumber];
    }

    /**
     * Same row and column rules as lookupMingGongTable, but reads SHEN_GONG_TABLE. For a given
     * month both tables start from the same branch at 子, then move in opposite directions.
     */
    private String lookupShenGongTable(int monthIndex, String branch) {
        int branchNumber = getBranchNumber(branch);
        return Bazi.SHEN_GONG_TABLE[monthIndex][branchNumber];
    }

    /**
     * Resolves a branch through MING_GONG_TABLE, then prefixes the stem that BRANCH_STEM_TABLE
     * lists for that branch under the stem's group. Each BRANCH_STEM_TABLE row follows the
     * sixty-pillar sequence, so the result is always one of the sixty. Example: (3, "午", "甲")
     * resolves 未, which is order 6 from 寅, in group 1. BRANCH_STEM_TABLE[1][6] is 辛, so the result is
     * 辛未, the same as getYinGroupByStem("甲")[5]. Nothing is rejected: an unknown branch counts as
     * 子 and an unknown stem as group 1.
     */
    public String getMingGongPillar(int monthIndex, String branch, String stem) {
        String resolved = lookupMingGongTable(monthIndex, branch);
        // The resolved value always comes from a MING_GONG_TABLE cell, so it is one of the twelve
        // branch names, and getBranchStemColumn's fallback to 1 is not reached here.
        int branchOrder = getBranchStemColumn(resolved);
        int stemGroup = getStemGroup(stem);
        // BRANCH_STEM_TABLE[g][o] equals HEAVENLY_STEMS[(2g + o - 1) mod 10]. Example: group 1,
        // order 6 gives (2 + 6 - 1) mod 10 = 7, which is 辛. Each row moves one stem per column,
        // the same step as the branch order, so stem and branch keep matching parity.
        return BRANCH_STEM_TABLE[stemGroup][branchOrder] + resolved;
    }

    /**
     * Works like getMingGongPillar but resolves through SHEN_GONG_TABLE. Example: (3, "午",
     * "甲") resolves 亥, which is order 10. BRANCH_STEM_TABLE[1][10] is 乙, so the result is 乙亥.
     */
    public String getShenGongPillar(int monthIndex, String branch, String stem) {
        String resolved = lookupShenGongTable(monthIndex, branch);
        int branchOrder = getBranchStemColumn(resolved);
        int stemGroup = getStemGroup(stem);
        // Another example: (3, "午", "丁") resolves 亥, which is order 10, in group 4.
        // HEAVENLY_STEMS[(8 + 10 - 1) % 10] is 辛, so the result is 辛亥.
        return BRANCH_STEM_TABLE[stemGroup][branchOrder] + resolved;
    }

    // Next stem and the branch three places further on.
    public String getShiftedPillar(String pillar) {
        // Only the first two characters are read, so the pillar must have at least two, or
        // substring throws StringIndexOutOfBoundsException.
        String stemChar = pillar.substring(0, 1);
        String branchChar = pillar.substring(1, 2);
        // An unrecognised stem gives -1, which the +1 below turns into 0, so it becomes 甲. An
        // unrecognised branch gives -1 + 3 = 2, which is 寅. Neither case is rejected.
        int stemIndex = getStemIndex(stemChar);
        int branchIndex = getBranchIndex(branchChar);
        // Stem +1 and branch +3 are both odd steps, so both parities flip together and a valid
        // pillar stays one of the sixty. In JIAZI_SIXTY terms the step is +51 mod 60, because 51 %
        // 10 = 1 and 51 % 12 = 3. Example: 甲子 (0) becomes 乙卯 (51).
        int stemNext = (stemIndex + 1) % 10;
        int branchNext = (branchIndex + 3) % 12;
        return HEAVENLY_STEMS[stemNext] + EARTHLY_BRANCHES[branchNext];
    }

    /**
     * Only the first character is read, so a single stem or a whole pillar both work. An empty
     * string throws StringIndexOutOfBoundsException, and a first character outside the ten stems
     * gives null. The shared static array itself is returned.
     */
    public static String[] getYinGroupByStem(String value) {
        String stem = value.substring(0, 1);
        // Example: "辛酉" reads 辛, fails the 甲/己 and 乙/庚 tests, and gets PILLARS_FROM_GENG_YIN. Its
        // entry at getBranchOrderFromYin("卯") - 1 = 1 is 辛卯.
        return !stem.equals("甲") && !stem.equals("己") ? (!stem.equals("乙") && !stem.equals("庚") ? (!stem.equals("丙") && !stem.equals("辛") ? (!stem.equals("丁") && !stem.equals("壬") ? (!stem.equals("戊") && !stem.equals("癸") ? null : PILLARS_FROM_JIA_YIN) : PILLARS_FROM_REN_YIN) : PILLARS_FROM_GENG_YIN) : PILLARS_FROM_WU_YIN) : PILLARS_FROM_BING_YIN;
    }

    /**
     * Same input rules as getYinGroupByStem, but the returned array starts at 子, so it is indexed
     * with getBranchIndex.
     */
    public static String[] getZiGroupByStem(String value) {
        String stem = value.substring(0, 1);
        // Example: "癸" gets PILLARS_FROM_REN_ZI, and index getBranchIndex("午") = 6 in it is 戊午.
        return !stem.equals("甲") && !stem.equals("己") ? (!stem.equals("乙") && !stem.equals("庚") ? (!stem.equals("丙") && !stem.equals("辛") ? (!stem.equals("丁") && !stem.equals("壬") ? (!stem.equals("戊") && !stem.equals("癸") ? null : PILLARS_FROM_REN_ZI) : PILLARS_FROM_GENG_ZI) : PILLARS_FROM_WU_ZI) : PILLARS_FROM_BING_ZI) : PILLARS_FROM_JIA_ZI;
    }

    public static String getTenGodOf(String first, String second) {
        // getStemIndex compares each table entry against the argument, so a null stem just gives
        // -1 and ends in the empty string result rather than throwing.
        int firstIndex = getStemIndex(first);
        int secondIndex = getStemIndex(second);
        String result;
        // getStemIndex returns only -1 or 0 to 9, so these range tests in effect reject the -1
        // case.
        if (firstIndex >= 0 && firstIndex < 10) {
            if (secondIndex >= 0 && secondIndex < 10) {
                String[][] table = Bazi.TEN_GOD_TABLE;
                // Both indices are moved past the header row and column. Example: ("甲", "庚") reads
                // row 0 + 1 = 1, column 6 + 1 = 7, which is 七杀. Equal stems land on the diagonal,
                // which is 比肩 in every row.
                firstIndex++;
                String[] row = table[firstIndex];
                secondIndex++;
                result = row[secondIndex];
            } else {
                // An unknown second stem and an unknown first stem give the same empty result, so
                // a caller cannot tell which one failed.
                result = "";
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Linear search that returns the first matching position. A value that is not exactly one of
     * the sixty two-character pillars, including null, gives -1.
     */
    public static int getJiaziIndex(String value) {
        int index;
        for (index = 0; index < 60; index++) {
            if (JIAZI_SIXTY[index].equals(value)) {
                return index;
            }
        }
        index = -1;
        return index;
    }

    /**
     * Returns 0 to 9 in HEAVENLY_STEMS order, or -1 for anything else, including null.
     */
    public static int getStemIndex(String value) {
        int index;
        for (index = 0; index < 10; index++) {
            if (HEAVENLY_STEMS[index].equals(value)) {
                return index;
            }
        }
        index = -1;
        return index;
    }

    /**
     * Returns 0 to 11 in EARTHLY_BRANCHES order, or -1 for anything else, including null.
     */
    public static int getBranchIndex(String value) {
        int index;
        for (index = 0; index < 12; index++) {
            if (EARTHLY_BRANCHES[index].equals(value)) {
                return index;
            }
        }
        index = -1;
        return index;
    }

    /**
     * Gives 阳 for the even-index stems 甲, 丙, 戊, 庚 and 壬, 阴 for the odd-index ones, and an empty
     * string for anything else. A null value throws.
     */
    public static String getStemPolarity(String value) {
        return !value.equals("甲") && !value.equals("丙") && !value.equals("戊") && !value.equals("庚") && !value.equals("壬") ? (!value.equals("乙") && !value.equals("丁") && !value.equals("己") && !value.equals("辛") && !value.equals("癸") ? "" : "阴") : "阳";
    }

    /**
     * This does not follow EARTHLY_BRANCHES index parity: 子 and 午 are 阴 while 巳 and 亥 are 阳. The
     * other eight follow index parity, with even as 阳. An unrecognised value gives an empty
     * string.
     */
    public static String getBranchPolarity(String value) {
        return !value.equals("亥") && !value.equals("寅") && !value.equals("辰") && !value.equals("巳") && !value.equals("申") && !value.equals("戌") ? (!value.equals("丑") && !value.equals("卯") && !value.equals("午") && !value.equals("未") && !value.equals("酉") && !value.equals("子") ? "" : "阴") : "阳";
    }

    /**
     * Aligned pairs of stems share one element in the order 木, 火, 土, 金, 水. Unrecognised input
     * returns null, unlike the empty string from the polarity methods.
     */
    public static String getStemElement(String value) {
        return !value.equals("甲") && !value.equals("乙") ? (!value.equals("丙") && !value.equals("丁") ? (!value.equals("戊") && !value.equals("己") ? (!value.equals("庚") && !value.equals("辛") ? (!value.equals("壬") && !value.equals("癸") ? null : "水") : "金") : "土") : "火") : "木";
    }

    /**
     * Gives 木 for 寅卯, 火 for 巳午, 土 for 丑辰未戌, 金 for 申酉 and 水 for 亥子, so 土 has four branches and the
     * others two. Unrecognised input returns null.
     */
    public static String getBranchElement(String value) {
        return !value.equals("寅") && !value.equals("卯") ? (!value.equals("巳") && !value.equals("午") ? (!value.equals("丑") && !value.equals("辰") && !value.equals("未") && !value.equals("戌") ? (!value.equals("申") && !value.equals("酉") ? (!value.equals("亥") && !value.equals("子") ? null : "水") : "金") : "土") : "火") : "木";
    }

    /**
     * Pillars are grouped by JIAZI_SIXTY index / 10, and decade k gives EARTHLY_BRANCHES[(10 - 2k)
     * mod 12] and [(11 - 2k) mod 12]. These are the two branches that decade's ten pillars do not
     * reach. Example: 壬午 is index 18, so k = 1 gives 申 (8) and 酉 (9). Anything that is not one of
     * the sixty returns null.
     */
    public static String getVoidBranches(String value) {
        return !value.equals("甲子") && !value.equals("乙丑") && !value.equals("丙寅") && !value.equals("丁卯") && !value.equals("戊辰") && !value.equals("己巳") && !value.equals("庚午") && !value.equals("辛未") && !value.equals("壬申") && !value.equals("癸酉") ? (!value.equals("甲戌") && !value.equals("乙亥") && !value.equals("丙子") && !value.equals("丁丑") && !value.equals("戊寅") && !value.equals("己卯") && !value.equals("庚辰") && !value.equals("辛巳") && !value.equals("壬午") && !value.equals("癸未") ? (!value.equals("甲申") && !value.equals("乙酉") && !value.equals("丙戌") && !value.equals("丁亥") && !value.equals("戊子") && !value.equals("己丑") && !value.equals("庚寅") && !value.equals("辛卯") && !value.equals("壬辰") && !value.equals("癸巳") ? (!value.equals("甲午") && !value.equals("乙未") && !value.equals("丙申") && !value.equals("丁酉") && !value.equals("戊戌") && !value.equals("己亥") && !value.equals("庚子") && !value.equals("辛丑") && !value.equals("壬寅") && !value.equals("癸卯") ? (!value.equals("甲辰") && !value.equals("乙巳") && !value.equals("丙午") && !value.equals("丁未") && !value.equals("戊申") && !value.equals("己酉") && !value.equals("庚戌") && !value.equals("辛亥") && !value.equals("壬子") && !value.equals("癸丑") ? (!value.equals("甲寅") && !value.equals("乙卯") && !value.equals("丙辰") && !value.equals("丁巳") && !value.equals("戊午") && !value.equals("己未") && !value.equals("庚申") && !value.equals("辛酉") && !value.equals("壬戌") && !value.equals("癸亥") ? null : "子丑") : "寅卯") : "辰巳") : "午未") : "申酉") : "戌亥";
    }

    /**
     * Each stem's twelve stages, in the order 长, 沐, 冠, 临, 帝, 衰, 病, 死, 墓, 绝, 胎, 养, take twelve
     * consecutive branches. Yang stems move forward and yin stems move back, and 戊 shares 丙's
     * branches while 己 shares 丁's. Example: 庚 starts at 巳, so 帝 is 巳 + 4 = 酉; 辛 starts at 子, so 帝
     * is 子 - 4 = 申. Each recognised stem therefore gets a label for every branch, and anything
     * else gives an empty string.
     */
    public static String getLifeStage(String first, String second) {
        return (first.equals("甲") && second.equals("亥")) || (first.equals("丙") && second.equals("寅")) || (first.equals("戊") && second.equals("寅")) || (first.equals("庚") && second.equals("巳")) || (first.equals("壬") && second.equals("申")) || (first.equals("乙") && second.equals("午")) || (first.equals("丁") && second.equals("酉")) || (first.equals("己") && second.equals("酉")) || (first.equals("辛") && second.equals("子")) || (first.equals("癸") && second.equals("卯")) ? "长"
                : (first.equals("甲") && second.equals("子")) || (first.equals("丙") && second.equals("卯")) || (first.equals("戊") && second.equals("卯")) || (first.equals("庚") && second.equals("午")) || (first.equals("壬") && second.equals("酉")) || (first.equals("乙") && second.equals("巳")) || (first.equals("丁") && second.equals("申")) || (first.equals("己") && second.equals("申")) || (first.equals("辛") && second.equals("亥")) || (first.equals("癸") && second.equals("寅")) ? "沐"
                : (first.equals("甲") && second.equals("丑")) || (first.equals("丙") && second.equals("辰")) || (first.equals("戊") && second.equals("辰")) || (first.equals("庚") && second.equals("未")) || (first.equals("壬") && second.equals("戌")) || (first.equals("乙") && second.equals("辰")) || (first.equals("丁") && second.equals("未")) || (first.equals("己") && second.equals("未")) || (first.equals("辛") && second.equals("戌")) || (first.equals("癸") && second.equals("丑")) ? "冠"
                : (first.equals("甲") && second.equals("寅")) || (first.equals("丙") && second.equals("巳")) || (first.equals("戊") && second.equals("巳")) || (first.equals("庚") && second.equals("申")) || (first.equals("壬") && second.equals("亥")) || (first.equals("乙") && second.equals("卯")) || (first.equals("丁") && second.equals("午")) || (first.equals("己") && second.equals("午")) || (first.equals("辛") && second.equals("酉")) || (first.equals("癸") && second.equals("子")) ? "临"
                : (first.equals("甲") && second.equals("卯")) || (first.equals("丙") && second.equals("午")) || (first.equals("戊") && second.equals("午")) || (first.equals("庚") && second.equals("酉")) || (first.equals("壬") && second.equals("子")) || (first.equals("乙") && second.equals("寅")) || (first.equals("丁") && second.equals("巳")) || (first.equals("己") && second.equals("巳")) || (first.equals("辛") && second.equals("申")) || (first.equals("癸") && second.equals("亥")) ? "帝"
                : (first.equals("甲") && second.equals("辰")) || (first.equals("丙") && second.equals("未")) || (first.equals("戊") && second.equals("未")) || (first.equals("庚") && second.equals("戌")) || (first.equals("壬") && second.equals("丑")) || (first.equals("乙") && second.equals("丑")) || (first.equals("丁") && second.equals("辰")) || (first.equals("己") && second.equals("辰")) || (first.equals("辛") && second.equals("未")) || (first.equals("癸") && second.equals("戌")) ? "衰"
                : (first.equals("甲") && second.equals("巳")) || (first.equals("丙") && second.equals("申")) || (first.equals("戊") && second.equals("申")) || (first.equals("庚") && second.equals("亥")) || (first.equals("壬") && second.equals("寅")) || (first.equals("乙") && second.equals("子")) || (first.equals("丁") && second.equals("卯")) || (first.equals("己") && second.equals("卯")) || (first.equals("辛") && second.equals("午")) || (first.equals("癸") && second.equals("酉")) ? "病"
                : (first.equals("甲") && second.equals("午")) || (first.equals("丙") && second.equals("酉")) || (first.equals("戊") && second.equals("酉")) || (first.equals("庚") && second.equals("子")) || (first.equals("壬") && second.equals("卯")) || (first.equals("乙") && second.equals("亥")) || (first.equals("丁") && second.equals("寅")) || (first.equals("己") && second.equals("寅")) || (first.equals("辛") && second.equals("巳")) || (first.equals("癸") && second.equals("申")) ? "死"
                : (first.equals("甲") && second.equals("未")) || (first.equals("丙") && second.equals("戌")) || (first.equals("戊") && second.equals("戌")) || (first.equals("庚") && second.equals("丑")) || (first.equals("壬") && second.equals("辰")) || (first.equals("乙") && second.equals("戌")) || (first.equals("丁") && second.equals("丑")) || (first.equals("己") && second.equals("丑")) || (first.equals("辛") && second.equals("辰")) || (first.equals("癸") && second.equals("未")) ? "墓"
                : (first.equals("甲") && second.equals("申")) || (first.equals("丙") && second.equals("亥")) || (first.equals("戊") && second.equals("亥")) || (first.equals("庚") && second.equals("寅")) || (first.equals("壬") && second.equals("巳")) || (first.equals("乙") && second.equals("酉")) || (first.equals("丁") && second.equals("子")) || (first.equals("己") && second.equals("子")) || (first.equals("辛") && second.equals("卯")) || (first.equals("癸") && second.equals("午")) ? "绝"
                : (first.equals("甲") && second.equals("酉")) || (first.equals("丙") && second.equals("子")) || (first.equals("戊") && second.equals("子")) || (first.equals("庚") && second.equals("卯")) || (first.equals("壬") && second.equals("午")) || (first.equals("乙") && second.equals("申")) || (first.equals("丁") && second.equals("亥")) || (first.equals("己") && second.equals("亥")) || (first.equals("辛") && second.equals("寅")) || (first.equals("癸") && second.equals("巳")) ? "胎"
                : (first.equals("甲") && second.equals("戌")) || (first.equals("丙") && second.equals("丑")) || (first.equals("戊") && second.equals("丑")) || (first.equals("庚") && second.equals("辰")) || (first.equals("壬") && second.equals("未")) || (first.equals("乙") && second.equals("未")) || (first.equals("丁") && second.equals("戌")) || (first.equals("己") && second.equals("戌")) || (first.equals("辛") && second.equals("丑")) || (first.equals("癸") && second.equals("辰")) ? "养"
                : "";
    }

    /**
     * JIAZI_SIXTY entries 2k and 2k + 1 share the k-th name, so thirty names cover all sixty
     * pillars. Example: 丙寅 (2) and 丁卯 (3) both give 炉中火. Unmatched input gives an empty string.
     */
    public static String getNaYinName(String value) {
        return value.equals("甲子") || value.equals("乙丑") ? "海中金"
                : value.equals("丙寅") || value.equals("丁卯") ? "炉中火"
                : value.equals("戊辰") || value.equals("己巳") ? "大林木"
                : value.equals("庚午") || value.equals("辛未") ? "路旁土"
                : value.equals("壬申") || value.equals("癸酉") ? "剑锋金"
                : value.equals("甲戌") || value.equals("乙亥") ? "山头火"
                : value.equals("丙子") || value.equals("丁丑") ? "涧下水"
                : value.equals("戊寅") || value.equals("己卯") ? "城头土"
                : value.equals("庚辰") || value.equals("辛巳") ? "白蜡金"
                : value.equals("壬午") || value.equals("癸未") ? "杨柳木"
                : value.equals("甲申") || value.equals("乙酉") ? "泉中水"
                : value.equals("丙戌") || value.equals("丁亥") ? "屋上土"
                : value.equals("戊子") || value.equals("己丑") ? "霹雳火"
                : value.equals("庚寅") || value.equals("辛卯") ? "松柏木"
                : value.equals("壬辰") || value.equals("癸巳") ? "长流水"
                : value.equals("甲午") || value.equals("乙未") ? "沙中金"
                : value.equals("丙申") || value.equals("丁酉") ? "山下火"
                : value.equals("戊戌") || value.equals("己亥") ? "平地木"
                : value.equals("庚子") || value.equals("辛丑") ? "壁上土"
                : value.equals("壬寅") || value.equals("癸卯") ? "金箔金"
                : value.equals("甲辰") || value.equals("乙巳") ? "佛灯火"
                : value.equals("丙午") || value.equals("丁未") ? "天河水"
                : value.equals("戊申") || value.equals("己酉") ? "大驿土"
                : value.equals("庚戌") || value.equals("辛亥") ? "钗钏金"
                : value.equals("壬子") || value.equals("癸丑") ? "桑柘木"
                : value.equals("甲寅") || value.equals("乙卯") ? "大溪水"
                : value.equals("丙辰") || value.equals("丁巳") ? "沙中土"
                : value.equals("戊午") || value.equals("己未") ? "天上火"
                : value.equals("庚申") || value.equals("辛酉") ? "石榴木"
                : value.equals("壬戌") || value.equals("癸亥") ? "大海水"
                : "";
    }

    /**
     * Two unrecognised values both map to an empty string and compare as equal, so this returns
     * true for them.
     */
    public static boolean isSamePolarity(String first, String second) {
        return getStemPolarity(first).equals(getStemPolarity(second));
    }

    /**
     * Symmetric. The six pairs are exactly those whose EARTHLY_BRANCHES indices sum to 7 mod 12
     * (子未 is 0 + 7, 申亥 is 8 + 11 = 19). getBranchHarms reports the same pairs.
     */
    public static boolean isBranchHarm(String first, String second) {
        return (first.equals("子") && second.equals("未")) || (first.equals("未") && second.equals("子")) || (first.equals("丑") && second.equals("午")) || (first.equals("午") && second.equals("丑")) || (first.equals("寅") && second.equals("巳")) || (first.equals("巳") && second.equals("寅")) || (first.equals("卯") && second.equals("辰")) || (first.equals("辰") && second.equals("卯")) || (first.equals("戌") && second.equals("酉")) || (first.equals("酉") && second.equals("戌")) || (first.equals("申") && second.equals("亥")) || (first.equals("亥") && second.equals("申"));
    }

    /**
     * Symmetric, and it includes the self-pairs 辰辰, 午午, 酉酉 and 亥亥. It accepts 丑未 and 寅申 on their
     * own, whereas getBranchPunishments reports those only inside a full 丑戌未 or 寅巳申.
     */
    public static boolean isBranchPunishment(String first, String second) {
        return (first.equals("子") && second.equals("卯")) || (first.equals("卯") && second.equals("子")) || (first.equals("丑") && second.equals("未")) || (first.equals("未") && second.equals("丑")) || (first.equals("丑") && second.equals("戌")) || (first.equals("戌") && second.equals("丑")) || (first.equals("未") && second.equals("戌")) || (first.equals("戌") && second.equals("未")) || (first.equals("未") && second.equals("戌")) || (first.equals("戌") && second.equals("未")) || (first.equals("巳") && second.equals("申")) || (first.equals("申") && second.equals("巳")) || (first.equals("巳") && second.equals("寅")) || (first.equals("寅") && second.equals("巳")) || (first.equals("申") && second.equals("寅")) || (first.equals("寅") && second.equals("申")) || (first.equals("辰") && second.equals("辰")) || (first.equals("午") && second.equals("午")) || (first.equals("酉") && second.equals("酉")) || (first.equals("亥") && second.equals("亥"));
    }

    /**
     * Symmetric. The pairs are those whose indices sum to 1 mod 12 (子丑 is 0 + 1, 午未 is 6 + 7 =
     * 13). getBranchSixCombinations lists the same six pairs.
     */
    public static boolean isBranchSixCombination(String first, String second) {
        return (first.equals("子") && second.equals("丑")) || (second.equals("子") && first.equals("丑")) || (first.equals("寅") && second.equals("亥")) || (second.equals("寅") && first.equals("亥")) || (first.equals("卯") && second.equals("戌")) || (second.equals("卯") && first.equals("戌")) || (first.equals("辰") && second.equals("酉")) || (second.equals("辰") && first.equals("酉")) || (first.equals("巳") && second.equals("申")) || (second.equals("巳") && first.equals("申")) || (first.equals("午") && second.equals("未")) || (second.equals("午") && first.equals("未"));
    }

    /**
     * Symmetric. It covers the eight adjacent pairs inside 寅午戌, 亥卯未, 申子辰 and 巳酉丑, the same pairs
     * getBranchTriadCombinations falls back to when a triple is incomplete. Outer pairs such as 寅戌 are
     * not included.
     */
    public static boolean isBranchHalfTriad(String first, String second) {
        return (first.equals("巳") && second.equals("酉")) || (second.equals("巳") && first.equals("酉")) || (first.equals("酉") && second.equals("丑")) || (second.equals("酉") && first.equals("丑")) || (first.equals("申") && second.equals("子")) || (second.equals("申") && first.equals("子")) || (first.equals("子") && second.equals("辰")) || (second.equals("子") && first.equals("辰")) || (first.equals("亥") && second.equals("卯")) || (second.equals("亥") && first.equals("卯")) || (first.equals("卯") && second.equals("未")) || (second.equals("卯") && first.equals("未")) || (first.equals("寅") && second.equals("午")) || (second.equals("寅") && first.equals("午")) || (first.equals("午") && second.equals("戌")) || (second.equals("午") && first.equals("戌"));
    }

    /**
     * Symmetric, and true exactly when the EARTHLY_BRANCHES indices differ by 6.
     * getBranchClashes lists the same six pairs.
     */
    public static boolean isBranchClash(String first, String second) {
        return (first.equals("子") && second.equals("午")) || (second.equals("子") && first.equals("午")) || (first.equals("寅") && second.equals("申")) || (second.equals("寅") && first.equals("申")) || (first.equals("卯") && second.equals("酉")) || (second.equals("卯") && first.equals("酉")) || (first.equals("辰") && second.equals("戌")) || (second.equals("辰") && first.equals("戌")) || (first.equals("巳") && second.equals("亥")) || (second.equals("巳") && first.equals("亥")) || (first.equals("丑") && second.equals("未")) || (second.equals("丑") && first.equals("未"));
    }

    /**
     * Not symmetric: true when getBranchElement(second) generates getBranchElement(first) in the
     * cycle 木→火→土→金→水→木. Example: ("寅", "亥") is true because 水 generates 木, while ("亥", "寅") is
     * false. All four 土 branches appear, in two separate clauses.
     */
    public static boolean isBranchGeneratedBy(String first, String second) {
        return ((first.equals("子") || first.equals("亥")) && (second.equals("申") || second.equals("酉"))) || ((first.equals("寅") || first.equals("卯")) && (second.equals("子") || second.equals("亥"))) || ((first.equals("辰") || first.equals("戌")) && (second.equals("巳") || second.equals("午"))) || ((first.equals("丑") || first.equals("未")) && (second.equals("巳") || second.equals("午"))) || ((first.equals("巳") || first.equals("午")) && (second.equals("寅") || second.equals("卯"))) || ((first.equals("申") || first.equals("酉")) && (second.equals("辰") || second.equals("戌"))) || ((first.equals("申") || first.equals("酉")) && (second.equals("丑") || second.equals("未")));
    }

    /**
     * Not symmetric: true when the second stem's element generates the first's. Each clause covers
     * both stems of one element. Example: ("丙", "乙") is true because 木 generates 火.
     */
    public static boolean isStemGeneratedBy(String first, String second) {
        return ((first.equals("甲") || first.equals("乙")) && (second.equals("壬") || second.equals("癸"))) || ((first.equals("丙") || first.equals("丁")) && (second.equals("甲") || second.equals("乙"))) || ((first.equals("戊") || first.equals("己")) && (second.equals("丙") || second.equals("丁"))) || ((first.equals("庚") || first.equals("辛")) && (second.equals("戊") || second.equals("己"))) || ((first.equals("壬") || first.equals("癸")) && (second.equals("庚") || second.equals("辛")));
    }

    /**
     * Not symmetric: true when the second branch's element controls the first's in the cycle
     * 木→土→水→火→金→木. Example: ("申", "午") is true because 火 controls 金.
     */
    public static boolean isBranchControlledBy(String first, String second) {
        return ((first.equals("子") || first.equals("亥")) && (second.equals("辰") || second.equals("戌"))) || ((first.equals("子") || first.equals("亥")) && (second.equals("丑") || second.equals("未"))) || ((first.equals("寅") || first.equals("卯")) && (second.equals("申") || second.equals("酉"))) || ((first.equals("巳") || first.equals("午")) && (second.equals("亥") || second.equals("子"))) || ((first.equals("辰") || first.equals("戌")) && (second.equals("寅") || second.equals("卯"))) || ((first.equals("丑") || first.equals("未")) && (second.equals("寅") || second.equals("卯"))) || ((first.equals("申") || first.equals("酉")) && (second.equals("巳") || second.equals("午")));
    }

    /**
     * Not symmetric: true when the second stem's element controls the first's. Example: ("戊", "甲")
     * is true because 木 controls 土, and ("甲", "戊") is false.
     */
    public static boolean isStemControlledBy(String first, String second) {
        return ((first.equals("甲") || first.equals("乙")) && (second.equals("庚") || second.equals("辛"))) || ((first.equals("丙") || first.equals("丁")) && (second.equals("壬") || second.equals("癸"))) || ((first.equals("戊") || first.equals("己")) && (second.equals("甲") || second.equals("乙"))) || ((first.equals("庚") || first.equals("辛")) && (second.equals("丙") || second.equals("丁"))) || ((first.equals("壬") || first.equals("癸")) && (second.equals("戊") || second.equals("己")));
    }

    /**
     * Callers pass a fixed character as value and the four chart entries as first to fourth. It
     * returns at the first equal argument, so a null argument throws only if no earlier one
     * matched. A null value simply gives false.
     */
    public static boolean containsAny(String value, String first, String second, String third, String fourth) {
        return first.equals(value) || second.equals(value) || third.equals(value) || fourth.equals(value);
    }

    /**
     * Performs the same comparisons in the same order as containsAny. The branch methods call this
     * one, and getStemCombinations calls containsAny.
     */
    public static boolean containsAnyOf(String value, String first, String second, String third, String fourth) {
        return first.equals(value) || second.equals(value) || third.equals(value) || fourth.equals(value);
    }

    /**
     * Counts how many of the four equal value, from 0 to 4. getBranchPunishments uses it to
     * spot a branch that appears at least twice.
     */
    public static int countMatches(String value, String first, String second, String third, String fourth) {
        // Unlike containsAnyOf, all four comparisons always run, so a null in any position throws
        // NullPointerException.
        int count = 0;
        if (first.equals(value)) {
            count = 1;
        }
        if (second.equals(value)) {
            count++;
        }
        if (third.equals(value)) {
            count++;
        }
        return fourth.equals(value) ? count + 1 : count;
    }

    /**
     * For any stem and branch exactly one of isStemBranchSameElement, isStemControllingBranch,
     * isStemGeneratingBranch, isStemControlledByBranch and isStemGeneratedByBranch is true. They
     * split the 25 pairings of getStemElement(first) with getBranchElement(second) five apiece.
     * This one holds when both elements are the same.
     * These are separate tables from the instance methods hasTianYiNoble and hasTaiJiNoble, which
     * the *Stars methods use.
     */
    public static boolean isStemBranchSameElement(String first, String second) {
        return ((first.equals("甲") || first.equals("乙")) && (second.equals("寅") || second.equals("卯"))) || ((first.equals("丙") || first.equals("丁")) && (second.equals("巳") || second.equals("午"))) || ((first.equals("戊") || first.equals("己")) && (second.equals("辰") || second.equals("戌") || second.equals("丑") || second.equals("未"))) || ((first.equals("庚") || first.equals("辛")) && (second.equals("申") || second.equals("酉"))) || ((first.equals("壬") || first.equals("癸")) && (second.equals("亥") || second.equals("子")));
    }

    /**
     * True when the stem's element controls the branch's element. Example: ("庚", "卯") is true
     * because 金 controls 木.
     */
    public static boolean isStemControllingBranch(String first, String second) {
        return ((first.equals("甲") || first.equals("乙")) && (second.equals("辰") || second.equals("戌") || second.equals("丑") || second.equals("未"))) || ((first.equals("丙") || first.equals("丁")) && (second.equals("申") || second.equals("酉"))) || ((first.equals("戊") || first.equals("己")) && (second.equals("亥") || second.equals("子"))) || ((first.equals("庚") || first.equals("辛")) && (second.equals("寅") || second.equals("卯"))) || ((first.equals("壬") || first.equals("癸")) && (second.equals("巳") || second.equals("午")));
    }

    /**
     * True when the stem's element generates the branch's element. Example: ("壬", "寅") is true
     * because 水 generates 木. Across the five groups each stem element points to the next one in
     * the cycle 木→火→土→金→水.
     */
    public static boolean isStemGeneratingBranch(String first, String second) {
        return ((first.equals("甲") || first.equals("乙")) && (second.equals("巳") || second.equals("午"))) || ((first.equals("丙") || first.equals("丁")) && (second.equals("辰") || second.equals("戌") || second.equals("丑") || second.equals("未"))) || ((first.equals("戊") || first.equals("己")) && (second.equals("申") || second.equals("酉"))) || ((first.equals("庚") || first.equals("辛")) && (second.equals("亥") || second.equals("子"))) || ((first.equals("壬") || first.equals("癸")) && (second.equals("寅") || second.equals("卯")));
    }

    /**
     * The first/second elements are 木/金, 火/水, 土/木, 金/火 or 水/土, the same pattern as
     * isStemControlledBy and isBranchControlledBy.
     */
    public static boolean isStemControlledByBranch(String first, String second) {
        return ((first.equals("甲") || first.equals("乙")) && (second.equals("申") || second.equals("酉"))) || ((first.equals("丙") || first.equals("丁")) && (second.equals("亥") || second.equals("子"))) || ((first.equals("戊") || first.equals("己")) && (second.equals("寅") || second.equals("卯"))) || ((first.equals("庚") || first.equals("辛")) && (second.equals("巳") || second.equals("午"))) || ((first.equals("壬") || first.equals("癸")) && (second.equals("辰") || second.equals("戌") || second.equals("丑") || second.equals("未")));
    }

    /**
     * The first/second elements are 木/水, 火/木, 土/火, 金/土 or 水/金, the same pattern as isStemGeneratedBy and
     * isBranchGeneratedBy.
     */
    public static boolean isStemGeneratedByBranch(String first, String second) {
        return ((first.equals("甲") || first.equals("乙")) && (second.equals("亥") || second.equals("子"))) || ((first.equals("丙") || first.equals("丁")) && (second.equals("寅") || second.equals("卯"))) || ((first.equals("戊") || first.equals("己")) && (second.equals("巳") || second.equals("午"))) || ((first.equals("庚") || first.equals("辛")) && (second.equals("辰") || second.equals("戌") || second.equals("丑") || second.equals("未"))) || ((first.equals("壬") || first.equals("癸")) && (second.equals("申") || second.equals("酉")));
    }

    public static boolean isSameBranchPolarity(String first, String second) {
        return getBranchPolarity(first).equals(getBranchPolarity(second));
    }

    /**
     * The matching branch is three places after the hasLuShen branch of the same stem. Example: 甲
     * has 寅 (2) there, so here it is 巳 (5), and 癸 has 子 (0), so here it is 卯 (3). Like hasLuShen,
     * 戊 uses 丙's branch and 己 uses 丁's.
     */
    public boolean hasWenChang(String first, String second) {
        return (first.equals("甲") && second.equals("巳")) || (first.equals("乙") && second.equals("午")) || (first.equals("丙") && second.equals("申")) || (first.equals("丁") && second.equals("酉")) || (first.equals("戊") && second.equals("申")) || (first.equals("己") && second.equals("酉")) || (first.equals("庚") && second.equals("亥")) || (first.equals("辛") && second.equals("子")) || (first.equals("壬") && second.equals("寅")) || (first.equals("癸") && second.equals("卯"));
    }

    /**
     * Each stem has two branches. 丙丁, 庚辛 and 壬癸 share theirs, and 甲 matches 戊 while 乙 matches 己.
     * This table is separate from the static isStemBranchSameElement.
     */
    public boolean hasTianYiNoble(String first, String second) {
        return (first.equals("甲") && (second.equals("丑") || second.equals("未"))) || (first.equals("乙") && (second.equals("子") || second.equals("申"))) || (first.equals("丙") && (second.equals("酉") || second.equals("亥"))) || (first.equals("丁") && (second.equals("酉") || second.equals("亥"))) || (first.equals("戊") && (second.equals("丑") || second.equals("未"))) || (first.equals("己") && (second.equals("子") || second.equals("申"))) || (first.equals("庚") && (second.equals("寅") || second.equals("午"))) || (first.equals("辛") && (second.equals("寅") || second.equals("午"))) || (first.equals("壬") && (second.equals("卯") || second.equals("巳"))) || (first.equals("癸") && (second.equals("卯") || second.equals("巳")));
    }

    /**
     * Each pair of stems with the same element shares its branches. 戊 and 己 get all four 土
     * branches; every other stem gets two branches, six apart.
     */
    public boolean hasTaiJiNoble(String first, String second) {
        return (first.equals("甲") && (second.equals("子") || second.equals("午"))) || (first.equals("乙") && (second.equals("子") || second.equals("午"))) || (first.equals("丙") && (second.equals("卯") || second.equals("酉"))) || (first.equals("丁") && (second.equals("卯") || second.equals("酉"))) || (first.equals("戊") && (second.equals("辰") || second.equals("戌") || second.equals("丑") || second.equals("未"))) || (first.equals("己") && (second.equals("辰") || second.equals("戌") || second.equals("丑") || second.equals("未"))) || (first.equals("庚") && (second.equals("寅") || second.equals("亥"))) || (first.equals("辛") && (second.equals("寅") || second.equals("亥"))) || (first.equals("壬") && (second.equals("巳") || second.equals("申"))) || (first.equals("癸") && (second.equals("巳") || second.equals("申")));
    }

    /**
     * The matching branch is two places after the hasLuShen branch of the same stem. Example: 庚
     * has 申 (8), so here it is 戌 (10), and 壬 has 亥 (11), so here it is 丑 (1).
     */
    public boolean hasJinYu(String first, String second) {
        return (first.equals("甲") && second.equals("辰")) || (first.equals("乙") && second.equals("巳")) || (first.equals("丙") && second.equals("未")) || (first.equals("丁") && second.equals("申")) || (first.equals("戊") && second.equals("未")) || (first.equals("己") && second.equals("申")) || (first.equals("庚") && second.equals("戌")) || (first.equals("辛") && second.equals("亥")) || (first.equals("壬") && second.equals("丑")) || (first.equals("癸") && second.equals("寅"));
    }

    /**
     * True exactly when getLifeStage(first, second) is 临. Example: 丁 counts back from 酉 and
     * reaches 午 at the fourth stage. 戊 shares 丙's 巳 and 己 shares 丁's 午.
     */
    public boolean hasLuShen(String first, String second) {
        return (first.equals("甲") && second.equals("寅")) || (first.equals("乙") && second.equals("卯")) || (first.equals("丙") && second.equals("巳")) || (first.equals("丁") && second.equals("午")) || (first.equals("戊") && second.equals("巳")) || (first.equals("己") && second.equals("午")) || (first.equals("庚") && second.equals("申")) || (first.equals("辛") && second.equals("酉")) || (first.equals("壬") && second.equals("亥")) || (first.equals("癸") && second.equals("子"));
    }

    /**
     * True exactly when getLifeStage(first, second) is 帝. For yang stems that is one branch after
     * the hasLuShen branch, and for yin stems one branch before it. Example: 甲 goes from 寅 to 卯,
     * and 乙 goes from 卯 back to 寅.
     */
    public boolean hasYangRen(String first, String second) {
        return (first.equals("甲") && second.equals("卯")) || (first.equals("乙") && second.equals("寅")) || (first.equals("丙") && second.equals("午")) || (first.equals("丁") && second.equals("巳")) || (first.equals("戊") && second.equals("午")) || (first.equals("己") && second.equals("巳")) || (first.equals("庚") && second.equals("酉")) || (first.equals("辛") && second.equals("申")) || (first.equals("壬") && second.equals("子")) || (first.equals("癸") && second.equals("亥"));
    }

    // A 1 with 阳 or a 0 with 阴 takes the first table, everything else the second.
    public boolean isYuanChen(String first, String second, String sign, int parity) {
        // The first table matches a second branch seven places after the first, and the other
        // table matches one five places after. Example: a 子 year branch matches 未 (0 + 7) in the
        // first table and 巳 (0 + 5) in the other. Any parity other than 0 or 1 takes the second
        // table.
        return (parity == 1 && sign.equals("阳")) || (parity == 0 && sign.equals("阴")) ? (first.equals("子") && second.equals("未")) || (first.equals("丑") && second.equals("申")) || (first.equals("寅") && second.equals("酉")) || (first.equals("卯") && second.equals("戌")) || (first.equals("辰") && second.equals("亥")) || (first.equals("巳") && second.equals("子")) || (first.equals("午") && second.equals("丑")) || (first.equals("未") && second.equals("寅")) || (first.equals("申") && second.equals("卯")) || (first.equals("酉") && second.equals("辰")) || (first.equals("戌") && second.equals("巳")) || (first.equals("亥") && second.equals("午")) : (first.equals("子") && second.equals("巳")) || (first.equals("丑") && second.equals("午")) || (first.equals("寅") && second.equals("未")) || (first.equals("卯") && second.equals("申")) || (first.equals("辰") && second.equals("酉")) || (first.equals("巳") && second.equals("戌")) || (first.equals("午") && second.equals("亥")) || (first.equals("未") && second.equals("子")) || (first.equals("申") && second.equals("丑")) || (first.equals("酉") && second.equals("寅")) || (first.equals("戌") && second.equals("卯")) || (first.equals("亥") && second.equals("辰"));
    }

    /**
     * The matching branch is eight places after the hasLuShen branch of the same stem. Example: 丙
     * has 巳 (5), and 5 + 8 = 13 mod 12 = 1 gives 丑. 戊 and 己 again share 丙's and 丁's branches.
     */
    public boolean hasGuoYin(String first, String second) {
        return (first.equals("甲") && second.equals("戌")) || (first.equals("乙") && second.equals("亥")) || (first.equals("丙") && second.equals("丑")) || (first.equals("丁") && second.equals("寅")) || (first.equals("戊") && second.equals("丑")) || (first.equals("己") && second.equals("寅")) || (first.equals("庚") && second.equals("辰")) || (first.equals("辛") && second.equals("巳")) || (first.equals("壬") && second.equals("未")) || (first.equals("癸") && second.equals("申"));
    }

    // Some months match on the stem, others on the branch.
    public boolean hasTianDe(String first, String second, String third) {
        // 子, 卯, 午 and 酉 are the four months compared on the branch argument (巳, 申, 亥, 寅). The
        // other eight are compared on the stem argument. Example: a 午 month matches a 亥 branch
        // whatever the stem, and a 寅 month matches the stem 丁 whatever the branch.
        return (first.equals("子") && third.equals("巳")) || (first.equals("丑") && second.equals("庚")) || (first.equals("寅") && second.equals("丁")) || (first.equals("卯") && third.equals("申")) || (first.equals("辰") && second.equals("壬")) || (first.equals("巳") && second.equals("辛")) || (first.equals("午") && third.equals("亥")) || (first.equals("未") && second.equals("甲")) || (first.equals("申") && second.equals("癸")) || (first.equals("酉") && third.equals("寅")) || (first.equals("戌") && second.equals("丙")) || (first.equals("亥") && second.equals("乙"));
    }

    /**
     * The stem depends only on the first branch's index mod 4: 0 gives 壬, 1 gives 庚, 2 gives 丙 and
     * 3 gives 甲. Example: 戌 is index 10, and 10 mod 4 = 2, so it needs 丙.
     */
    public boolean hasYueDe(String first, String second) {
        return (first.equals("子") && second.equals("壬")) || (first.equals("丑") && second.equals("庚")) || (first.equals("寅") && second.equals("丙")) || (first.equals("卯") && second.equals("甲")) || (first.equals("辰") && second.equals("壬")) || (first.equals("巳") && second.equals("庚")) || (first.equals("午") && second.equals("丙")) || (first.equals("未") && second.equals("甲")) || (first.equals("申") && second.equals("壬")) || (first.equals("酉") && second.equals("庚")) || (first.equals("戌") && second.equals("丙")) || (first.equals("亥") && second.equals("甲"));
    }

    /**
     * Each stem has one branch, and unlike hasLuShen, 戊 and 己 have their own branches rather than
     * sharing those of 丙 and 丁.
     */
    public boolean hasFuDe(String first, String second) {
        return (first.equals("甲") && second.equals("寅")) || (first.equals("乙") && second.equals("丑")) || (first.equals("丙") && second.equals("子")) || (first.equals("丁") && second.equals("酉")) || (first.equals("戊") && second.equals("申")) || (first.equals("己") && second.equals("未")) || (first.equals("庚") && second.equals("午")) || (first.equals("辛") && second.equals("巳")) || (first.equals("壬") && second.equals("辰")) || (first.equals("癸") && second.equals("卯"));
    }

    /**
     * Like hasYueDe, the result depends on the first branch's index mod 4: 0 gives 子, 1 gives 酉, 2
     * gives 午 and 3 gives 卯. A branch matches itself only for 子, 午, 卯 and 酉. Example: 辰 (4) is 0
     * mod 4, so it needs 子.
     */
    public boolean hasJiangXing(String first, String second) {
        return (first.equals("子") && second.equals("子")) || (first.equals("丑") && second.equals("酉")) || (first.equals("寅") && second.equals("午")) || (first.equals("卯") && second.equals("卯")) || (first.equals("辰") && second.equals("子")) || (first.equals("巳") && second.equals("酉")) || (first.equals("午") && second.equals("午")) || (first.equals("未") && second.equals("卯")) || (first.equals("申") && second.equals("子")) || (first.equals("酉") && second.equals("酉")) || (first.equals("戌") && second.equals("午")) || (first.equals("亥") && second.equals("卯"));
    }

    /**
     * Index mod 4 of the first branch picks the second: 0 gives 辰, 1 gives 丑, 2 gives 戌 and 3
     * gives 未. Example: 申 (8) needs 辰. The four results are the 土 branches.
     */
    public boolean hasHuaGai(String first, String second) {
        return (first.equals("子") && second.equals("辰")) || (first.equals("丑") && second.equals("丑")) || (first.equals("寅") && second.equals("戌")) || (first.equals("卯") && second.equals("未")) || (first.equals("辰") && second.equals("辰")) || (first.equals("巳") && second.equals("丑")) || (first.equals("午") && second.equals("戌")) || (first.equals("未") && second.equals("未")) || (first.equals("申") && second.equals("辰")) || (first.equals("酉") && second.equals("丑")) || (first.equals("戌") && second.equals("戌")) || (first.equals("亥") && second.equals("未"));
    }

    /**
     * Index mod 4 of the first branch picks the second: 0 gives 寅, 1 gives 亥, 2 gives 申 and 3
     * gives 巳. Example: 申 (8) is 0 mod 4, so it needs 寅.
     */
    public boolean hasYiMa(String first, String second) {
        return (first.equals("子") && second.equals("寅")) || (first.equals("丑") && second.equals("亥")) || (first.equals("寅") && second.equals("申")) || (first.equals("卯") && second.equals("巳")) || (first.equals("辰") && second.equals("寅")) || (first.equals("巳") && second.equals("亥")) || (first.equals("午") && second.equals("申")) || (first.equals("未") && second.equals("巳")) || (first.equals("申") && second.equals("寅")) || (first.equals("酉") && second.equals("亥")) || (first.equals("戌") && second.equals("申")) || (first.equals("亥") && second.equals("巳"));
    }

    /**
     * The second branch must be the one just before the first, wrapping so that 子 (0) pairs with 亥
     * (11). Not symmetric.
     */
    public boolean hasTianYi(String first, String second) {
        return (first.equals("子") && second.equals("亥")) || (first.equals("丑") && second.equals("子")) || (first.equals("寅") && second.equals("丑")) || (first.equals("卯") && second.equals("寅")) || (first.equals("辰") && second.equals("卯")) || (first.equals("巳") && second.equals("辰")) || (first.equals("午") && second.equals("巳")) || (first.equals("未") && second.equals("午")) || (first.equals("申") && second.equals("未")) || (first.equals("酉") && second.equals("申")) || (first.equals("戌") && second.equals("酉")) || (first.equals("亥") && second.equals("戌"));
    }

    /**
     * True exactly when getLifeStage(first, second) is 长. Example: 壬 starts its stages at 申, and 乙
     * at 午.
     */
    public boolean hasXueTang(String first, String second) {
        return (first.equals("甲") && second.equals("亥")) || (first.equals("乙") && second.equals("午")) || (first.equals("丙") && second.equals("寅")) || (first.equals("丁") && second.equals("酉")) || (first.equals("戊") && second.equals("寅")) || (first.equals("己") && second.equals("酉")) || (first.equals("庚") && second.equals("巳")) || (first.equals("辛") && second.equals("子")) || (first.equals("壬") && second.equals("申")) || (first.equals("癸") && second.equals("卯"));
    }

    // Compared against a whole pillar.
    public boolean hasCiGuan(String first, String second) {
        // For nine of the ten stems the listed pillar's branch is that stem's hasLuShen branch (甲
        // with 庚寅, 壬 with 癸亥); 癸's 壬戌 is the one that differs. A bare branch passed as second
        // never matches.
        return (first.equals("甲") && second.equals("庚寅")) || (first.equals("乙") && second.equals("辛卯")) || (first.equals("丙") && second.equals("乙巳")) || (first.equals("丁") && second.equals("戊午")) || (first.equals("戊") && second.equals("丁巳")) || (first.equals("己") && second.equals("庚午")) || (first.equals("庚") && second.equals("壬申")) || (first.equals("辛") && second.equals("癸酉")) || (first.equals("壬") && second.equals("癸亥")) || (first.equals("癸") && second.equals("壬戌"));
    }

    public boolean hasTaoHua(String first, String second) {
        // Index mod 4 of the first branch picks the second: 0 gives 酉, 1 gives 午, 2 gives 卯 and 3
        // gives 子. Example: 寅 (2) needs 卯.
        return (first.equals("子") && second.equals("酉")) || (first.equals("丑") && second.equals("午")) || (first.equals("寅") && second.equals("卯")) || (first.equals("卯") && second.equals("子")) || (first.equals("辰") && second.equals("酉")) || (first.equals("巳") && second.equals("午")) || (first.equals("午") && second.equals("卯")) || (first.equals("未") && second.equals("子")) || (first.equals("申") && second.equals("酉")) || (first.equals("酉") && second.equals("午")) || (first.equals("戌") && second.equals("卯")) || (first.equals("亥") && second.equals("子"));
    }

    public boolean hasHongYan(String first, String second) {
        // Each stem has one branch. 戊 and 己 share 辰, and 乙 and 癸 share 申.
        return (first.equals("甲") && second.equals("午")) || (first.equals("乙") && second.equals("申")) || (first.equals("丙") && second.equals("寅")) || (first.equals("丁") && second.equals("未")) || (first.equals("戊") && second.equals("辰")) || (first.equals("己") && second.equals("辰")) || (first.equals("庚") && second.equals("戌")) || (first.equals("辛") && second.equals("酉")) || (first.equals("壬") && second.equals("子")) || (first.equals("癸") && second.equals("申"));
    }

    public boolean isGangPillar(String value) {
        // Matches four whole pillars, so a single character never matches. All four have branch 辰
        // or 戌 and stem 壬, 庚 or 戊.
        return value.equals("壬辰") || value.equals("庚戌") || value.equals("庚辰") || value.equals("戊戌");
    }

    public boolean hasWangShen(String first, String second) {
        // Index mod 4 of the first branch picks the second: 0 gives 亥, 1 gives 申, 2 gives 巳 and 3
        // gives 寅. No branch maps to itself, so the self comparisons in the *Stars methods do not
        // add matches.
        return (first.equals("子") && second.equals("亥")) || (first.equals("丑") && second.equals("申")) || (first.equals("寅") && second.equals("巳")) || (first.equals("卯") && second.equals("寅")) || (first.equals("辰") && second.equals("亥")) || (first.equals("巳") && second.equals("申")) || (first.equals("午") && second.equals("巳")) || (first.equals("未") && second.equals("寅")) || (first.equals("申") && second.equals("亥")) || (first.equals("酉") && second.equals("申")) || (first.equals("戌") && second.equals("巳")) || (first.equals("亥") && second.equals("寅"));
    }

    public boolean isShiEDaBai(String value) {
        // Matches ten whole pillars. The comparison is exact, so the input must be a two-character
        // pillar.
        return value.equals("甲辰") || value.equals("乙巳") || value.equals("壬申") || value.equals("丙申") || value.equals("丁亥") || value.equals("庚辰") || value.equals("戊戌") || value.equals("癸亥") || value.equals("辛巳") || value.equals("己丑");
    }

    public boolean hasJieSha(String first, String second) {
        // Index mod 4 of the first branch picks the second: 0 gives 巳, 1 gives 寅, 2 gives 亥 and 3
        // gives 申. Example: 午 (6) is 2 mod 4, so it needs 亥.
        return (first.equals("子") && second.equals("巳")) || (first.equals("丑") && second.equals("寅")) || (first.equals("寅") && second.equals("亥")) || (first.equals("卯") && second.equals("申")) || (first.equals("辰") && second.equals("巳")) || (first.equals("巳") && second.equals("寅")) || (first.equals("午") && second.equals("亥")) || (first.equals("未") && second.equals("申")) || (first.equals("申") && second.equals("巳")) || (first.equals("酉") && second.equals("寅")) || (first.equals("戌") && second.equals("亥")) || (first.equals("亥") && second.equals("申"));
    }

    public boolean hasTianLuo(String first, String second) {
        // Symmetric. Only the pair 戌 and 亥 matches, in either order.
        return (first.equals("戌") && second.equals("亥")) || (first.equals("亥") && second.equals("戌"));
    }

    public boolean hasDiWang(String first, String second) {
        // Symmetric. Only the pair 辰 and 巳 matches, in either order.
        return (first.equals("辰") && second.equals("巳")) || (first.equals("巳") && second.equals("辰"));
    }

    public boolean hasGuChen(String first, String second) {
        // The first branch's season group (亥子丑, 寅卯辰, 巳午未, 申酉戌) picks the branch just after that
        // group: 寅, 巳, 申 or 亥. Example: 卯 needs 巳.
        return (first.equals("子") && second.equals("寅")) || (first.equals("丑") && second.equals("寅")) || (first.equals("寅") && second.equals("巳")) || (first.equals("卯") && second.equals("巳")) || (first.equals("辰") && second.equals("巳")) || (first.equals("巳") && second.equals("申")) || (first.equals("午") && second.equals("申")) || (first.equals("未") && second.equals("申")) || (first.equals("申") && second.equals("亥")) || (first.equals("酉") && second.equals("亥")) || (first.equals("戌") && second.equals("亥")) || (first.equals("亥") && second.equals("寅"));
    }

    public boolean hasGuaSu(String first, String second) {
        // Uses the same season groups as hasGuChen, but picks the branch just before each group:
        // 戌, 丑, 辰 or 未. Example: 亥, 子 and 丑 all need 戌.
        return (first.equals("子") && second.equals("戌")) || (first.equals("丑") && second.equals("戌")) || (first.equals("寅") && second.equals("丑")) || (first.equals("卯") && second.equals("丑")) || (first.equals("辰") && second.equals("丑")) || (first.equals("巳") && second.equals("辰")) || (first.equals("午") && second.equals("辰")) || (first.equals("未") && second.equals("辰")) || (first.equals("申") && second.equals("未")) || (first.equals("酉") && second.equals("未")) || (first.equals("戌") && second.equals("未")) || (first.equals("亥") && second.equals("戌"));
    }

    public boolean hasSangMen(String first, String second) {
        // The second branch must be two places after the first, wrapping, so 戌 (10) pairs with 子
        // (0) and 亥 (11) pairs with 丑 (1).
        return (first.equals("子") && second.equals("寅")) || (first.equals("丑") && second.equals("卯")) || (first.equals("寅") && second.equals("辰")) || (first.equals("卯") && second.equals("巳")) || (first.equals("辰") && second.equals("午")) || (first.equals("巳") && second.equals("未")) || (first.equals("午") && second.equals("申")) || (first.equals("未") && second.equals("酉")) || (first.equals("申") && second.equals("戌")) || (first.equals("酉") && second.equals("亥")) || (first.equals("戌") && second.equals("子")) || (first.equals("亥") && second.equals("丑"));
    }

    public boolean hasDiaoKe(String first, String second) {
        // The second branch must be two places before the first, the reverse of hasSangMen, so
        // hasDiaoKe(a, b) equals hasSangMen(b, a). Example: 子 pairs with 戌.
        return (first.equals("子") && second.equals("戌")) || (first.equals("丑") && second.equals("亥")) || (first.equals("寅") && second.equals("子")) || (first.equals("卯") && second.equals("丑")) || (first.equals("辰") && second.equals("寅")) || (first.equals("巳") && second.equals("卯")) || (first.equals("午") && second.equals("辰")) || (first.equals("未") && second.equals("巳")) || (first.equals("申") && second.equals("午")) || (first.equals("酉") && second.equals("未")) || (first.equals("戌") && second.equals("申")) || (first.equals("亥") && second.equals("酉"));
    }

    public boolean hasPiMa(String first, String second) {
        // The second branch must be three places before the first. Example: 子 (0) gives (0 - 3)
        // mod 12 = 9, which is 酉.
        return (first.equals("子") && second.equals("酉")) || (first.equals("丑") && second.equals("戌")) || (first.equals("寅") && second.equals("亥")) || (first.equals("卯") && second.equals("子")) || (first.equals("辰") && second.equals("丑")) || (first.equals("巳") && second.equals("寅")) || (first.equals("午") && second.equals("卯")) || (first.equals("未") && second.equals("辰")) || (first.equals("申") && second.equals("巳")) || (first.equals("酉") && second.equals("午")) || (first.equals("戌") && second.equals("未")) || (first.equals("亥") && second.equals("申"));
    }

    public boolean hasZaiSha(String first, String second) {
        // Index mod 4 of the first branch picks the second: 0 gives 午, 1 gives 卯, 2 gives 子 and 3
        // gives 酉. Each result clashes with the hasJiangXing result for the same first branch.
        return (first.equals("子") && second.equals("午")) || (first.equals("丑") && second.equals("卯")) || (first.equals("寅") && second.equals("子")) || (first.equals("卯") && second.equals("酉")) || (first.equals("辰") && second.equals("午")) || (first.equals("巳") && second.equals("卯")) || (first.equals("午") && second.equals("子")) || (first.equals("未") && second.equals("酉")) || (first.equals("申") && second.equals("午")) || (first.equals("酉") && second.equals("卯")) || (first.equals("戌") && second.equals("子")) || (first.equals("亥") && second.equals("酉"));
    }

    public boolean hasLiuE(String first, String second) {
        // Index mod 4 of the first branch picks the second: 0 gives 卯, 1 gives 子, 2 gives 酉 and 3
        // gives 午. Example: 巳 (5) is 1 mod 4, so it needs 子.
        return (first.equals("子") && second.equals("卯")) || (first.equals("丑") && second.equals("子")) || (first.equals("寅") && second.equals("酉")) || (first.equals("卯") && second.equals("午")) || (first.equals("辰") && second.equals("卯")) || (first.equals("巳") && second.equals("子")) || (first.equals("午") && second.equals("酉")) || (first.equals("未") && second.equals("午")) || (first.equals("申") && second.equals("卯")) || (first.equals("酉") && second.equals("子")) || (first.equals("戌") && second.equals("酉")) || (first.equals("亥") && second.equals("午"));
    }

    public boolean isYinChaYangCuo(String value) {
        // Matches twelve whole pillars in six pairs with the same stem and clashing branches, such
        // as 丙子 with 丙午 and 癸巳 with 癸亥.
        return value.equals("丙子") || value.equals("丁丑") || value.equals("戊寅") || value.equals("辛卯") || value.equals("壬辰") || value.equals("癸巳") || value.equals("丙午") || value.equals("丁未") || value.equals("戊申") || value.equals("辛酉") || value.equals("壬戌") || value.equals("癸亥");
    }

    public boolean isJinShen(String value) {
        // Matches three whole pillars, whose branches 丑, 巳 and 酉 make up one triad group.
        return value.equals("乙丑") || value.equals("己巳") || value.equals("癸酉");
    }

    // Season of the branch against a whole pillar.
    public boolean hasTianShe(String first, String second) {
        // Each season accepts exactly one pillar: spring 戊寅, summer 甲午, autumn 戊申 and winter 甲子.
        // Any first value outside the twelve branches matches nothing.
        return ((first.equals("寅") || first.equals("卯") || first.equals("辰")) && second.equals("戊寅")) || ((first.equals("巳") || first.equals("午") || first.equals("未")) && second.equals("甲午")) || ((first.equals("申") || first.equals("酉") || first.equals("戌")) && second.equals("戊申")) || ((first.equals("亥") || first.equals("子") || first.equals("丑")) && second.equals("甲子"));
    }

    public boolean hasSiFei(String first, String second) {
        // Each season accepts two pillars, and their stems share one element with their branch: 庚申
        // and 辛酉 in spring, 壬子 and 癸亥 in summer, 甲寅 and 乙卯 in autumn, 丙午 and 丁巳 in winter.
        return ((first.equals("寅") || first.equals("卯") || first.equals("辰")) && (second.equals("庚申") || second.equals("辛酉"))) || ((first.equals("巳") || first.equals("午") || first.equals("未")) && (second.equals("壬子") || second.equals("癸亥"))) || ((first.equals("申") || first.equals("酉") || first.equals("戌")) && (second.equals("甲寅") || second.equals("乙卯"))) || ((first.equals("亥") || first.equals("子") || first.equals("丑")) && (second.equals("丙午") || second.equals("丁巳")));
    }

    public boolean hasHongLuan(String first, String second) {
        // Symmetric: the second branch index is (3 - first) mod 12. Example: 辰 (4) gives -1 mod 12
        // = 11, which is 亥.
        return (first.equals("子") && second.equals("卯")) || (first.equals("丑") && second.equals("寅")) || (first.equals("寅") && second.equals("丑")) || (first.equals("卯") && second.equals("子")) || (first.equals("辰") && second.equals("亥")) || (first.equals("巳") && second.equals("戌")) || (first.equals("午") && second.equals("酉")) || (first.equals("未") && second.equals("申")) || (first.equals("申") && second.equals("未")) || (first.equals("酉") && second.equals("午")) || (first.equals("戌") && second.equals("巳")) || (first.equals("亥") && second.equals("辰"));
    }

    public static boolean hasTianXi(String first, String second) {
        // Symmetric: the second branch index is (9 - first) mod 12, which is the hasHongLuan
        // branch plus six. Example: 戌 (10) gives -1 mod 12 = 11, which is 亥. This one is static
        // while its neighbours are instance methods.
        return (first.equals("子") && second.equals("酉")) || (first.equals("丑") && second.equals("申")) || (first.equals("寅") && second.equals("未")) || (first.equals("卯") && second.equals("午")) || (first.equals("辰") && second.equals("巳")) || (first.equals("巳") && second.equals("辰")) || (first.equals("午") && second.equals("卯")) || (first.equals("未") && second.equals("寅")) || (first.equals("申") && second.equals("丑")) || (first.equals("酉") && second.equals("子")) || (first.equals("戌") && second.equals("亥")) || (first.equals("亥") && second.equals("戌"));
    }

    public boolean hasLiuXia(String first, String second) {
        // Each stem has its own branch, and the ten results are all different.
        return (first.equals("甲") && second.equals("酉")) || (first.equals("乙") && second.equals("戌")) || (first.equals("丙") && second.equals("未")) || (first.equals("丁") && second.equals("申")) || (first.equals("戊") && second.equals("巳")) || (first.equals("己") && second.equals("午")) || (first.equals("庚") && second.equals("辰")) || (first.equals("辛") && second.equals("卯")) || (first.equals("壬") && second.equals("亥")) || (first.equals("癸") && second.equals("寅"));
    }

    /**
     * Reads the chart from GlobalSettings static fields. Each pillar there must be non-null and at
     * least two characters long, or substring throws. Labels are appended in check order, each
     * with a leading space, and trim drops the first space. When nothing matches the result is "".
     * GlobalSettings.dayStem and the first character of yearPillar are read separately, and
     * several stars accept a match on either.
     */
    public String getYearStars() {
        String result = "";
        // dayStem comes from its own GlobalSettings field, not from dayPillar's first character,
        // and the two are used separately below.
        String dayStem = GlobalSettings.dayStem;
        String dayBranch = GlobalSettings.dayPillar.substring(1, 2);
        String yearPillar = GlobalSettings.yearPillar;
        String yearStemChar = yearPillar.substring(0, 1);
        String yearBranch = yearPillar.substring(1, 2);
        String monthBranch = GlobalSettings.monthPillar.substring(1, 2);
        // When both the dayStem and year stem tests hit, the label is still added once, because
        // each label has exactly one append in this method.
        if (hasTianYiNoble(dayStem, yearBranch) || hasTianYiNoble(yearStemChar, yearBranch)) {
            result = result + " 天乙贵人";
        }
        if (hasTaiJiNoble(dayStem, yearBranch) || hasTaiJiNoble(yearStemChar, yearBranch)) {
            result = result + " 太极贵人";
        }
        // With yearStemChar and yearBranch as the stem and branch being tested, a 子, 卯, 午 or 酉
        // month tests only the year branch, and the other eight months test only the year stem.
        if (hasTianDe(monthBranch, yearStemChar, yearBranch)) {
            result = result + " 天德贵人";
        }
        // The result depends only on the year stem and on monthBranch's index mod 4, as laid out
        // in hasYueDe.
        if (hasYueDe(monthBranch, yearStemChar)) {
            result = result + " 月德贵人";
        }
        // 福德, 禄神, 羊刃, 红艳, 学堂, 词馆 and 流霞 are checked from dayStem alone. 天乙, 太极, 文昌, 金舆 and 国印 also
        // accept the year stem.
        if (hasFuDe(dayStem, yearBranch)) {
            result = result + " 福德贵人";
        }
        if (hasLuShen(dayStem, yearBranch)) {
            result = result + " 禄神";
        }
        if (hasYangRen(dayStem, yearBranch)) {
            result = result + " 羊刃";
        }
        // In this method the branch-keyed stars 桃花, 华盖, 驿马, 天罗, 地网, 丧门, 吊客 and 披麻 are keyed on
        // dayBranch only.
        if (hasTaoHua(dayBranch, yearBranch)) {
            result = result + " 桃花";
        }
        if (hasHongYan(dayStem, yearBranch)) {
            result = result + " 红艳";
        }
        if (hasWenChang(dayStem, yearBranch) || hasWenChang(yearStemChar, yearBranch)) {
            result = result + " 文昌";
        }
        if (hasJinYu(dayStem, yearBranch) || hasJinYu(yearStemChar, yearBranch)) {
            result = result + " 金舆";
        }
        if (hasXueTang(dayStem, yearBranch)) {
            result = result + " 学堂";
        }
        // hasCiGuan compares the whole year pillar, so the stem of yearPillar also counts here.
        if (hasCiGuan(dayStem, yearPillar)) {
            result = result + " 词馆";
        }
        if (hasGuoYin(dayStem, yearBranch) || hasGuoYin(yearStemChar, yearBranch)) {
            result = result + " 国印";
        }
        // The second call keys 将星 on the year branch itself, which hasJiangXing accepts for 子, 午,
        // 卯 and 酉.
        if (hasJiangXing(dayBranch, yearBranch) || hasJiangXing(yearBranch, yearBranch)) {
            result = result + " 将星";
        }
        // 天医 is keyed on monthBranch: it matches when the year branch is the one just before the
        // month branch.
        if (hasTianYi(monthBranch, yearBranch)) {
            result = result + " 天医";
        }
        if (hasHuaGai(dayBranch, yearBranch)) {
            result = result + " 华盖";
        }
        if (hasYiMa(dayBranch, yearBranch)) {
            result = result + " 驿马";
        }
        if (hasLiuXia(dayStem, yearBranch)) {
            result = result + " 流霞";
        }
        if (hasTianLuo(dayBranch, yearBranch)) {
            result = result + " 天罗";
        }
        if (hasDiWang(dayBranch, yearBranch)) {
            result = result + " 地网";
        }
        if (hasSangMen(dayBranch, yearBranch)) {
            result = result + " 丧门";
        }
        if (hasDiaoKe(dayBranch, yearBranch)) {
            result = result + " 吊客";
        }
        if (hasPiMa(dayBranch, yearBranch)) {
            result = result + " 披麻";
        }
        if (hasJieSha(dayBranch, yearBranch) || hasJieSha(yearBranch, yearBranch)) {
            result = result + " 劫煞";
        }
        // 亡神 is the last check, so when it matches it ends the string; trim runs only after that.
        return (hasWangShen(dayBranch, yearBranch) || hasWangShen(yearBranch, yearBranch) ? result + " 亡神" : result).trim();
    }

    /**
     * Uses the same approach as getYearStars, with monthBranch as the tested branch, and requires
     * dayPillar, yearPillar and monthPillar to have at least two characters. Branch-keyed stars
     * are tried from both dayBranch and yearBranch. 天德 and 月德 test the month pillar's own stem and
     * branch. Compared with getYearStars it adds 红鸾, 天喜, 元辰, 孤辰, 寡宿, 灾煞 and 六厄 and has no 天医.
     * Labels are added in check order.
     */
    public String getMonthStars() {
        String result = "";
        String dayStem = GlobalSettings.dayStem;
        String dayBranch = GlobalSettings.dayPillar.substring(1, 2);
        String yearPillar = GlobalSettings.yearPillar;
        String yearStemChar = yearPillar.substring(0, 1);
        String yearBranch = yearPillar.substring(1, 2);
        String monthPillar = GlobalSettings.monthPillar;
        String monthStem = monthPillar.substring(0, 1);
        String monthBranch = monthPillar.substring(1, 2);
        getNaYinName(yearPillar);
        if (hasTianYiNoble(dayStem, monthBranch) || hasTianYiNoble(yearStemChar, monthBranch)) {
            result = result + " 天乙贵人";
        }
        if (hasTaiJiNoble(dayStem, monthBranch) || hasTaiJiNoble(yearStemChar, monthBranch)) {
            result = result + " 太极贵人";
        }
        if (hasTianDe(monthBranch, monthStem, monthBranch)) {
            result = result + " 天德贵人";
        }
        // The month pillar's own stem must match. Example: a 寅 month needs 丙, so only the pillar
        // 丙寅 qualifies.
        if (hasYueDe(monthBranch, monthStem)) {
            result = result + " 月德贵人";
        }
        if (hasFuDe(dayStem, monthBranch)) {
            result = result + " 福德贵人";
        }
        if (hasLuShen(dayStem, monthBranch)) {
            result = result + " 禄神";
        }
        if (hasYangRen(dayStem, monthBranch)) {
            result = result + " 羊刃";
        }
        // Unlike getYearStars, 桃花 here is tried from the year branch as well as the day branch.
        if (hasTaoHua(dayBranch, monthBranch) || hasTaoHua(yearBranch, monthBranch)) {
            result = result + " 桃花";
        }
        if (hasHongYan(dayStem, monthBranch)) {
            result = result + " 红艳";
        }
        // 红鸾 and 天喜 are keyed on yearBranch only. Both lookups are symmetric, so the argument
        // order does not change the result.
        if (hasHongLuan(yearBranch, monthBranch)) {
            result = result + " 红鸾";
        }
        if (hasTianXi(yearBranch, monthBranch)) {
            result = result + " 天喜";
        }
        if (hasWenChang(dayStem, monthBranch) || hasWenChang(yearStemChar, monthBranch)) {
            result = result + " 文昌";
        }
        if (hasJinYu(dayStem, monthBranch) || hasJinYu(yearStemChar, monthBranch)) {
            result = result + " 金舆";
        }
        if (hasXueTang(dayStem, monthBranch)) {
            result = result + " 学堂";
        }
        if (hasCiGuan(dayStem, monthPillar)) {
            result = result + " 词馆";
        }
        if (hasGuoYin(dayStem, monthBranch) || hasGuoYin(yearStemChar, monthBranch)) {
            result = result + " 国印";
        }
        if (hasJiangXing(dayBranch, monthBranch) || hasJiangXing(yearBranch, monthBranch)) {
            result = result + " 将星";
        }
        if (hasHuaGai(dayBranch, monthBranch) || hasHuaGai(yearBranch, monthBranch)) {
            result = result + " 华盖";
        }
        if (hasYiMa(dayBranch, monthBranch) || hasYiMa(yearBranch, monthBranch)) {
            result = result + " 驿马";
        }
        // The sex (GlobalSettings.sex, 1 male, 0 female) is the parity of isYuanChen.
        if (isYuanChen(yearBranch, monthBranch, getStemPolarity(yearStemChar), GlobalSettings.sex)) {
            result = result + " 元辰";
        }
        if (hasLiuXia(dayStem, monthBranch)) {
            result = result + " 流霞";
        }
        if (hasTianLuo(dayBranch, monthBranch) || hasTianLuo(yearBranch, monthBranch)) {
            result = result + " 天罗";
        }
        if (hasDiWang(dayBranch, monthBranch) || hasDiWang(yearBranch, monthBranch)) {
            result = result + " 地网";
        }
        // 孤辰 and 寡宿 take the season group of the year branch and test the month branch against the
        // branch just after it or just before it.
        if (hasGuChen(yearBranch, monthBranch)) {
            result = result + " 孤辰";
        }
        if (hasGuaSu(yearBranch, monthBranch)) {
            result = result + " 寡宿";
        }
        if (hasSangMen(yearBranch, monthBranch) || hasSangMen(dayBranch, monthBranch)) {
            result = result + " 丧门";
        }
        if (hasDiaoKe(yearBranch, monthBranch) || hasDiaoKe(dayBranch, monthBranch)) {
            result = result + " 吊客";
        }
        if (hasPiMa(dayBranch, monthBranch) || hasPiMa(yearBranch, monthBranch)) {
            result = result + " 披麻";
        }
        // 灾煞 and, at the end, 六厄 are keyed on yearBranch alone, while the neighbouring branch
        // stars also try dayBranch.
        if (hasZaiSha(yearBranch, monthBranch)) {
            result = result + " 灾煞";
        }
        if (hasJieSha(dayBranch, monthBranch) || hasJieSha(yearBranch, monthBranch)) {
            result = result + " 劫煞";
        }
        if (hasWangShen(dayBranch, monthBranch) || hasWangShen(yearBranch, monthBranch)) {
            result = result + " 亡神";
        }
        return (hasLiuE(yearBranch, monthBranch) ? result + " 六厄" : result).trim();
    }

    /**
     * Tests dayBranch and the whole dayPillar, and needs dayPillar, yearPillar and monthPillar to
     * have at least two characters. Branch-keyed stars use yearBranch as the key, with 将星, 劫煞 and
     * 亡神 also trying dayBranch itself. The checks are those of getHourStars plus the pillar tests
     * 魁罡, 天赦, 阴差阳错, 十恶大败 and 四废. 金神 here is tested on dayPillar.
     */
    public String getDayStars() {
        String result = "";
        String dayStem = GlobalSettings.dayStem;
        String dayPillar = GlobalSettings.dayPillar;
        String dayBranch = dayPillar.substring(1, 2);
        String yearPillar = GlobalSettings.yearPillar;
        String yearStemChar = yearPillar.substring(0, 1);
        String yearBranch = yearPillar.substring(1, 2);
        String monthPillar = GlobalSettings.monthPillar;
        monthPillar.substring(0, 1);
        String monthBranch = monthPillar.substring(1, 2);
        getNaYinName(yearPillar);
        // dayStem is tested against the branch of its own pillar here, so for example 甲 with 丑 or
        // 未 gives 天乙贵人.
        if (hasTianYiNoble(dayStem, dayBranch) || hasTianYiNoble(yearStemChar, dayBranch)) {
            result = result + " 天乙贵人";
        }
        if (hasTaiJiNoble(dayStem, dayBranch) || hasTaiJiNoble(yearStemChar, dayBranch)) {
            result = result + " 太极贵人";
        }
        // 天德 and 月德 compare the day pillar's stem and branch under the month branch. Example: a 卯
        // month needs a 申 day branch for 天德 and a 甲 day stem for 月德.
        if (hasTianDe(monthBranch, dayStem, dayBranch)) {
            result = result + " 天德贵人";
        }
        if (hasYueDe(monthBranch, dayStem)) {
            result = result + " 月德贵人";
        }
        if (hasFuDe(dayStem, dayBranch)) {
            result = result + " 福德贵人";
        }
        if (hasLuShen(dayStem, dayBranch)) {
            result = result + " 禄神";
        }
        if (hasYangRen(dayStem, dayBranch)) {
            result = result + " 羊刃";
        }
        // Because dayBranch is the branch under test, 桃花 and the other branch stars below are
        // keyed on yearBranch.
        if (hasTaoHua(yearBranch, dayBranch)) {
            result = result + " 桃花";
        }
        if (hasHongYan(dayStem, dayBranch)) {
            result = result + " 红艳";
        }
        if (hasHongLuan(yearBranch, dayBranch)) {
            result = result + " 红鸾";
        }
        if (hasTianXi(yearBranch, dayBranch)) {
            result = result + " 天喜";
        }
        if (hasWenChang(dayStem, dayBranch) || hasWenChang(yearStemChar, dayBranch)) {
            result = result + " 文昌";
        }
        if (hasJinYu(dayStem, dayBranch) || hasJinYu(yearStemChar, dayBranch)) {
            result = result + " 金舆";
        }
        if (hasXueTang(dayStem, dayBranch)) {
            result = result + " 学堂";
        }
        if (hasCiGuan(dayStem, dayPillar)) {
            result = result + " 词馆";
        }
        if (hasGuoYin(dayStem, dayBranch) || hasGuoYin(yearStemChar, dayBranch)) {
            result = result + " 国印";
        }
        // 魁罡, 金神, 阴差阳错 and 十恶大败 depend only on dayPillar.
        if (isGangPillar(dayPillar)) {
            result = result + " 魁罡";
        }
        // 天赦 takes its season from monthBranch, while 四废 at the end takes its season from
        // yearBranch.
        if (hasTianShe(monthBranch, dayPillar)) {
            result = result + " 天赦";
        }
        if (isJinShen(dayPillar)) {
            result = result + " 金神";
        }
        // The self check keys on the day branch itself, which hasJiangXing accepts for 子, 午, 卯 and
        // 酉.
        if (hasJiangXing(yearBranch, dayBranch) || hasJiangXing(dayBranch, dayBranch)) {
            result = result + " 将星";
        }
        if (hasTianYi(monthBranch, dayBranch)) {
            result = result + " 天医";
        }
        if (hasHuaGai(yearBranch, dayBranch)) {
            result = result + " 华盖";
        }
        if (hasYiMa(yearBranch, dayBranch)) {
            result = result + " 驿马";
        }
        if (isYinChaYangCuo(dayPillar)) {
            result = result + " 阴差阳错";
        }
        if (isShiEDaBai(dayPillar)) {
            result = result + " 十恶大败";
        }
        // The polarity of the year stem and GlobalSettings.sex choose which isYuanChen table
        // applies, and the year branch is the key.
        if (isYuanChen(yearBranch, dayBranch, getStemPolarity(yearStemChar), GlobalSettings.sex)) {
            result = result + " 元辰";
        }
        if (hasLiuXia(dayStem, dayBranch)) {
            result = result + " 流霞";
        }
        if (hasTianLuo(yearBranch, dayBranch)) {
            result = result + " 天罗";
        }
        if (hasDiWang(yearBranch, dayBranch)) {
            result = result + " 地网";
        }
        if (hasGuChen(yearBranch, dayBranch)) {
            result = result + " 孤辰";
        }
        if (hasGuaSu(yearBranch, dayBranch)) {
            result = result + " 寡宿";
        }
        if (hasSangMen(yearBranch, dayBranch)) {
            result = result + " 丧门";
        }
        if (hasDiaoKe(yearBranch, dayBranch)) {
            result = result + " 吊客";
        }
        if (hasPiMa(yearBranch, dayBranch)) {
            result = result + " 披麻";
        }
        if (hasZaiSha(yearBranch, dayBranch)) {
            result = result + " 灾煞";
        }
        if (hasJieSha(yearBranch, dayBranch) || hasJieSha(dayBranch, dayBranch)) {
            result = result + " 劫煞";
        }
        if (hasWangShen(yearBranch, dayBranch) || hasWangShen(dayBranch, dayBranch)) {
            result = result + " 亡神";
        }
        if (hasLiuE(yearBranch, dayBranch)) {
            result = result + " 六厄";
        }
        // hasSiFei takes the whole dayPillar and the season of yearBranch.
        return (hasSiFei(yearBranch, dayPillar) ? result + " 四废" : result).trim();
    }

    /**
     * Tests hourBranch and the whole hourPillar, so GlobalSettings.hourPillar must also have at
     * least two characters. The checks are those of getMonthStars plus 金神 on hourPillar and 天医
     * keyed on monthBranch. Stem-keyed stars use dayStem, and several also accept the year stem.
     * Branch-keyed stars try dayBranch and yearBranch as keys.
     */
    public String getHourStars() {
        String result = "";
        String dayStem = GlobalSettings.dayStem;
        String dayBranch = GlobalSettings.dayPillar.substring(1, 2);
        String yearPillar = GlobalSettings.yearPillar;
        String yearStemChar = yearPillar.substring(0, 1);
        String yearBranch = yearPillar.substring(1, 2);
        String monthPillar = GlobalSettings.monthPillar;
        monthPillar.substring(0, 1);
        String monthBranch = monthPillar.substring(1, 2);
        String hourPillar = GlobalSettings.hourPillar;
        String hourStem = hourPillar.substring(0, 1);
        String hourBranch = hourPillar.substring(1, 2);
        getNaYinName(yearPillar);
        // The hour branch is the tested value throughout, and the *Noble lookups accept either
        // dayStem or the year stem.
        if (hasTianYiNoble(dayStem, hourBranch) || hasTianYiNoble(yearStemChar, hourBranch)) {
            result = result + " 天乙贵人";
        }
        if (hasTaiJiNoble(dayStem, hourBranch) || hasTaiJiNoble(yearStemChar, hourBranch)) {
            result = result + " 太极贵人";
        }
        // 天德 and 月德 compare the hour pillar's own stem and branch under the month branch.
        if (hasTianDe(monthBranch, hourStem, hourBranch)) {
            result = result + " 天德贵人";
        }
        if (hasYueDe(monthBranch, hourStem)) {
            result = result + " 月德贵人";
        }
        if (hasFuDe(dayStem, hourBranch)) {
            result = result + " 福德贵人";
        }
        if (hasLuShen(dayStem, hourBranch)) {
            result = result + " 禄神";
        }
        if (hasYangRen(dayStem, hourBranch)) {
            result = result + " 羊刃";
        }
        if (hasTaoHua(dayBranch, hourBranch) || hasTaoHua(yearBranch, hourBranch)) {
            result = result + " 桃花";
        }
        if (hasHongYan(dayStem, hourBranch)) {
            result = result + " 红艳";
        }
        if (hasHongLuan(yearBranch, hourBranch)) {
            result = result + " 红鸾";
        }
        if (hasTianXi(yearBranch, hourBranch)) {
            result = result + " 天喜";
        }
        if (hasWenChang(dayStem, hourBranch) || hasWenChang(yearStemChar, hourBranch)) {
            result = result + " 文昌";
        }
        if (hasJinYu(dayStem, hourBranch) || hasJinYu(yearStemChar, hourBranch)) {
            result = result + " 金舆";
        }
        if (hasXueTang(dayStem, hourBranch)) {
            result = result + " 学堂";
        }
        if (hasCiGuan(dayStem, hourPillar)) {
            result = result + " 词馆";
        }
        if (hasGuoYin(dayStem, hourBranch) || hasGuoYin(yearStemChar, hourBranch)) {
            result = result + " 国印";
        }
        // 金神 is tested on the hour pillar, so 乙丑, 己巳 or 癸酉 as the hour pillar adds it.
        if (isJinShen(hourPillar)) {
            result = result + " 金神";
        }
        if (hasJiangXing(dayBranch, hourBranch) || hasJiangXing(yearBranch, hourBranch)) {
            result = result + " 将星";
        }
        // 天医 matches when the hour branch is the one just before the month branch.
        if (hasTianYi(monthBranch, hourBranch)) {
            result = result + " 天医";
        }
        if (hasHuaGai(dayBranch, hourBranch) || hasHuaGai(yearBranch, hourBranch)) {
            result = result + " 华盖";
        }
        if (hasYiMa(dayBranch, hourBranch) || hasYiMa(yearBranch, hourBranch)) {
            result = result + " 驿马";
        }
        if (isYuanChen(yearBranch, hourBranch, getStemPolarity(yearStemChar), GlobalSettings.sex)) {
            result = result + " 元辰";
        }
        if (hasLiuXia(dayStem, hourBranch)) {
            result = result + " 流霞";
        }
        if (hasTianLuo(dayBranch, hourBranch) || hasTianLuo(yearBranch, hourBranch)) {
            result = result + " 天罗";
        }
        if (hasDiWang(dayBranch, hourBranch) || hasDiWang(yearBranch, hourBranch)) {
            result = result + " 地网";
        }
        if (hasGuChen(yearBranch, hourBranch)) {
            result = result + " 孤辰";
        }
        if (hasGuaSu(yearBranch, hourBranch)) {
            result = result + " 寡宿";
        }
        if (hasSangMen(yearBranch, hourBranch) || hasSangMen(dayBranch, hourBranch)) {
            result = result + " 丧门";
        }
        if (hasDiaoKe(yearBranch, hourBranch) || hasDiaoKe(dayBranch, hourBranch)) {
            result = result + " 吊客";
        }
        if (hasPiMa(yearBranch, hourBranch) || hasPiMa(dayBranch, hourBranch)) {
            result = result + " 披麻";
        }
        if (hasZaiSha(yearBranch, hourBranch)) {
            result = result + " 灾煞";
        }
        if (hasJieSha(dayBranch, hourBranch) || hasJieSha(yearBranch, hourBranch)) {
            result = result + " 劫煞";
        }
        if (hasWangShen(dayBranch, hourBranch) || hasWangShen(yearBranch, hourBranch)) {
            result = result + " 亡神";
        }
        return (hasLiuE(yearBranch, hourBranch) ? result + " 六厄" : result).trim();
    }

    /**
     * Uses the same grouping as getStemGroup but returns the pair's name instead of its number,
     * and an empty string instead of group 1 for unknown input.
     */
    public static String getStemPair(String value) {
        return !value.equals("甲") && !value.equals("己") ? (!value.equals("乙") && !value.equals("庚") ? (!value.equals("丙") && !value.equals("辛") ? (!value.equals("丁") && !value.equals("壬") ? (!value.equals("戊") && !value.equals("癸") ? "" : "戊癸") : "丁壬") : "丙辛") : "乙庚") : "甲己";
    }

    /**
     * Pairs are tested in a fixed order and each is added at most once, with a trailing space.
     * Each stem belongs to only one pair, so four stems can give at most two pairs. Example: 甲, 己,
     * 丙, 辛 gives "甲己 丙辛 ", and no match gives an empty string.
     */
    public static String getStemCombinations(String first, String second, String third, String fourth) {
        String result = "";
        if (containsAny("甲", first, second, third, fourth) && containsAny("己", first, second, third, fourth)) {
            result = result + "甲己 ";
        }
        if (containsAny("乙", first, second, third, fourth) && containsAny("庚", first, second, third, fourth)) {
            result = result + "乙庚 ";
        }
        if (containsAny("丙", first, second, third, fourth) && containsAny("辛", first, second, third, fourth)) {
            result = result + "丙辛 ";
        }
        if (containsAny("丁", first, second, third, fourth) && containsAny("壬", first, second, third, fourth)) {
            result = result + "丁壬 ";
        }
        return containsAny("戊", first, second, third, fourth) && containsAny("癸", first, second, third, fourth) ? result + "戊癸 " : result;
    }

    /**
     * Each clash needs both of its branches somewhere among the four, in any positions. The pairs
     * do not overlap, so at most two are reported. Example: 子, 午, 寅, 申 gives "子午 寅申 ".
     */
    public static String getBranchClashes(String first, String second, String third, String fourth) {
        String result = "";
        if (containsAnyOf("子", first, second, third, fourth) && containsAnyOf("午", first, second, third, fourth)) {
            result = result + "子午 ";
        }
        if (containsAnyOf("丑", first, second, third, fourth) && containsAnyOf("未", first, second, third, fourth)) {
            result = result + "丑未 ";
        }
        if (containsAnyOf("寅", first, second, third, fourth) && containsAnyOf("申", first, second, third, fourth)) {
            result = result + "寅申 ";
        }
        if (containsAnyOf("卯", first, second, third, fourth) && containsAnyOf("酉", first, second, third, fourth)) {
            result = result + "卯酉 ";
        }
        if (containsAnyOf("辰", first, second, third, fourth) && containsAnyOf("戌", first, second, third, fourth)) {
            result = result + "辰戌 ";
        }
        return containsAnyOf("巳", first, second, third, fourth) && containsAnyOf("亥", first, second, third, fourth) ? result + "巳亥 " : result;
    }

    /**
     * Reports the six pairs isBranchSixCombination accepts.
     */
    public static String getBranchSixCombinations(String first, String second, String third, String fourth) {
        // Example: 子, 丑, 巳, 申 gives "子丑 巳申 ". Repeated branches add nothing extra.
        String result = "";
        if (containsAnyOf("子", first, second, third, fourth) && containsAnyOf("丑", first, second, third, fourth)) {
            result = result + "子丑 ";
        }
        if (containsAnyOf("寅", first, second, third, fourth) && containsAnyOf("亥", first, second, third, fourth)) {
            result = result + "寅亥 ";
        }
        if (containsAnyOf("卯", first, second, third, fourth) && containsAnyOf("戌", first, second, third, fourth)) {
            result = result + "卯戌 ";
        }
        if (containsAnyOf("辰", first, second, third, fourth) && containsAnyOf("酉", first, second, third, fourth)) {
            result = result + "辰酉 ";
        }
        if (containsAnyOf("巳", first, second, third, fourth) && containsAnyOf("申", first, second, third, fourth)) {
            result = result + "巳申 ";
        }
        return containsAnyOf("午", first, second, third, fourth) && containsAnyOf("未", first, second, third, fourth) ? result + "午未 " : result;
    }

    /**
     * A group is reported only when all three of its branches appear. Two groups would need six
     * distinct branches, so four inputs give at most one. Example: 寅, 卯, 辰, 子 gives "寅卯辰 ".
     */
    public static String getBranchSeasonCombinations(String first, String second, String third, String fourth) {
        String result = "";
        if (containsAnyOf("寅", first, second, third, fourth) && containsAnyOf("卯", first, second, third, fourth) && containsAnyOf("辰", first, second, third, fourth)) {
            result = result + "寅卯辰 ";
        }
        if (containsAnyOf("巳", first, second, third, fourth) && containsAnyOf("午", first, second, third, fourth) && containsAnyOf("未", first, second, third, fourth)) {
            result = result + "巳午未 ";
        }
        if (containsAnyOf("申", first, second, third, fourth) && containsAnyOf("酉", first, second, third, fourth) && containsAnyOf("戌", first, second, third, fourth)) {
            result = result + "申酉戌 ";
        }
        return containsAnyOf("亥", first, second, third, fourth) && containsAnyOf("子", first, second, third, fourth) && containsAnyOf("丑", first, second, third, fourth) ? result + "亥子丑 " : result;
    }

    /**
     * Each triad is checked in full first, and only if that fails are its two adjacent pairs
     * checked. With four inputs a full triad leaves one entry, too few for any other pair, so it
     * is reported alone. Example: 申, 子, 卯, 未 gives "卯未 申子 ".
     */
    public static String getBranchTriadCombinations(String first, String second, String third, String fourth) {
        String result = "";
        if (containsAnyOf("寅", first, second, third, fourth) && containsAnyOf("午", first, second, third, fourth) && containsAnyOf("戌", first, second, third, fourth)) {
            // A complete triple suppresses both of its pairs, so 寅, 午, 戌 gives "寅午戌 " and not also
            // "寅午 午戌 ".
            result = result + "寅午戌 ";
        } else {
            if (containsAnyOf("寅", first, second, third, fourth) && containsAnyOf("午", first, second, third, fourth)) {
                result = result + "寅午 ";
            }
            if (containsAnyOf("午", first, second, third, fourth) && containsAnyOf("戌", first, second, third, fourth)) {
                result = result + "午戌 ";
            }
        }
        if (containsAnyOf("亥", first, second, third, fourth) && containsAnyOf("卯", first, second, third, fourth) && containsAnyOf("未", first, second, third, fourth)) {
            result = result + "亥卯未 ";
        } else {
            if (containsAnyOf("亥", first, second, third, fourth) && containsAnyOf("卯", first, second, third, fourth)) {
                result = result + "亥卯 ";
            }
            if (containsAnyOf("卯", first, second, third, fourth) && containsAnyOf("未", first, second, third, fourth)) {
                result = result + "卯未 ";
            }
        }
        if (containsAnyOf("申", first, second, third, fourth) && containsAnyOf("子", first, second, third, fourth) && containsAnyOf("辰", first, second, third, fourth)) {
            result = result + "申子辰 ";
        } else {
            if (containsAnyOf("申", first, second, third, fourth) && containsAnyOf("子", first, second, third, fourth)) {
                result = result + "申子 ";
            }
            if (containsAnyOf("子", first, second, third, fourth) && containsAnyOf("辰", first, second, third, fourth)) {
                result = result + "子辰 ";
            }
        }
        if (containsAnyOf("巳", first, second, third, fourth) && containsAnyOf("酉", first, second, third, fourth) && containsAnyOf("丑", first, second, third, fourth)) {
            result = result + "巳酉丑 ";
        } else {
            if (containsAnyOf("巳", first, second, third, fourth) && containsAnyOf("酉", first, second, third, fourth)) {
                result = result + "巳酉 ";
            }
            if (containsAnyOf("酉", first, second, third, fourth) && containsAnyOf("丑", first, second, third, fourth)) {
                result = result + "酉丑 ";
            }
        }
        return result;
    }

    /**
     * 丑戌未 and 寅巳申 fall back to their pairs the same way getBranchTriadCombinations does, so 丑未 or 寅申
     * alone is never reported. Repeats are caught through countMatches. Example: 午, 午, 子, 卯 gives
     * "子卯 午午 ".
     */
    public static String getBranchPunishments(String first, String second, String third, String fourth) {
        String result = "";
        if (containsAnyOf("丑", first, second, third, fourth) && containsAnyOf("戌", first, second, third, fourth) && containsAnyOf("未", first, second, third, fourth)) {
            result = result + "丑戌未 ";
        } else {
            if (containsAnyOf("丑", first, second, third, fourth) && containsAnyOf("戌", first, second, third, fourth)) {
                result = result + "丑戌 ";
            }
            if (containsAnyOf("戌", first, second, third, fourth) && containsAnyOf("未", first, second, third, fourth)) {
                result = result + "戌未 ";
            }
        }
        if (containsAnyOf("寅", first, second, third, fourth) && containsAnyOf("巳", first, second, third, fourth) && containsAnyOf("申", first, second, third, fourth)) {
            result = result + "寅巳申 ";
        } else {
            if (containsAnyOf("寅", first, second, third, fourth) && containsAnyOf("巳", first, second, third, fourth)) {
                result = result + "寅巳 ";
            }
            if (containsAnyOf("巳", first, second, third, fourth) && containsAnyOf("申", first, second, third, fourth)) {
                result = result + "巳申 ";
            }
        }
        // 子卯 is reported whenever both appear, with no three-branch form and no fallback.
        if (containsAnyOf("子", first, second, third, fourth) && containsAnyOf("卯", first, second, third, fourth)) {
            result = result + "子卯 ";
        }
        // Self-punishment needs the branch at least twice among the four, since one occurrence
        // already matches itself. Example: 辰, 辰, 子, 午 adds "辰辰 ".
        if (countMatches("辰", first, second, third, fourth) >= 2) {
            result = result + "辰辰 ";
        }
        if (countMatches("酉", first, second, third, fourth) >= 2) {
            result = result + "酉酉 ";
        }
        if (countMatches("亥", first, second, third, fourth) >= 2) {
            result = result + "亥亥 ";
        }
        return countMatches("午", first, second, third, fourth) >= 2 ? result + "午午 " : result;
    }

    /**
     * Reports the same six pairs isBranchHarm accepts, in a fixed order with a trailing space
     * after each. The pairs do not overlap, so at most two appear. Example: 子, 未, 卯, 辰 gives "子未
     * 卯辰 ".
     */
    public static String getBranchHarms(String first, String second, String third, String fourth) {
        String result = "";
        if (containsAnyOf("子", first, second, third, fourth) && containsAnyOf("未", first, second, third, fourth)) {
            result = result + "子未 ";
        }
        if (containsAnyOf("丑", first, second, third, fourth) && containsAnyOf("午", first, second, third, fourth)) {
            result = result + "丑午 ";
        }
        if (containsAnyOf("寅", first, second, third, fourth) && containsAnyOf("巳", first, second, third, fourth)) {
            result = result + "寅巳 ";
        }
        if (containsAnyOf("卯", first, second, third, fourth) && containsAnyOf("辰", first, second, third, fourth)) {
            result = result + "卯辰 ";
        }
        if (containsAnyOf("申", first, second, third, fourth) && containsAnyOf("亥", first, second, third, fourth)) {
            result = result + "申亥 ";
        }
        return containsAnyOf("酉", first, second, third, fourth) && containsAnyOf("戌", first, second, third, fourth) ? result + "酉戌 " : result;
    }
}
