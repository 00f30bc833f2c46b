package drameFen;

public final class ParameterChecks {
    /** Throws NullPointerException naming the parameter when its value is null. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
