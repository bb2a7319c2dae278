/*
 * Turns four birth inputs into a score and picks matching verses: a sixty-cycle year name, a month
 * number, a day number and an hour branch character. The constructor fills six in-memory tables
 * and then calls compute. Two are verse lists keyed by score, and four are weight lists keyed by a
 * string or an int. compute looks up one weight per input, adds the four through BigDecimal so the
 * total lands exactly on a one-decimal double, and searches both verse lists for a key equal to
 * that total. Results go only into the public fields score and report, and nothing is returned.
 * Each of the six lookups is a linear scan that stops at the first match and otherwise yields 0.0
 * or an empty string, so an unknown input lowers the total instead of raising an error.
 */
package com.example.mls.mdspaipan.cg;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 按年柱（六十甲子）、月、日、时支四项评分相加，查出对应的男命歌和女命歌。
 */
public class FortuneTeller {
    /**
     * Sum of the four looked-up weights, written by compute. Every table weight has one decimal
     * place. When all four inputs are found, the total therefore lies between 2.1 (0.5 + 0.5 + 0.5
     * + 0.6) and 7.1 (1.9 + 1.8 + 1.8 + 1.6) in steps of 0.1. A missed lookup contributes 0.0 and
     * can push it lower.
     */
    public double score;            // 总评分
    /**
     * Male verse under its heading, followed by the female verse under its own heading when one
     * matches. It is an empty string when no male verse has a key equal to score. Only compute
     * assigns it, and each call replaces the previous value.
     */
    public String report;           // 命歌全文

    /**
     * One weight-table row. Each table fills only one key. number is used by the month and day
     * tables, and symbol by the year and hour tables, while the other key keeps its default. Being
     * a non-static inner class, each row also holds a reference to the FortuneTeller that created
     * it.
     */
    class Sign {
        /**
         * Compared with == against the month or day argument. It stays 0 in year and hour rows,
         * which the month and day lookups do not scan.
         */
        int number = 0;             // 数字键
        /**
         * Starts as an empty string, not null, so the equals call made on it in the year and hour
         * lookups cannot throw. A null argument simply fails to match.
         */
        String symbol = "";         // 干支键
        /**
         * This row's contribution to the total. Keeping every value to one decimal keeps the exact
         * decimal sum on the same 0.1 grid that the verse keys use.
         */
        double weight = 0;          // 评分
    }

    /**
     * One verse row, pairing a score key with its text. Rows are found by exact double equality,
     * so a key must be the very double that compute's BigDecimal sum converts to.
     */
    class Song {
        /**
         * Written as one-decimal literals, either cast or with a trailing dot. (double) 3 and 3.
         * both denote 3.0, so the written form has no effect on matching.
         */
        double key = 0.;            // 对应评分
        /**
         * Verse text, with its parts separated by newline characters. compute copies it unchanged
         * into report, adding only a heading.
         */
        String text = "";           // 命歌内容
    }

    /**
     * Builds all six tables, then scores the inputs at once, so a newly constructed object already
     * has score and report set. The tables must exist before compute runs because every lookup
     * scans them. With empty lists each weight would be 0.0, the total 0.0, and report empty. The
     * list fields are declared further down, but as instance field initializers they are created
     * before this body executes, so the add calls inside the init methods always have a list to
     * fill.
     */
    public FortuneTeller(String pillar, int month, int day, String branch) {
        // The six init calls may run in any order among themselves, since none of them reads
        // another's table. All six must finish before the compute call.
        initMaleSongs();
        initFemaleSongs();
        initYearWeights();
        initMonthWeights();
        initDayWeights();
        initHourWeights();
        // Arguments are passed through unchecked. A null pillar or branch, or an out-of-range
        // month or day, is absorbed by the lookups as a 0.0 weight.
        compute(pillar, month, day, branch);
    }

