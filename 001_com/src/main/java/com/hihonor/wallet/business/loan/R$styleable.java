/*
 * Pairs three int arrays of attribute IDs with index constants into them. Each Name_attr constant
 * is the position of that attribute in the Name array, so reading the array at that index yields
 * the matching attribute ID. The index sets run 0–13, 0–10 and 0–16 without gaps, matching array
 * lengths 14, 11 and 17. Inserting or reordering an array entry without renumbering the constants
 * after it makes each read return a neighbour's value.
 */
package com.hihonor.wallet.business.loan;

public final class R$styleable {
    /**
     * Selects CompatButton[0] = 2130968734, which is R$attr.buttonType.
     */
    public static final int CompatButton_buttonType = 0;

    public static final int CompatButton_fontFamily = 1;

    public static final int CompatButton_fromType = 2;

    public static final int CompatButton_marginBottom = 3;

    public static final int CompatButton_marginTop = 4;

    public static final int CompatButton_maxLines = 5;

    public static final int CompatButton_nineButtonType = 6;

    public static final int CompatButton_nineMarginBottom = 7;

    public static final int CompatButton_nineMarginTop = 8;

    public static final int CompatButton_text = 9;

    public static final int CompatButton_textColor = 10;

    public static final int CompatButton_textFirstCaps = 11;

    public static final int CompatButton_textSize = 12;

    /**
     * Index 13 is the last of the 14 CompatButton entries and holds 2130970506, which is
     * R$attr.widthType.
     */
    public static final int CompatButton_widthType = 13;

    /**
     * HwTitleBar indexes restart at 0. For example, HwTitleBar_title = 8 picks HwTitleBar[8] =
     * 2130970426, which is R$attr.title.
     */
    public static final int HwTitleBar_navigationIcon = 0;

    public static final int HwTitleBar_navigationIconTint = 1;

    public static final int HwTitleBar_rightIcon = 2;

    public static final int HwTitleBar_rightIconTint = 3;

    public static final int HwTitleBar_rightSecondIcon = 4;

    public static final int HwTitleBar_rightSecondIconTint = 5;

    public static final int HwTitleBar_rightThirdIcon = 6;

    public static final int HwTitleBar_rightThirdIconTint = 7;

    public static final int HwTitleBar_title = 8;

    public static final int HwTitleBar_titleFontFamily = 9;

    public static final int HwTitleBar_titleTextColor = 10;

    /**
     * Picks the first RoundedImageView entry, 16843037. It is the only value in the three arrays
     * that lies outside the 2130968734–2130970506 span used by R$attr.
     */
    public static final int RoundedImageView_android_scaleType = 0;

    /**
     * Index 1 picks 2130968898, which is R$attr.cornerRadius. Index 2 likewise picks 2130970128,
     * which is R$attr.reverseMask.
     */
    public static final int RoundedImageView_cornerRadius = 1;

    public static final int RoundedImageView_reverseMask = 2;

    /**
     * The riv_ indexes 3 to 15 map in order onto the consecutive array values 2130970145 to
     * 2130970157, thirteen entries.
     */
    public static final int RoundedImageView_riv_border_color = 3;

    public static final int RoundedImageView_riv_border_width = 4;

    public static final int RoundedImageView_riv_corner_radius = 5;

    public static final int RoundedImageView_riv_corner_radius_bottom_left = 6;

    public static final int RoundedImageView_riv_corner_radius_bottom_right = 7;

    public static final int RoundedImageView_riv_corner_radius_top_left = 8;

    public static final int RoundedImageView_riv_corner_radius_top_right = 9;

    public static final int RoundedImageView_riv_mutate_background = 10;

    public static final int RoundedImageView_riv_oval = 11;

    public static final int RoundedImageView_riv_ratio = 12;

    public static final int RoundedImageView_riv_tile_mode = 13;

    public static final int RoundedImageView_riv_tile_mode_x = 14;

    public static final int RoundedImageView_riv_tile_mode_y = 15;

    /**
     * Index 16 is the last RoundedImageView slot and holds 2130970163, which is
     * R$attr.roundedCorners.
     */
    public static final int RoundedImageView_roundedCorners = 16;

    /**
     * Each array is sorted in ascending order and its index constants follow that order. Adding an
     * attribute therefore shifts the index of every entry above it.
     */
    public static final int[] CompatButton = new int[] { 2130968734, 2130969092, 2130969107, 2130969899, 2130969903, 2130969949, 2130970028, 2130970029, 2130970030, 2130970330, 2130970376, 2130970381, 2130970396, 2130970506 };

    public static final int[] HwTitleBar = new int[] { 2130970019, 2130970020, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970426, 2130970430, 2130970439 };

    public static final int[] RoundedImageView = new int[] { 16843037, 2130968898, 2130970128, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970163 };

    private R$styleable() {
    }
}
