/*
 * Declares nothing beyond TypeSystemContextBase and through it extends TypeSystemBaseContext.
 */
package typesystem;

public interface TypeSystemNullabilityContext extends TypeSystemContextBase {
}
