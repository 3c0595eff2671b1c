package androidx.coordinatorlayout;

public final class R {
    public static final class attr {
    }

    public static final class id {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] a = {2130903746, 2130904195};
        public static final int[] b = {16842931, 2130903763, 2130903764, 2130903765, 2130903814, 2130903824, 2130903825};
    }
}
