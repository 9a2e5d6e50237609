/*
 * Adds no members to TypeSystemContextBase, so implementing it means implementing only that
 * interface.
 */
package typesystem;

public interface TypeSubstitutionContext extends TypeSystemContextBase {
}
