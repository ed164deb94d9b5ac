/*
 * Lists the encoding modes: automatic choice, text, byte and numeric.
 */
package app.codec;

public enum EncodeMode {

    AUTO,

    TEXT,

    BYTE,

    NUMERIC
}