    /**
     * Male verses in ascending key order from 2.1 to 7.2, one row for each 0.1 step with no gaps.
     * Any total reachable with all four inputs found (2.1 to 7.1) therefore has a male verse.
     */
    ArrayList<Song> maleSongs = new ArrayList<>();
    /**
     * Each row is appended in key order. The lookup stops at the first equal key, so if the same
     * key were ever added twice, only the earlier row could be returned.
     */
    private void initMaleSongs() {
        Song m0 = new Song();
        // Lowest male key. It equals the smallest total reachable with all four inputs found, for
        // example 己巳 0.5 + month 5 0.5 + day 1 0.5 + 丑 0.6.
        m0.key = (double) 2.1;
        // Texts combine a verse, a summary line and sometimes an annotation, joined by newline
        // characters. compute does not split or trim them, so the layout here is the layout of the
        // report.
        m0.text = "短命非业谓大空，平生灾难事重重，凶祸频临陷逆境，终世困苦事不成。\n终身行乞孤苦之命。\n注解：身寒骨冷苦伶仃，此命推来行乞人，碌碌苦苦无乐日，终生孤单过一生。";
        maleSongs.add(m0);

        Song m00 = new Song();
        m00.key = (double) 2.2;
        m00.text = "身寒骨冷苦伶仃，此命推来行乞人，劳劳碌碌无度日，终年打拱过平生。\n 一生劳碌之命。\n注解：此命劳碌一生穷，每逢困难事重重，凶祸频临陷苦境，终身大事谋不成。";
        maleSongs.add(m00);

        Song m000 = new Song();
        m000.key = (double) 2.3;
        m000.text = "此命推来骨肉轻，求谋做事事难成，妻儿兄弟实难靠，外出他乡做散人。\n终身困苦之命\n注解：此命推来骨肉轻，求谋做事事难成，妻儿兄弟实难靠，外出他乡做善人。";
        maleSongs.add(m000);

        Song m0000 = new Song();
        m0000.key = (double) 2.4;
        m0000.text = "此命推来福禄无，门庭困苦总难荣，六亲骨肉皆无靠，流浪他乡作老翁。\n一生薄福之命";
        maleSongs.add(m0000);

        Song m00000 = new Song();
        m00000.key = (double) 2.5;
        m00000.text = "此命推来祖业微，门庭营度似稀奇，六亲骨肉如冰炭，一世勤劳自把持。\n六亲无靠，自力更生之命";
        maleSongs.add(m00000);

        Song m000000 = new Song();
        m000000.key = (double) 2.6;
        // Long annotations are plain string content. Their length does not matter to the lookup,
        // which compares only the key.
        m000000.text = "平生衣禄苦中求，独自营谋事不休，离祖出门宜早计，晚来衣禄自无休。\n注解：此命为人刚强，劳心劳力，移祖居住，有能自力得安然，知轻识重，坏事不做，老来贪心口无毒，但一生不足，子息难靠。初限之中小发达，早年家计得安康，四十岁，交来末运渐渐谋事而成，事业而就，财源 茂盛，老来荣华。妻宫有克，两妻无刑，子息四个只一子送终，寿元七十九，过此七十九岁，死于十二月中。";
        maleSongs.add(m000000);

        Song m0000000 = new Song();
        m0000000.key = (double) 2.7;
        m0000000.text = "一生作事少商量，难靠祖宗作主张，独马单枪空做去，早年晚岁总无长。\n一生多谋少成之命\n注解：此命为人性纯不刚不柔，心中无毒，做事有始有终，池塘鸳鸯寻食吃，易聚易散，骨肉六亲不得力，财物风云，操心劳力，极早恨奋寒窗，原来破尽，重新白手起家，且过三十五六，方可成家立业，四十外行船顺 风，五十安稳，末限滔滔事业兴，妻宫硬配，子女送终，寿元七十，死于五月中。";
        maleSongs.add(m0000000);

        Song m00000000 = new Song();
        m00000000.key = (double) 2.8;
        m00000000.text = "一生行事似飘蓬，祖宗产业在梦中，若不过房改名姓，也当移徒二三通。\n注解：此命为人多才能，心机灵巧，祖业飘零，离乡别井可成事业，兄弟多力，驳杂多端，为静处安然，出外有人敬重，可进四方之财，有贵人扶持，逢凶化吉，勤俭一生，无大难，只是救人无功，恩中招怨，重义轻才，易聚易散，早年不能聚财，三十三岁方知劳苦，凡事顺意，四十岁称心如意，末限福如东海，寿比南山。只是妻宫有克，三子送终，寿元六十九，闯过八十一，死于三月中。";
        maleSongs.add(m00000000);

        Song m000000000 = new Song();
        m000000000.key = (double) 2.9;
        m000000000.text = "初年运限未曾亨，纵有功名在后成，须过四旬才可立，移居改姓始为良。\n注解：此命为人性爆，心直口快，有才能，见善不欺，逢恶不怕，事有始终，量能宽大，但不能聚财，兄弟六亲无力，自立家计，出外方好，初限二十三四五不遂，二十七八有好运到，犹如枯木逢春，中限四十九之命有险，四十多来古镜重磨，明月再圆。五十六七末限明月又被云侵，交七十方走大运，妻小配怕刑，克子，寿元七十七，死于春光中。";
        maleSongs.add(m000000000);

        Song m0000000000 = new Song();
        m0000000000.key = (double) 3;
        m0000000000.text = "劳劳碌碌苦中求，东奔西走何日休，若使终身勤与俭，老来稍可免忧愁。\n注解：此命为人多才多能，心机为巧，祖业凋零，离乡别井可成家业，兄弟少力，驳杂多端，出外有贵人扶持，一生无刑克，无大难，只是救人无功，恩中招怨，重义轻才，易聚易散，早年不能聚财，三十三岁方知劳苦，凡事顺意，四十岁称心如意，三子送终，寿元六十九，死于三月中。";
        maleSongs.add(m0000000000);

        Song m00000000000 = new Song();
        m00000000000.key = (double) 3.1;
        m00000000000.text = "忙忙碌碌苦中求，何日云开见日头，难得祖基家可立，中年衣食渐无忧。\n交友谨慎，老年衣食足用之命\n忙忙碌碌苦中求，何日云开见日头，难得祖基家可立，中年衣食渐能周。\n\n注解：此命推来敬重双亲，有福有禄，六亲和睦，义气高强，少年勤学有功名，忠孝双全，心中无毒，不贵则福，出外受人钦佩，四海闻名，老来荣华，限上无忧，一生安康，年轻欠利，末限安享福禄，白鹤先生云：此命三限，有子孙旺相局，初限早成家计，辛勤劳苦，中限渐渐生财重奔江山，夫妻少配无刑，末限荣华富贵，寿元八十三岁，死于冬月之中。";
        maleSongs.add(m00000000000);

        Song m000000000000 = new Song();
        m000000000000.key = (double) 3.2;
        m000000000000.text = "初年运蹇事难谋，渐有财源如水流，到得中年衣食旺，那时名利一齐收。\n注解：中限交来渐渐称心，求谋顺利，出外有人恭敬，一生受贵，若要问其消息，事业兴，家业旺，其年运到滔滔财源至，滚滚利丰盈，春光花自发，微风细雨生，四十六七八交末运，移花接子桂花香，夫妻偕老，寿元八十之外，子孙福禄荣昌，死于腊月中。";
        maleSongs.add(m000000000000);

        Song m0000000000000 = new Song();
        m0000000000000.key = (double) 3.3;
        m0000000000000.text = "早年作事事难成，百计徒劳枉费心，半世自如流水去，后来运到得黄金。\n性直多情，交友带劫之命\n注解：此命生人性巧心灵，弄假成真，口快无心，恩中招怨，君子敬佩，小人气恨，骨肉无援，志在四方，身心健康，前运乘阴少种树，中限轻财，大运交来，声名可望，万事更新，名利振建，此后小事宜注意，才有子息，寿元八十三，死于三月中。";
        maleSongs.add(m0000000000000);

        Song m00000000000000 = new Song();
        m00000000000000.key = (double) 3.4;
        m00000000000000.text = "此命福气果如何，僧道门中衣禄多，离祖出家方为妙，朝晚拜佛念弥陀。\n注解：此命推来为人性躁，与人做事反为不美，离祖成家，三翻四次自成自立安享福，直自三十六至四十六，财不谋而自至，福不求而自得，有贵人助，家庭安宁，妻宫若要无刑，猴、猪、羊、蛇不可配，龙、虎、马、牛方得安，虽有二子，终生带暗方可。兄弟六亲如冰碳，在家不得安然，初限驳杂多端，劳碌奔波不能聚钱，常有忧愁，寿元七十八岁，死于三月中。";
        maleSongs.add(m00000000000000);

        Song m000000000000000 = new Song();
        m000000000000000.key = (double) 3.5;
        m000000000000000.text = "生平福量不周全，祖业根基觉少传，营事生涯宜守旧，时来衣食胜从前。\n 注解：此命为人品性纯和，做事忠直，志气高傲，与人做事恩中招怨，六亲兄弟不得力，祖业全无，早年驳杂多端，独马单枪，初限命运甚来，二十,三十来岁末曾交运都说好，三十五六到四十犹如金秋菊迎秋放，心机用尽方逢春，末限交来始称怀，祖业有破后重兴，犹如枯木逢春再开花，妻宫忧虚无刑，寿元五十七，限至六十九，三子送终，寿元八十一，死于十月中。";
        maleSongs.add(m000000000000000);

        Song m0000000000000000 = new Song();
        m0000000000000000.key = (double) 3.6;
        m0000000000000000.text = "不须劳碌过平生，独自成家福不轻，早有福星常照命，任君行去百般成。\n少年多波折，老来安逸之命\n注解：此命为人灵机性巧，胸襟通达，志气高，少年勤学有功名之格，青年欠利，腹中多谋，有礼有义，有才能，做事勤俭，一生福禄无缺，与人干事，反为不美，六亲骨肉可靠，交朋友，四海春风，中限光耀门庭，见善不欺，逢恶不怕，事有始终，量能宽大，义利分明，吉人天相，四海闻名，末限成家立业，安然到老，高楼大厦，妻宫无刑，子息三人，只一子送终，寿元七十七，卒于春光中。";
        maleSongs.add(m0000000000000000);

        Song m00000000000000000 = new Song();
        m00000000000000000.key = (double) 3.7;
        m00000000000000000.text = "此命般般事不成、弟兄少力自孤行，虽然祖业须微有，来得明时去不明。\n一生财来复去，难得大富之命\n注解：此命为人品性刚直，做事公开有才能，不肯休息，六亲兄弟不得力，祖业无靠，白手成家立业，末运多驳杂，不能聚财，不欺负人，有义气，心神不定，易成喜怒，初限奔波劳苦，离别他境可成家计，改换门庭，中限未得如意，末限环环妻宫，方可刑克，子息虽有不得力，只好真假送终，寿元七十七，死于七月中。";
        maleSongs.add(m00000000000000000);

        Song m000000000000000000 = new Song();
        m000000000000000000.key = (double) 3.8;
        m000000000000000000.text = "一身骨肉最清高，早入簧门姓氏标，待到年将三十六，蓝衫脱去换红袍。\n注解：此命为人品性刚直，做事公开有才能，不肯休息，六亲兄弟不得力，祖业无靠，白手成家立业，末运多驳杂，不能聚财，好一双抓钱手，没有一个赚钱斗，此命蜘蛛结网，朝圆夜不圆，做几番败几番，只能稳步成家计，谁知又被狂风吹，初限二十三四，犹如明月被云侵，三十外来恰是日头又重开，终交末运方为贵，渐渐荣昌盛。";
        maleSongs.add(m000000000000000000);

        Song m0000000000000000000 = new Song();
        m0000000000000000000.key = (double) 3.9;
        m0000000000000000000.text = "此命终身运不通，劳劳作事尽皆空，苦心竭力成家计，到得那时在梦中。\n少年命运不通，老享清福之命 \n注解：此命为人品性刚直，做事公开有才能，有机变不肯休息，六亲兄弟不得力，祖业无靠，白手成家立业，末运多驳杂，不能聚财，好一双抓钱手，没有一个赚钱斗，此命蜘蛛结网，朝圆夜不圆，做几番败几番，只能稳步成家计，谁知又被狂风吹，初限二十三四，犹如明月被云侵，三十外来恰是日头又重开，二子送终，寿元五十七岁，过此八十八，死于秋天中。";
        maleSongs.add(m0000000000000000000);

        Song m00000000000000000000 = new Song();
        m00000000000000000000.key = (double) 4;
        m00000000000000000000.text = "平生衣禄是绵长，件件心中自主张，前面风霜多受过，后来必定享安康。\n注解：此命为人性躁，心直口快，有才能，逢善不欺，逢恶不怕，事有始终，量能宽大，不能聚财，祖业破败，兄弟六亲不得力，自立家计出外方好，初限二十五六连年不遂，二十七有好运，犹如枯木逢春，中限四十九岁有灾，铁镜重磨，明月正圆，五十六七交大运，寿元七十七，卒于春光中。";
        maleSongs.add(m00000000000000000000);

        Song m000000000000000000000 = new Song();
        m000000000000000000000.key = (double) 4.1;
        m000000000000000000000.text = "此命推来事不同，为人能干异凡庸，中年还有逍遥福，不比前时运未通。\n聪明超群，老来逍遥享福之命\n注解：此命性重气高，有口无心，祖业未交，离别他境，事事可成，六亲骨肉不得力，自成家计，学习经营，四方闻名，当把外方之时，丰隆初限奔波驳杂，不能聚财，交过三十八九方可成家，四十五六方能顺意，末限犹如三月杨柳，枝枝生细叶，晚景处处红，妻宫无克破，子息假送老，寿元四十七，闯过可到六十六，卒于九月中。";
        maleSongs.add(m000000000000000000000);

        Song m0000000000000000000000 = new Song();
        m0000000000000000000000.key = (double) 4.2;
        m0000000000000000000000.text = "得宽怀处且宽怀，何用双眉皱不开，若使中年命运济，那时名利一齐来。\n自力更生，老运名利双收之命\n注解：此命为人操劳，自成自立，与人出力事不成，离祖之命，成家三番四次，用尽心机不得开怀，若要安乐享福，要到三十六到四十六时不谋自待，福不求自至，有贵人助力，家庭安然，妻宫若要无刑，猴、猪、羊、蛇不可配，龙、虎、马、牛方得安，兄弟六亲如冰碳，在家不得安然，初限驳杂多端，不能聚钱，常有忧愁，寿元七十八岁，死于三月中。";
        maleSongs.add(m0000000000000000000000);

        Song m00000000000000000000000 = new Song();
        m00000000000000000000000.key = (double) 4.3;
        m00000000000000000000000.text = "为人心性最聪明，作事轩昂近贵人，衣禄一生天数定，不须劳碌过平生。\n福禄厚重，白手成家之命\n注解：此命为人性躁刚强，平生不受亏，多技多能，祖业冰碳，能聚财，交过三十开外，方得开怀，中限之命能进四方之财，出外逢贵人之力，艺术精，善经营，方能兴旺，上业迟，有一疾相侵，直至末限方得享福，妻宫匹配，龙虎马牛可配，二子送终，寿元八十，卒于四月之中。";
        maleSongs.add(m00000000000000000000000);

        Song m000000000000000000000000 = new Song();
        m000000000000000000000000.key = (double) 4.4;
        m000000000000000000000000.text = "万事由天莫苦求，须知福禄命里收，少壮名利难如意，晚景欣然更不忧。\n初年无财，老年自得享福之命\n注解：此命为人忠直敬重，心慈性躁，深谋远虑，心中多劳，贵人钦敬，六亲冰碳，初限行运，美中不足，中限渐入佳境，名利可佳，刚柔有济，二十九交佳运，可通花甲，天赐麒麟送老，寿元八十五岁，卒于冬月之中。";
        maleSongs.add(m000000000000000000000000);

        Song m0000000000000000000000000 = new Song();
        m0000000000000000000000000.key = (double) 4.5;
        m0000000000000000000000000.text = "名利推来竟若何，前番辛苦后奔波。命中难养男与女，骨肉扶持也不多。\n少年辛苦，老来福禄双全之命\n注解：此命为人品性不刚不柔，心中无毒，自当自担，离祖之命，做事有始有终，池塘鸳鸯觅食，或聚或散，骨肉六亲不得力，如嗅如风，劳心费力多成败，初限运寒多驳杂，祖业破败，重新白手成家，至三十五六方能成家立业，四十开外，如船遇顺风，五十多岁安稳，末限滔滔事业兴，妻宫硬配，子息伴架送终，寿元七十五岁，卒于五月之中。";
        maleSongs.add(m0000000000000000000000000);

        Song m00000000000000000000000000 = new Song();
        m00000000000000000000000000.key = (double) 4.6;
        m00000000000000000000000000.text = "东西南北尽皆通，出姓移居更觉隆，衣禄无亏天数定，中年晚景一般同。\n改姓移居，自得福寿双全之命\n注解：此命为人心慈性躁，有口无心，有粗有细，一生奔波，六亲无靠，无大难，妻宫无刑，祖业凋零，自立家计，早业如同败落萍，劳心用下一半生，交三十五六七岁，又平平度过几春秋，六十前后花开日，花开又招雨来淋，必定小人加暗害，平日之中要小心，早子招维，只一子送终，寿元七十三，卒于冬月之中。";
        maleSongs.add(m00000000000000000000000000);

        Song m000000000000000000000000000 = new Song();
        m000000000000000000000000000.key = (double) 4.7;
        m000000000000000000000000000.text = "此命推为旺末年，妻荣子贵自怡然，平生原有滔滔福，财源滚滚似水流。\n早年多波折，晚年享福之命\n注解：此命为人品性纯和，做事公道，忠心待人气质高，与人干事恩仇报，兄弟不力祖业微，早年驳杂多端，时来骨肉精，财源是归命，匹马单枪，初限运来二十，三十岁，末限交运都好，反到交时苦衰，三十六至四十来岁，犹如金秋菊遇秋开放，心机用尽方为贵，末运交来怡称怀，祖业有破，家业重注，好似枯木逢春再开花，孤子送老，五十九岁有一限到六十九岁，寿元八十二卒于冬月之中。";
        maleSongs.add(m000000000000000000000000000);

        Song m0000000000000000000000000000 = new Song();
        m0000000000000000000000000000.key = (double) 4.8;
        m0000000000000000000000000000.text = "初年运道未曾亨，若是蹉跎再不兴，兄弟六亲皆无靠，一身事业晚年成。\n初年大志难伸，晚年发展之命\n注解：此命为人性躁，能随机应变，常近贵人，祖业无成，骨肉六亲少义，一个自立家计，初限交来财运如霜雪，中限略可成家，大运突来能立家业，妻有克，小配无刑，子息三人，寿元七十七岁，卒于七月之中。";
        maleSongs.add(m0000000000000000000000000000);

        Song m00000000000000000000000000000 = new Song();
        m00000000000000000000000000000.key = (double) 4.9;
        m00000000000000000000000000000.text = "此命推来福不轻，自成自立显门庭，从来富贵人钦敬，使婢差奴过一生。\n交友多情有损，小心防之再发之命\n注解：此命为人品性纯和，做事勤俭，恩中招怨，兄弟有克，亲朋相援，赔酒赔饭，反说不美，初限贫愁，交过二十六七岁，如逆水行舟，不能聚财，中限驳杂多端，刑妻克子，交过四十岁，方可成家立业，般般遂意，件件称心，至四十七八岁有一灾，宁可损财交过，后有十年好运来，家中钱财聚，三子送老，寿元七十三岁，卒于九月之中。";
        maleSongs.add(m00000000000000000000000000000);

        Song m000000000000000000000000000000 = new Song();
        m000000000000000000000000000000.key = (double) 5;
        m000000000000000000000000000000.text = "为利为名终日劳，中年福禄也多遭，老来是有财星照，不比前番目下高。\n衣食无亏，一生富贵之命\n注解：此命为人正直，伶俐灵巧，有机变，平生无大难，祖业无靠，自成自立，白手成家，亲朋冷落，兄弟少力，可得四方之财，好一双挣钱手，没有一个聚钱斗，满面春风人道好，一生不足自爱知，妻迟子晚，初限奔波，中限四十岁方交大运，犹如枯木逢春，四十九岁有一灾，其年福星高照，有十年大运，财禄丰盈大吉昌，妻宫铁硬同偕老，子息一双可送终，寿元六十九岁，卒于冬月之中。";
        maleSongs.add(m000000000000000000000000000000);

        Song m0000000000000000000000000000000 = new Song();
        m0000000000000000000000000000000.key = (double) 5.1;
        m0000000000000000000000000000000.text = "一世荣华事事通，不须劳碌自亨通，弟兄叔侄皆如意，家业成时福禄宏。\n勤俭成家，老年自得福禄之命\n注解：此命为人做事有能力，且能随机应变，性燥能知其轻重，交朋结友如兄弟，气量宽宏，见善不欺，逢恶不怕，平生正直，无大难刑险，只是少招祖业，初限衣禄无亏，子息晚招可实得，四十至五十，末限通达昌吉，福禄无亏，财源稳定，丰衣足食，高堂大厦，妻宫友好，二子两女送终，寿元八十岁，卒于九月中。";
        maleSongs.add(m0000000000000000000000000000000);

        Song m00000000000000000000000000000000 = new Song();
        m00000000000000000000000000000000.key = (double) 5.2;
        m00000000000000000000000000000000.text = "一世荣华事事能，不须劳思自然宁，宗族欣然心皆好，家业丰亨自称心。\n聪明能干，老来财禄丰足之命\n注解：此命为人多才多能，心机灵变，祖业飘零，离乡可成家计，兄弟少力，驳杂多端，为人只是救人无功，重义轻财，财禄易聚易散，早年聚财凡事顺意，三十，四十岁如意称心，末限福如东海，寿比南山，只是妻克两硬无刑，有三子二女送终，寿元八十三，卒于冬月之中。";
        maleSongs.add(m00000000000000000000000000000000);

        Song m000000000000000000000000000000000 = new Song();
        m000000000000000000000000000000000.key = (double) 5.3;
        m000000000000000000000000000000000.text = "此格推为气量真，兴家发达在其中，一生福禄安排定，却是人间一富翁。\n自己兴家立业之命\n注解：此命推来敬重双亲，有福有禄，气质高昂，少年勤学功名不就，忠孝两全，心善无毒，非富则贵，出外有人钦佩，四海名扬，到老荣华，限上无忧，一世健康，青年欠利，末限安享福禄，白鹤先生云：此骨三限之骨，子孙王相之局，初限早成家计，辛勤劳苦，中限渐渐生财，重整门庭，末限荣华富贵，妻宫小配无刑，有三子二女送终，寿元八十二，卒于冬月之中。";
        maleSongs.add(m000000000000000000000000000000000);

        Song m0000000000000000000000000000000000 = new Song();
        m0000000000000000000000000000000000.key = (double) 5.4;
        m0000000000000000000000000000000000.text = "此命推来厚且清，诗书满腹看功成，丰衣足食自然稳，正是人间有福人。\n一生清闲之命\n注解：此命为人灵巧，胸襟通达，志气高强，少年勤学有功名，年轻欠利，腹中多谋，有礼有义，有才有能，做事勤俭，一生福禄无亏，与人干事反为不美，亲朋戚友，四海春风。中限光辉门庭，逢善不欺，逢恶不怕，事有始终，吉人天相，四海扬名，成家立业，安然到老，高楼大厦，妻宫硬无刑，子息三人，只一子送终，寿元七十七，卒于春光中。";
        maleSongs.add(m0000000000000000000000000000000000);

        Song m00000000000000000000000000000000000 = new Song();
        m00000000000000000000000000000000000.key = (double) 5.5;
        m00000000000000000000000000000000000.text = "走马扬鞭争利名，少年作事费筹论，一朝福禄源源至，富贵荣华显六亲。\n少年奋斗，晚年富贵之命\n注解：此命为人灵巧机巧，初限尚不聚财，只是虚名虚利，财来财去，一生勤于学，自有功名，有衣禄，福星照命，中限交来可称心，求谋如意，出外有人恭敬，一生受贵，要问其他消息，事后兴家发达，壮年滔滔财源旺，滚滚利顺来，迎春花正发，微风细雨生，四十九交来末运，移花接木桂花香，夫妻百年同偕老，寿元八十之外，福禄荣昌，卒于春光之中。";
        maleSongs.add(m00000000000000000000000000000000000);

        Song m000000000000000000000000000000000000 = new Song();
        m000000000000000000000000000000000000.key = (double) 5.6;
        m000000000000000000000000000000000000.text = "此格推来礼义通，一身福禄用无穷，甜酸苦辣皆尝过，滚滚财源稳且丰。\n仁义之人，老来富贵之命\n注解：此命为人性巧心灵，有口无心，事不保密，少年劳碌难免，志在四方，身心健康，前运乘阴少种树，怀才不遇，中限轻财，大举随行，移动得安然终日成，名声可望，旧业换新，名利享通，五人盆石皆白发，倾自心田此后昆，此命小事宜放松，方有子息，寿元八十二岁，卒于冬月之中。";
        maleSongs.add(m000000000000000000000000000000000000);

        Song m0000000000000000000000000000000000000 = new Song();
        m0000000000000000000000000000000000000.key = (double) 5.7;
        m0000000000000000000000000000000000000.text = "福禄丰盈万事全，一身荣耀乐天年，名扬威震人争羡，此世逍遥宛似仙。\n人人钦敬，离祖成家之命\n注解：此命为人心灵性巧，做事细致，足智多谋，志气高昂，少年勤学，名利成就，逍遥快乐，气量宽宏，财禄有余，犹如锦上添花，中限以来，自成自立，渐渐荣昌，招人进财，妻子晚配为美，四十至四十五六岁，看子成名，末限多得意，家中财产甚丰隆，妻宫无克，二子送终，寿元七十三岁，卒于正月中。";
        maleSongs.add(m0000000000000000000000000000000000000);

        Song m00000000000000000000000000000000000000 = new Song();
        m00000000000000000000000000000000000000.key = (double) 5.8;
        m00000000000000000000000000000000000000.text = "平生福禄自然来，名利兼全福寿偕，雁塔题名为贵客，紫袍金带走金阶。\n独创名利，晚年享福之命\n注解：此命为人忠直，做事有头有尾，身清气高，六亲有旺，兄弟少帮，妻宫并重，子息二三，他乡创业，官臣之命，只是与人干事，恩中招怨，反为不美，早限财来财去，中限兴旺，一子送终，寿元八十三岁，卒于四月之中。";
        maleSongs.add(m00000000000000000000000000000000000000);

        Song m000000000000000000000000000000000000000 = new Song();
        m000000000000000000000000000000000000000.key = (double) 5.9;
        m000000000000000000000000000000000000000.text = "细推此格妙且清，必定才高礼义通，甲第之中应有分，扬鞭走马显威荣。\n宜安分守己，福禄自足之命\n注解：此命为人性情暴躁，刚强，平生不受亏，所谓量大多智多能，受人尊敬，祖业凋零，兄弟只可画饼充饥，亲戚则是望梅止渴，劳心见早，发福见迟，独立成家，只是早聚财，逢凶化吉，驳杂交过二十开外，方得顺利开怀，中限之命可进四方之财，出外有贵人助力，可精手艺营业，方能兴家立业，此间或有小疾相侵，再交限方得安然，坐享福禄，妻宫之配龙虎马牛，一子送老，寿元八十岁，卒于六月之中。";
        maleSongs.add(m000000000000000000000000000000000000000);

        Song m0000000000000000000000000000000000000000 = new Song();
        m0000000000000000000000000000000000000000.key = (double) 6;
        m0000000000000000000000000000000000000000.text = "一朝金榜快题名，显祖荣宗立大功，衣禄定然原裕足，田园财帛更丰盈。\n鹤立鸡群，显祖扬宗之命\n注解：此命为人灵机性巧，胸襟发达，志气高强，少年勤学，有功名之格，青年欠利，腹中多谋，有礼有仪，有才能，做事勤俭，一生福禄无亏，与人做事，有力无功，兄弟骨肉中多谋，交朋友，四海名扬，中限光辉门户，早能发达，义利分明，末限成家立业安然到老，高楼大厦，妻宫两硬无刑，子息三人，只有一人送终，寿元七十七岁，卒于春光之中。";
        maleSongs.add(m0000000000000000000000000000000000000000);

        Song m00000000000000000000000000000000000000000 = new Song();
        m00000000000000000000000000000000000000000.key = (double) 6.1;
        m00000000000000000000000000000000000000000.text = "不作朝中金榜客，定为世上大财翁，聪明天赋经书熟，名显高科自是荣。\n名利双收，一生富贵之命\n注解：此命为人心秉直，聪明利达，心善口快，有才能。见善不欺，逢恶不怕，刚柔有济，事有始终，早能宽大，而能聚财，祖业如旧，六亲兄弟有靠，自立家计出外更好，二十至二十五六七岁有险，三十开外古镜重磨，明月再圆，六十六至七十方交大运妻宫小配，寿元七十七岁，卒于春光之中。";
        maleSongs.add(m00000000000000000000000000000000000000000);

        Song m000000000000000000000000000000000000000000 = new Song();
        m000000000000000000000000000000000000000000.key = (double) 6.2;
        m000000000000000000000000000000000000000000.text = "此命生来福不穷，读书必定显亲宗，紫衣金带为卿相，富贵荣华皆可同。\n读书聪明，特任高官，大振家风之命\n注解：此命为人忠直敦厚，心无所毒，性巧灵敏，深谋远虑，吉人天相，心中多劳，受人钦叹，美中不足，中限渐入佳境，名利可佳，刚济有情，二十九交来阳春暖，东北佳音，天津四通，花甲一二岁大顺，天赐麒麟送老，寿元八十五岁，卒于冬月之中。";
        maleSongs.add(m000000000000000000000000000000000000000000);

        Song m0000000000000000000000000000000000000000000 = new Song();
        m0000000000000000000000000000000000000000000.key = (double) 6.3;
        m0000000000000000000000000000000000000000000.text = "命主为官福禄长，得来富贵实丰常，名题金塔传金榜，定中高科天下扬。\n长寿，高官显耀，上格之命\n注解：此命为人聪明利达，近知识，远小人，自觉性强，改悔及时，君子量大，福禄寿三星拱照，富贵名扬天下，荣宗显祖之格，可是美中欠佳，妻宫有硬，操劳心重，先天下之忧而忧，后天下之乐而乐，寿元七十有八，享于荣绵归期，二子二女送终。";
        maleSongs.add(m0000000000000000000000000000000000000000000);

        Song m00000000000000000000000000000000000000000000 = new Song();
        m00000000000000000000000000000000000000000000.key = (double) 6.4;
        m00000000000000000000000000000000000000000000.text = "此格威权不可当，紫袍金带尘高堂，荣华富贵谁能及？万古留名姓氏扬。\n权威大官，万古留名之富贵命";
        maleSongs.add(m00000000000000000000000000000000000000000000);

        Song m000000000000000000000000000000000000000000000 = new Song();
        m000000000000000000000000000000000000000000000.key = (double) 6.5;
        // Some higher rows hold only the verse, or the verse plus a summary, with no annotation.
        // The lookup and report assembly treat these exactly like the longer ones.
        m000000000000000000000000000000000000000000000.text = "细推此命福非轻，富贵荣华孰与争？定国安邦人极品，威声显赫震寰瀛。";
        maleSongs.add(m000000000000000000000000000000000000000000000);

        Song m0000000000000000000000000000000000000000000000 = new Song();
        m0000000000000000000000000000000000000000000000.key = (double) 6.6;
        m0000000000000000000000000000000000000000000000.text = "此格人间一福人，堆金积玉满堂春，从来富贵由天定，正笏垂绅谒圣君。\n大富大贵，堆金积玉之福命";
        maleSongs.add(m0000000000000000000000000000000000000000000000);

        Song m00000000000000000000000000000000000000000000000 = new Song();
        m00000000000000000000000000000000000000000000000.key = (double) 6.7;
        m00000000000000000000000000000000000000000000000.text = "此命生来福自宏，田园家业最高隆，平生衣禄盈丰足，一世荣华万事通。\n一世荣华，享福无边之命";
        maleSongs.add(m00000000000000000000000000000000000000000000000);

        Song m000000000000000000000000000000000000000000000000 = new Song();
        m000000000000000000000000000000000000000000000000.key = (double) 6.8;
        m000000000000000000000000000000000000000000000000.text = "富贵由天莫苦求，万金家计不须谋，如今不比前翻事，祖业根基飞古留。\n享受天赐之福，近贵显达之命";
        maleSongs.add(m000000000000000000000000000000000000000000000000);

        Song m0000000000000000000000000000000000000000000000000 = new Song();
        m0000000000000000000000000000000000000000000000000.key = (double) 6.9;
        m0000000000000000000000000000000000000000000000000.text = "君是人间衣禄星，一生富贵众人钦，纵然福禄由天定，安享荣华过一生。\n祖业虽多，若不紧守也会落空";
        maleSongs.add(m0000000000000000000000000000000000000000000000000);

        Song m00000000000000000000000000000000000000000000000000 = new Song();
        m00000000000000000000000000000000000000000000000000.key = (double) 7;
        m00000000000000000000000000000000000000000000000000.text = "此命推来福禄宏，不须愁虑苦劳心，一生天定衣与禄，富贵荣华主一生。\n一生清荣，富贵双全之命荣华富贵已天定，正笏垂绅拜紫宸。";
        maleSongs.add(m00000000000000000000000000000000000000000000000000);

        Song m000000000000000000000000000000000000000000000000000 = new Song();
        m000000000000000000000000000000000000000000000000000.key = (double) 7.1;
        m000000000000000000000000000000000000000000000000000.text = "此命生成大不同，公侯卿相在其中，一生自有逍遥福，富贵荣华极品隆。";
        maleSongs.add(m000000000000000000000000000000000000000000000000000);

        Song m0000000000000000000000000000000000000000000000000000 = new Song();
        m0000000000000000000000000000000000000000000000000000.key = (double) 7.2;
        m0000000000000000000000000000000000000000000000000000.text = "此格世界罕有生，十代积善产此人，天上紫微来照命，统治万民乐太平。";
        maleSongs.add(m0000000000000000000000000000000000000000000000000000);
    }

