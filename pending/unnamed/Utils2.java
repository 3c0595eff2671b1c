/*
 * Static helpers that each perform a short fixed sequence of calls: string concatenation and
 * StringBuilder appends, hash-combining and linear arithmetic, indexing from the end of a list,
 * and call pairs on drawing, camera and composer objects. The methods share no state. The ones
 * that take a StringBuilder append to it in place and return its whole content, so text already in
 * the builder stays in the result.
 */
package unnamed;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public abstract class Utils2 {
    /**
     * Runs the two calls in a fixed order: s() on the object from b(), then a(j) with the given
     * value.
     */
    public static void resetDrawContext(CanvasDrawScope$drawContext$1 canvasDrawScope$drawContext$1, long j) {
        canvasDrawScope$drawContext$1.b().s();
        canvasDrawScope$drawContext$1.a(j);
    }

    public static void failWithCancellation(String str, CallbackToFutureAdapter.Completer completer) {
        // Completes the future behind the completer exceptionally with an
        // OperationCanceledException carrying str, instead of completing it with a value.
        completer.setException(new CameraControl.OperationCanceledException(str));
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    public static String concatThreeWithBuilder(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Computes (f - f2) * f3 + f4; for example f = 5, f2 = 1, f3 = 2, f4 = 3 gives 4 * 2 + 3 = 11.
     */
    public static float lerpFloat(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * One hash-combining step: adds i2 to the float's hash and multiplies by i3, and int overflow
     * wraps silently; for example hashFloat(0f, 3, 31) is (0 + 3) * 31 = 93, since
     * Float.hashCode(0f) is 0.
     */
    public static int hashFloat(float f, int i2, int i3) {
        return (Float.hashCode(f) + i2) * i3;
    }

    /**
     * Same step for a long; Long.hashCode first folds the high and low 32 bits together with XOR.
     */
    public static int hashLong(long j, int i2, int i3) {
        return (Long.hashCode(j) + i2) * i3;
    }

    /**
     * Passes the config built from configType and configSize to surfaceCombination, stores
     * surfaceCombination2 in the list, and returns a fresh SurfaceCombination for the caller to
     * fill next.
     */
    public static SurfaceCombination addCombination(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, ArrayList arrayList, SurfaceCombination surfaceCombination2) {
        surfaceCombination.a(SurfaceConfig.a(configType, configSize));
        arrayList.add(surfaceCombination2);
        return new SurfaceCombination();
    }

    public static SurfaceCombination addAndCreateCombination(ArrayList arrayList, SurfaceCombination surfaceCombination) {
        arrayList.add(surfaceCombination);
        return new SurfaceCombination();
    }

    /**
     * Counts from the end: i2 = 1 returns the last element and i2 = size returns the first, while
     * i2 = 0 or i2 > size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList arrayList, int i2) {
        return arrayList.get(arrayList.size() - i2);
    }

    public static String appendIntToString(int i2, String str) {
        return new StringBuilder(str).append(i2).toString();
    }

    public static String appendIntAndTwoStrings(int i2, String str, String str2) {
        return new StringBuilder(str).append(i2).append(str2).toString();
    }

    /**
     * Appends to the caller's builder, so sb still holds the added long and text after the call.
     */
    public static String appendLongAndString(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String concatTwoBuilder(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String appendFloatAndChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int i2, char c) {
        sb.append(i2);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntAndText(StringBuilder sb, int i2, String str) {
        sb.append(i2);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongAndChar(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendBooleanAndChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending before toString.
     */
    public static StringBuilder startBuilderWithInt(int i2, String str, String str2) {
        return new StringBuilder(str).append(i2).append(str2);
    }

    public static StringBuilder startBuilderWithMixed(String str, int i2, String str2, int i3, String str3) {
        return new StringBuilder(str).append(i2).append(str2).append(i3).append(str3);
    }

    /**
     * Starts from an empty builder, unlike its siblings that seed it with the first string, so a
     * null str appends "null" instead of throwing as the StringBuilder(String) constructor would.
     */
    public static StringBuilder startBuilderWithTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder startBuilderWithThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * Calls H(i2) before a(i3, function2); the ComposerImpl variant below makes the same two calls
     * in the same order.
     */
    public static void composeWithKey(int i2, Composer composer, int i3, Function2 function2) {
        composer.H(i2);
        composer.a(i3, function2);
    }

    public static void composeWithKeyImpl(int i2, ComposerImpl composerImpl, int i3, Function2 function2) {
        composerImpl.H(i2);
        composerImpl.a(i3, function2);
    }

    /**
     * Passes two configs, each built from its own type and size, to the same combination in
     * argument order.
     */
    public static void addTwoConfigs(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, SurfaceConfig.ConfigType configType2, SurfaceConfig.ConfigSize configSize2) {
        surfaceCombination.a(SurfaceConfig.a(configType, configSize));
        surfaceCombination.a(SurfaceConfig.a(configType2, configSize2));
    }
}
