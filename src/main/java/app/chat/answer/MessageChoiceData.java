/*
 * Choice-message state read from a stored Message's keyed values: step, chosen answer, message id,
 * identify name and two answer options. Each field is loaded in its own try block, so a failing
 * value leaves only that field at its prior value.
 */
package app.chat.answer;

import co.weldania.core.dao.Message;


import java.util.ArrayList;
import java.util.List;

public final class MessageChoiceData implements ChoiceData {

    public String messageId;

    public String identifyName;
    public int step;
    public List<String> answers;
    public String useChoice;

    public MessageChoiceData() {
        super();
        messageId = null;
        identifyName = null;
        useChoice = null;
    }

    @Override
    public final int getStep(){
        return this.step;
    }

    @Override
    public final List<String> getAnswers() {
        return this.answers;
    }

    @Override
    public final String getIdentifyName() {
        return this.identifyName;
    }

    @Override
    public final void load(Message message) {
        try {
            // Integer.valueOf on a missing or non-numeric value throws and is ignored, leaving
            // step at 0 on a fresh instance.
            this.step = Integer.valueOf((String) message.valueForKey("step"));
        } catch (Exception ignored) {

        }
        try {
            this.useChoice = (String) message.valueForKey("use_choice");
        } catch (Exception ignored) {

        }
        try {
            this.messageId = (String) message.valueForKey("msg-id");
        } catch (Exception ignored) {

        }

        try {
            this.identifyName = (String) message.valueForKey("identify_name");
        } catch (Exception ignored) {

        }
        try {
            // The answer list is replaced only when both casts succeed, keeping answer1 before
            // answer2.
            ArrayList<String> list = new ArrayList<>();
            list.add((String) message.valueForKey("answer1"));
            list.add((String) message.valueForKey("answer2"));
            this.answers = list;
        } catch (Exception ignored) {

        }
    }
}
