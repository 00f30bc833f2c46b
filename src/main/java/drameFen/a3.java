package drameFen;

/** The SDK's log switch, handed to OkHttpDefUtil.init; this build logs nothing. */
public final class a3 {
    public static final Boolean a = Boolean.FALSE;
}
