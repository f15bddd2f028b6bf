/*
 * Color choices handed to the slider gallery launcher for its toolbar title and background.
 */
package bravanor.calvenix.color;

public enum ThemeColor
{
    BLACK,
    WHITE
}
