package drameFen;

public final class SignUtil {
    /** What an answer's sign covers: its data and its public_response, as they stand in the body. */
    public static String joinSignContent(String data, String publicResponse) {
        return data + "&" + publicResponse;
    }
}
