package android.support.a;

public final class a_2 {
    /**
     * Index constants give positions inside the arrays below. For example,
     * FontFamilyFont_android_fontWeight = 1 selects the second entry of FontFamilyFont.
     */
    public static final class b_2 {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;

        /**
         * Entries are kept in ascending order, as obtainStyledAttributes expects. Reordering them
         * means renumbering the matching index constants.
         */
        public static final int[] FontFamily = {
                2130772267,
                2130772268,
                2130772269,
                2130772270,
                2130772271,
                2130772272
        };

        /**
         * Ascending order again. The three smaller values come first, so the android_ indexes are
         * 0 to 2 and the others are 3 to 5.
         */
        public static final int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                2130772273,
                2130772274,
                2130772275
        };
    }

    /**
     * These are compile-time constants, so Java inlines them into callers. Changing a value needs
     * every user recompiled.
     */
    public static final class a_3 {
        public static final int async = 2131755096;
        public static final int blocking = 2131755097;
        public static final int forever = 2131755098;
        public static final int italic = 2131755099;
        public static final int normal = 2131755062;
        public static final int line1 = 2131755016;
        public static final int line3 = 2131755017;
        public static final int text = 2131755028;
        public static final int text2 = 2131755029;
        public static final int title = 2131755033;
        public static final int tag_transition_group = 2131755027;
        public static final int action_container = 2131755210;
        public static final int action_divider = 2131755217;
        public static final int action_image = 2131755211;
        public static final int action_text = 2131755212;
        public static final int notification_main_column = 2131755219;
        public static final int notification_main_column_container = 2131755218;
        public static final int right_side = 2131755220;
        public static final int time = 2131755221;
        public static final int chronometer = 2131755222;
        public static final int info = 2131755223;
        public static final int notification_background = 2131755224;
        public static final int actions = 2131755225;
        public static final int icon_group = 2131755226;
        public static final int right_icon = 2131755227;
        public static final int icon = 2131755129;
    }
}
