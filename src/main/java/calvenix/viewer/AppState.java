/*
 * Holds a slider count, position and active flag as static fields shared by the whole process.
 */
package calvenix.viewer;

public class AppState {
    public static int sliderCount;
    public static int sliderPosition;
    public static boolean sliderActive;
}
