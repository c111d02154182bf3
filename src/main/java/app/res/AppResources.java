/*
 * Collects int identifiers grouped by resource kind into nested holders, plus Styleable tables of
 * attribute identifiers and zero-based positions. Every holder keeps only static members behind a
 * private constructor, so none is instantiated. The int fields are compile-time constants that
 * javac copies into each class reading them, so a changed value reaches a caller only after that
 * caller is recompiled. The int[] fields are not constants: every reader shares the one array
 * object created when Styleable is initialized.
 */
package app.res;

public final class AppResources {
    private AppResources() {
    }

    public static final class Bools {
        private Bools() {
        }

        public static final int enabledFlag = 2130772002;
    }

    public static final class Drawables {
        private Drawables() {
        }

        /**
         * The six values are consecutive, rising by one in declaration order from iconPrimary to
         * iconInfo.
         */
        public static final int iconPrimary = 2130837507;
        public static final int iconSecondary = 2130837508;
        public static final int iconAccent = 2130837509;
        public static final int iconMuted = 2130837510;
        public static final int iconWarning = 2130837511;
        public static final int iconInfo = 2130837512;
    }

    public static final class Attrs {
        private Attrs() {
        }

        /**
         * The styleable tables repeat these values as literals instead of naming these fields, so
         * editing one here leaves the tables unchanged: attrMaxWidth reappears in styleableAttrsA,
         * attrPadding through attrForeground in styleableAttrsG, and attrMinWidth with the last
         * four in styleableAttrsO.
         */
        public static final int attrMaxWidth = 2130968663;
        public static final int attrMinWidth = 2130969130;
        public static final int attrPadding = 2130969132;
        public static final int attrMargin = 2130969133;
        public static final int attrTextSize = 2130969134;
        public static final int attrTextColor = 2130969135;
        public static final int attrBackground = 2130969136;
        public static final int attrForeground = 2130969137;
        public static final int attrElevation = 2130969139;
        public static final int attrRadius = 2130969140;
        public static final int attrGravity = 2130969141;
        public static final int attrOrientation = 2130969853;
    }

    public static final class Colors {
        private Colors() {
        }

        /**
         * The first two values are adjacent; the other two lie further on, next neither to them
         * nor to each other.
         */
        public static final int colorPrimary = 2131100544;
        public static final int colorSecondary = 2131100545;
        public static final int colorAccent = 2131100561;
        public static final int colorBackground = 2131100565;
    }

    public static final class Dimens {
        private Dimens() {
        }

        /**
         * dimenSmall through dimenTextSmall are seven consecutive values; dimenTextMedium starts a
         * second consecutive run of fifteen ending at dimenToolbar.
         */
        public static final int dimenSmall = 2131165331;
        public static final int dimenMedium = 2131165332;
        public static final int dimenLarge = 2131165333;
        public static final int dimenPadding = 2131165334;
        public static final int dimenMargin = 2131165335;
        public static final int dimenIconSize = 2131165336;
        public static final int dimenTextSmall = 2131165337;
        public static final int dimenTextMedium = 2131166024;
        public static final int dimenTextLarge = 2131166025;
        public static final int dimenCornerRadius = 2131166026;
        public static final int dimenElevation = 2131166027;
        public static final int dimenSpacing = 2131166028;
        public static final int dimenBorder = 2131166029;
        public static final int dimenGutter = 2131166030;
        public static final int dimenHeader = 2131166031;
        public static final int dimenFooter = 2131166032;
        public static final int dimenDivider = 2131166033;
        public static final int dimenTooltip = 2131166034;
        public static final int dimenSheet = 2131166035;
        public static final int dimenBadge = 2131166036;
        public static final int dimenChip = 2131166037;
        public static final int dimenToolbar = 2131166038;
    }

    public static final class Layouts {
        private Layouts() {
        }

        /**
         * Twelve consecutive values, layoutMain lowest and layoutEmpty highest.
         */
        public static final int layoutMain = 2131231391;
        public static final int layoutItem = 2131231392;
        public static final int layoutHeader = 2131231393;
        public static final int layoutFooter = 2131231394;
        public static final int layoutDialog = 2131231395;
        public static final int layoutToolbar = 2131231396;
        public static final int layoutList = 2131231397;
        public static final int layoutGrid = 2131231398;
        public static final int layoutCard = 2131231399;
        public static final int layoutSheet = 2131231400;
        public static final int layoutPreview = 2131231401;
        public static final int layoutEmpty = 2131231402;
    }

    public static final class Ids {
        private Ids() {
        }