    /**
     * Female verses in ascending key order from 2.2 to 7.1 with no gaps. Every key here also
     * appears in the male list, which compute's report assembly relies on.
     */
    ArrayList<Song> femaleSongs = new ArrayList<>();
    private void initFemaleSongs() {
        Song f0 = new Song();
        // Lowest female key. A total of 2.1 finds no row in this list, so the female text comes
        // back empty and report then holds the male verse alone. That total comes, for instance,
        // from 己巳, month 5, day 1 and hour 丑.
        f0.key = (double) 2.2;
        f0.text = "女命孤冷有凄伶，此命推来路乞人，操心烦脑度平日，一生育苦度光阴。";
        femaleSongs.add(f0);

        Song f00 = new Song();
        f00.key = (double) 2.3;
        f00.text = "此命推来骨肉轻，求财谋事事不成，弟妹六亲无有靠，烦锁家事事事愁。";
        femaleSongs.add(f00);

        Song f000 = new Song();
        f000.key = (double) 2.4;
        f000.text = "女命推来福禄无，家事辛苦难以扶，丈夫儿女皆无靠，流落他乡作游孤。";
        femaleSongs.add(f000);

        Song f0000 = new Song();
        f0000.key = (double) 2.5;
        f0000.text = "引命推业八字轻，六庭艰辛多凄苦，娘家亲友冷如冰，一生操劳多优心。";
        femaleSongs.add(f0000);

        Song f00000 = new Song();
        f00000.key = (double) 2.6;
        f00000.text = "平生衣禄苦寻求，女命生来带优愁，辛酸苦辣她尝过，完年衣禄本无优。";
        femaleSongs.add(f00000);

        Song f000000 = new Song();
        f000000.key = (double) 2.7;
        f000000.text = "生平作事不\u8b2a量，不靠夫君做主张，心问口来口问心，自作主张过光阴。";
        femaleSongs.add(f000000);

        Song f0000000 = new Song();
        f0000000.key = (double) 2.8;
        f0000000.text = "女命生来八字轻，行善作事全无情，不把别人当亲生，别人对你假殷情。";
        femaleSongs.add(f0000000);

        Song s = new Song();
        s.key = (double) 2.9;
        s.text = "花枝生来性情硬，自奔自做不求人，若要得财方可止，有苦有甜度平生。";
        femaleSongs.add(s);

        Song A = new Song();
        // Written as 3. instead of a cast. It is the same double 3.0 that addPrecise returns for
        // any set of weights whose exact decimal sum is 3.0.
        A.key = 3.;
        A.text = "此命制业比郎强，婚姻大事碍无防，中年走过砍坷路，末年渐好比前强。";
        femaleSongs.add(A);

        Song B = new Song();
        B.key = 3.1;
        B.text = "早年行运在记录，劳禄奔波苦中求，自奔自愁把家立，后来晚景无优愁。";
        femaleSongs.add(B);

        Song C = new Song();
        C.key = 3.2;
        C.text = "时逢吉神在运中，纵有凶处不为凶，真变假来假变真，结拜弟妹当亲生。";
        femaleSongs.add(C);

        Song D = new Song();
        D.key = 3.3;
        D.text = "八字命来张张薄，勤俭持家皆可过，年华苦巴流水过，末年运至受福禄。";
        femaleSongs.add(D);

        Song E = new Song();
        E.key = 3.4;
        E.text = "矮巴色枣难捞枝，好人寻命不投机，谋望求财最费力，婚姻同移总是虚。";
        femaleSongs.add(E);

        Song F = new Song();
        F.key = 3.5;
        F.text = "女子走冰怕冰薄，交易出行犯琢磨，婚姻周郎休此意，官司口舌须知牢。";
        femaleSongs.add(F);

        Song G = new Song();
        G.key = 3.6;
        G.text = "优愁常锁两眉间，女命万绪挂心头，从今以后防口角，任意行而不关天。";
        femaleSongs.add(G);

        Song H = new Song();
        H.key = 3.7;
        H.text = "女命来时运费多，此命推来受折磨，山路崎岖吊下耳，左插右安安不上。";
        femaleSongs.add(H);

        Song I = new Song();
        I.key = 3.8;
        I.text = "凤鸣歧山闻四方，女命逢之大吉昌，走失人群音有信，晚年衣禄人财多。";
        femaleSongs.add(I);

        Song J = new Song();
        J.key = 3.9;
        J.text = "女命推来运不通，芝禄奔波一场空，好似候鸟关笼中，中年未限凄秋风。";
        femaleSongs.add(J);

        Song K = new Song();
        K.key = 4.;
        K.text = "日上月令如运关，千心万苦受熬煎，女子苦难受过来，晚年福康比花艳。";
        femaleSongs.add(K);

        Song L = new Song();
        L.key = 4.1;
        L.text = "此命推来不一般，女子为人很非凡，中年逍遥多自在，晚年更比中年强。";
        femaleSongs.add(L);

        Song M = new Song();
        M.key = 4.2;
        M.text = "枯井破废已多年，一朝泉水出来鲜，资生济渴人称美，来运转喜是自然。";
        femaleSongs.add(M);

        Song N = new Song();
        N.key = 4.3;
        N.text = "推车靠涯道路乾，女名求财也费难，婚姻出行无阻碍，疾病口舌多安宁。";
        femaleSongs.add(N);

        Song O = new Song();
        O.key = 4.4;
        O.text = "夜梦金银醒来空，女子谋事运不能，婚姻难成交易散，夫君走失未见踪。";
        femaleSongs.add(O);

        Song P = new Song();
        P.key = 4.5;
        P.text = "此命中身驳杂多，六亲骨肉不相助，命中男女都难养，牢禄辛苦还奔波。";
        femaleSongs.add(P);

        Song Q = new Song();
        Q.key = 4.6;
        Q.text = "孤舟得水离沙州，女命出外早远嫁，事非口舌皆无碍，婚姻合伙更不差。";
        femaleSongs.add(Q);

        Song R = new Song();
        R.key = 4.7;
        R.text = "时来运转吉气发，多年枯木又开花，枝叶重生多茂盛，凡人见了凡人夸。";
        femaleSongs.add(R);

        Song S = new Song();
        S.key = 4.8;
        S.text = "一朵鲜花镜中开，看着极好取不来，劝你休把镜花想，女命推来主可怪。";
        femaleSongs.add(S);

        Song T = new Song();
        T.key = 4.9;
        T.text = "此命推来命不轻，女子随君显门庭，容貌美丽惹人爱，银钱富足过一生。";
        femaleSongs.add(T);

        Song U = new Song();
        U.key = 5.;
        U.text = "马氏太公两不合，好命逢之尤疑多，恩人无义反为怨，是非平地起风波。";
        femaleSongs.add(U);

        Song V = new Song();
        V.key = 5.1;
        V.text = "肥羊失群入山冈，饿虎逢之把口张，适口充肠心欢喜，女命八字大吉昌。";
        femaleSongs.add(V);

        Song W = new Song();
        W.key = 5.2;
        W.text = "顺风行舟扯起棚，上天又助一喘风，不用费力逍遥去，任意而行大哼通。";
        femaleSongs.add(W);

        Song X = new Song();
        X.key = 5.3;
        X.text = "此命相貌眉活秀，文武双全功名成，一生衣禄皆五优，可算人上有福人。";
        femaleSongs.add(X);

        Song Y = new Song();
        Y.key = 5.4;
        Y.text = "学问满腹运气强，谋望求事大吉祥，交易出行大得意，是非口舌皆无防。";
        femaleSongs.add(Y);

        Song Z = new Song();
        Z.key = 5.5;
        Z.text = "发政诱仁志量高，女命求财任逍遥，交易婚姻大有意，夫君游外有音耗。";
        femaleSongs.add(Z);

        Song Aa = new Song();
        Aa.key = 5.6;
        Aa.text = "明珠书上离埃来，女命口角消散开，走失郎君当两归，交易有成永无灾。";
        femaleSongs.add(Aa);

        Song Bb = new Song();
        Bb.key = 5.7;
        Bb.text = "游鱼戏水被网惊，跳过龙门终化龙，三根杨柳垂金钱，万朵桃花显价能。";
        femaleSongs.add(Bb);

        Song Cc = new Song();
        Cc.key = 5.8;
        Cc.text = "此命推来摆悠悠，时运未来末强求，幸得今日重反点，自有好运在后头。";
        femaleSongs.add(Cc);

        Song Dd = new Song();
        Dd.key = 5.9;
        Dd.text = "雨雪载途泥泞路，交易不定难出行，疾病拉慢婚姻事，谋望求财事不成。";
        femaleSongs.add(Dd);

        Song Ee = new Song();
        Ee.key = 6.;
        Ee.text = "女命八字喜气和，谋望求财吉庆多，口舌渐消疾病少，夫君走失归老巢。";
        femaleSongs.add(Ee);

        Song Ff = new Song();
        Ff.key = 6.1;
        Ff.text = "缘木求鱼事多难，虽不得鱼无害后，若是行险弄敲地，事不随心枉安排。";
        femaleSongs.add(Ff);

        Song Gg = new Song();
        Gg.key = 6.2;
        Gg.text = "指日升高气向新，走失待人有音信，好命遇事随心好，伺病口舌皆除根。";
        femaleSongs.add(Gg);

        Song Hh = new Song();
        Hh.key = 6.3;
        Hh.text = "五官脱运难抬头，女命须当把财求，交易少时有人助，疾病口舌不须愁。";
        femaleSongs.add(Hh);

        Song Ii = new Song();
        Ii.key = 6.4;
        Ii.text = "\u9d58鸟增得出笼中，脱离灾难显威风，一朝得意福力至，东南西北任意行。";
        femaleSongs.add(Ii);

        Song Jj = new Song();
        Jj.key = 6.5;
        Jj.text = "女命推来福不轻，慈善为事受人敬，天降之王开基业，富贵容华八百年。";
        femaleSongs.add(Jj);

        Song Kk = new Song();
        Kk.key = 6.6;
        Kk.text = "时来运转脱气周，贤德淑女君子求，\u948f鼓动乐大吉庆，女命逢之喜悠悠。";
        femaleSongs.add(Kk);

        Song Ll = new Song();
        Ll.key = 6.7;
        Ll.text = "乱丝无头定有头，碰着闲事且暂推，交易出行无好处，谋事求财心不遂。";
        femaleSongs.add(Ll);

        Song Mm = new Song();
        Mm.key = 6.8;
        Mm.text = "水庭明月不可捞，女命早限命不高，交易出行难获得，末限命运渐见好。";
        femaleSongs.add(Mm);

        Song Nn = new Song();
        Nn.key = 6.9;
        Nn.text = "太公封祖不非凡，女子求财稳如山，交易同伙大吉庆，疾病口角消除安。";
        femaleSongs.add(Nn);

        Song Oo = new Song();
        Oo.key = 7.;
        Oo.text = "此命推来培气新，郎君遇着多遂心，女命交了顺当运，富贵衣禄平乐生。";
        femaleSongs.add(Oo);

        Song Pp = new Song();
        // Highest female key. It equals the largest total reachable with all four inputs found: 己卯
        // or 戊午 1.9 + month 3 or 9 1.8 + day 18 or 26 1.8 + 子 or 巳 1.6.
        Pp.key = 7.1;
        Pp.text = "此命推来洪交运，不须悉来苦劳，一生身有衣禄福，安享容华在其中。";
        femaleSongs.add(Pp);
    }

