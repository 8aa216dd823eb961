/*
 * A single-method interface that supplies the text a QR code is built from.
 */
package qrtext;

/** Something that gives the text a QR code is made from. */
public interface QrTextSource {
    String getText();
}
