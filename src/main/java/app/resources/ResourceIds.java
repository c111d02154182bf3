/*
 * Keeps resource ids as static final members in nested classes that cannot be instantiated, each
 * class holding values with one shared upper 16 bits, such as 0x7f04xxxx for Attr and 0x7f0axxxx
 * for Id. A res_ suffix therefore names a value only together with its class: Id.res_002b is
 * 2131361835 while Bool.res_002b is 2131099691. Styleable holds ascending int[] tables of
 * attribute ids plus index constants where attrs_X_n is n, the position of an id in attrs_X. Every
 * Attr value here reappears in one of those tables. Members are set once at class initialization
 * and no call order applies.
 */
package app.resources;

// Resource fields are named after the low 16 bits of their resource id; styleable arrays are
// named after their last attribute id, and their index fields after the array and the position.
public final class ResourceIds {
    /**
     * Private constructor rules out instances of a class that holds only static members; every
     * nested class follows the same pattern.
     */
    private ResourceIds() {
    }

    /**
     * Ids in 0x7f04xxxx; res_022a = 2130969130 = 0x7f04022a. Each value here is an element of some
     * Styleable array: res_0057 in attrs_7f04029d, res_022c–res_0231 in attrs_7f040232, and
     * res_022a, res_0233–res_0235 and res_04fd in attrs_7f0404fd.
     */
    public static final class Attr {
        public static final int res_0057 = 2130968663;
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
        public static final int res_04fd = 2130969853;

        private Attr() {
        }
    }

    /**
     * Ids in 0x7f06xxxx, two neighbouring pairs: res_002b = 2131099691 = 0x7f06002b with res_002c,
     * and res_0380 with res_0381.
     */
    public static final class Bool {
        public static final int res_002b = 2131099691;
        public static final int res_002c = 2131099692;
        public static final int res_0380 = 2131100544;
        public static final int res_0381 = 2131100545;

        private Bool() {
        }
    }

    /**
     * Ids in 0x7f07xxxx in two unbroken runs, 0x0093–0x0099 and 0x0348–0x0356; the second run has
     * fifteen values, 2131166024 to 2131166038.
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
     * Ids in 0x7f08xxxx, twelve consecutive values from res_029f = 2131231391 up to res_02aa =
     * 2131231402.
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
     * Ids in 0x7f0axxxx, declared out of numeric order; the low entries res_001c–res_003c form one
     * unbroken run of 33 values, 2131361820 to 2131361852, spread between the higher ones.
     * Declaration order has no effect because each constant is reached by name, so search by
     * suffix before adding a field, since a duplicate name would not compile.
     */
    public static final class Id {
        public static final int res_0036 = 2131361846;
        public static final int res_0037 = 2131361847;
        public static final int res_0038 = 2131361848;
        public static final int res_0039 = 2131361849;
        public static final int res_003a = 2131361850;
        public static final int res_003b = 2131361851;
        public static final int res_003c = 2131361852;
        /**
         * res_0046 = 2131361862 = 0x7f0a0046 shares its suffix with Layout.res_0046 but not its
         * value.
         */
        public static final int res_0046 = 2131361862;
        public static final int res_0048 = 2131361864;
        public static final int res_0049 = 2131361865;
        public static final int res_0052 = 2131361874;
        public static final int res_0053 = 2131361875;
        public static final int res_00b2 = 2131361970;
        public static final int res_00cb = 2131361995;
        public static final int res_0172 = 2131362162;
        public static final int res_01bc = 2131362236;
        public static final int res_0214 = 2131362324;
        public static final int res_0235 = 2131362357;
        public static final int res_0236 = 2131362358;
        public static final int res_0250 = 2131362384;
        public static final int res_0257 = 2131362391;
        public static final int res_02aa = 2131362474;
        public static final int res_02ab = 2131362475;
        public static final int res_0443 = 2131362883;
        public static final int res_0444 = 2131362884;
        public static final int res_0445 = 2131362885;
        /**
         * Declared between two higher ids but numerically part of the low run: 2131361820 =
         * 0x7f0a001c.
         */
        public static final int res_001c = 2131361820;
        public static final int res_0446 = 2131362886;
        public static final int res_001d = 2131361821;
        public static final int res_0495 = 2131362965;
        public static final int res_001e = 2131361822;
        public static final int res_0496 = 2131362966;
        public static final int res_001f = 2131361823;
        public static final int res_0509 = 2131363081;
        public static final int res_0020 = 2131361824;
        public static final int res_050a = 2131363082;
        public static final int res_0021 = 2131361825;
        public static final int res_050b = 2131363083;
        public static final int res_0022 = 2131361826;
        public static final int res_050c = 2131363084;
        public static final int res_0023 = 2131361827;
        public static final int res_0510 = 2131363088;
        public static final int res_0024 = 2131361828;
        public static final int res_0512 = 2131363090;
        public static final int res_0025 = 2131361829;
        public static final int res_0513 = 2131363091;
        public static final int res_0026 = 2131361830;
        public static final int res_0514 = 2131363092;
        public static final int res_0027 = 2131361831;
        public static final int res_0518 = 2131363096;
        public static final int res_0028 = 2131361832;
        public static final int res_0519 = 2131363097;
        public static final int res_0029 = 2131361833;
        public static final int res_0531 = 2131363121;
        public static final int res_002a = 2131361834;
        public static final int res_0533 = 2131363123;
        public static final int res_002b = 2131361835;
        public static final int res_002c = 2131361836;
        public static final int res_002d = 2131361837;
        public static final int res_002e = 2131361838;
        public static final int res_002f = 2131361839;
        public static final int res_0030 = 2131361840;
        public static final int res_0031 = 2131361841;
        public static final int res_0032 = 2131361842;
        public static final int res_0033 = 2131361843;
        public static final int res_0034 = 2131361844;
        public static final int res_0035 = 2131361845;

