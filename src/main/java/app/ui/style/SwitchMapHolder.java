package app.ui.style;

/** Ordinals of the message methods used when switching over them. */
public class SwitchMapHolder {
    public static final int[] METHOD_SWITCH_MAP = new int[c.b0.d.m.z.MethodToInvoke.values().length];

    static {
        try {
            METHOD_SWITCH_MAP[c.b0.d.m.z.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_SWITCH_MAP[c.b0.d.m.z.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_SWITCH_MAP[c.b0.d.m.z.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_SWITCH_MAP[c.b0.d.m.z.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_SWITCH_MAP[c.b0.d.m.z.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_SWITCH_MAP[c.b0.d.m.z.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            METHOD_SWITCH_MAP[c.b0.d.m.z.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
