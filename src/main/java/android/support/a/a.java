/*
 * Maps resource names to int ids in nested holder classes, one per resource kind: string, layout,
 * integer, id, drawable, dimen, color and styleable. No code runs here and every field is static
 * final. The int fields are compile-time constants that javac copies into any class that reads
 * them, so a changed value reaches only callers that are recompiled. The styleable class holds two
 * int arrays plus index constants that name positions within them, the shape that
 * obtainStyledAttributes and TypedArray lookups use.
 */
package android.support.a;

public final class a
{

    public static final class string
    {

        public static final int status_bar_notification_info_overflow = 2131230747;
    }

    /**
     * Layout ids, the kind passed to LayoutInflater.inflate or RemoteViews; each names a whole
     * layout file rather than a view inside one.
     */
    public static final class layout
    {

        public static final int notification_action = 2130903093;
        public static final int notification_action_tombstone = 2130903094;
        public static final int notification_template_custom_big = 2130903101;
        public static final int notification_template_icon_group = 2130903102;
        public static final int notification_template_part_chronometer = 2130903106;
        public static final int notification_template_part_time = 2130903107;
    }

    /**
     * One integer-resource id, read through Resources.getInteger; the constant is the id, not the
     * number it resolves to.
     */
    public static final class integer
    {

        public static final int status_bar_notification_info_maxnum = 2131558410;
    }

    /**
     * View ids, matched by findViewById against the ids of inflated views; the same id can appear
     * in several layouts, so a lookup searches only the tree it is called on.
     */
    public static final class id
    {

        public static final int action_container = 2131689713;
        public static final int action_divider = 2131689720;
        public static final int action_image = 2131689714;
        public static final int action_text = 2131689715;
        public static final int actions = 2131689729;
        public static final int chronometer = 2131689725;
        public static final int icon = 2131689633;
        public static final int info = 2131689726;
        public static final int line1 = 2131689499;
        public static final int line3 = 2131689500;
        public static final int normal = 2131689565;
        public static final int notification_background = 2131689728;
        public static final int notification_main_column = 2131689722;
        public static final int notification_main_column_container = 2131689721;
        public static final int right_icon = 2131689727;
        public static final int right_side = 2131689723;
        public static final int text = 2131689516;
        public static final int text2 = 2131689517;
        public static final int time = 2131689724;
        public static final int title = 2131689521;
        public static final int async = 2131689599;
        public static final int blocking = 2131689600;
        public static final int forever = 2131689601;
        public static final int italic = 2131689602;
        public static final int icon_group = 2131689730;
    }

    /**
     * Drawable ids; each is a handle for Resources to load an image, not the image data itself.
     */
    public static final class drawable
    {

        public static final int notification_action_background = 2130837637;
        public static final int notification_bg = 2130837638;
        public static final int notification_bg_low = 2130837639;
        public static final int notification_bg_low_normal = 2130837640;
        public static final int notification_bg_low_pressed = 2130837641;
        public static final int notification_bg_normal = 2130837642;
        public static final int notification_bg_normal_pressed = 2130837643;
        public static final int notification_icon_background = 2130837644;
        public static final int notification_template_icon_bg = 2130837663;
        public static final int notification_template_icon_low_bg = 2130837664;
        public static final int notification_tile_bg = 2130837645;
        public static final int notify_panel_notification_icon_bg = 2130837646;
    }

    /**
     * Dimension ids; reading one through Resources.getDimensionPixelSize gives pixels for the
     * current screen density, never the id's own number.
     */
    public static final class dimen
    {

        public static final int compat_button_inset_horizontal_material = 2131361899;
        public static final int compat_button_inset_vertical_material = 2131361900;
        public static final int compat_button_padding_horizontal_material = 2131361901;
        public static final int compat_button_padding_vertical_material = 2131361902;
        public static final int compat_control_corner_material = 2131361903;
        public static final int notification_action_icon_size = 2131361965;
        public static final int notification_action_text_size = 2131361966;
        public static final int notification_big_circle_margin = 2131361967;
        public static final int notification_content_margin_start = 2131361820;
        public static final int notification_large_icon_height = 2131361968;
        public static final int notification_large_icon_width = 2131361969;
        public static final int notification_main_column_padding_top = 2131361821;
        public static final int notification_media_narrow_margin = 2131361822;
        public static final int notification_right_icon_size = 2131361970;
        public static final int notification_right_side_padding_top = 2131361818;
        public static final int notification_small_icon_background_padding = 2131361971;
        public static final int notification_small_icon_size_as_large = 2131361972;
        public static final int notification_subtext_size = 2131361973;
        public static final int notification_top_pad = 2131361974;
        public static final int notification_top_pad_large_text = 2131361975;
    }

    /**
     * Color ids; the int here is an id, so it must be resolved through Resources before it is used
     * as an ARGB color.
     */
    public static final class color
    {

        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624164;
        public static final int ripple_material_light = 2131624232;
        public static final int secondary_text_default_material_light = 2131624234;
    }

    /**
     * Attribute arrays with their index constants: the FontFamily_ indices 0 to 5 each fall inside
     * the six-entry FontFamily array, and the FontFamilyFont_ indices 0 to 2 fall inside its three
     * entries.
     */
    public static final class styleable
    {

        /**
         * Indices are TypedArray slots, not declaration order here: fontStyle is 0, font 1,
         * fontWeight 2.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Passed whole to obtainStyledAttributes; the entry order fixes which slot each index
         * constant reads, so reordering entries without the indices misreads attributes.
         */
        public static final int FontFamily[] = {
            2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308
        };
        public static final int FontFamilyFont[] = {
            2130772309, 2130772310, 2130772311
        };
    }

}
