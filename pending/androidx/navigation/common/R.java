package androidx.navigation.common;

public final class R {
    public static final class attr {
    }

    public static final class styleable {
        public static final int[] a = {16842960, 2130903486, 2130903540, 2130903551, 2130903758, 2130904059, 2130904060, 2130904061, 2130904062, 2130904063, 2130904097};
        public static final int[] b = {16842755, 16843245, 2130903102, 2130904015};
        public static final int[] c = {16844014, 2130903042, 2130903946, 2130904409};
        public static final int[] d = {2130904177};
        public static final int[] e = {16842753, 16842960, 2130904103};
    }
}
