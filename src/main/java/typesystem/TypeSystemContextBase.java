/*
 * Empty extension of TypeSystemBaseContext, which TypeSubstitutionContext and
 * TypeSystemNullabilityContext both extend.
 */
package typesystem;

public interface TypeSystemContextBase extends TypeSystemBaseContext {
}