        /**
         * Declaration order is not numeric order: idRootA through idRootZ are 26 consecutive
         * values that run straight into idButtonA through idButtonG, while the text, image, list
         * and view identifiers are spread with gaps.
         */
        public static final int idButtonA = 2131361846;
        public static final int idButtonB = 2131361847;
        public static final int idButtonC = 2131361848;
        public static final int idButtonD = 2131361849;
        public static final int idButtonE = 2131361850;
        public static final int idButtonF = 2131361851;
        public static final int idButtonG = 2131361852;
        public static final int idTextH = 2131361862;
        public static final int idTextI = 2131361864;
        public static final int idTextJ = 2131361865;
        public static final int idTextK = 2131361874;
        public static final int idTextL = 2131361875;
        public static final int idImageM = 2131361970;
        public static final int idImageN = 2131361995;
        public static final int idImageO = 2131362162;
        public static final int idImageP = 2131362236;
        public static final int idImageQ = 2131362324;
        public static final int idImageR = 2131362326;
        public static final int idListS = 2131362357;
        public static final int idListT = 2131362358;
        public static final int idListU = 2131362384;
        public static final int idListV = 2131362391;
        public static final int idListW = 2131362474;
        public static final int idListX = 2131362475;
        public static final int idViewY = 2131362883;
        public static final int idViewZ = 2131362884;
        /**
         * Each root from A to U is declared beside a view with the matching letter, and the pairs
         * share no common step between values; roots V to Z have no such view.
         */
        public static final int idRootA = 2131361820;
        public static final int idViewA0 = 2131362885;
        public static final int idRootB = 2131361821;
        public static final int idViewB0 = 2131362886;
        public static final int idRootC = 2131361822;
        public static final int idViewC0 = 2131362965;
        public static final int idRootD = 2131361823;
        public static final int idViewD0 = 2131362966;
        public static final int idRootE = 2131361824;
        public static final int idViewE0 = 2131363035;
        public static final int idRootF = 2131361825;
        public static final int idViewF0 = 2131363081;
        public static final int idRootG = 2131361826;
        public static final int idViewG0 = 2131363082;
        public static final int idRootH = 2131361827;
        public static final int idViewH0 = 2131363083;
        public static final int idRootI = 2131361828;
        public static final int idViewI0 = 2131363084;
        public static final int idRootJ = 2131361829;
        public static final int idViewJ0 = 2131363088;
        public static final int idRootK = 2131361830;
        public static final int idViewK0 = 2131363090;
        public static final int idRootL = 2131361831;
        public static final int idViewL0 = 2131363091;
        public static final int idRootM = 2131361832;
        public static final int idViewM0 = 2131363092;
        public static final int idRootN = 2131361833;
        public static final int idViewN0 = 2131363096;
        public static final int idRootO = 2131361834;
        public static final int idViewO0 = 2131363097;
        public static final int idRootP = 2131361835;
        public static final int idViewP0 = 2131363121;
        public static final int idRootQ = 2131361836;
        public static final int idViewQ0 = 2131363123;
        public static final int idRootR = 2131361837;
        public static final int idViewR0 = 2131363222;
        public static final int idRootS = 2131361838;
        public static final int idViewS0 = 2131363224;
        public static final int idRootT = 2131361839;
        public static final int idViewT0 = 2131363225;
        public static final int idRootU = 2131361840;
        public static final int idViewU0 = 2131363228;
        public static final int idRootV = 2131361841;
        public static final int idRootW = 2131361842;
        public static final int idRootX = 2131361843;
        public static final int idRootY = 2131361844;
        public static final int idRootZ = 2131361845;
    }

    public static final class Animators {
        private Animators() {
        }

        public static final int animatorFade = 2131427398;
    }

    public static final class Strings {
        private Strings() {
        }

        /**
         * stringTitle stands apart from the rest, which fall in adjacent pairs: Subtitle and
         * Message, Label and Hint, Error and Action.
         */
        public static final int stringTitle = 2131558501;
        public static final int stringSubtitle = 2131558700;
        public static final int stringMessage = 2131558701;
        public static final int stringLabel = 2131558708;
        public static final int stringHint = 2131558709;
        public static final int stringError = 2131558713;
        public static final int stringAction = 2131558714;
    }

    public static final class Plurals {
        private Plurals() {
        }

        public static final int pluralItems = 2131952118;
    }

    public static final class Raws {
        private Raws() {
        }