    /**
     * Hour weights, one row per branch character, twelve rows in all. compute's branch argument
     * must equal one of these single characters exactly.
     */
    ArrayList<Sign> hourWeights = new ArrayList<>();        // 地支评分
    /**
     * Values run from 0.6 to 1.6. A found branch adds at least 0.6 to the total, and an unknown
     * one adds 0.0.
     */
    private void initHourWeights() {
        Sign psn = new Sign();
        psn.symbol = "子";
        // 子 and 巳 share the top hour weight of 1.6. 丑, 戌 and 亥 share the lowest, 0.6.
        psn.weight = (double) 1.6;
        hourWeights.add(psn);

        Sign psY = new Sign();
        psY.symbol = "丑";
        psY.weight = (double) 0.6;
        hourWeights.add(psY);

        Sign psY2 = new Sign();
        psY2.symbol = "寅";
        psY2.weight = (double) 0.7;
        hourWeights.add(psY2);

        Sign psYM = new Sign();
        psYM.symbol = "卯";
        psYM.weight = (double) 1.0;
        hourWeights.add(psYM);

        Sign psYt = new Sign();
        psYt.symbol = "辰";
        psYt.weight = (double) 0.9;
        hourWeights.add(psYt);

        Sign psYs = new Sign();
        psYs.symbol = "巳";
        psYs.weight = (double) 1.6;
        hourWeights.add(psYs);

        Sign psYw = new Sign();
        psYw.symbol = "午";
        psYw.weight = (double) 1.0;
        hourWeights.add(psYw);

        Sign psYwe = new Sign();
        psYwe.symbol = "未";
        psYwe.weight = (double) 0.8;
        hourWeights.add(psYwe);

        Sign psYsh = new Sign();
        psYsh.symbol = "申";
        psYsh.weight = (double) 0.8;
        hourWeights.add(psYsh);

        Sign psYw2 = new Sign();
        psYw2.symbol = "酉";
        psYw2.weight = (double) 0.9;
        hourWeights.add(psYw2);

        Sign psYd = new Sign();
        psYd.symbol = "戌";
        psYd.weight = (double) 0.6;
        hourWeights.add(psYd);

        Sign psYh = new Sign();
        psYh.symbol = "亥";
        psYh.weight = (double) 0.6;
        hourWeights.add(psYh);
    }

