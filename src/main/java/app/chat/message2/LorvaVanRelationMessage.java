/*
 * Relation message built on the translatable text message, adding an anchor jid, a relation, a
 * title and a pop flag.
 */
package app.chat.message2;

public final class LorvaVanRelationMessage extends TextBaseMessage {
    public String anchorJid = null;
    public String relation = null;
    public String title = null;
    public boolean isPop = false;

    @Override
    public final String toString() {
        // Prints its own fields first, then the parent's string after a line break.
        return "LorvaVanRelationMessage{" +
                "anchorJid='" + anchorJid + '\'' +
                ", relation='" + relation + '\'' +
                ", title='" + title + '\'' +
                ", isPop=" + isPop + "\n" +
                " super = " + super.toString() + '}';
    }
}
