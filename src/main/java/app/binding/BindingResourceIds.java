/*
 * Holds resource ids as static final int members in nested classes such as Attr, Dimen and
 * Styleable, none of which can be instantiated. All values inside one nested class share their
 * upper 16 bits, for example every Attr id is 0x7f04xxxx and every Dimen id 0x7f07xxxx, so a res_
 * suffix is unique only within its own class. Styleable pairs each int[] of attribute ids with
 * index constants, where attrs_X_n equals n and picks the nth id of attrs_X. Members are set once
 * at class initialization and no call order applies.
 */
package app.binding;

// Resource fields are named after the low 16 bits of their resource id; styleable arrays are
// named after their last attribute id, and their index fields after the array and the position.
public final class BindingResourceIds {
    /**
     * Private constructor blocks instantiation because every member is static; each nested class
     * below repeats the same pattern.
     */
    private BindingResourceIds() {
    }

    /**
     * Ids in 0x7f04xxxx: res_0057 = 2130968663 = 0x7f040057, whose low 16 bits 0x0057 form the
     * name. Several of these values reappear as elements of the Styleable arrays, so editing one
     * here leaves the matching array element unchanged and the two will disagree.
     */
    public static final class Attr {
        public static final int res_0057 = 2130968663;
        public static final int res_0174 = 2130968948;
        public static final int res_022a = 2130969130;
        public static final int res_022c = 2130969132;
        public static final int res_022d = 2130969133;
        public static final int res_022e = 2130969134;
        public static final int res_022f = 2130969135;
        public static final int res_0230 = 2130969136;
        public static final int res_0231 = 2130969137;
        public static final int res_0233 = 2130969139;
        public static final int res_0234 = 2130969140;
        public static final int res_0235 = 2130969141;
        public static final int res_029c = 2130969244;
        public static final int res_02a7 = 2130969255;
        public static final int res_02a8 = 2130969256;
        public static final int res_02a9 = 2130969257;
        public static final int res_02d6 = 2130969302;
        public static final int res_02df = 2130969311;
        public static final int res_02e0 = 2130969312;
        /**
         * Shares the suffix 0443 with Id.res_0443 (2131362883) but holds a different id because
         * the upper halves differ, so always qualify these fields with their nested class. Its
         * value is also element 1 of Styleable.attrs_7f040443.
         */
        public static final int res_0443 = 2130969667;
        public static final int res_04fd = 2130969853;

        private Attr() {
        }
    }

    /**
     * Ids in 0x7f06xxxx; res_0380 = 2131100544 = 0x7f060380, and res_0381 is the next value up.
     */
    public static final class Bool {
        public static final int res_0380 = 2131100544;
        public static final int res_0381 = 2131100545;
        public static final int res_0391 = 2131100561;
        public static final int res_0395 = 2131100565;

        private Bool() {
        }
    }

    /**
     * Ids in 0x7f07xxxx forming two unbroken runs, 0x0093–0x0099 (2131165331–2131165337) and
     * 0x0348–0x0356 (2131166024–2131166038), each value one more than the previous one.
     */
    public static final class Dimen {
        public static final int res_0093 = 2131165331;
        public static final int res_0094 = 2131165332;
        public static final int res_0095 = 2131165333;
        public static final int res_0096 = 2131165334;
        public static final int res_0097 = 2131165335;
        public static final int res_0098 = 2131165336;
        public static final int res_0099 = 2131165337;
        public static final int res_0348 = 2131166024;
        public static final int res_0349 = 2131166025;
        public static final int res_034a = 2131166026;
        public static final int res_034b = 2131166027;
        public static final int res_034c = 2131166028;
        public static final int res_034d = 2131166029;
        public static final int res_034e = 2131166030;
        public static final int res_034f = 2131166031;
        public static final int res_0350 = 2131166032;
        public static final int res_0351 = 2131166033;
        public static final int res_0352 = 2131166034;
        public static final int res_0353 = 2131166035;
        public static final int res_0354 = 2131166036;
        public static final int res_0355 = 2131166037;
        public static final int res_0356 = 2131166038;

        private Dimen() {
        }
    }