    /**
     * Day weights for days 1 to 30. A day of 31, 0 or a negative number matches no row and
     * contributes 0.0.
     */
    ArrayList<Sign> dayWeights = new ArrayList<>();   // 按 1-30 查的评分
    /**
     * Each row sets number and leaves symbol as an empty string. Values run from 0.5 (days 1 and
     * 19) to 1.8 (days 18 and 26).
     */
    private void initDayWeights() {
        Sign MW01 = new Sign();
        // The number stored here is what the day argument is compared against. A row's position in
        // the list has no bearing on the lookup.
        MW01.number = 1;
        MW01.weight = (double) 0.5;
        dayWeights.add(MW01);

        Sign MW02 = new Sign();
        MW02.number = 2;
        MW02.weight = (double)1.0;
        dayWeights.add(MW02);

        Sign MW03 = new Sign();
        MW03.number = 3;
        MW03.weight = (double)0.8;
        dayWeights.add(MW03);

        Sign MW04 = new Sign();
        MW04.number = 4;
        MW04.weight = (double)1.5;
        dayWeights.add(MW04);

        Sign MW05 = new Sign();
        MW05.number = 5;
        MW05.weight = (double)1.6;
        dayWeights.add(MW05);

        Sign MW06 = new Sign();
        MW06.number = 6;
        MW06.weight = (double)1.5;
        dayWeights.add(MW06);

        Sign MW07 = new Sign();
        MW07.number = 7;
        MW07.weight = (double)0.8;
        dayWeights.add(MW07);

        Sign MW08 = new Sign();
        MW08.number = 8;
        MW08.weight = (double)1.6;
        dayWeights.add(MW08);

        Sign MW09 = new Sign();
        MW09.number = 9;
        MW09.weight = (double)0.8;
        dayWeights.add(MW09);

        Sign MW10 = new Sign();
        MW10.number = 10;
        MW10.weight = (double)1.6;
        dayWeights.add(MW10);

        Sign MW11 = new Sign();
        MW11.number = 11;
        MW11.weight = (double)0.9;
        dayWeights.add(MW11);

        Sign MW12 = new Sign();
        MW12.number = 12;
        MW12.weight = (double)1.7;
        dayWeights.add(MW12);

        Sign MW13 = new Sign();
        MW13.number = 13;
        MW13.weight = (double)0.8;
        dayWeights.add(MW13);

        Sign MW14 = new Sign();
        MW14.number = 14;
        MW14.weight = (double)1.7;
        dayWeights.add(MW14);

        Sign MW15 = new Sign();
        MW15.number = 15;
        MW15.weight = (double)1.0;
        dayWeights.add(MW15);

        Sign MW16 = new Sign();
        MW16.number = 16;
        MW16.weight = (double)0.8;
        dayWeights.add(MW16);

        Sign MW17 = new Sign();
        MW17.number = 17;
        MW17.weight = (double)0.9;
        dayWeights.add(MW17);

        Sign MW18 = new Sign();
        MW18.number = 18;
        MW18.weight = (double)1.8;
        dayWeights.add(MW18);

        Sign MW19 = new Sign();
        MW19.number = 19;
        MW19.weight = (double)0.5;
        dayWeights.add(MW19);

        Sign MW20 = new Sign();
        MW20.number = 20;
        MW20.weight = (double)1.5;
        dayWeights.add(MW20);

        Sign MW21 = new Sign();
        MW21.number = 21;
        MW21.weight = (double)1.0;
        dayWeights.add(MW21);

        Sign MW22 = new Sign();
        MW22.number = 22;
        MW22.weight = (double)0.9;
        dayWeights.add(MW22);

        Sign MW23 = new Sign();
        MW23.number = 23;
        MW23.weight = (double)0.8;
        dayWeights.add(MW23);

        Sign MW24 = new Sign();
        MW24.number = 24;
        MW24.weight = (double)0.9;
        dayWeights.add(MW24);

        Sign MW25 = new Sign();
        MW25.number = 25;
        MW25.weight = (double)1.5;
        dayWeights.add(MW25);

        Sign MW26 = new Sign();
        MW26.number = 26;
        MW26.weight = (double)1.8;
        dayWeights.add(MW26);

        Sign MW27 = new Sign();
        MW27.number = 27;
        MW27.weight = (double)0.7;
        dayWeights.add(MW27);

        Sign MW28 = new Sign();
        MW28.number = 28;
        MW28.weight = (double)0.8;
        dayWeights.add(MW28);

        Sign MW29 = new Sign();
        MW29.number = 29;
        MW29.weight = (double)1.6;
        dayWeights.add(MW29);

        Sign MW30 = new Sign();
        MW30.number = 30;
        MW30.weight = (double)0.6;
        dayWeights.add(MW30);
    }

