package drameFen;

/** The SDK's log switch, handed to OkHttpDefUtil.init; this build logs nothing. */
public final class LogSwitch {
    public static final boolean ENABLED = false;
}
