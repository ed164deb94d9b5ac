/*
 * Text message that also carries a pay type and a raw pay info JSON string.
 */
package app.chat.message2;

public final class PayInfoMessage extends TextBaseMessage {

    public String payType = null;
    public String payInfoJson = null;

    @Override
    public final String toString() {
        // Lists the pay fields, then the parent's string after a line break.
        return "PayInfoMessage{" +
                "payType='" + payType + '\'' +
                ", payInfoJson='" + payInfoJson + '\'' + "\n" +
                " super = " + super.toString() + '}';
    }
}
