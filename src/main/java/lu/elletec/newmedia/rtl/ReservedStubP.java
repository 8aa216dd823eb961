/*
 * Declares an empty final class whose body holds no members.
 */
package lu.elletec.newmedia.rtl;

public final class ReservedStubP {
}