    /**
     * Month weights for months 1 to 12. Any other int contributes 0.0, which can drop the total
     * below the lowest verse key of 2.1.
     */
    ArrayList<Sign> monthWeights = new ArrayList<>();     // 按 1-12 查的评分
    /**
     * Values run from 0.5 (months 5 and 12) to 1.8 (months 3 and 9). Each row sets only number.
     */
    private void initMonthWeights() {
        Sign DW01 = new Sign();
        DW01.number = 1;
        DW01.weight = (double)0.6;
        monthWeights.add(DW01);

        Sign DW02 = new Sign();
        DW02.number = 2;
        DW02.weight = (double)0.7;
        monthWeights.add(DW02);

        Sign DW03 = new Sign();
        DW03.number = 3;
        DW03.weight = (double)1.8;
        monthWeights.add(DW03);

        Sign DW04 = new Sign();
        DW04.number = 4;
        DW04.weight = (double)0.9;
        monthWeights.add(DW04);

        Sign DW05 = new Sign();
        DW05.number = 5;
        DW05.weight = (double)0.5;
        monthWeights.add(DW05);

        Sign DW06 = new Sign();
        DW06.number = 6;
        DW06.weight = (double)1.6;
        monthWeights.add(DW06);

        Sign DW07 = new Sign();
        DW07.number = 7;
        DW07.weight = (double)0.9;
        monthWeights.add(DW07);

        Sign DW08 = new Sign();
        DW08.number = 8;
        DW08.weight = (double)1.5;
        monthWeights.add(DW08);

        Sign DW09 = new Sign();
        DW09.number = 9;
        DW09.weight = (double)1.8;
        monthWeights.add(DW09);

        Sign DW10 = new Sign();
        DW10.number = 10;
        DW10.weight = (double)0.8;
        monthWeights.add(DW10);

        Sign DW11 = new Sign();
        DW11.number = 11;
        DW11.weight = (double)0.9;
        monthWeights.add(DW11);

        Sign DW12 = new Sign();
        DW12.number = 12;
        DW12.weight = (double)0.5;
        monthWeights.add(DW12);
    }