        private Id() {
        }
    }

    /**
     * Single id 2131427398 = 0x7f0b0046, the only value in its class.
     */
    public static final class Layout {
        public static final int res_0046 = 2131427398;

        private Layout() {
        }
    }

    /**
     * Ids in 0x7f0dxxxx; res_0065 = 2131558501 = 0x7f0d0065 stands alone, while the rest come in
     * neighbouring pairs such as 0x012c/0x012d.
     */
    public static final class Mipmap {
        public static final int res_0065 = 2131558501;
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
     * Single id 2131952118 = 0x7f1301f6.
     */
    public static final class StringRes {
        public static final int res_01f6 = 2131952118;

        private StringRes() {
        }
    }

    /**
     * Ids in 0x7f14xxxx; res_01f8 = 2132017656 = 0x7f1401f8, with two adjacent pairs,
     * 0x01f8/0x01f9 and 0x0366/0x0367.
     */
    public static final class Style {
        public static final int res_01f8 = 2132017656;
        public static final int res_01f9 = 2132017657;
        public static final int res_01fb = 2132017659;
        public static final int res_01fe = 2132017662;
        public static final int res_0200 = 2132017664;
        public static final int res_0366 = 2132018022;
        public static final int res_0367 = 2132018023;

        private Style() {
        }
    }

    /**
     * Arrays are in ascending order, so the last id is the largest and gives the name;
     * attrs_7f040232 ends with 2130969138 = 0x7f040232. Each array has exactly one index constant
     * per slot, from 0 to length − 1, e.g. attrs_01010513_0 to attrs_01010513_11 for its twelve
     * ids.
     */
    public static final class Styleable {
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
         * attrs_7f04029d_3 = 3 selects attrs_7f04029d[3] = 2130968663, which is Attr.res_0057;
         * indices 0–2 reach ids in 0x0101xxxx, which have no Attr field.
         */
        public static final int attrs_7f04029d_0 = 0;
        public static final int attrs_7f04029d_1 = 1;
        public static final int attrs_7f04029d_2 = 2;
        public static final int attrs_7f04029d_3 = 3;
        public static final int attrs_7f04029d_4 = 4;
        /**
         * attrs_7f040232_0 reaches 2130969132, Attr.res_022c, and indices 1–5 continue through
         * Attr.res_0231; index 6 holds 2130969138.
         */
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
         * Changing the order of any array shifts the id each attrs_X_n index reaches, so array
         * elements and their index constants must be edited together.
         */
        public static final int[] attrs_7f04029d = {16843173, 16843551, 16844359, 2130968663, 2130969245};
        public static final int[] attrs_7f040232 = {2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
                2130969137, 2130969138};
        /**
         * Five ids in 0x0101xxxx come first, then five in 0x7f04xxxx: attrs_7f0404fd_5 reaches
         * Attr.res_022a and attrs_7f0404fd_9 reaches Attr.res_04fd.
         */
        public static final int[] attrs_7f0404fd = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969130,
                2130969139, 2130969140, 2130969141, 2130969853};
        public static final int[] attrs_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two slots; its first id, 16843173, is also attrs_7f04029d[0].
         */
        public static final int[] attrs_01010514 = {16843173, 16844052};

        private Styleable() {
        }
    }
}