    /**
     * Ids in 0x7f08xxxx forming one unbroken run of twelve values, 0x029f–0x02aa, that is
     * 2131231391–2131231402.
     */
    public static final class Drawable2 {
        public static final int res_029f = 2131231391;
        public static final int res_02a0 = 2131231392;
        public static final int res_02a1 = 2131231393;
        public static final int res_02a2 = 2131231394;
        public static final int res_02a3 = 2131231395;
        public static final int res_02a4 = 2131231396;
        public static final int res_02a5 = 2131231397;
        public static final int res_02a6 = 2131231398;
        public static final int res_02a7 = 2131231399;
        public static final int res_02a8 = 2131231400;
        public static final int res_02a9 = 2131231401;
        public static final int res_02aa = 2131231402;

        private Drawable2() {
        }
    }

    /**
     * Ids in 0x7f0axxxx; res_0046 = 2131361862 = 0x7f0a0046. Fields are not declared in numeric
     * order, which changes nothing because each constant is reached by name; keep each name
     * matched to the low half of its value when adding one.
     */
    public static final class Id {
        public static final int res_0496 = 2131362966;
        public static final int res_04e6 = 2131363046;
        public static final int res_0512 = 2131363090;
        public static final int res_0513 = 2131363091;
        public static final int res_0514 = 2131363092;
        public static final int res_0518 = 2131363096;
        public static final int res_0519 = 2131363097;
        public static final int res_0531 = 2131363121;
        public static final int res_0533 = 2131363123;
        public static final int res_053c = 2131363132;
        public static final int res_0596 = 2131363222;
        public static final int res_0599 = 2131363225;
        public static final int res_0046 = 2131361862;
        public static final int res_0048 = 2131361864;
        public static final int res_0049 = 2131361865;
        public static final int res_0052 = 2131361874;
        public static final int res_0053 = 2131361875;
        public static final int res_00b2 = 2131361970;
        public static final int res_00cb = 2131361995;
        public static final int res_00cd = 2131361997;
        public static final int res_0172 = 2131362162;
        public static final int res_01ab = 2131362219;
        public static final int res_01db = 2131362267;
        public static final int res_0214 = 2131362324;
        public static final int res_0235 = 2131362357;
        public static final int res_0236 = 2131362358;
        public static final int res_0250 = 2131362384;
        public static final int res_0257 = 2131362391;
        public static final int res_02a6 = 2131362470;
        public static final int res_02aa = 2131362474;
        public static final int res_02ab = 2131362475;
        public static final int res_0442 = 2131362882;
        public static final int res_0443 = 2131362883;
        public static final int res_0444 = 2131362884;
        public static final int res_0445 = 2131362885;
        public static final int res_0446 = 2131362886;
        public static final int res_0493 = 2131362963;
        public static final int res_0495 = 2131362965;

        private Id() {
        }
    }

    /**
     * Single id 2131427398 = 0x7f0b0046; it has the same suffix as Id.res_0046 but a different
     * value.
     */
    public static final class Layout {
        public static final int res_0046 = 2131427398;

        private Layout() {
        }
    }

    /**
     * Ids in 0x7f0dxxxx, in three pairs of neighbours: 0x012c/0x012d, 0x0134/0x0135 and
     * 0x0139/0x013a.
     */
    public static final class Mipmap {
        public static final int res_012c = 2131558700;
        public static final int res_012d = 2131558701;
        public static final int res_0134 = 2131558708;
        public static final int res_0135 = 2131558709;
        public static final int res_0139 = 2131558713;
        public static final int res_013a = 2131558714;

        private Mipmap() {
        }
    }

    /**
     * Single id 2131952118 = 0x7f1301f6, named after its low half 0x01f6.
     */
    public static final class StringRes {
        public static final int res_01f6 = 2131952118;

        private StringRes() {
        }
    }

    /**
     * Ids in 0x7f14xxxx; res_0492 = 2132018322 = 0x7f140492, the highest value here.
     */
    public static final class Style {
        public static final int res_01f8 = 2132017656;
        public static final int res_01f9 = 2132017657;
        public static final int res_01fb = 2132017659;
        public static final int res_01fe = 2132017662;
        public static final int res_0200 = 2132017664;
        public static final int res_0366 = 2132018022;
        public static final int res_0367 = 2132018023;
        public static final int res_0492 = 2132018322;

        private Style() {
        }
    }