    /**
     * Sixty rows keyed by the two-character stem-branch name, listed in cycle order starting at
     * 甲子. The pillar argument must equal one of these strings character for character.
     */
    ArrayList<Sign> yearWeights = new ArrayList<>();  // 六十甲子评分
    /**
     * Year weights span 0.5 to 1.9, the widest range of the four tables. The year term can
     * therefore move the total more than any other input.
     */
    private void initYearWeights() {
        Sign BWs0 = new Sign();
        // Lookups use this string only, never the row's index. Reordering the rows would not
        // change any result, as long as each name appears once.
        BWs0.symbol = "甲子";
        BWs0.weight = (double)1.2;
        yearWeights.add(BWs0);

        Sign BWs1 = new Sign();
        BWs1.symbol = "乙丑";
        BWs1.weight = (double)0.9;
        yearWeights.add(BWs1);

        Sign BWs2 = new Sign();
        BWs2.symbol = "丙寅";
        BWs2.weight = (double)0.6;
        yearWeights.add(BWs2);

        Sign BWs3 = new Sign();
        BWs3.symbol = "丁卯";
        BWs3.weight = (double)0.7;
        yearWeights.add(BWs3);

        Sign BWs4 = new Sign();
        BWs4.symbol = "戊辰";
        BWs4.weight = (double)1.2;
        yearWeights.add(BWs4);

        Sign BWs5 = new Sign();
        BWs5.symbol = "己巳";
        BWs5.weight = (double)0.5;
        yearWeights.add(BWs5);

        Sign BWs6 = new Sign();
        BWs6.symbol = "庚午";
        BWs6.weight = (double)0.9;
        yearWeights.add(BWs6);

        Sign BWs7 = new Sign();
        BWs7.symbol = "辛未";
        BWs7.weight = (double)0.8;
        yearWeights.add(BWs7);

        Sign BWs8 = new Sign();
        BWs8.symbol = "壬申";
        BWs8.weight = (double)0.7;
        yearWeights.add(BWs8);

        Sign BWs9 = new Sign();
        BWs9.symbol = "癸酉";
        BWs9.weight = (double)0.8;
        yearWeights.add(BWs9);

        Sign BWs10 = new Sign();
        BWs10.symbol = "甲戌";
        BWs10.weight = (double)1.5;
        yearWeights.add(BWs10);

        Sign BWs11 = new Sign();
        BWs11.symbol = "乙亥";
        BWs11.weight = (double)0.9;
        yearWeights.add(BWs11);

        Sign BWs12 = new Sign();
        BWs12.symbol = "丙子";
        BWs12.weight = (double)1.6;
        yearWeights.add(BWs12);

        Sign BWs13 = new Sign();
        BWs13.symbol = "丁丑";
        BWs13.weight = (double)0.8;
        yearWeights.add(BWs13);

        Sign BWs14 = new Sign();
        BWs14.symbol = "戊寅";
        BWs14.weight = (double)0.8;
        yearWeights.add(BWs14);

        Sign BWs15 = new Sign();
        BWs15.symbol = "己卯";
        BWs15.weight = (double)1.9;
        yearWeights.add(BWs15);

        Sign BWs16 = new Sign();
        BWs16.symbol = "庚辰";
        BWs16.weight = (double)1.2;
        yearWeights.add(BWs16);

        Sign BWs17 = new Sign();
        BWs17.symbol = "辛巳";
        BWs17.weight = (double)0.6;
        yearWeights.add(BWs17);

        Sign BWs18 = new Sign();
        BWs18.symbol = "壬午";
        BWs18.weight = (double)0.8;
        yearWeights.add(BWs18);

        Sign BWs19 = new Sign();
        BWs19.symbol = "癸未";
        BWs19.weight = (double)0.7;
        yearWeights.add(BWs19);

        Sign BWs20 = new Sign();
        BWs20.symbol = "甲申";
        BWs20.weight = (double)0.5;
        yearWeights.add(BWs20);

        Sign BWs21 = new Sign();
        BWs21.symbol = "乙酉";
        BWs21.weight = (double)1.5;
        yearWeights.add(BWs21);

        Sign BWs22 = new Sign();
        BWs22.symbol = "丙戌";
        BWs22.weight = (double)0.6;
        yearWeights.add(BWs22);

        Sign BWs23 = new Sign();
        BWs23.symbol = "丁亥";
        BWs23.weight = (double)1.6;
        yearWeights.add(BWs23);

        Sign BWs24 = new Sign();
        BWs24.symbol = "戊子";
        BWs24.weight = (double)1.5;
        yearWeights.add(BWs24);

        Sign BWs25 = new Sign();
        BWs25.symbol = "己丑";
        BWs25.weight = (double)0.7;
        yearWeights.add(BWs25);

        Sign BWs26 = new Sign();
        BWs26.symbol = "庚寅";
        BWs26.weight = (double)0.9;
        yearWeights.add(BWs26);

        Sign BWs27 = new Sign();
        BWs27.symbol = "辛卯";
        BWs27.weight = (double)1.2;
        yearWeights.add(BWs27);

        Sign BWs28 = new Sign();
        BWs28.symbol = "壬辰";
        BWs28.weight = (double)1.0;
        yearWeights.add(BWs28);

        Sign BWs29 = new Sign();
        BWs29.symbol = "癸巳";
        BWs29.weight = (double)0.7;
        yearWeights.add(BWs29);

        Sign BWs30 = new Sign();
        BWs30.symbol = "甲午";
        BWs30.weight = (double)1.5;
        yearWeights.add(BWs30);

        Sign BWs31 = new Sign();
        BWs31.symbol = "乙未";
        BWs31.weight = (double)0.6;
        yearWeights.add(BWs31);

        Sign BWs32 = new Sign();
        BWs32.symbol = "丙申";
        BWs32.weight = (double)0.5;
        yearWeights.add(BWs32);

        Sign BWs33 = new Sign();
        BWs33.symbol = "丁酉";
        BWs33.weight = (double)1.4;
        yearWeights.add(BWs33);

        Sign BWs34 = new Sign();
        BWs34.symbol = "戊戌";
        BWs34.weight = (double)1.4;
        yearWeights.add(BWs34);

        Sign BWs35 = new Sign();
        BWs35.symbol = "己亥";
        BWs35.weight = (double)0.9;
        yearWeights.add(BWs35);

        Sign BWs36 = new Sign();
        BWs36.symbol = "庚子";
        BWs36.weight = (double)0.7;
        yearWeights.add(BWs36);

        Sign BWs37 = new Sign();
        BWs37.symbol = "辛丑";
        BWs37.weight = (double)0.7;
        yearWeights.add(BWs37);

        Sign BWs38 = new Sign();
        BWs38.symbol = "壬寅";
        BWs38.weight = (double)0.9;
        yearWeights.add(BWs38);

        Sign BWs39 = new Sign();
        BWs39.symbol = "癸卯";
        BWs39.weight = (double)1.2;
        yearWeights.add(BWs39);

        Sign BWs40 = new Sign();
        BWs40.symbol = "甲辰";
        BWs40.weight = (double)0.8;
        yearWeights.add(BWs40);

        Sign BWs41 = new Sign();
        BWs41.symbol = "乙巳";
        BWs41.weight = (double)0.7;
        yearWeights.add(BWs41);

        Sign BWs42 = new Sign();
        BWs42.symbol = "丙午";
        BWs42.weight = (double)1.3;
        yearWeights.add(BWs42);

        Sign BWs43 = new Sign();
        BWs43.symbol = "丁未";
        BWs43.weight = (double)0.5;
        yearWeights.add(BWs43);

        Sign BWs44 = new Sign();
        BWs44.symbol = "戊申";
        BWs44.weight = (double)1.4;
        yearWeights.add(BWs44);

        Sign BWs45 = new Sign();
        BWs45.symbol = "己酉";
        BWs45.weight = (double)0.5;
        yearWeights.add(BWs45);

        Sign BWs46 = new Sign();
        BWs46.symbol = "庚戌";
        BWs46.weight = (double)0.9;
        yearWeights.add(BWs46);

        Sign BWs47 = new Sign();
        BWs47.symbol = "辛亥";
        BWs47.weight = (double)1.7;
        yearWeights.add(BWs47);

        Sign BWs48 = new Sign();
        BWs48.symbol = "壬子";
        BWs48.weight = (double)0.5;
        yearWeights.add(BWs48);

        Sign BWs49 = new Sign();
        BWs49.symbol = "癸丑";
        BWs49.weight = (double)0.7;
        yearWeights.add(BWs49);

        Sign BWs50 = new Sign();
        BWs50.symbol = "甲寅";
        BWs50.weight = (double)1.2;
        yearWeights.add(BWs50);

        Sign BWs51 = new Sign();
        BWs51.symbol = "乙卯";
        BWs51.weight = (double)0.8;
        yearWeights.add(BWs51);

        Sign BWs52 = new Sign();
        BWs52.symbol = "丙辰";
        BWs52.weight = (double)0.8;
        yearWeights.add(BWs52);

        Sign BWs53 = new Sign();
        BWs53.symbol = "丁巳";
        BWs53.weight = (double)0.6;
        yearWeights.add(BWs53);

        Sign BWs54 = new Sign();
        BWs54.symbol = "戊午";
        BWs54.weight = (double)1.9;
        yearWeights.add(BWs54);

        Sign BWs55 = new Sign();
        BWs55.symbol = "己未";
        BWs55.weight = (double)0.6;
        yearWeights.add(BWs55);

        Sign BWs56 = new Sign();
        BWs56.symbol = "庚申";
        BWs56.weight = (double)0.8;
        yearWeights.add(BWs56);

        Sign BWs57 = new Sign();
        BWs57.symbol = "辛酉";
        BWs57.weight = (double)1.6;
        yearWeights.add(BWs57);

        Sign BWs58 = new Sign();
        BWs58.symbol = "壬戌";
        BWs58.weight = (double)1.0;
        yearWeights.add(BWs58);

        Sign BWs59 = new Sign();
        BWs59.symbol = "癸亥";
        BWs59.weight = (double)0.7;
        yearWeights.add(BWs59);
    }

