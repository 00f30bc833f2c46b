/*
 * Turns objects into short text labels tagged with their identity hash.
 */
package drameFen;

import kotlin.Result;

public class ObjectDescriber {

    /**
     * Hex form of the identity hash, which ignores any overridden hashCode; an identity hash of
     * 255 gives ff.
     */
    public static final String identityHash(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    // Falls back to the class name when toString() of the object throws
    public static final String describe(Describable describable) {
        Object result;
        String fullName;
        // PlainValue objects skip the tag and return their own toString unchanged.
        if (!(describable instanceof PlainValue)) {
            try {
                // The concatenation calls the object's toString, which may throw; on success the
                // label looks like item@ff.
                result = Result.constructor_impl(describable + "@" + identityHash(describable));
            } catch (Throwable th) {
                result = Result.constructor_impl(ErrorFormatter.format(th));
            }
            if (Result.exceptionOrNull_impl(result) != null) {
                fullName = describable.getClass().getName() + "@" + identityHash(describable);
            } else {
                fullName = (String) result;
            }
            return fullName;
        }

        return ((Object) describable).toString();
    }

    public void measure(float width, float height, FrameInfo frame) {
        throw null;
    }

}
