/*
 * Groups attribute ids from R into four int arrays, one per set of related attributes.
 */
package app.factory;

import ua.obdavo.app.partner.R;

public final class StyleableIds {

    public static final int[] attrsGroupA = {R.attr.onClick, R.attr.toScale};
    public static final int[] attrsGroupB = {R.attr.isChecked, R.attr.toggleOnClick};
    public static final int[] attrsGroupC = {R.attr.selectedColorHighlight};
    /**
     * Position matters to any code that indexes these arrays: here index 0 is iconButtonHeight and
     * index 8 is title.
     */
    public static final int[] attrsGroupD = {R.attr.iconButtonHeight, R.attr.iconButtonStyle, R.attr.iconButtonTextNumberOfLines
            , R.attr.iconButtonTextPosition, R.attr.iconButtonTextTopMargin, R.attr.iconButtonType, R.attr.iconButtonWidth
            , R.attr.iconButtonWidthRatio, R.attr.title};
}