        /**
         * rawConfigA and rawConfigB are adjacent and so are rawConfigF and rawConfigG; the rest
         * leave gaps.
         */
        public static final int rawConfigA = 2132017656;
        public static final int rawConfigB = 2132017657;
        public static final int rawConfigC = 2132017659;
        public static final int rawConfigD = 2132017662;
        public static final int rawConfigE = 2132017664;
        public static final int rawConfigF = 2132018022;
        public static final int rawConfigG = 2132018023;
    }

    public static final class Styleable {
        private Styleable() {
        }

        /**
         * Index runs restart at zero, so one number names positions in several tables; A to C
         * count 0 to 2 and E to F count 0 to 1, and the value alone does not say which table is
         * meant.
         */
        public static final int styleableIndexA = 0;
        public static final int styleableIndexB = 1;
        public static final int styleableIndexC = 2;
        public static final int styleableIndexE = 0;
        public static final int styleableIndexF = 1;
        /**
         * Every table in this class lists its values in ascending order, so inserting a value
         * moves every later entry to the next position, away from any index constant that pointed
         * at it. Here the fourth entry equals attrMaxWidth and the fifth has no Attrs field.
         */
        public static final int[] styleableAttrsA = {
                16843173,
                16843551,
                16844359,
                2130968663,
                2130969245
        };
        /**
         * H through S run 0 to 11, twelve positions, the same count as styleableAttrsG2 has
         * entries.
         */
        public static final int styleableIndexH = 0;
        public static final int styleableIndexI = 1;
        public static final int styleableIndexJ = 2;
        public static final int styleableIndexK = 3;
        public static final int styleableIndexL = 4;
        public static final int styleableIndexM = 5;
        public static final int styleableIndexN = 6;
        public static final int styleableIndexO = 7;
        public static final int styleableIndexP = 8;
        public static final int styleableIndexQ = 9;
        public static final int styleableIndexR = 10;
        public static final int styleableIndexS = 11;
        /**
         * The first six entries equal attrPadding through attrForeground; the seventh, 2130969138,
         * has no Attrs field.
         */
        public static final int[] styleableAttrsG = {
                2130969132,
                2130969133,
                2130969134,
                2130969135,
                2130969136,
                2130969137,
                2130969138
        };
        /**
         * U and V, like E and F, cover positions 0 and 1, matching in size the two-entry tables
         * styleableAttrsD and styleableAttrsT.
         */
        public static final int styleableIndexU = 0;
        public static final int styleableIndexV = 1;
        /**
         * The last five entries equal attrMinWidth, attrElevation, attrRadius, attrGravity and
         * attrOrientation, in that ascending order; the first five have no field here.
         */
        public static final int[] styleableAttrsO = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969130,
                2130969139,
                2130969140,
                2130969141,
                2130969853
        };
        /**
         * B2 through F2 cover 0 to 4, five positions, as many as styleableAttrsA has entries.
         */
        public static final int styleableIndexB2 = 0;
        public static final int styleableIndexC2 = 1;
        public static final int styleableIndexD2 = 2;
        public static final int styleableIndexE2 = 3;
        public static final int styleableIndexF2 = 4;
        /**
         * Shares its first and third values with styleableAttrsD, which holds just those two.
         */
        public static final int[] styleableAttrsZ = {
                16842755,
                16842960,
                16842961
        };
        /**
         * H2 through N2 cover 0 to 6, matching the seven entries of styleableAttrsG; P2 through Y2
         * then restart at 0 and reach 9, matching the ten of styleableAttrsO.
         */
        public static final int styleableIndexH2 = 0;
        public static final int styleableIndexI2 = 1;
        public static final int styleableIndexJ2 = 2;
        public static final int styleableIndexK2 = 3;
        public static final int styleableIndexL2 = 4;
        public static final int styleableIndexM2 = 5;
        public static final int styleableIndexN2 = 6;
        public static final int styleableIndexP2 = 0;
        public static final int styleableIndexQ2 = 1;
        public static final int styleableIndexR2 = 2;
        public static final int styleableIndexS2 = 3;
        public static final int styleableIndexT2 = 4;
        public static final int styleableIndexU2 = 5;
        public static final int styleableIndexV2 = 6;
        public static final int styleableIndexW2 = 7;
        public static final int styleableIndexX2 = 8;
        public static final int styleableIndexY2 = 9;
        public static final int[] styleableAttrsD = {
                16842755,
                16842961
        };
        /**
         * Twelve values, none of them found in Attrs, so no field here names any entry.
         */
        public static final int[] styleableAttrsG2 = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
        /**
         * Its first value, 16843173, is also the first entry of styleableAttrsA.
         */
        public static final int[] styleableAttrsT = {
                16843173,
                16844052
        };
    }
}
