/*
 * Groups int constants into nested holder classes, one per category named by the holder, plus
 * Styleable, which pairs small integers with int arrays. Every class here has only a private
 * constructor, so members are used statically. Each int field is a compile-time constant, which
 * Java copies into calling classes when they compile, so a changed value reaches callers only
 * after they are recompiled. The arrays in Styleable are not constants and are read at run time.
 */
package app.resource;

public final class AppResources {
    private AppResources() {
    }

    /**
     * All 14 values share the upper half 0x7f04 and rise with the number. Most reappear in
     * Styleable's arrays: attr1 in attrIds1, attr3 in attrIds2, attr5 to attr10 in attrIds3, and
     * attr4 plus attr11 to attr14 in attrIds4. attr2 appears in none.
     */
    public final static class Attr {
        public static final int attr1 = 0x7f040057;
        public static final int attr2 = 0x7f0401bd;
        public static final int attr3 = 0x7f0401c5;
        public static final int attr4 = 0x7f04022a;
        public static final int attr5 = 0x7f04022c;
        public static final int attr6 = 0x7f04022d;
        public static final int attr7 = 0x7f04022e;
        public static final int attr8 = 0x7f04022f;
        public static final int attr9 = 0x7f040230;
        public static final int attr10 = 0x7f040231;
        /**
         * 0x7f040232 is skipped between attr10 and attr11, yet attrIds3 lists it.
         */
        public static final int attr11 = 0x7f040233;
        public static final int attr12 = 0x7f040234;
        public static final int attr13 = 0x7f040235;
        public static final int attr14 = 0x7f0404fd;

        private Attr() {
        }
    }

    /**
     * Four values under 0x7f06, in two adjacent pairs.
     */
    public final static class BoolRes {
        public static final int bool1 = 0x7f06002b;
        public static final int bool2 = 0x7f06002c;
        public static final int bool3 = 0x7f060380;
        public static final int bool4 = 0x7f060381;

        private BoolRes() {
        }
    }

    /**
     * 23 values under 0x7f07 in two runs: color1 to color7 step by one and color8 jumps ahead,
     * then color9 to color23 are consecutive from 0x7f070348.
     */
    public final static class ColorRes {
        public static final int color1 = 0x7f070093;
        public static final int color2 = 0x7f070094;
        public static final int color3 = 0x7f070095;
        public static final int color4 = 0x7f070096;
        public static final int color5 = 0x7f070097;
        public static final int color6 = 0x7f070098;
        public static final int color7 = 0x7f070099;
        public static final int color8 = 0x7f07009f;
        public static final int color9 = 0x7f070348;
        public static final int color10 = 0x7f070349;
        public static final int color11 = 0x7f07034a;
        public static final int color12 = 0x7f07034b;
        public static final int color13 = 0x7f07034c;
        public static final int color14 = 0x7f07034d;
        public static final int color15 = 0x7f07034e;
        public static final int color16 = 0x7f07034f;
        public static final int color17 = 0x7f070350;
        public static final int color18 = 0x7f070351;
        public static final int color19 = 0x7f070352;
        public static final int color20 = 0x7f070353;
        public static final int color21 = 0x7f070354;
        public static final int color22 = 0x7f070355;
        public static final int color23 = 0x7f070356;

        private ColorRes() {
        }
    }

    /**
     * Twelve consecutive values, 0x7f08029f through 0x7f0802aa, in the order of their numbers.
     */
    public final static class DimenRes {
        public static final int dimen1 = 0x7f08029f;
        public static final int dimen2 = 0x7f0802a0;
        public static final int dimen3 = 0x7f0802a1;
        public static final int dimen4 = 0x7f0802a2;
        public static final int dimen5 = 0x7f0802a3;
        public static final int dimen6 = 0x7f0802a4;
        public static final int dimen7 = 0x7f0802a5;
        public static final int dimen8 = 0x7f0802a6;
        public static final int dimen9 = 0x7f0802a7;
        public static final int dimen10 = 0x7f0802a8;
        public static final int dimen11 = 0x7f0802a9;
        public static final int dimen12 = 0x7f0802aa;