    /**
     * Every array lists its ids in ascending order, so the last element is also the largest and
     * supplies the array's name, e.g. attrs_7f040443 ends with 2130969667 = 0x7f040443. Each array
     * has exactly one index constant per element, numbered 0 to length − 1; attrs_7f0404fd has ten
     * elements and indices 0–9.
     */
    public static final class Styleable {
        public static final int attrs_7f04029d_0 = 0;
        public static final int attrs_7f04029d_1 = 1;
        public static final int attrs_7f04029d_2 = 2;
        public static final int attrs_7f04029d_3 = 3;
        public static final int attrs_7f04029d_4 = 4;
        public static final int attrs_7f040443_0 = 0;
        public static final int attrs_7f040443_1 = 1;
        /**
         * attrs_7f0402e0_1 = 1 selects attrs_7f0402e0[1] = 2130969255, which is Attr.res_02a7;
         * index 0 instead reaches 16842931 = 0x010100b3, which has no Attr field.
         */
        public static final int attrs_7f0402e0_0 = 0;
        public static final int attrs_7f0402e0_1 = 1;
        public static final int attrs_7f0402e0_2 = 2;
        public static final int attrs_7f0402e0_3 = 3;
        public static final int attrs_7f0402e0_4 = 4;
        public static final int attrs_7f0402e0_5 = 5;
        public static final int attrs_7f0402e0_6 = 6;
        public static final int attrs_7f040232_0 = 0;
        public static final int attrs_7f040232_1 = 1;
        public static final int attrs_7f040232_2 = 2;
        public static final int attrs_7f040232_3 = 3;
        public static final int attrs_7f040232_4 = 4;
        public static final int attrs_7f040232_5 = 5;
        public static final int attrs_7f040232_6 = 6;
        public static final int attrs_7f0404fd_0 = 0;
        public static final int attrs_7f0404fd_1 = 1;
        public static final int attrs_7f0404fd_2 = 2;
        public static final int attrs_7f0404fd_3 = 3;
        public static final int attrs_7f0404fd_4 = 4;
        public static final int attrs_7f0404fd_5 = 5;
        public static final int attrs_7f0404fd_6 = 6;
        public static final int attrs_7f0404fd_7 = 7;
        public static final int attrs_7f0404fd_8 = 8;
        public static final int attrs_7f0404fd_9 = 9;
        /**
         * Indices for an array whose last id, 16844051, is 0x01010513, so its name carries a
         * 0x0101 high half rather than 0x7f04; its twelve slots run 0 to 11.
         */
        public static final int attrs_01010513_0 = 0;
        public static final int attrs_01010513_1 = 1;
        public static final int attrs_01010513_2 = 2;
        public static final int attrs_01010513_3 = 3;
        public static final int attrs_01010513_4 = 4;
        public static final int attrs_01010513_5 = 5;
        public static final int attrs_01010513_6 = 6;
        public static final int attrs_01010513_7 = 7;
        public static final int attrs_01010513_8 = 8;
        public static final int attrs_01010513_9 = 9;
        public static final int attrs_01010513_10 = 10;
        public static final int attrs_01010513_11 = 11;
        public static final int attrs_01010514_0 = 0;
        public static final int attrs_01010514_1 = 1;
        /**
         * Reordering any array would shift which id each attrs_X_n index reaches, so elements and
         * index constants have to change together. attrs_7f04029d_3 currently reaches 2130968663,
         * Attr.res_0057.
         */
        public static final int[] attrs_7f04029d = {16843173, 16843551, 16844359, 2130968663, 2130969245};
        public static final int[] attrs_7f040443 = {2130969244, 2130969667};
        public static final int[] attrs_7f0402e0 = {16842931, 2130969255, 2130969256, 2130969257, 2130969302, 2130969311, 2130969312};
        public static final int[] attrs_7f040232 = {2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138};
        /**
         * Holds five ids in 0x0101xxxx followed by five in 0x7f04xxxx; attrs_7f0404fd_5 reaches
         * 2130969130, Attr.res_022a, and attrs_7f0404fd_9 reaches the last id, Attr.res_04fd.
         */
        public static final int[] attrs_7f0404fd = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969130, 2130969139, 2130969140, 2130969141, 2130969853};
        public static final int[] attrs_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Starts with 16843173, the same id as attrs_7f04029d[0]; its two slots are
         * attrs_01010514_0 and attrs_01010514_1.
         */
        public static final int[] attrs_01010514 = {16843173, 16844052};

        private Styleable() {
        }
    }
}