    /**
     * Walks yearWeights from the front and returns the weight of the first row whose symbol equals
     * pillar. A null pillar, or a name not in the table, falls through to 0.0; this includes a
     * name with surrounding spaces.
     */
    private double getYearWeight(String pillar) {
        // No row in the table holds 0.0, so a 0.0 result always means the pillar was not found.
        double weight = 0.0;
        int length = yearWeights.size();
        for(int i = 0; i < length; i++){
            // The row's symbol is the receiver of equals. A null pillar therefore makes the test
            // false instead of throwing.
            if(yearWeights.get(i).symbol.equals(pillar)){
                weight = yearWeights.get(i).weight;
                break;
            }
        }
        return weight;
    }

    /**
     * Same first-match scan as the year lookup, keyed by the int month. Any value outside 1 to 12
     * keeps the 0.0 default.
     */
    private double getMonthWeight(int month) {
        double weight = 0.0;
        int length = monthWeights.size();
        for(int i = 0; i < length; i++){
            // Compared as ints, so no string form or rounding is involved. Month 3 returns 1.8,
            // and month 13 returns 0.0.
            if(monthWeights.get(i).number == month){
                weight = monthWeights.get(i).weight;
                break;
            }
        }
        return weight;
    }

    /**
     * Same scan over the day table. For example, day 18 returns 1.8, day 1 returns 0.5, and day 31
     * returns 0.0.
     */
    private double getDayWeight(int day) {
        double weight = 0.0;
        int length = dayWeights.size();
        for(int i = 0; i < length; i++){
            // Only the first row with an equal number counts. Each day number appears once, so
            // each valid day maps to one weight.
            if(dayWeights.get(i).number == day){
                weight = dayWeights.get(i).weight;
                break;
            }
        }
        return weight;
    }

    /**
     * Same scan as getYearWeight, but over the twelve-character table. It gives 0.0 for no match
     * or for null.
     */
    private double getHourWeight(String branch) {
        // For example, 子 and 巳 give 1.6, while 丑, 戌 and 亥 give 0.6.
        double weight = 0.0;
        int length = hourWeights.size();
        for(int i = 0; i < length; i++){
            // Only a string equal to one of the twelve stored single characters matches. A longer
            // string containing the branch, or a full hour name, does not.
            if(hourWeights.get(i).symbol.equals(branch)){
                weight = hourWeights.get(i).weight;
                break;
            }
        }
        return weight;
    }

    /**
     * Returns the text of the first male row whose key is exactly equal to score, or an empty
     * string if none is. Exact matching depends on the score having been built by addPrecise. A
     * total from plain double addition can differ from the one-decimal double in its last bit and
     * then match nothing.
     */
    private String getMaleSong(double score) {
        // The empty default lets compute test the result by its length, with no null check.
        String song = "";
        int length = maleSongs.size();
        for(int i = 0; i < length; i++){
            // == on doubles: a score of 6.2 matches only the double nearest 6.2. addPrecise yields
            // exactly that double for 3.0 + 3.2.
            if(maleSongs.get(i).key == score){
                song = maleSongs.get(i).text;
                break;
            }
        }
        return song;
    }

    /**
     * Mirror of the male lookup over femaleSongs. It returns empty text for a total of 2.1, or for
     * any total outside 2.2 to 7.1.
     */
    private String getFemaleSong(double score) {
        String song = "";
        int length = femaleSongs.size();
        for(int i = 0; i < length; i++){
            // Same exact double comparison as in the male lookup. The two lists share their keys
            // from 2.2 to 7.1, so a given total picks rows with the same key in both.
            if(femaleSongs.get(i).key == score){
                song = femaleSongs.get(i).text;
                break;
            }
        }
        return song;
    }

    /**
     * Adds two doubles through their decimal string forms, so one-decimal inputs yield the double
     * nearest their exact decimal sum. Example: 1.2 and 1.8 become "1.2" and "1.8". These add
     * exactly to 3.0, which converts back to 3.0, the same double as the key written 3. This is
     * what lets the == tests in the verse lookups succeed.
     */
    public double addPrecise(double a, double b) {
        // Double.toString gives the shortest decimal string that identifies the double, so 1.2
        // becomes "1.2". Building the BigDecimal straight from the double would carry the full
        // binary expansion of 1.2 and lose that exactness.
        BigDecimal decimalA = new BigDecimal(Double.toString(a));
        BigDecimal decimalB = new BigDecimal(Double.toString(b));
        // doubleValue rounds the exact decimal sum to the nearest double. That is the same double
        // a source literal with those digits denotes, such as 6.2.
        return decimalA.add(decimalB).doubleValue();
    }

    /**
     * Recomputes score and report from the four inputs, using the tables the constructor built. It
     * can be called again on the same object, and each call overwrites both fields. The total is
     * grouped as (year + month) + (day + hour), with every addition going through addPrecise.
     * Worked case: 甲子, month 3, day 5 and 子 give 1.2 + 1.8 = 3.0 and 1.6 + 1.6 = 3.2, for a total
     * of 6.2. That total has both a male and a female verse.
     */
    public void compute(String pillar, int month, int day, String branch) {
        // An unknown pillar gives 0.0 here. The other three lookups still run, so the total is
        // simply smaller.
        double yearWeight = getYearWeight(pillar);    // 六十甲子表
        // Month 3 gives 1.8 in the worked case. A month of 0 or 13 gives 0.0.
        double monthWeight = getMonthWeight(month);   // 1-12 表
        // Day 5 gives 1.6 in the worked case. Day 31 gives 0.0, since the table stops at 30.
        double dayWeight = getDayWeight(day);         // 1-30 表
        // 子 gives 1.6 in the worked case. A null branch gives 0.0.
        double hourWeight = getHourWeight(branch);    // 地支表

        // 计算总评分（用 BigDecimal 相加，保证能与命歌的评分键精确相等）
        this.score = addPrecise(addPrecise(yearWeight, monthWeight), addPrecise(dayWeight, hourWeight));

        // 查评分对应的男女命歌
        String mlStr = getMaleSong(this.score);
        // The same total is used for both lists. Because the female keys are a subset of the male
        // keys, a female hit always comes with a male hit.
        String flStr = getFemaleSong(this.score);

        // An empty lookup result has length 0, so it gets no heading and mlStr stays empty.
        if(mlStr.length() > 1) {
            mlStr = "男版歌：\n" + mlStr;
        }

        // The female heading begins with a newline, and the join below adds another. The two
        // verses therefore end up separated by a blank line.
        if(flStr.length() > 1) {
            flStr = "\n女版歌：\n" + flStr;
            // The female block is only ever appended to the male text. With the current key sets,
            // a non-empty flStr always has a non-empty mlStr beside it, so this branch runs
            // whenever a female verse was found.
            if(mlStr.length() > 1) {
                // mlStr now holds the whole report. flStr is not used after this point.
                mlStr += "\n" + flStr;
            }
        }
        // Resulting layouts: for 6.2 it is "男版歌：\n", then the male text, then "\n\n女版歌：\n", then
        // the female text. For 2.1 it is the male part only. For a total with no male key, such as
        // one pulled below 2.1 by a failed lookup, it is an empty string.
        report = mlStr;
    }
}
