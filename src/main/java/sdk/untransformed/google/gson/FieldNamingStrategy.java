/*
 * Single-method hook turning a reflected Field into a translated name string.
 */
package sdk.untransformed.google.gson;

import java.lang.reflect.Field;

public interface FieldNamingStrategy {
   String translateName(Field field);
}