        private DimenRes() {
        }
    }

    /**
     * 67 distinct values under 0x7f0a, not sorted by value. id1 to id26 rise. From id27 on, the
     * list alternates between a low consecutive run starting at 0x7f0a001c and higher values, and
     * id57 to id67 finish that low run just below id1 at 0x7f0a0036.
     */
    public final static class IdRes {
        public static final int id1 = 0x7f0a0036;
        public static final int id2 = 0x7f0a0037;
        public static final int id3 = 0x7f0a0038;
        public static final int id4 = 0x7f0a0039;
        public static final int id5 = 0x7f0a003a;
        public static final int id6 = 0x7f0a003b;
        public static final int id7 = 0x7f0a003c;
        public static final int id8 = 0x7f0a0046;
        public static final int id9 = 0x7f0a0048;
        public static final int id10 = 0x7f0a0049;
        public static final int id11 = 0x7f0a0052;
        public static final int id12 = 0x7f0a0053;
        public static final int id13 = 0x7f0a00b2;
        public static final int id14 = 0x7f0a00cb;
        public static final int id15 = 0x7f0a0172;
        public static final int id16 = 0x7f0a01bc;
        public static final int id17 = 0x7f0a0214;
        public static final int id18 = 0x7f0a0235;
        public static final int id19 = 0x7f0a0236;
        public static final int id20 = 0x7f0a0250;
        public static final int id21 = 0x7f0a0257;
        public static final int id22 = 0x7f0a02aa;
        public static final int id23 = 0x7f0a02ab;
        public static final int id24 = 0x7f0a0443;
        public static final int id25 = 0x7f0a0444;
        public static final int id26 = 0x7f0a0445;
        public static final int id27 = 0x7f0a001c;
        public static final int id28 = 0x7f0a0446;
        public static final int id29 = 0x7f0a001d;
        public static final int id30 = 0x7f0a0495;
        public static final int id31 = 0x7f0a001e;
        public static final int id32 = 0x7f0a0496;
        public static final int id33 = 0x7f0a001f;
        public static final int id34 = 0x7f0a0509;
        public static final int id35 = 0x7f0a0020;
        public static final int id36 = 0x7f0a050a;
        public static final int id37 = 0x7f0a0021;
        public static final int id38 = 0x7f0a050b;
        public static final int id39 = 0x7f0a0022;
        public static final int id40 = 0x7f0a050c;
        public static final int id41 = 0x7f0a0023;
        public static final int id42 = 0x7f0a0510;
        public static final int id43 = 0x7f0a0024;
        public static final int id44 = 0x7f0a0512;
        public static final int id45 = 0x7f0a0025;
        public static final int id46 = 0x7f0a0513;
        public static final int id47 = 0x7f0a0026;
        public static final int id48 = 0x7f0a0514;
        public static final int id49 = 0x7f0a0027;
        public static final int id50 = 0x7f0a0518;
        public static final int id51 = 0x7f0a0028;
        public static final int id52 = 0x7f0a0519;
        public static final int id53 = 0x7f0a0029;
        public static final int id54 = 0x7f0a0531;
        public static final int id55 = 0x7f0a002a;
        public static final int id56 = 0x7f0a0533;
        public static final int id57 = 0x7f0a002b;
        public static final int id58 = 0x7f0a002c;
        public static final int id59 = 0x7f0a002d;
        public static final int id60 = 0x7f0a002e;
        public static final int id61 = 0x7f0a002f;
        public static final int id62 = 0x7f0a0030;
        public static final int id63 = 0x7f0a0031;
        public static final int id64 = 0x7f0a0032;
        public static final int id65 = 0x7f0a0033;
        public static final int id66 = 0x7f0a0034;
        public static final int id67 = 0x7f0a0035;

        private IdRes() {
        }
    }

    public final static class LayoutRes {
        public static final int layout1 = 0x7f0b0046;

        private LayoutRes() {
        }
    }

