/*
 * Per-class and per-field skip checks; fields arrive as Gson's FieldAttributes.
 */
package sdk.untransformed.google.gson;

import com.google.gson.FieldAttributes;

public interface ExclusionStrategy {
   boolean shouldSkipClass(Class<?> clazz);

   boolean shouldSkipField(FieldAttributes field);
}