    /**
     * Seven ascending values under 0x7f0d; misc1 lies apart from the others, which start at
     * 0x7f0d012c.
     */
    public final static class MiscRes {
        public static final int misc1 = 0x7f0d0065;
        public static final int misc2 = 0x7f0d012c;
        public static final int misc3 = 0x7f0d012d;
        public static final int misc4 = 0x7f0d0134;
        public static final int misc5 = 0x7f0d0135;
        public static final int misc6 = 0x7f0d0139;
        public static final int misc7 = 0x7f0d013a;

        private MiscRes() {
        }
    }

    public final static class StringRes {
        public static final int string1 = 0x7f1301f6;

        private StringRes() {
        }
    }

    /**
     * Seven ascending values under 0x7f14, with gaps between some neighbours.
     */
    public final static class StyleRes {
        public static final int style1 = 0x7f1401f8;
        public static final int style2 = 0x7f1401f9;
        public static final int style3 = 0x7f1401fb;
        public static final int style4 = 0x7f1401fe;
        public static final int style5 = 0x7f140200;
        public static final int style6 = 0x7f140366;
        public static final int style7 = 0x7f140367;

        private StyleRes() {
        }
    }

    /**
     * Unlike the holders above, the item values are small integers that restart at 0. item2 to
     * item13 run 0 to 11, item14 to item15 run 0 to 1, item16 to item20 run 0 to 4, item21 is 0,
     * item22 to item28 run 0 to 6, and item29 to item37 run 0 to 8. Many items therefore share a
     * value, so a value alone does not tell which item it came from.
     */
    public final static class Styleable {
        /**
         * Stands outside the runs and equals item11, both 9.
         */
        public static final int item1 = 9;
        public static final int item2 = 0;
        public static final int item3 = 1;
        public static final int item4 = 2;
        public static final int item5 = 3;
        public static final int item6 = 4;
        public static final int item7 = 5;
        public static final int item8 = 6;
        public static final int item9 = 7;
        public static final int item10 = 8;
        public static final int item11 = 9;
        public static final int item12 = 10;
        public static final int item13 = 11;
        public static final int item14 = 0;
        public static final int item15 = 1;
        public static final int item16 = 0;
        public static final int item17 = 1;
        public static final int item18 = 2;
        public static final int item19 = 3;
        public static final int item20 = 4;
        public static final int item21 = 0;
        public static final int item22 = 0;
        public static final int item23 = 1;
        public static final int item24 = 2;
        public static final int item25 = 3;
        public static final int item26 = 4;
        public static final int item27 = 5;
        public static final int item28 = 6;
        public static final int item29 = 0;
        public static final int item30 = 1;
        public static final int item31 = 2;
        public static final int item32 = 3;
        public static final int item33 = 4;
        public static final int item34 = 5;
        public static final int item35 = 6;
        public static final int item36 = 7;
        public static final int item37 = 8;
        /**
         * Each array lists its entries in ascending numeric order, with any 0x0101 values ahead of
         * the 0x7f04 ones. This one holds attr1 and ends with 0x7f04029d, which no Attr constant
         * has.
         */
        public static final int[] attrIds1 = {
                0x010101a5, 0x0101031f, 0x01010647, 0x7f040057, 0x7f04029d
        };
        /**
         * Holds only the value of Attr.attr3.
         */
        public static final int[] attrIds2 = {
                0x7f0401c5
        };
        /**
         * attr5 to attr10 in order, plus 0x7f040232 last.
         */
        public static final int[] attrIds3 = {
                0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232
        };
        /**
         * Five 0x0101 entries, then attr4 and attr11 to attr14.
         */
        public static final int[] attrIds4 = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04022a,
                0x7f040233, 0x7f040234, 0x7f040235, 0x7f0404fd
        };
        /**
         * All twelve entries are 0x0101 values; none matches an Attr constant.
         */
        public static final int[] attrIds5 = {
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511,
                0x01010512, 0x01010513
        };
        /**
         * Its first entry, 0x010101a5, also opens attrIds1.
         */
        public static final int[] attrIds6 = {
                0x010101a5, 0x01010514
        };

        private Styleable() {
        }
    }
}
